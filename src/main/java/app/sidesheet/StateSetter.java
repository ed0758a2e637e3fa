/*
 * Accessibility command that moves a side sheet to one fixed state. When sheet.o holds a view, it
 * settles the sheet through SettleRunnable, either at once or after a pending layout; otherwise it
 * hands the state to sheet.s. Every call that does not throw reports the command as handled.
 */
package app.sidesheet;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import java.lang.ref.Reference;

/**
 * Sets sheet state.
 */
public final class StateSetter implements AccessibilityViewCommand {

    public final SideSheetBehavior sheet;

    public final int state;

    public StateSetter(SideSheetBehavior sheet, int state) {
        this.sheet = sheet;
        this.state = state;
    }

    @Override
    public final boolean perform(View view, CommandArguments arguments) {
        // States 1 and 2 are rejected with an exception whose message names them as dragging and
        // settling, so only other states reach the sheet.
        if (state == 1 || state == 2) {
            throw new IllegalArgumentException("STATE_" + (state == 1 ? "DRAGGING" : "SETTLING")
                    + " should not be set externally.");
        }
        Reference sheetRef = sheet.o;
        if (sheetRef != null && sheetRef.get() != null) {
            View sheetView = (View) sheet.o.get();
            SettleRunnable settle = new SettleRunnable(sheet, state);
            ViewParent parent = sheetView.getParent();
            boolean waitForLayout;
            // Wait for a pending layout before settling the sheet
            if (parent != null && parent.isLayoutRequested()) {
                // The settle is posted only when the view is attached to a window; a detached view
                // runs it at once, even with a layout pending.
                waitForLayout = ViewCompat.isAttachedToWindow(sheetView);
            } else {
                waitForLayout = false;
            }
            if (waitForLayout) {
                sheetView.post(settle);
            } else {
                settle.run();
            }
        } else {
            // With no view to settle, the state goes straight to sheet.s.
            sheet.s(state);
        }
        return true;
    }
}
