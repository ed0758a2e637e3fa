// Stand-in for the Google Mobile Ads SDK's app-open ad: a plain full-screen placeholder, serves no real ad.
package splashad;

import android.content.Context;

import app.ads.AdRequest;
import app.ads.InterstitialAd;
import fullscreen.FullScreenAdLoadCallback;

public class SplashAd extends InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest request, LoadCallback callback) {
        answer(adUnitId, callback, new SplashAd());
    }

    public abstract static class LoadCallback extends FullScreenAdLoadCallback {
    }
}
