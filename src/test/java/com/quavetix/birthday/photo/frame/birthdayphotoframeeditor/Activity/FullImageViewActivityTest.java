/*
 * Drives FullImageViewActivity under Robolectric with three JPEGs, 10, 20 and 30 pixels wide and 5
 * high, written to Pictures/Wishes under external storage; the width of the displayed bitmap tells
 * which file is on screen. Each test calls open first, which writes the files and launches the
 * activity with a start position. shows checks the displayed width, and yes confirms the delete
 * dialog. The tests cover stepping with wrap-around, sharing the current picture through the app's
 * FileProvider, and deleting it with a media-scanner broadcast and toasts.
 */
package com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import androidx.appcompat.app.AlertDialog;
import com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.R;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FullImageViewActivityTest {
    @Before
    public void forgetFileProviderRoots() throws Exception {
        FileProviderRoots.forget();
    }

    /**
     * Filled by open in width order, so index i holds the file (i + 1) * 10 pixels wide. JUnit
     * makes a new instance for each test, so the list starts empty in each one.
     */
    ArrayList<File> files = new ArrayList<>();

    FullImageViewActivity open(int pos) throws Exception {
        // where a device keeps it, under the storage root the FileProvider serves
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures/Wishes");
        dir.mkdirs();
        // w runs 10, 20, 30. JPEG keeps the dimensions, so each file is still identified by its
        // width after compression.
        for (int w = 10; w <= 30; w += 10) {
            File f = new File(dir, w + ".jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(w, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            files.add(f);
        }
        // The activity gets the launch path under "image", the index under "pos", and the whole
        // list under "imageList", which goes in as a Serializable ArrayList.
        Intent i = new Intent().putExtra("image", files.get(pos).getPath()).putExtra("pos", pos).putExtra("imageList", files);
        return Robolectric.buildActivity(FullImageViewActivity.class, i).setup().get();
    }

    static void shows(int width, FullImageViewActivity a) {
        assertEquals(width, ((BitmapDrawable) a.fullImageView.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void nextAndPreviousStepWithWrapAround() throws Exception {
        // From index 1 (width 20), next goes to 30. Next again wraps from the last index to 0
        // (width 10), and previous from 0 wraps back to index 2 (width 30).
        FullImageViewActivity a = open(1);
        shows(20, a);
        a.nextButton.performClick();
        shows(30, a);
        a.nextButton.performClick();
        shows(10, a);
        a.previoursbutton.performClick();
        shows(30, a);
    }

    @Test
    public void sharesThroughFileProviderThenDeletesOnYesThePictureShownAfterAStep() throws Exception {
        // Launched on index 2, the step wraps to index 0. Share and delete must therefore act on
        // the 10-wide file, which shows that they follow the current position rather than the
        // launch "image" extra.
        FullImageViewActivity a = open(2);
        a.nextButton.performClick();
        shadowOf(a).clickMenuItem(R.id.item1);
        // The started activity is a chooser whose EXTRA_INTENT is the SEND intent.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(a.getPackageName() + ".fileprovider", uri.getAuthority());
        // Reading the shared URI back through the content resolver gives the 10-wide picture.
        assertEquals(10, BitmapFactory.decodeStream(a.getContentResolver().openInputStream(uri)).getWidth());

        File f = files.get(0);
        yes(a);
        assertFalse(f.exists());
        // Only the shown file is deleted; the file the activity was launched on survives.
        assertTrue(files.get(2).exists());
        assertEquals("Image deleted", ShadowToast.getTextOfLatestToast());
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(f), scan.getData());
        assertTrue(a.isFinishing());
        // A second confirm on the finishing activity finds the file already gone.
        yes(a);
        assertEquals("Image not found or already deleted", ShadowToast.getTextOfLatestToast());
    }

    static void yes(FullImageViewActivity a) {
        shadowOf(a).clickMenuItem(R.id.item2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog posts its button's click, so the looper is idled before any effect of the
        // deletion is checked.
        ShadowLooper.idleMainLooper();
    }
}
