/*
 * Shows frame images from drawable resource IDs held in ValueHolder.value, loading each through
 * Glide with a cache signature. The signature combines the night-mode bits of the current
 * configuration with a per-package version key from the static VERSION_KEYS map. A cached image
 * therefore no longer matches once the version code or night mode changes. Taps report the
 * position through the listener field, which the constructor does not set, so callers must assign
 * it before a row is clicked.
 */
package app.gallery;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.key.CombinedKey;
import app.cache.key.ObjectKey;
import app.prefs.FrameItemClickListener;
import app.prefs.ValueHolder;

import com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Version keys by package name, shared by every adapter.
     */
    public static final ConcurrentHashMap<String, Key> VERSION_KEYS = new ConcurrentHashMap<>();

    public FrameItemClickListener listener;
    public Context context;
    public ArrayList<ValueHolder> frames;

    public FrameAdapter(Context context, ArrayList<ValueHolder> frames) {
        this.context = context;
        this.frames = frames;
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_frame, parent, false);
        return new FrameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrameViewHolder frameViewHolder = (FrameViewHolder) holder;
        Integer resId = frames.get(position).value; // Get individual resource ID

        // Cache signature built from the app version code and the night-mode bits
        String packageName = context.getPackageName();
        Key versionKey = VERSION_KEYS.get(packageName);
        // VERSION_KEYS is shared per package name. When two binds race, putIfAbsent keeps the first
        // key stored, and every row then uses that key.
        if (versionKey == null) {
            PackageInfo packageInfo;
            try {
                // Reads the version code of the app's own package. The version key is built once
                // per package and then reused from the map.
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException exception) {
                Log.e("AppVersionSignature",
                        new StringBuilder("Cannot resolve info for").append(context.getPackageName()).toString(), exception);
                packageInfo = null;
            }
            // If the lookup failed, a random UUID stands in as the version. The map holds it for
            // later binds, but it matches no image cached under an earlier key.
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            ObjectKey newKey = new ObjectKey(version);
            // putIfAbsent returns the key already stored, or null when newKey was the one
            // inserted. In the null case newKey is used below.
            versionKey = VERSION_KEYS.putIfAbsent(packageName, newKey);
            if (versionKey == null) {
                versionKey = newKey;
            }
        }
        // The mask keeps only the night bits. For example, uiMode 0x21 (night yes, normal type) &
        // 0x30 gives 0x20, so light and dark renderings get separate cache entries.
        int uiMode = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        CombinedKey signature = new CombinedKey(uiMode, versionKey);
        Glide.with(context).asDrawable().load(resId).apply(new RequestOptions().signature(signature)).into(frameViewHolder.imageView);
    }

    public final class FrameViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public FrameViewHolder(View itemView) {
            super(itemView);
            // The image view is found by the ucrop library's image ID, so layout_frame must
            // declare a view with that ID.
            imageView = itemView.findViewById(com.yalantis.ucrop.R.id.image);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Like any adapter position, this can be NO_POSITION (-1) when the row has
                    // just been removed.
                    listener.onItemClicked(getAdapterPosition());
                }
            });
        }
    }
}
