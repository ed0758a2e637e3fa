/*
 * Lets the user take a photo or pick one from the device and shows the outcome in imageView. A
 * camera tap either launches the capture intent under request code 1888 or asks for CAMERA under
 * code 100, and a grant then launches the same capture. A gallery tap goes through
 * galleryLauncher, and a picked URI is passed as a string to CropperActivity under code 101, whose
 * reply onActivityResult displays.
 */
package com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.result.GetContentContract;

import com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.R;

public class PickImageActivity extends AppCompatActivity {

    public ImageView imageView;
    public ActivityResultLauncher<String> galleryLauncher;
    public static final int REQUEST_CODE = 0;

    public TextView cameraButton, galleryButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_image);

        galleryButton = findViewById(R.id.galery);
        cameraButton = findViewById(R.id.camera);
        imageView = findViewById(R.id.ima);


        cameraButton.setOnClickListener(view -> {
            if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1888);
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
            }
        });
        galleryButton.setOnClickListener(view -> {
            // galleryLauncher is read only when the button is tapped, so assigning it a few lines
            // below still happens before any click can arrive.
            galleryLauncher.launch("image/*");
        });



        // registerForActivityResult has to be called while the activity is being created, before
        // it is started, which is why the launcher is registered in onCreate and not at click
        // time.
        galleryLauncher = registerForActivityResult(new GetContentContract(), result -> {
            // Handle the result of the image selection here; null means the picker was left
            // without a choice.
            if (result != null) {
                startActivityForResult(new Intent(PickImageActivity.this, CropperActivity.class).putExtra("DATA", result.toString()), 101);
            }

        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The cropper's reply, code 101, is shown from its URI. A missing "Result" string gives a
        // null URI, which clears the image view. The camera reply, 1888, carries its photo as
        // the "data" bitmap.
        if(resultCode == RESULT_OK && requestCode == 101){
            String string = data.getStringExtra("Result");
            Uri imageUri = string != null ? Uri.parse(string) : null;
            imageView.setImageURI(imageUri);
        } else if (resultCode == RESULT_OK && requestCode == 1888 && data != null) {
            imageView.setImageBitmap(data.getParcelableExtra("data"));
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 100) {
            // grantResults can come back empty when the request is interrupted, so the length
            // check keeps index 0 from throwing; a grant starts the capture at once, so the user
            // need not tap the button again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "camera permission granted", Toast.LENGTH_LONG).show();

                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1888);
            } else

                Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show();

        }
    }
}
