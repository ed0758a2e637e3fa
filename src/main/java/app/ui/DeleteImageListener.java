package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.Activity.FullImageViewActivity;
import com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.R;

import java.io.File;

/** Deletes the shown image when the dialog button is clicked */
public final class DeleteImageListener implements DialogInterface.OnClickListener {

    public final FullImageViewActivity activity;

    public DeleteImageListener(FullImageViewActivity context) {
        this.activity = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {


        // Check if the file is not null and exists
        if (activity.currentFile != null && activity.currentFile.exists()) {
            // Delete the file
            if (activity.currentFile.delete()) {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.Image_deleted), Toast.LENGTH_SHORT).show();
                // Add broadcast to notify the media scanner about the file deletion
                Intent intent_main = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(activity.imagePath)));
                // The scan uses imagePath, not currentFile, so both must name the same file for
                // the gallery entry to go.
                activity.sendBroadcast(intent_main);
                // The screen closes only after a successful delete. On failure the user stays on
                // the image.
                activity.finish();
            } else {
                // If deletion fails, show a message
                Toast.makeText(activity, "Failed to delete the image", Toast.LENGTH_SHORT).show();
            }
        } else {
            // If the file doesn't exist, inform the user
            Toast.makeText(activity, "Image not found or already deleted", Toast.LENGTH_SHORT).show();
        }


    }
}
