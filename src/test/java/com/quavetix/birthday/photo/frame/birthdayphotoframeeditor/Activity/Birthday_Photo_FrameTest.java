/*
 * Drives the home activity. The frame and creation buttons open SelectImageActivity and
 * MyCreationActivity. After the first tap, a loaded interstitial is shown before the next screen
 * only when 10 s or more have passed since AdTimer.lastShownTime, and closing it sets that time to
 * now. The activity requests its media permissions on launch, and a granted result for request
 * code 100 creates Pictures/Wishes.
 */
package com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.R;

import adtiming.AdTimer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class Birthday_Photo_FrameTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Birthday_Photo_Frame home;

    @Before
    public void start() {
        // Registers the external storage path, so files under it can be created in the test.
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        home = Robolectric.buildActivity(Birthday_Photo_Frame.class).setup().get();
    }

    /**
     * Takes the next started activity, if any, and gives its class name, or null.
     */
    private String next() {
        Intent started = shadowOf(app).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void buttonsOpenScreensThroughInterstitialAfter10s() {
        // The app reads the real clock: the last ad was dismissed 10 s ago.
        AdTimer.lastShownTime = System.currentTimeMillis() - 10000;
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the interstitial has loaded
        // Clears activities started during setup, such as permission requests, so next() sees only
        // the buttons' launches.
        shadowOf(app).clearNextStartedActivities();

        home.findViewById(R.id.frame).performClick(); // first tap: no ad
        assertEquals(SelectImageActivity.class.getName(), next());
        // No dialog of any kind has been shown yet.
        assertNull(ShadowDialog.getLatestDialog());

        home.findViewById(R.id.creation).performClick();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // While the ad is showing, navigation is held back until it is dismissed.
        assertNull(next());
        ad.dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals(MyCreationActivity.class.getName(), next());
        // Dismissing the ad set the shared time to now.
        assertTrue(System.currentTimeMillis() - AdTimer.lastShownTime < 1000);

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // a new ad has loaded, under 10 s
        assertNotNull(home.interstitialAd);
        home.findViewById(R.id.frame).performClick();
        assertEquals(SelectImageActivity.class.getName(), next());
        // The latest dialog is still the old ad, so a loaded ad is skipped within 10 s of the last
        // one.
        assertSame(ad, ShadowDialog.getLatestDialog());
    }

    @Test
    public void asksMediaPermissionsAndResult100MakesWishes() {
        List<String> asked = new ArrayList<>();
        // Drains every started intent and collects the names from the permission-request intents.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction())) {
                for (String p : i.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) {
                    asked.add(p);
                }
            }
        }
        // The message shows what was asked if the check fails.
        assertTrue(asked.toString(), asked.containsAll(List.of(Birthday_Photo_Frame.MEDIA_PERMISSIONS)));

        File wishes = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Wishes");
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // A denial leaves the folder uncreated, and a grant creates it as a directory.
        home.onRequestPermissionsResult(100, perms, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(wishes.exists());
        home.onRequestPermissionsResult(100, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(wishes.isDirectory());
    }
}
