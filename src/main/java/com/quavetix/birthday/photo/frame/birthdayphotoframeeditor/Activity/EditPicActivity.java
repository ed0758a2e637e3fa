/*
 * Portrait screen that shows a finished picture and shares it. It takes
 * FramesActivity.finalBitmap, or StickersActivity.screenBitmap when that is null, shows it in
 * editImage, then inserts the shown bitmap into the media store once during onCreate. The share
 * button sends the stored URI as image/jpeg through a chooser, or shows a toast when the insert
 * gave no URI.
 */
package com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import app.ads.AdRequest;

public class EditPicActivity extends AppCompatActivity {
     public TextView shareButton;
     public ImageView editImage;
     public Uri imageUri = null;
     public AdView adView;
     @SuppressLint("WrongThread")
     @Override
     public final void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_edit_pic);
         setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
         MobileAds.a(this, new EditPicAdCallback());
         adView = findViewById(R.id.adView);
         AdRequest.Builder builder = new AdRequest.Builder();
         AdRequest adRequest = new AdRequest(builder);
         adView.a(adRequest);

         shareButton = findViewById(R.id.imgshare);
         editImage = findViewById(R.id.editimg);
         // Static bitmaps shared with the other screens; when both are set, the frame result wins.
         Bitmap frameBitmap = FramesActivity.finalBitmap;
         Bitmap stickerBitmap = StickersActivity.screenBitmap;
         if (frameBitmap != null) {
             editImage.setImageBitmap(frameBitmap);
         } else if (stickerBitmap != null) {
             editImage.setImageBitmap(stickerBitmap);
         }
         //get drawable bitmap for image share
         BitmapDrawable drawable = (BitmapDrawable) editImage.getDrawable();
         Bitmap bitmap = drawable.getBitmap();
         //save this image & get uri
         String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Image Description", null);
         // insertImage gives null when the media store refuses the copy.
         imageUri = path != null ? Uri.parse(path) : null;

         // The URI is fixed during onCreate, so every tap shares the same stored copy and no new
         // copy is made per tap.
         shareButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 // A null URI means the insert in onCreate failed, so a tap only shows a toast.
                 if (imageUri == null) {
                     Toast.makeText(EditPicActivity.this, "Failed to save the image", Toast.LENGTH_SHORT).show();
                     return;
                 }
                 Intent shareIntent = new Intent(Intent.ACTION_SEND);
                 shareIntent.setType("image/jpeg");
                 shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                 startActivity(Intent.createChooser(shareIntent, "Share Image"));
             }
         });
     }
 }
