/*
 * Runs after an image save to close the progress dialog, confirm with a toast and move from
 * FramesActivity to MyCreationActivity. If an interstitial is loaded and at least 10 seconds have
 * passed since AdTimer.lastShownTime, the ad is shown first and navigation waits for its
 * dismissal; otherwise navigation happens at once.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.Activity.FramesActivity;
import com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.Activity.MyCreationActivity;
import com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.R;

import adscreen.AdScreenCallback;

import adtiming.AdTimer;

public final class SaveImageRunnable implements Runnable {
    public final ProgressDialog dialog;
    public final FramesActivity activity;

    public SaveImageRunnable(FramesActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // Once the activity is finishing, nothing is dismissed, shown or started.
        if (!this.activity.isFinishing()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            Toast.makeText(activity, activity.getString(R.string.Image_Saved), Toast.LENGTH_SHORT).show();

            // only show the ad when 10 seconds have passed since the last one was dismissed
            if ((System.currentTimeMillis() - AdTimer.lastShownTime) >= 10000) {
                if (activity.interstitialAd != null && !activity.isFinishing()) {
                    activity.interstitialAd.show(activity);
                    activity.interstitialAd.setScreenCallback(new AdScreenCallback() {
                        @Override
                        public final void onAdDismissed() {
                            // Recording the dismissal time restarts the gap: a dismissal at t=0
                            // suppresses the next ad until t=10000 ms.
                            AdTimer.lastShownTime = System.currentTimeMillis();
                            if (!activity.isFinishing()) {
                                activity.startActivity(new Intent(activity, MyCreationActivity.class));
                                activity.finish();
                            }
                        }
                    });
                    // Returning here keeps the fallback navigation below from running while the ad
                    // is on screen.
                    return;
                }
            }

            if (!activity.isFinishing()) {
                activity.startActivity(new Intent(activity, MyCreationActivity.class));
                activity.finish();
            }
        }
    }
}
