/*
 * Runnable that reads the view from sheet.o when it runs and, only if that view still exists,
 * passes it with the stored state and false to sheet.u; StateSetter runs it at once or posts it.
 */
package app.sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Moves the side sheet view to the given state when run.
 */
public final class SettleRunnable implements Runnable {

    public final SideSheetBehavior sheet;
    public final int state;

    public SettleRunnable(SideSheetBehavior sheet, int state) {
        this.sheet = sheet;
        this.state = state;
    }

    @Override
    public final void run() {
        View sheetView = (View) sheet.o.get();
        if (sheetView != null) {
            sheet.u(sheetView, state, false);
        }
    }
}
