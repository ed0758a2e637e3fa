// Stand-in for Material's side sheet behaviour: keeps the sheet's state and moves its view to that state's place.
package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;

public class SideSheetBehavior<V extends View> {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_HIDDEN = 5;

    /** The sheet view; null until there is one. */
    public WeakReference<V> o;
    /** Parent width. */
    public int m;
    /** Sheet (child) width. */
    public int l;
    /** Inner margin. */
    public int n;
    /** The state last taken. */
    public int state;

    public void s(int state) {
        this.state = state;
    }

    /**
     * Moves the view to the state's left edge at once (expanded: m - l - n, hidden: m, any other
     * state stays put), then takes the state. The flag is unused: there is no animation.
     */
    public void u(View view, int state, boolean b) {
        int left = view.getLeft();
        if (state == STATE_EXPANDED) {
            left = m - l - n;
        } else if (state == STATE_HIDDEN) {
            left = m;
        }
        view.offsetLeftAndRight(left - view.getLeft());
        s(state);
    }
}
