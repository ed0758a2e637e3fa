package com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.Activity;

import app.ads.AdInitCallback;

/**
 * Callback that Birthday_Photo_Frame passes to MobileAds.a; its onInitialized does nothing.
 */
public final class NoOpAdsInitCallback implements AdInitCallback {
    @Override
    public void onInitialized() {
    }
}
