/*
 * Computes sheet.m minus sheet.l minus sheet.n and clamps it at zero, so 300, 250 and 80 give -30
 * and then 0.
 */
package app.sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * 返回侧表的偏移量，最小为 0。
 */
public final class SideSheetOffset extends SheetGeometry {

    public final SideSheetBehavior<? extends View> sheet;

    public SideSheetOffset(SideSheetBehavior<? extends View> sheet) {
        this.sheet = sheet;
    }

    @Override
    public final int getOffset() {
        return Math.max(0, sheet.m - sheet.l - sheet.n);
    }
}
