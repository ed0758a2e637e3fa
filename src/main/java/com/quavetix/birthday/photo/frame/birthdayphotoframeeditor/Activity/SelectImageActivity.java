/*
 * Lets the user choose a source photo, by camera or through a content picker, stores its URI in
 * the static selectedUri and then starts FramesActivity. A camera tap checks CAMERA and either
 * shows an explanatory dialog or calls openCamera, which has the camera app write into a fixed
 * app-owned file and reply under code 52. A gallery tap opens a chooser that replies under code
 * 53. onActivityResult sets selectedUri before starting FramesActivity on both success paths.
 */
package com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.ads.AdInitCallback;
import app.ads.AdRequest;

import com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;

import ui.PermissionDialogListener;

public class SelectImageActivity extends AppCompatActivity {

        /**
         * Static, so the value outlives this activity instance and any class can read it without
         * an intent extra; each successful pick or capture overwrites it.
         */
        public static Uri selectedUri ;

        public File imageFile;

        /**
         * A fixed name, so every capture writes to the same file and replaces the previous photo.
         */
        public String fileName = "photo.jpg";

        @Override
        public final void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_select_image);

                getSupportActionBar().hide();
                MobileAds.a(this, new InitializationCallback());
                AdView adView = findViewById(R.id.adView);

                AdRequest adRequest = new AdRequest(new AdRequest.Builder());
                adView.a(adRequest);
                findViewById(R.id.camera).setOnClickListener(v -> {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                enableCameraPermission();
                        } else {
                                openCamera();
                        }
                }
                );

                findViewById(R.id.gallery).setOnClickListener(v -> {
                        openGallery();
                });


                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED)
                {
                        ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.READ_MEDIA_IMAGES}, 111);
                }

        }

        /**
         * Shows an explanation with a single ok button whose click is handled by
         * PermissionDialogListener; this method does not itself request the permission.
         */
        private void enableCameraPermission() {
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);


                dialog.setTitle("Permission Required");

                dialog.setMessage("Camera permission for capture image through camera\nGo to Permissions>Camera to open it");

                PermissionDialogListener listener = new PermissionDialogListener(this);

                dialog.setPositiveButton("ok", listener);
                dialog.create().show();
        }

        private void openGallery() {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 53);
        }

        private void openCamera() {


                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                String filename = fileName;
                File dir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "MyCustomApp");

                if (!dir.exists() && !dir.mkdirs()) {
                        Log.d("MyCustomApp", "failed to create directory");
                }

                // The photo goes to the app's external files folder under
                // Pictures/MyCustomApp/photo.jpg; a failed mkdirs above is only logged, and the
                // path is still used.
                imageFile = new File(dir.getPath() + File.separator + filename);

                // getUriForFile needs a FileProvider declared with this exact authority, the
                // package name plus .fileprovider, whose paths cover this folder; otherwise it
                // throws IllegalArgumentException.
                Uri imageUri = FileProvider.getUriForFile(SelectImageActivity.this, getPackageName() + ".fileprovider", imageFile);

                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

                // If no app can handle the capture intent, resolveActivity returns null and the
                // tap does nothing.
                if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(intent, 52);
                }

        }

        @Override
        public final void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);

                if (resultCode == RESULT_OK) {
                        switch (requestCode) {
                                case 52:
                                // imageFile is set only by openCamera, so if this activity was
                                // recreated while the camera app was open, the new instance has it
                                // null and shows the toast instead.
                                if (imageFile != null) {
                                        selectedUri = Uri.fromFile(imageFile);
                                        startActivity(new Intent(this, FramesActivity.class));
                                } else {
                                        Toast.makeText(this, "File Does Not Exit", Toast.LENGTH_SHORT).show();
                                }
                                break;

                                case 53:
                                selectedUri = data.getData();
                                startActivity(new Intent(this, FramesActivity.class));
                                break;
                        }

                }
        }

        /**
         * A static nested class holds no reference to the activity, so this callback cannot keep
         * the activity alive.
         */
        public static final class InitializationCallback implements AdInitCallback {
                @Override
                public void onInitialized() {

                }
        }
}
