/*
 * Ad load callback that records its outcome in FramesActivity.interstitialAd: the loaded ad on
 * success, null on failure.
 */
package app.ui;

import com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.Activity.FramesActivity;

import adbase.AdLoadFailure;

import app.ads.InterstitialAd;
import fullscreen.FullScreenAdLoadCallback;

public final class InterstitialCallback extends FullScreenAdLoadCallback {
    public final FramesActivity activity;

    public InterstitialCallback(FramesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadFailed(AdLoadFailure error) {
        this.activity.interstitialAd = null;
    }

    @Override
    public final void onLoaded(Object obj) {
        // The cast assumes the loader delivers an InterstitialAd; any other type throws
        // ClassCastException.
        InterstitialAd ad = (InterstitialAd) obj;
        this.activity.interstitialAd = ad;
    }
}
