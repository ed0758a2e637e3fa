/*
 * Applies the saved language, starts loading a splash ad, and leaves for Birthday_Photo_Frame
 * after a fixed 10 second wait. The language comes from the BIRTHDAY preferences and is pushed
 * into the default locale and the base context's resources. The delayed runnable either shows
 * interstitialAd, when readyToShow is true and an ad is held, or starts the main screen directly;
 * onDestroy cancels it.
 */
package com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.Activity;

import app.ads.AdRequest;
import app.ui.SplashAdCallback;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.R;

import adscreen.AdScreenCallback;

import java.util.Locale;

import splashad.SplashAd;

public class SplashActivity extends AppCompatActivity {


    /**
     * Within this class these are only read by the timer, apart from clearing interstitialAd on
     * the no-ad path.
     */
    public SplashAd interstitialAd;
    public boolean readyToShow = false;
    /**
     * Created with the no-argument constructor while the activity is instantiated on the main
     * thread, so it uses that thread's looper and the delayed runnable runs on the UI thread.
     */
    public Handler handler = new Handler();


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        SharedPreferences sharedPreferences = getSharedPreferences("BIRTHDAY", Context.MODE_PRIVATE);

        // A saved code such as fr becomes the default locale, and with none saved it falls back to
        // en. Resources read after updateConfiguration, like the ad unit string below, use that
        // locale.
        String language = sharedPreferences.getString("language", "en");
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        configuration.setLocale(locale);

        AdRequest request = new AdRequest(new AdRequest.Builder());
        String adUnitId = getString(R.string.app_open);
        SplashAdCallback splashAdCallback = new SplashAdCallback(SplashActivity.this);

        SplashAd.load(this, adUnitId, request, splashAdCallback);




        // Fallback timer: after 10000 ms the splash always leaves. If an ad is ready,
        // Birthday_Photo_Frame opens from the ad's callback instead of right away.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (readyToShow && interstitialAd != null) {
                    interstitialAd.show(SplashActivity.this);
                    interstitialAd.setScreenCallback(new AdScreenCallback() {
                        @Override
                        public void onAdDismissed() {

                            startActivity(new Intent(getApplicationContext(), Birthday_Photo_Frame.class));
                            finish();
                        }
                    });
                } else {
                    interstitialAd = null;
                    startActivity(new Intent(getApplicationContext(), Birthday_Photo_Frame.class));
                    // finish removes the splash from the back stack, so Back from the main screen
                    // does not return here.
                    finish();
                }


            }
        }, 10000);
    }

    @Override
    public final void onDestroy() {
        // A splash that is closed or recreated drops its timer, so it opens no screen later.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
