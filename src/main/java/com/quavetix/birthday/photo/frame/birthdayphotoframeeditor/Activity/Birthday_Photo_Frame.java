/*
 * Main screen. On creation it requests media or storage permissions by SDK level, starts the ads,
 * loads a banner and an interstitial, and wires two buttons that open the image picker and the
 * creations screen. openScreen decides whether an interstitial comes first, using the shared
 * AdTimer.lastShownTime and the isInterstitialShown flag. loadInterstitial fills interstitialAd
 * asynchronously. Permission results for codes 52 and 200 can open a crop screen through
 * openCropper, a result for code 100 creates a Wishes folder under Pictures, and an activity
 * result with code 53 opens FramesActivity.
 */
package com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;

import adbase.AdLoadFailure;
import app.ads.AdRequest;

import adscreen.AdScreenCallback;

import adtiming.AdTimer;

import java.io.File;

import app.ads.InterstitialAd;
import fullscreen.FullScreenAdLoadCallback;

public class Birthday_Photo_Frame extends AppCompatActivity {
    /**
     * Requested on TIRAMISU and later, where the separate media permissions apply.
     */
    public static String[] MEDIA_PERMISSIONS =
            {Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO};
    /**
     * Requested below TIRAMISU.
     */
    public static String[] STORAGE_PERMISSIONS =
            {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Stays false until the first openScreen call, so the first tap always opens its screen with
     * no interstitial.
     */
    public boolean isInterstitialShown = false;
    public AdView adView;
    /**
     * Null until a load succeeds; set back to null by a failed load or after a shown ad is
     * dismissed.
     */
    public InterstitialAd interstitialAd;
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        // Request code 1 has no branch in onRequestPermissionsResult, so its result only reaches
        // the superclass.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager();
        } else {
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // TIRAMISU and later ask for the three media permissions; older versions ask for write and
        // read storage.
        ActivityCompat.requestPermissions(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? MEDIA_PERMISSIONS : STORAGE_PERMISSIONS, 1);
        MobileAds.a(this, new NoOpAdsInitCallback());
        adView = this.findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        adView.a(adRequest);
        // Starts the first interstitial load early, so an ad may be ready by the time a button is
        // tapped.
        loadInterstitial();

        // Both buttons go through openScreen, so any tap after the first may be preceded by an
        // interstitial.
        findViewById(R.id.frame).setOnClickListener(view -> openScreen(SelectImageActivity.class));
        findViewById(R.id.creation).setOnClickListener(view -> openScreen(MyCreationActivity.class));
    }

    /**
     * An interstitial is shown only when at least 10000 ms have passed since
     * AdTimer.lastShownTime, a screen was opened before, and an ad is loaded; otherwise the screen
     * opens directly. For example, lastShownTime 5000 and now 14000 give 9000 ms, so the screen
     * opens with no ad.
     */
    public final void openScreen(Class<?> screen) {
        if ((System.currentTimeMillis() - AdTimer.lastShownTime) >= 10000 && isInterstitialShown) {
            if (interstitialAd != null) {
                interstitialAd.show(this);
                // The target screen opens inside onAdDismissed(), not here, which also restarts
                // the 10-second window.
                interstitialAd.setScreenCallback(new AdScreenCallback() {
                    @Override
                    public void onAdDismissed() {
                        AdTimer.lastShownTime = System.currentTimeMillis();
                        Intent intent = new Intent(getApplicationContext(), screen);
                        startActivity(intent);
                        interstitialAd = null;
                        loadInterstitial();
                    }
                });
                // Leaves here so the screen does not also open before the ad is dismissed.
                return;
            }
        }
        // Records that a screen has been opened, which lets later taps show an interstitial.
        isInterstitialShown = true;
        Intent intent = new Intent(getApplicationContext(), screen);
        startActivity(intent);
    }

    @Override
    public final void onRequestPermissionsResult(int code, String[] permissions, int[] grants) {
        super.onRequestPermissionsResult(code, permissions, grants);
        // Code 100 with its first permission granted creates Pictures/Wishes when that path does
        // not exist yet.
        if (code == 100 && grants.length > 0
                && (grants[0] == PackageManager.PERMISSION_GRANTED)) {
            File file =
                    new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Wishes");
            if (!file.exists()) {
                file.mkdirs();
                file.isDirectory();
            }
        }
        // For codes 52 and 200, an empty grants array, as Android returns for a cancelled request,
        // leaves without action; otherwise the first grant alone chooses between opening the
        // cropper and showing a toast.
        if (code == 52) {
            if (grants.length <= 0) {
                return;
            }
            boolean granted = grants[0] == PackageManager.PERMISSION_GRANTED;
            int secondGrant = grants[1];
            if (granted) {
                openCropper();
            } else {
                Toast.makeText(this, "Please Enable Camera and Storage Permissions", Toast.LENGTH_LONG).show();
            }
        } else if (code == 200) {
            if (grants.length <= 0) {
                return;
            }
            if (grants[0] == PackageManager.PERMISSION_GRANTED) {
                openCropper();
            } else {
                Toast.makeText(this, "Please Enable Storage Permissions", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result other than RESULT_OK is ignored, whatever the request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 53) {
            data.getData();
            // FramesActivity is started with no extras taken from this result.
            Intent intent = new Intent(Birthday_Photo_Frame.this,FramesActivity.class);
            startActivity(intent);
        } else if (requestCode == 52) {
            Toast.makeText(this, "File Does Not Exit", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Wraps the CropImageOptions and a null source in a bundle under CROP_IMAGE_EXTRA_BUNDLE and
     * starts CropImageActivity with request code 203, which onActivityResult has no branch for.
     */
    public final void openCropper() {
        CropImageOptions options = new CropImageOptions();
        options.l();
        options.l();
        Intent intent = new Intent();
        intent.setClass(Birthday_Photo_Frame.this, CropImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
        startActivityForResult(intent, 203);
    }

    /**
     * interstitialAd keeps its value until a callback arrives, then holds the loaded ad or becomes
     * null on failure.
     */
    public final void loadInterstitial() {
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        InterstitialAd.load(
                this,
                getString(R.string.interstitial_key),
                adRequest,
                new FullScreenAdLoadCallback() {
                    @Override
                    public void onLoadFailed(AdLoadFailure loadAdError) {
                        Birthday_Photo_Frame.this.interstitialAd = null;
                    }

                    @Override
                    public void onLoaded(Object interstitialAd1) {
                        // The callback passes an Object, cast here to InterstitialAd.
                        InterstitialAd interstitialAd = (InterstitialAd) interstitialAd1;
                        Birthday_Photo_Frame.this.interstitialAd = interstitialAd;
                    }
                });
    }
}
