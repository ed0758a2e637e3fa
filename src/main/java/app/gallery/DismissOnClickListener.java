/*
 * Dialog button listener that closes its dialog, whatever button index was pressed.
 */
package app.gallery;

import android.content.DialogInterface;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
