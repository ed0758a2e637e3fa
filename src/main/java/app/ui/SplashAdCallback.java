/*
 * Splash ad load callback: on success it stores the ad on SplashActivity and sets readyToShow
 * true; on failure it only sets readyToShow false, leaving any earlier ad in place.
 */
package app.ui;

import com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.Activity.SplashActivity;

import adbase.AdLoadFailure;

import splashad.SplashAd;

public final class SplashAdCallback extends SplashAd.LoadCallback {
    public final SplashActivity activity;

    public SplashAdCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadFailed(AdLoadFailure error) {
        activity.readyToShow = false;
    }

    @Override
    public final void onLoaded(Object obj) {
        SplashAd ad = (SplashAd) obj;
        activity.interstitialAd = ad;
        activity.readyToShow = true;
    }
}
