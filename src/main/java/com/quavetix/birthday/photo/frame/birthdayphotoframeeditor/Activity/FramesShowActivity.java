/*
 * Shows the same thirty frame and cake drawables as the editor in a three-column grid, together
 * with a banner ad. onCreate creates the list, hands it to a FrameAdapter, then fills it and
 * refreshes the adapter. No item click listener is set here, so tapping an item has only whatever
 * effect the adapter itself gives it.
 */
package com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.Activity;

import app.ads.AdInitCallback;
import app.ads.AdRequest;
import app.gallery.FrameAdapter;
import app.prefs.ValueHolder;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class FramesShowActivity extends AppCompatActivity {
    public RecyclerView frameList;
    public FrameAdapter frameAdapter;
    public AdView bannerAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames_show);

        frameList = findViewById(R.id.recycleview);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself.
        frameList.setHasFixedSize(true);
        // Three columns give ten rows for the thirty entries.
        frameList.setLayoutManager(new GridLayoutManager(this, 3));

        ArrayList<ValueHolder> itemValues = new ArrayList<>();
        frameAdapter = new FrameAdapter(this, itemValues);

        // Empty callback; the banner request below does not wait for initialisation.
        MobileAds.a(this, new AdInitCallback() {
            @Override
            public void onInitialized() { }
        });

        bannerAd = findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = new AdRequest(builder);
        bannerAd.a(request);

        // Filled after the adapter is built; notifyDataSetChanged then makes it show all thirty
        // items.
        addItemToValueHolder(itemValues);
        frameList.setAdapter(frameAdapter);
        frameAdapter.notifyDataSetChanged();
    }

    /**
     * Same order as the editor's list: positions 0 to 14 are frame1 to frame15, 15 to 29 are cake1
     * to cake15. The two lists are separate copies, so a change must be made in both.
     */
    private void addItemToValueHolder(ArrayList<ValueHolder> values) {
        values.add(new ValueHolder(R.drawable.frame1));
        values.add(new ValueHolder(R.drawable.frame2));
        values.add(new ValueHolder(R.drawable.frame3));
        values.add(new ValueHolder(R.drawable.frame4));
        values.add(new ValueHolder(R.drawable.frame5));
        values.add(new ValueHolder(R.drawable.frame6));
        values.add(new ValueHolder(R.drawable.frame7));
        values.add(new ValueHolder(R.drawable.frame8));
        values.add(new ValueHolder(R.drawable.frame9));
        values.add(new ValueHolder(R.drawable.frame10));
        values.add(new ValueHolder(R.drawable.frame11));
        values.add(new ValueHolder(R.drawable.frame12));
        values.add(new ValueHolder(R.drawable.frame13));
        values.add(new ValueHolder(R.drawable.frame14));
        values.add(new ValueHolder(R.drawable.frame15));
        values.add(new ValueHolder(R.drawable.cake1));
        values.add(new ValueHolder(R.drawable.cake2));
        values.add(new ValueHolder(R.drawable.cake3));
        values.add(new ValueHolder(R.drawable.cake4));
        values.add(new ValueHolder(R.drawable.cake5));
        values.add(new ValueHolder(R.drawable.cake6));
        values.add(new ValueHolder(R.drawable.cake7));
        values.add(new ValueHolder(R.drawable.cake8));
        values.add(new ValueHolder(R.drawable.cake9));
        values.add(new ValueHolder(R.drawable.cake10));
        values.add(new ValueHolder(R.drawable.cake11));
        values.add(new ValueHolder(R.drawable.cake12));
        values.add(new ValueHolder(R.drawable.cake13));
        values.add(new ValueHolder(R.drawable.cake14));
        values.add(new ValueHolder(R.drawable.cake15));
    }


}
