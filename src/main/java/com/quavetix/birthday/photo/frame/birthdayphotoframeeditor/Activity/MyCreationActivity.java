/*
 * Shows a three-column grid of every .jpg found under Pictures/Wishes in shared external storage,
 * subfolders included, and opens a tapped image in FullImageViewActivity. listImages builds the
 * File list, onCreate copies it into the string list paths that each FileAdapter is built from,
 * and openImage maps a tapped position back into images, so the two lists must keep the same order
 * and length. onResume runs after onCreate and rebuilds the adapter whenever images is set, so an
 * adapter exists before any swipe refresh calls notifyDataSetChanged.
 */
package com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.gallery.FileAdapter;

import com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import app.ads.AdInitCallback;
import app.ads.AdRequest;

import java.io.File;
import java.util.ArrayList;

public class MyCreationActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public FileAdapter adapter;
    public ArrayList<File> images;
    public ArrayList paths;

    public AdView adView;

    public SwipeRefreshLayout swipeRefresh;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        getSupportActionBar().setTitle("\t\t\t\t\t" + getString(R.string.my));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        recyclerView = findViewById(R.id.recycle);
        swipeRefresh = findViewById(R.id.swipe);
        paths = new ArrayList();

        // Initialize Mobile Ads SDK
        MobileAds.a(this, new AdInitCallback() {
            @Override
            public void onInitialized() {
                // Mobile Ads SDK initialization complete
            }
        });

        adView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        adView.a(adRequest);


          // With an empty folder the loop body never runs, so no adapter is set here; the one made
          // in onResume covers that case.
          images = listImages(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/Wishes/"));
            for (int i = 0; i < images.size(); i++) {
                paths.add(String.valueOf(images.get(i)));
                adapter = new FileAdapter(paths, this::openImage, MyCreationActivity.this);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

            }


        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                images = listImages(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/Wishes/"));
                // images is reassigned first so later taps index the new list, and paths is
                // cleared and refilled in place rather than replaced, so it stays the same list
                // object the adapter was built with.
                paths.clear();
                for (File image : images) {
                    paths.add(String.valueOf(image));
                }
                adapter.notifyDataSetChanged();
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Walks the folder depth first. Visible subfolders are searched recursively and their results
     * appended, while any other entry is kept only if its name ends in the lowercase suffix .jpg,
     * so a.JPG or b.jpeg is skipped. A hidden folder such as .thumbs is skipped whole, but a
     * hidden file such as .x.jpg is still kept. When listFiles returns null, as for a missing or
     * unreadable folder, the toast shows and an empty list comes back, and this also happens
     * inside a recursive call.
     */
    public final ArrayList<File> listImages(File directory) {
        File[] files = directory.listFiles();
        ArrayList<File> imageList = new ArrayList<>();
        if (files != null) {
            imageList.clear();
            for (File file : files) {
                if (file.isDirectory() && !file.isHidden()) {
                    imageList.addAll(listImages(file));
                } else if (file.getName().endsWith(".jpg")) {
                    imageList.add(file);
                }
            }
        } else {
            Toast.makeText(this, "Empty Gallery", Toast.LENGTH_SHORT).show();
        }
        return imageList;
    }

    public final void openImage(int position) {
        Intent intent = new Intent(this, FullImageViewActivity.class);
        // The whole images list and the tapped index travel with the single path, so position 2
        // sends the third file found along with all the others.
        intent.putExtra("image", String.valueOf(images.get(position)));
        intent.putExtra("pos", position);
        intent.putExtra("imageList", images);
        startActivity(intent);
    }


    @Override
    public final void onResume() {
        super.onResume();
        if (images != null)

        {
            adapter = new FileAdapter(paths, this::openImage, MyCreationActivity.this);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        }

    }
}
