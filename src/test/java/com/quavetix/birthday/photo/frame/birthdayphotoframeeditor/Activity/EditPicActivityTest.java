/*
 * Checks the preview screen. It shows FramesActivity.finalBitmap when that is set and
 * StickersActivity.screenBitmap otherwise. It stores a copy in MediaStore, keeps its Uri in
 * imageUri, and shares that Uri as a JPEG through a chooser. When MediaStore refuses the insert,
 * imageUri stays null and sharing shows a toast without starting anything.
 */
package com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditPicActivityTest {
    /**
     * Reads the bitmap that editImage currently shows.
     */
    static Bitmap shown(EditPicActivity a) {
        return ((BitmapDrawable) a.editImage.getDrawable()).getBitmap();
    }

    @Test
    public void showsFramesCaptureElseStickersCaptureAndSharesItsMediaStoreCopy() throws Exception {
        Bitmap frames = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        Bitmap stickers = Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888);
        FramesActivity.finalBitmap = frames;
        StickersActivity.screenBitmap = stickers;
        // When both captures are set, the frames capture wins.
        assertSame(frames, shown(Robolectric.buildActivity(EditPicActivity.class).setup().get()));

        FramesActivity.finalBitmap = null;
        EditPicActivity a = Robolectric.buildActivity(EditPicActivity.class).setup().get();
        assertSame(stickers, shown(a));
        // The stored copy decodes to width 20, the stickers bitmap's width, so the shown bitmap is
        // also the one saved.
        assertEquals(20, BitmapFactory.decodeStream(a.getContentResolver().openInputStream(a.imageUri)).getWidth());

        a.findViewById(R.id.imgshare).performClick();
        // The started intent is a chooser that carries the send intent in EXTRA_INTENT.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(a.imageUri, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * Answers each MediaStore call with null or 0, so every insert fails.
     */
    public static class RefusingMediaStore extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void refusedMediaStoreCopyIsSaidOnShare() {
        // Registering under MediaStore's authority routes the activity's inserts to this provider.
        Robolectric.buildContentProvider(RefusingMediaStore.class).create(MediaStore.AUTHORITY);
        FramesActivity.finalBitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        EditPicActivity a = Robolectric.buildActivity(EditPicActivity.class).setup().get();
        assertNull(a.imageUri);
        a.findViewById(R.id.imgshare).performClick();
        assertEquals("Failed to save the image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
