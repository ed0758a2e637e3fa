/*
 * Crops the image whose URI string arrives in the DATA extra using UCrop, writes the output to a
 * new .jpg in the cache directory, and returns the output URI as a string in the Result extra with
 * RESULT_OK. Any result that is not RESULT_OK finishes the screen.
 */
package com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.UUID;

public class CropperActivity extends AppCompatActivity {
    public Uri uri;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cropper);
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            uri = Uri.parse(intent.getStringExtra("DATA"));
        }
        // A random UUID name keeps each crop's output from overwriting an earlier one in the
        // cache.
        String str = UUID.randomUUID().toString() + ".jpg";
        UCrop.Options options = new UCrop.Options();

        // useSourceImageAspectRatio keeps the source proportions, the output is capped at 2000 by
        // 2000 pixels, and UCrop reports back to onActivityResult with REQUEST_CROP.
        UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), str))).withOptions(options).withAspectRatio(0F, 0F).useSourceImageAspectRatio().withMaxResultSize(2000, 2000).start(CropperActivity.this);
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            Uri resultUri = UCrop.getOutput(data);
            Intent intent = new Intent();
            // Concatenating with an empty string stores the URI as text, and stores the text null
            // if UCrop gave no output.
            intent.putExtra("Result", resultUri+"");
            setResult(RESULT_OK, intent);
            finish();
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
        }
        // An error or a cancelled crop leaves with no result, so the picker keeps its image.
        if (resultCode != RESULT_OK) {
            finish();
        }
    }
}
