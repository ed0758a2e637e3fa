package com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.Activity;

import app.ui.SplashAdCallback;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.R;

import e3.e_2;

import f6.x_2;

import java.util.Locale;

import z3.f0_2;
import z3.n_2;
import z3.s4_2;
import z3.z_2;

public class SplashActivity extends AppCompatActivity {


    public g3.a_2 interstitialAd;
    /**
     * Stays false unless set elsewhere, so by default the splash moves on without showing an ad.
     */
    public boolean readyToShow = false;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The saved language defaults to "en" and is applied before any ad loads or the next
        // screen opens.
        SharedPreferences sharedPreferences = getSharedPreferences("BIRTHDAY", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        String language = sharedPreferences.getString("language", "en");
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        configuration.setLocale(locale);

        e_2 request = new e_2(new e_2.a_2());
        String adUnitId = getString(R.string.app_open);
        SplashAdCallback splashAdCallback = new SplashAdCallback(SplashActivity.this);

        t3.a_2.c(adUnitId, "adUnitId cannot be null.");
        t3.a_2.a();
        z_2.a(this);
        // Load the app open ad on a background executor when enabled, otherwise load it directly
        if ((Boolean) f0_2.d.c() && (Boolean) j3.o_2.d.c.a(z_2.m)) {
            s4_2.b.execute(new g3.b_2(this, adUnitId, request, splashAdCallback));
        } else {
            new n_2(this, adUnitId, request.a, 1, splashAdCallback).a();
        }




        // Fallback timer: after 10000 ms the splash always leaves. If an ad is ready,
        // StartActivity opens from the ad's callback instead of right away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (readyToShow && interstitialAd != null) {
                    interstitialAd.b(SplashActivity.this);
                    interstitialAd.a(new x_2() {
                        @Override
                        public void d() {

                            startActivity(new Intent(getApplicationContext(), StartActivity.class));
                            finish();
                        }
                    });
                } else {
                    // Drops any ad that loaded but was not marked ready, so it is never shown.
                    interstitialAd = null;
                    startActivity(new Intent(getApplicationContext(), StartActivity.class));
                    finish();
                }


            }
        }, 10000);
    }
}
