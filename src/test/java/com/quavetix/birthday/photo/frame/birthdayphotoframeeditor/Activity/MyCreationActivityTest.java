/*
 * Checks MyCreationActivity's grid of pictures under Pictures/Wishes in public external storage.
 * The tests cover which files it lists, what a tap and a long press on an item do, and that a
 * swipe-to-refresh rescans the folder. picture writes an 8x8 JPEG at a path relative to that
 * folder, creating parent folders as needed. The second test writes no pictures and expects the
 * empty-gallery toast.
 */
package com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {
    File wishes = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Wishes");

    /**
     * name may include subfolders. The content is always JPEG whatever the extension, so only the
     * file name decides whether the grid lists it.
     */
    File picture(String name) throws Exception {
        File f = new File(wishes, name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    @Test
    public void gridListsJpegsOpensTappedOneOffersShareAndRefreshes() throws Exception {
        // Listed: a.jpg at the top and b.jpg one folder down. Left out: c.jpg inside a dot-folder
        // and d.png by its extension, which gives a count of 2.
        File a = picture("a.jpg"), b = picture("sub/b.jpg");
        picture(".hidden/c.jpg");
        picture("d.png");
        MyCreationActivity act = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        RecyclerView grid = act.recyclerView;
        // Runs work the activity posted at start-up, so the adapter and layout are in place before
        // the count and view-holder lookups.
        ShadowLooper.idleMainLooper();
        assertEquals(2, grid.getAdapter().getItemCount());
        assertTrue(act.images.containsAll(Arrays.asList(a, b)));
        // The test does not assert the list order, so it looks up b's index instead of assuming
        // one.
        int pos = act.images.indexOf(b);

        View item = grid.findViewHolderForAdapterPosition(pos).itemView;
        item.performClick();
        Intent open = shadowOf(act).getNextStartedActivity();
        assertEquals(FullImageViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(b.getPath(), open.getStringExtra("image"));
        assertEquals(pos, open.getIntExtra("pos", -1));
        // The whole list goes to the viewer, not only the tapped file.
        assertEquals(act.images, open.getSerializableExtra("imageList"));

        // a press held past the long-press time opens the dialog and nothing else
        item.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // One second is past the long-press timeout, so the following up event cannot count as a
        // tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        item.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(act).getNextStartedActivity());
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Share", d.getListView().getAdapter().getItem(0));
        assertEquals("Cancel", d.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

        // e.jpg is added after the first scan, so only a refresh can raise the count to 3.
        picture("e.jpg");
        SwipeRefreshLayout swipe = act.swipeRefresh;
        // a pull; drawing past its end ends the spinner's animation
        ShadowView.setUseRealViewAnimations(true);
        try {
            // A faked nested scroll with 2000 unconsumed pixels of downward pull is far past the
            // trigger distance. When it stops, the layout starts refreshing.
            swipe.onStartNestedScroll(grid, grid, View.SCROLL_AXIS_VERTICAL);
            swipe.onNestedScrollAccepted(grid, grid, View.SCROLL_AXIS_VERTICAL);
            swipe.onNestedScroll(grid, 0, 0, 0, -2000);
            swipe.onStopNestedScroll(grid);
            assertTrue(swipe.isRefreshing());
            // The refresh animation's start is pushed far into the past, so the following draws
            // find it over; the count is checked only after that.
            swipe.getChildAt(1).getAnimation().setStartTime(-10000);
            Canvas c = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
            swipe.draw(c);
            swipe.draw(c);
        } finally {
            // Resets the global flag so later tests keep Robolectric's default of no real
            // animations.
            ShadowView.setUseRealViewAnimations(false);
        }
        assertEquals(3, grid.getAdapter().getItemCount());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void unlistableFolderSaysEmptyGallery() {
        // No picture is written here, so the activity can list nothing and shows its empty toast.
        Robolectric.buildActivity(MyCreationActivity.class).setup();
        assertEquals("Empty Gallery", ShadowToast.getTextOfLatestToast());
    }
}
