/*
 * Drives StickersActivity under Robolectric. The first test enters from FramesActivity, picks each
 * of 30 stickers, sets opacity, drags and pinch-rotates the sticker with synthetic touches, bakes
 * it with done, and saves after an ad dialog into Pictures/Wishes before MyCreationActivity opens.
 * touch builds one- or two-pointer events and returns the sticker's image matrix; shown, count and
 * next read the shown bitmap, count pixels and pop the next started screen. The second test covers
 * saving before done, a failed save, and a save that proceeds at once.
 */
package com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.Activity;

import static org.junit.Assert.*;
import static android.view.MotionEvent.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.SeekBar;
import com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.R;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StickersActivityTest {
    File wishes = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Wishes");

    /**
     * xy holds x, y pairs, one per pointer, with pointer ids 0 and 1, so at most two pairs. The
     * returned matrix values put x and y translation at indices 2 and 5, and scale times the
     * cosine and sine of the rotation at 0 and 3.
     */
    static float[] touch(ImageView v, int action, float... xy) {
        int n = xy.length / 2;
        PointerCoords[] pc = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pc[i] = new PointerCoords();
            pc[i].x = xy[2 * i];
            pc[i].y = xy[2 * i + 1];
        }
        v.dispatchTouchEvent(obtain(0, 0, action, n, new int[] {0, 1}, pc, 0, 1, 1, 0, 0, 0, 0));
        float[] m = new float[9];
        v.getImageMatrix().getValues(m);
        return m;
    }

    static Bitmap shown(ImageView v) {
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    /**
     * Counts pixels exactly equal to color, including alpha.
     */
    static int count(Bitmap b, int color) {
        int n = 0;
        for (int x = 0; x < b.getWidth(); x++)
            for (int y = 0; y < b.getHeight(); y++)
                if (b.getPixel(x, y) == color) n++;
        return n;
    }

    static Intent next(Activity a, Class<?> c) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void stickerFromFramesIsPlacedBakedAndSavedAfterTheAd() throws Exception {
        // The photo sits in Pictures, the parent of Wishes, so Wishes does not exist until a save
        // creates it; the later null listing relies on this.
        File photo = new File(wishes.getParentFile(), "p.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // FramesActivity reads its source from this static.
        SelectImageActivity.selectedUri = Uri.fromFile(photo);
        FramesActivity frames = Robolectric.buildActivity(FramesActivity.class).setup().get();
        frames.findViewById(R.id.stickers).performClick();
        StickersActivity a = Robolectric.buildActivity(StickersActivity.class, next(frames, StickersActivity.class)).setup().get();
        // After 100 ms the background view holds the very bitmap FramesActivity left in its static
        // finalBitmap.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertSame(FramesActivity.finalBitmap, shown(a.selectedImage));

        Resources r = a.getResources();
        // Button hairstyle_i must show drawable stick_i for i from 1 to 30, compared pixel by
        // pixel with sameAs.
        for (int i = 1; i <= 30; i++) {
            a.findViewById(r.getIdentifier("hairstyle_" + i, "id", a.getPackageName())).performClick();
            Drawable stick = r.getDrawable(r.getIdentifier("stick" + i, "drawable", a.getPackageName()));
            assertTrue("stick" + i, ((BitmapDrawable) stick).getBitmap().sameAs(shown(a.stickerImage)));
        }
        assertTrue(a.stickerImage.isShown() && a.findViewById(R.id.alpha).isShown());
        ((SeekBar) a.findViewById(R.id.opacity)).setProgress(100);
        // Seek bar progress carries straight into the image alpha: 100 gives 100.
        assertEquals(100, a.stickerImage.getImageAlpha());

        ImageView s = a.stickerImage;
        touch(s, ACTION_DOWN, 10, 10);
        // A drag from (10, 10) to (40, 30) translates the sticker by (30, 20).
        float[] m = touch(s, ACTION_MOVE, 40, 30);
        assertEquals(30, m[2], 0.01);
        assertEquals(20, m[5], 0.01);
        touch(s, ACTION_DOWN, 0, 0);
        // Pointer index 1 goes in the action's index bits, from bit 8 upward. The pair starts 100
        // pixels apart along x.
        touch(s, ACTION_POINTER_DOWN | (1 << 8), 0, 0, 100, 0);
        m = touch(s, ACTION_MOVE, 0, 0, 0, 200);
        // Moving the second pointer to (0, 200) doubles the span from 100 to 200 and turns it from
        // 0 to 90 degrees. The matrix therefore holds scale 2 and rotation 90.
        assertEquals(2, Math.hypot(m[0], m[3]), 0.01);
        assertEquals(90, Math.toDegrees(Math.atan2(m[3], m[0])), 0.01);

        a.findViewById(R.id.done).performClick();
        assertNotNull(StickersActivity.screenBitmap);
        assertSame(StickersActivity.screenBitmap, shown(a.selectedImage));

        a.findViewById(R.id.save).performClick();
        // With the ad dialog up, the save has neither written a file nor started a screen; both
        // happen only after dismissal.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(wishes.list());
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
        File[] saved = wishes.listFiles();
        assertEquals(1, saved.length);
        BitmapFactory.Options o = new BitmapFactory.Options();
        BitmapFactory.decodeFile(saved[0].getPath(), o);
        // The saved file decodes as JPEG.
        assertEquals("image/jpeg", o.outMimeType);
        next(a, MyCreationActivity.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void saveNeedsDoneOfThisVisitAndWithoutAdSavesAWholeMovedStickerAtOnce() throws Exception {
        // Sets the static background directly and launches without an intent, skipping
        // FramesActivity.
        FramesActivity.finalBitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        StickersActivity a = Robolectric.buildActivity(StickersActivity.class).setup().get();
        a.findViewById(R.id.save).performClick();
        assertEquals("Set Stickers", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        a.findViewById(R.id.hairstyle_1).performClick();
        touch(a.stickerImage, ACTION_DOWN, 0, 0);
        touch(a.stickerImage, ACTION_MOVE, 100, 0);
        a.findViewById(R.id.done).performClick();
        Bitmap sticker = shown(a.stickerImage);
        int red = sticker.getPixel(48, 48);
        // The 50x50 background is fully transparent, so the counts match only if the baked picture
        // keeps every pixel of that colour from the sticker after its 100-pixel move.
        assertEquals(count(sticker, red), count(StickersActivity.screenBitmap, red));
        wishes.getParentFile().mkdirs();
        // A plain file in place of the Wishes folder makes the save fail with a toast and start
        // nothing.
        assertTrue(wishes.createNewFile());
        a.findViewById(R.id.save).performClick();
        assertEquals("Failed to save the image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(wishes.delete());
        // With the folder path free again, the save writes a .jpg and opens MyCreationActivity at
        // once, with no ad dialog in between.
        a.findViewById(R.id.save).performClick();
        assertTrue(wishes.list()[0].endsWith(".jpg"));
        next(a, MyCreationActivity.class);

        StickersActivity b = Robolectric.buildActivity(StickersActivity.class).setup().get();
        // A new visit must be done again: the static screenBitmap from the last visit does not
        // allow a save, and the folder still holds one file.
        b.findViewById(R.id.save).performClick();
        assertEquals("Set Stickers", ShadowToast.getTextOfLatestToast());
        assertEquals(1, wishes.list().length);
        b.findViewById(R.id.change_back).performClick();
        assertTrue(b.isFinishing());
    }
}
