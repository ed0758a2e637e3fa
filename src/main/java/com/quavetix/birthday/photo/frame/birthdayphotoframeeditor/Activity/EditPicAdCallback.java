package com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.Activity;

import app.ads.AdInitCallback;

/**
 * Callback that EditPicActivity passes to MobileAds.a; its onInitialized does nothing.
 */
public final class EditPicAdCallback implements AdInitCallback {
    @Override
    public void onInitialized() {
    }
}
