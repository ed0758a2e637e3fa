/*
 * Closes the dialog it was built with when the clicked view fires, so any view can dismiss a
 * dialog without its own lambda.
 */
package com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.Activity;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
