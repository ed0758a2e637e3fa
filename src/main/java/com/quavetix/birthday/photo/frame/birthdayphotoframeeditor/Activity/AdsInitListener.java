package com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.Activity;

import i3.c;

/**
 * Passed to MobileAds in onCreate; a() does nothing.
 */
public final class AdsInitListener implements c {
    @Override
    public final void a() {}
}
