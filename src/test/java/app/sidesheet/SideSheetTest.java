/*
 * Tests StateSetter, which applies a requested state to a SideSheetBehavior either at once or
 * after the next layout, and SideSheetOffset, which reads the sheet's offset. The sheet helper
 * fills the behavior's fields directly with fixed numbers, so the expected positions and offsets
 * are known ahead.
 */
package app.sidesheet;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SideSheetTest {
    private static SideSheetBehavior<View> sheet(View view) {
        SideSheetBehavior<View> s = new SideSheetBehavior<>();
        // o gets a weak reference to the view, or to null for a sheet without a view, and m, l and
        // n get fixed numbers.
        s.o = new WeakReference<>(view);
        s.m = 300;
        s.l = 100;
        s.n = 20;
        return s;
    }

    @Test
    public void setsStateNowOrAfterLayout() {
        // States 1 and 2 are refused with IllegalArgumentException even when there is no view.
        assertThrows(IllegalArgumentException.class, () -> new StateSetter(sheet(null), 1).perform(null, null));
        assertThrows(IllegalArgumentException.class, () -> new StateSetter(sheet(null), 2).perform(null, null));
        SideSheetBehavior<View> empty = sheet(null);
        // Without a view, the state is stored directly and perform returns true.
        assertTrue(new StateSetter(empty, 5).perform(null, null));
        assertEquals(5, empty.state);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout detached = new FrameLayout(activity);
        View loose = new View(activity);
        detached.addView(loose);
        // The parent is not attached, so the view is placed at once, at the same 180 that
        // SideSheetOffset reports for these numbers.
        new StateSetter(sheet(loose), 3).perform(null, null);
        assertEquals(180, loose.getLeft());

        View attached = new View(activity);
        activity.setContentView(attached);
        ShadowLooper.idleMainLooper();
        // With a layout pending on an attached parent, the change waits for the layout, so the
        // state stays 0 until the looper runs.
        attached.getParent().requestLayout();
        SideSheetBehavior<View> s = sheet(attached);
        new StateSetter(s, 3).perform(null, null);
        assertEquals(0, s.state);
        ShadowLooper.idleMainLooper();
        assertEquals(3, s.state);
    }

    @Test
    public void offsetClampsAtZero() {
        SideSheetBehavior<View> s = sheet(null);
        // With m 300, l 100 and n 20 the offset is 180, and raising n to 250 gives 0, the lower
        // bound.
        assertEquals(180, new SideSheetOffset(s).getOffset());
        s.n = 250;
        assertEquals(0, new SideSheetOffset(s).getOffset());
    }
}
