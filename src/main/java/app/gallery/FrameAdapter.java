package app.gallery;

import a6.k_2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.FrameItemClickListener;
import app.prefs.ValueHolder;

import com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.R;
import com.bumptech.glide.h_2;
import com.bumptech.glide.i_2;

import f2.f_2;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shows frames as images. A click passes the position to listener, which the constructor does not
 * set, so it must be assigned before the first click.
 */
public final class FrameAdapter extends RecyclerView.d_2 {

    public FrameItemClickListener listener;
    public Context context;
    public ArrayList<ValueHolder> frames;

    public FrameAdapter(Context context, ArrayList<ValueHolder> frames) {
        this.context = context;
        this.frames = frames;
    }

    @Override
    public int a() {
        return frames.size();
    }

    @Override
    public RecyclerView.z_2 e(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_frame, parent, false);
        return new FrameViewHolder(view);
    }

    @Override
    public void d(RecyclerView.z_2 holder, int position) {
        FrameViewHolder frameViewHolder = (FrameViewHolder) holder;
        i_2 requestManager = com.bumptech.glide.b_2.e(context);
        Integer resId = frames.get(position).value; // Get individual resource ID
        h_2 imageLoader = new h_2<>(requestManager.b, requestManager, Drawable.class, requestManager.c);
        h_2 loaderWithResource = imageLoader.x(resId);
        Context loaderContext = imageLoader.B;

        // Cache signature built from the app version code and the night-mode bits
        ConcurrentHashMap versionKeys = a3.b_2.a;
        String packageName = loaderContext.getPackageName();
        f_2 versionKey = (f_2) versionKeys.get(packageName);
        // versionKeys is shared per package name. When two binds race, putIfAbsent keeps the first
        // key stored, and every row then uses that key.
        if (versionKey == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = loaderContext.getPackageManager().getPackageInfo(loaderContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException exception) {
                Log.e("AppVersionSignature",
                        k_2.e("Cannot resolve info for").append(loaderContext.getPackageName()).toString(), exception);
                packageInfo = null;
            }
            // Without package info a random UUID stands in as the version. It is stored like any
            // other key, so later binds reuse it.
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            a3.d_2 newKey = new a3.d_2(version);
            versionKey = (f_2) versionKeys.putIfAbsent(packageName, newKey);
            if (versionKey == null) {
                versionKey = newKey;
            }
        }
        // Only the night bits of uiMode go into the signature, for example UI_MODE_NIGHT_YES
        // (0x20). Other uiMode bits are ignored.
        int uiMode = (loaderContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        a3.a_2 signature = new a3.a_2(uiMode, versionKey);
        loaderWithResource.a((x2.f_2) new x2.f_2().l(signature)).w(frameViewHolder.imageView);
    }

    public final class FrameViewHolder extends RecyclerView.z_2 {
        public ImageView imageView;

        public FrameViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(com.yalantis.ucrop.R.id.image);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClicked(e());
                }
            });
        }
    }
}
