/*
 * Launches the app through its launcher intent and follows SplashActivity: it applies the language
 * saved in preferences, waits, shows an ad dialog at the 10-second mark, and opens
 * Birthday_Photo_Frame only after that dialog is dismissed.
 */
package com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import app.prefs.BirthdayPrefs;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void launcherAppliesLanguageShowsAdThenHome() {
        Application app = RuntimeEnvironment.getApplication();
        // The language is saved through the app's preferences file.
        new BirthdayPrefs(app).editor.putString("language", "fr").commit();
        // Resolving the launcher intent from the manifest shows that SplashActivity is the entry
        // screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals("fr", Locale.getDefault().getLanguage());

        // The app-open ad answers 100 ms later; the splash stays until 10 s have passed.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        // At 9 seconds the ad is loaded, but no dialog is showing and no screen has started.
        assertTrue(splash.readyToShow);
        assertNotNull(splash.interstitialAd);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(app).getNextStartedActivity());

        // One more second reaches 10 seconds and the ad dialog appears, while the splash stays
        // open.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        ad.dismiss();
        // The dismissal's work runs on the main looper, so it is idled before the next screen is
        // checked.
        ShadowLooper.idleMainLooper();
        assertEquals(Birthday_Photo_Frame.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
