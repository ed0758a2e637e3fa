/*
 * Shows one saved image full screen in portrait, with arrow buttons that step through the list of
 * files the caller passed and wrap at both ends. The intent extras supply that list, a start index
 * and the path of the first image to show. Each arrow press updates position, currentFile and
 * imagePath together, and the menu's delete and share items act on imagePath. Share sends the file
 * as a FileProvider content URI with read permission granted.
 */
package com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.Activity;

import app.ads.AdInitCallback;
import app.ads.AdRequest;
import app.ui.DeleteImageListener;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;

public class FullImageViewActivity extends AppCompatActivity {
    /**
     * Path of the image on screen; stays null if the intent had no image extra, which makes delete
     * and share show a toast instead.
     */
    public String imagePath = null;

    public ArrayList<File> imageFiles;
    public ImageView fullImageView;
    public FloatingActionButton nextButton, previoursbutton;
    /**
     * Index into imageFiles; it starts from the pos extra, not from imagePath, and the arrows step
     * from it.
     */
    public int position;
    public File currentFile;

    public AdView bannerAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image_view);
        getSupportActionBar().setTitle(getString(R.string.Image_Show));
        // Locks the screen to portrait for this activity.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        MobileAds.a(this, new AdInitCallback() {
            @Override
            public void onInitialized() {

            }
        });

        bannerAd = findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = new AdRequest(builder);
        bannerAd.a(request);

        fullImageView = findViewById(R.id.fullImageViewId);
        previoursbutton = findViewById(R.id.previoursfabId);
        nextButton = findViewById(R.id.nextfabId);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Unchecked cast: the caller must put an ArrayList of File under imageList.
            imageFiles = (ArrayList) extras.getSerializable("imageList");
            // A missing pos gives 0; it should index the image passed under image so the arrows
            // continue from that image.
            position = extras.getInt("pos", 0);
            imagePath = extras.getString("image");
        }
        if (imagePath != null) {
            currentFile = new File(imagePath);
            // A plain path parses to a URI without a scheme, which ImageView loads as a file path.
            fullImageView.setImageURI(Uri.parse(imagePath));
        }

        previoursbutton.setOnClickListener(v -> {
            int prev = position - 1;
            // Wraps from the first image to the last; with 5 files, position 0 becomes 4.
            int index = prev < 0 ? imageFiles.size() - 1 : prev;
            position = index;
            currentFile = imageFiles.get(position);
            imagePath = currentFile.toString();
            fullImageView.setImageURI(Uri.parse(imageFiles.get(position).toString()));
        });

        nextButton.setOnClickListener(v -> {
            int total = imageFiles.size();
            int next = position + 1;
            // Modulo wraps from the last image to the first; with 5 files, position 4 gives 5 % 5
            // = 0.
            int index = next % total;
            position = index;
            currentFile = imageFiles.get(position);
            imagePath = currentFile.toString();
            fullImageView.setImageURI(Uri.parse(imageFiles.get(position).toString()));
        });
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main1, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Delete and share use imagePath and currentFile, which the arrow buttons keep on the
            // image shown.
            case R.id.item2:
                if (imagePath != null) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(FullImageViewActivity.this);
                    // The title colour comes from an HTML font tag parsed by Html.fromHtml.
                    dialogBuilder.setTitle(Html.fromHtml(new StringBuilder("<font color='#56331f'>").append(getString(R.string.Do_you)).append("</font>").toString()));
                    // DeleteImageListener gets this activity, whose public imagePath and
                    // currentFile it can read; Dismiss has a null listener, so it only closes the
                    // dialog.
                    dialogBuilder.setPositiveButton(getString(R.string.Yes), new DeleteImageListener(FullImageViewActivity.this));
                    dialogBuilder.setNegativeButton(getString(R.string.Dismiss), null);
                    dialogBuilder.create().show();
                } else {
                    Toast.makeText(this, "Image link is null", Toast.LENGTH_SHORT).show();
                }
                return true;

            case R.id.item1:
                String path = imagePath;
                if (path != null) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    // The authority must match the provider declared for this package;
                    // getUriForFile throws IllegalArgumentException if the file lies outside that
                    // provider's configured paths.
                    String auth = getApplicationContext().getPackageName() + ".fileprovider";
                    File file = new File(path);
                    Uri uri = FileProvider.getUriForFile(this, auth, file);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Shared Image");
                    // Lets the app picked in the chooser open the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The chooser makes the user pick the receiving app each time.
                    Intent chooser = Intent.createChooser(intent, "Share Image");
                    startActivity(chooser);
                } else {
                    Toast.makeText(this, "Image path is null", Toast.LENGTH_SHORT).show();
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
