// Stand-in for the old image cropper's screen: hands back the source image it is given, else cancels.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class CropImageActivity extends Activity {

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        Uri source = null;
        if (bundle != null) {
            // The bundle also holds CropImageOptions, which the boot class loader cannot find.
            bundle.setClassLoader(getClassLoader());
            source = bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE");
        }
        if (source != null) {
            setResult(RESULT_OK, new Intent().setData(source));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
