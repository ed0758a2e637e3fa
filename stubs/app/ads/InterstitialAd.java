// Stand-in for the Google Mobile Ads SDK's interstitial ad: a plain full-screen placeholder, serves no real ad.
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import adbase.AdLoadFailure;
import adscreen.AdScreenCallback;
import fullscreen.FullScreenAdLoadCallback;

public class InterstitialAd {
    public AdScreenCallback screenCallback;

    public static void load(Context context, String adUnitId, AdRequest request, FullScreenAdLoadCallback callback) {
        answer(adUnitId, callback, new InterstitialAd());
    }

    /**
     * Hands the ad to the callback on the main looper a moment later, as a real load does; an
     * empty ad unit id fails the load instead.
     */
    protected static void answer(final String adUnitId, final FullScreenAdLoadCallback callback, final InterstitialAd ad) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    callback.onLoadFailed(new AdLoadFailure("adUnitId is empty"));
                } else {
                    callback.onLoaded(ad);
                }
            }
        }, 100);
    }

    public void setScreenCallback(AdScreenCallback callback) {
        this.screenCallback = callback;
    }

    /**
     * Puts up a full-screen placeholder; closing it (button or back) tells the screen callback
     * set at that time.
     */
    public void show(Activity activity) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView label = new TextView(activity);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setTextSize(32);
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        layout.addView(label);
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setOnDismissListener(d -> {
            if (screenCallback != null) {
                screenCallback.onAdDismissed();
            }
        });
        dialog.show();
    }
}
