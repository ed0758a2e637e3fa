/*
 * Walks PickImageActivity's gallery and camera paths under Robolectric, answering each
 * startActivityForResult by hand through the shadows. The gallery path runs from PickImageActivity
 * to CropperActivity (request 101, source URI as a string under "DATA") and on to UCropActivity
 * (UCrop.REQUEST_CROP). pickAndCrop drives that chain and feeds UCrop's answer back to the
 * cropper. The tests then check what the cropper returns and what the picker shows. The camera
 * path checks the CAMERA permission request (code 100) and the capture request (1888).
 */
package com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class PickImageActivityTest {

    // Picks `file` through the gallery, crops it; returns the cropper with UCrop's result fed back.
    private CropperActivity pickAndCrop(PickImageActivity pick, File file, int cropResult) {
        pick.findViewById(R.id.galery).performClick();
        IntentForResult get = shadowOf(pick).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, get.intent.getAction());
        assertTrue(get.intent.hasCategory(Intent.CATEGORY_OPENABLE));
        assertEquals("image/*", get.intent.getType());
        shadowOf(pick).receiveResult(get.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        IntentForResult crop = shadowOf(pick).getNextStartedActivityForResult();
        assertEquals(101, crop.requestCode);
        assertEquals(Uri.fromFile(file).toString(), crop.intent.getStringExtra("DATA"));
        // Builds the cropper from exactly the intent the picker started, as Android would. During
        // setup it starts UCrop.
        CropperActivity cropper = Robolectric.buildActivity(CropperActivity.class, crop.intent).setup().get();
        IntentForResult u = shadowOf(cropper).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, u.requestCode);
        // UCropActivity really runs here and sets its result during setup: RESULT_OK for a
        // readable source, RESULT_ERROR otherwise. cropResult states which one the caller expects.
        UCropActivity ucrop = Robolectric.buildActivity(UCropActivity.class, u.intent).setup().get();
        assertEquals(cropResult, shadowOf(ucrop).getResultCode());
        shadowOf(cropper).receiveResult(u.intent, shadowOf(ucrop).getResultCode(), shadowOf(ucrop).getResultIntent());
        return cropper;
    }

    @Test
    public void galleryPickIsCroppedAndShown() throws Exception {
        // A 3000x1500 PNG in the app's files folder is the gallery source.
        File src = new File(RuntimeEnvironment.getApplication().getFilesDir(), "src.png");
        try (FileOutputStream out = new FileOutputStream(src)) {
            Bitmap.createBitmap(3000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PickImageActivity pick = Robolectric.buildActivity(PickImageActivity.class).setup().get();
        CropperActivity cropper = pickAndCrop(pick, src, Activity.RESULT_OK);
        assertTrue(cropper.isFinishing());
        Intent result = shadowOf(cropper).getResultIntent();
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(Uri.parse(result.getStringExtra("Result")).getPath(), o);
        // The 2:1 source comes back 2000x1000: same ratio, width brought down to 2000.
        assertEquals(2000, o.outWidth);
        assertEquals(1000, o.outHeight);
        // Robolectric matches this intent against the one started earlier by component, ignoring
        // extras, so the picker receives it under request 101.
        shadowOf(pick).receiveResult(new Intent(pick, CropperActivity.class), Activity.RESULT_OK, result);
        // A width of 2000 shows that the picker displays the cropped file, not the 3000-wide
        // source.
        assertEquals(2000, ((ImageView) pick.findViewById(R.id.ima)).getDrawable().getIntrinsicWidth());
    }

    @Test
    public void cancelledPickOrUnreadableSourceGivesNoResult() {
        // This file is never written, so UCrop cannot read it and answers RESULT_ERROR.
        File bad = new File(RuntimeEnvironment.getApplication().getFilesDir(), "missing.png");
        PickImageActivity pick = Robolectric.buildActivity(PickImageActivity.class).setup().get();
        pick.findViewById(R.id.galery).performClick();
        // A cancelled pick with no data must start no cropper.
        shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(pick).getNextStartedActivityForResult());
        CropperActivity cropper = pickAndCrop(pick, bad, UCrop.RESULT_ERROR);
        assertTrue(cropper.isFinishing());
        // After a crop error the cropper finishes without setting a result intent.
        assertNull(shadowOf(cropper).getResultIntent());
    }

    @Test
    public void cameraAsksPermissionOrCaptures() {
        PickImageActivity pick = Robolectric.buildActivity(PickImageActivity.class).setup().get();
        pick.findViewById(R.id.camera).performClick();
        assertEquals(100, shadowOf(pick).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(pick).getLastRequestedPermission().requestedPermissions);
        // Robolectric records the permission request as a started activity. It is drained here so
        // that the null check after the denial sees only what the activity itself started.
        shadowOf(pick).getNextStartedActivityForResult(); // the permission request
        // A denial must not start the camera.
        pick.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(pick).getNextStartedActivityForResult());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        pick.findViewById(R.id.camera).performClick();
        IntentForResult cap = shadowOf(pick).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cap.intent.getAction());
        assertEquals(1888, cap.requestCode);
        Bitmap photo = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        // The camera's thumbnail comes back as the "data" extra, and assertSame shows the picker
        // displays that very bitmap.
        shadowOf(pick).receiveResult(cap.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertSame(photo, ((BitmapDrawable) ((ImageView) pick.findViewById(R.id.ima)).getDrawable()).getBitmap());
    }
}
