/*
 * Drives the framing screen. start() decodes the photo at SelectImageActivity.selectedUri into
 * photoView. A horizontal list of 30 frames sets the tapped frame as the imageset background, and
 * a text dialog sets the label. Touch drags, pinches and rotates the photo. Menu item1 saves a
 * JPEG into Pictures/Wishes behind a progress dialog, then opens MyCreationActivity, after an
 * interstitial when AdTimer allows one. Every test must call start() before it uses the activity.
 */
package com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import adtiming.AdTimer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FramesActivityTest {
    private FramesActivity activity;

    /**
     * Writes a 40 × 30 red PNG into the cache folder, points selectedUri at it, and launches the
     * activity, which reads that Uri.
     */
    private void start() throws Exception {
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // try-with-resources closes the stream, so the file is complete before the activity
        // decodes it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SelectImageActivity.selectedUri = Uri.fromFile(file);
        activity = Robolectric.buildActivity(FramesActivity.class).setup().get();
    }

    @Test
    public void showsPhotoAndPutsTappedFrameOnIt() throws Exception {
        start();
        Bitmap shown = ((BitmapDrawable) activity.photoView.getDrawable()).getBitmap();
        // The full width and the red pixel show the photo is shown unscaled and unchanged.
        assertEquals(40, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(5, 5));

        RecyclerView list = activity.frameList;
        assertEquals(30, list.getAdapter().getItemCount());
        assertEquals(RecyclerView.HORIZONTAL, ((LinearLayoutManager) list.getLayoutManager()).getOrientation());
        // Runs layout so the list has view holders to tap.
        ShadowLooper.idleMainLooper();
        // Position 1 gives frame2, so list positions count from 0 while frame names count from 1.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        View imageset = activity.findViewById(R.id.imageset);
        assertEquals(R.drawable.frame2, shadowOf(imageset.getBackground()).getCreatedFromResId());

        // Puts the screen in the state that add_image should undo.
        activity.stickertext.setVisibility(View.VISIBLE);
        activity.donebtn.setVisibility(View.VISIBLE);
        list.setVisibility(View.GONE);
        activity.add_image.performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.stickertext.getVisibility());
        assertEquals(View.GONE, activity.donebtn.getVisibility());
    }

    /**
     * Opens the label dialog through addticker and types the text without confirming.
     */
    private Dialog typeLabel(String text) {
        activity.addticker.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.editTextTextPersonName)).setText(text);
        return dialog;
    }

    @Test
    public void textDialogSetsLabelOrCancels() throws Exception {
        start();
        Dialog dialog = typeLabel("Happy Birthday");
        // textView2 applies the text and closes the dialog.
        dialog.findViewById(R.id.textView2).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, activity.stickertext.getVisibility());
        assertEquals("Happy Birthday", activity.stickertext.getText().toString());

        dialog = typeLabel("Other");
        // textView3 closes the dialog and leaves the label as it was.
        dialog.findViewById(R.id.textView3).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Happy Birthday", activity.stickertext.getText().toString());
    }

    /**
     * Builds an event with one pointer for each x, y pair, with ids 0 to n-1; for example, four
     * floats make two pointers.
     */
    private static MotionEvent touch(int action, float... xy) {
        int n = xy.length / 2;
        PointerProperties[] props = new PointerProperties[n];
        PointerCoords[] coords = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new PointerProperties();
            props[i].id = i;
            coords[i] = new PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // The pointers' count, properties and coordinates go in, and the times, meta state and
        // flags are left at 0.
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void touchDragsPinchesAndRotatesPhoto() throws Exception {
        start();
        View photo = activity.photoView;
        float x = photo.getX(), y = photo.getY();
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 130, 150));
        ShadowLooper.idleMainLooper();
        // Moving the finger by 30, 50 moves the photo by the same amount.
        assertEquals(x + 30, photo.getX(), 0.01);
        assertEquals(y + 50, photo.getY(), 0.01);
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 130, 150));

        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 150, 100));
        // Shifting 1 into the pointer-index field marks pointer 1 as the one going down.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                150, 100, 100, 100));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 200, 100, 100, 100));
        // The pointers' spacing grows from 50 (150 to 100) to 100 (200 to 100) along one
        // horizontal line, so the scale doubles and the angle stays 0.
        assertEquals(2f, photo.getScaleX(), 0.01);
        assertEquals(2f, photo.getScaleY(), 0.01);
        assertEquals(0f, photo.getRotation(), 0.01);
        // Each move scales and turns from the one before: a quarter turn at the same spacing, then
        // a move that changes nothing, leave the photo at scale 2 and turned a quarter.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 200, 100, 100));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 200, 100, 100));
        // Pointer 0 turns from (200, 100) to (100, 200) around (100, 100): its offset goes from
        // (100, 0) to (0, 100), a 90° turn at the same distance of 100.
        assertEquals(90f, photo.getRotation(), 0.01);
        assertEquals(2f, photo.getScaleX(), 0.01);
    }

    /**
     * Saves through menu item1 once the ad has had time to load. It checks for one file named only
     * with digits plus .jpg that starts with the JPEG marker FF D8, and for a "Saving..." progress
     * dialog that closes within 2 s with an "Image Saved" toast.
     */
    private File[] saveFramedPhoto() throws Exception {
        start();
        // Lets the interstitial load, so the save can show it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the interstitial loads
        shadowOf(activity).clickMenuItem(R.id.item1);
        File wishes = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Wishes");
        File[] saved = wishes.listFiles();
        // The file is already written when the click returns, while the progress dialog is still
        // showing.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("\\d+\\.jpg"));
        byte[] bytes = Files.readAllBytes(saved[0].toPath());
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals("Saving...", shadowOf(progress).getMessage().toString());
        // The progress dialog closes on a timer, so the looper is advanced by 2 s.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(progress.isShowing());
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        return saved;
    }

    /**
     * After a save, MyCreationActivity is started and this activity finishes.
     */
    private void assertOpensCreations() {
        assertEquals(MyCreationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveWritesJpegAndOpensCreations() throws Exception {
        // An ad was just dismissed, so less than 10 s have passed and no ad is shown.
        AdTimer.lastShownTime = System.currentTimeMillis();
        saveFramedPhoto();
        assertOpensCreations();
    }

    @Test
    public void saveThatCannotWriteStaysWithTheError() throws Exception {
        start();
        File wishes = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Wishes");
        // A plain file named Wishes takes the folder's name, so saving fails with "File not found"
        // and no navigation happens.
        wishes.getParentFile().mkdirs();
        assertTrue(wishes.createNewFile());
        shadowOf(activity).clickMenuItem(R.id.item1);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("File not found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void saveShowsLoadedAdBeforeCreations() throws Exception {
        // A time of 0 lies far in the past, so the loaded ad is shown and navigation waits for it
        // to be dismissed.
        AdTimer.lastShownTime = 0;
        saveFramedPhoto();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        ad.dismiss();
        ShadowLooper.idleMainLooper();
        assertOpensCreations();
    }
}
