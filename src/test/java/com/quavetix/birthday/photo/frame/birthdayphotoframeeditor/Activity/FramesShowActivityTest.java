/*
 * Opens the frames grid and checks that it holds 30 items and that the first thumbnail loads. The
 * load is signed with an ObjectKey of the app's versionCode, stored once per package in the static
 * FrameAdapter.VERSION_KEYS, and the banner shows "Ad".
 */
package com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.Activity;

import static org.junit.Assert.*;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.key.ObjectKey;
import app.gallery.FrameAdapter;

import com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FramesShowActivityTest {
    @Test
    public void gridHoldsThirtyFramesWithBanner() throws Exception {
        // The map is static, so it is cleared first so that the entry checked is the one made by
        // this launch.
        FrameAdapter.VERSION_KEYS.clear();
        FramesShowActivity a = Robolectric.buildActivity(FramesShowActivity.class).setup().get();
        RecyclerView grid = a.findViewById(R.id.recycleview);
        assertEquals(30, grid.getAdapter().getItemCount());
        ImageView first = grid.getChildAt(0).findViewById(R.id.image);
        // The thumbnail loads off the main thread, so the test polls up to 100 times every 20 ms,
        // about 2 s in all, and drains the main looper each time so the result is delivered.
        for (int i = 0; i < 100 && first.getDrawable() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(first.getDrawable());
        // Frame loads are signed with the app's version key, kept once per package.
        String pkg = a.getPackageName();
        assertEquals(new ObjectKey(String.valueOf(a.getPackageManager().getPackageInfo(pkg, 0).versionCode)),
                FrameAdapter.VERSION_KEYS.get(pkg));
        // The banner view shows the text "Ad".
        assertEquals("Ad", ((TextView) a.findViewById(R.id.adView)).getText().toString());
    }
}
