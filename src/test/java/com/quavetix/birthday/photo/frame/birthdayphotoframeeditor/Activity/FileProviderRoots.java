package com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.Activity;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/** FileProvider keeps the storage roots it first saw in a static cache, but each test has its own. */
final class FileProviderRoots {
    static void forget() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
