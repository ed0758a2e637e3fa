package com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.Activity;

import app.ads.AdInitCallback;

/**
 * Passed to MobileAds in onCreate; onInitialized() does nothing.
 */
public final class AdsInitListener implements AdInitCallback {
    @Override
    public final void onInitialized() {}
}
