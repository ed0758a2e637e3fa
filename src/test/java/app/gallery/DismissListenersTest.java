/*
 * Shows that both dismiss listeners close the dialog they belong to: DismissOnClickListener as an
 * AlertDialog button handler, and DismissDialogListener as a view click handler that holds its
 * dialog.
 */
package app.gallery;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.R;
import androidx.appcompat.app.AlertDialog;

import com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.Activity.DismissDialogListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DismissListenersTest {
    @Test
    public void listenersCloseTheirDialogs() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // AppCompat's AlertDialog needs an AppCompat theme on its context.
        a.setTheme(R.style.Theme_AppCompat);
        AlertDialog alert = new AlertDialog.Builder(a).setNegativeButton("Cancel", new DismissOnClickListener()).show();
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dismissal after a button click runs through the main looper, so the queue is drained
        // before the check.
        ShadowLooper.idleMainLooper();
        assertFalse(alert.isShowing());
        Dialog dialog = new Dialog(a);
        dialog.show();
        // A null view is passed, which shows the listener works without the clicked view.
        new DismissDialogListener(dialog).onClick(null);
        assertFalse(dialog.isShowing());
    }
}
