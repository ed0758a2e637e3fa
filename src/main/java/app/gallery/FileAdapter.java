/*
 * Binds a list of image path strings to RecyclerView rows, with Glide loading each path
 * center-cropped into the row's ImageView. A tap passes the holder's adapter position to the
 * IntCallback. A long press opens a dialog with a single Share item. Share inserts the currently
 * displayed bitmap into MediaStore and sends the returned content URI through a chooser. The
 * constructor fills the public listener, context and paths fields, and the inner holder reads the
 * listener and the context-bearing views.
 */
package app.gallery;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.IntCallback;

import com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.R;
import com.bumptech.glide.Glide;

import java.util.List;

public final class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public IntCallback listener;
    public Context context;
    /**
     * Read by index in onBindViewHolder and sized by getItemCount, so every entry must be a string
     * Glide's load can resolve.
     */
    public List<String> paths;

    public FileAdapter(List<String> paths, IntCallback listener, Context context) {
        this.paths = paths;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params while leaving the
        // RecyclerView to attach it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_file, parent, false);
        return new FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileViewHolder fileViewHolder = (FileViewHolder) holder;

        String path = paths.get(position);
        // Targeting the holder's ImageView makes Glide replace any earlier request on that view,
        // so a recycled row shows only its new path.
        Glide.with(context).asDrawable().load(path).centerCrop().into(fileViewHolder.imageView);
    }

    /**
     * Declared as an inner class so its click handler can reach the adapter's listener field.
     */
    public final class FileViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public FileViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageViewID);

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Show a dialog offering to share the image
                    final CharSequence[] options = {"Share"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                    builder.setTitle("Select Option");
                    DialogInterface.OnClickListener optionListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Index 0 is the only entry in options, the Share item.
                            if (which == 0) {
                                // Share option - Share the image
                                Drawable drawable = imageView.getDrawable();
                                if (drawable != null) {
                                    // The cast requires the drawable Glide placed in the view to
                                    // be a BitmapDrawable.
                                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                                    // insertImage returns the new entry's content URI as a string,
                                    // or null when the insert fails, which leads to the failure
                                    // toast.
                                    String path = MediaStore.Images.Media.insertImage(view.getContext().getContentResolver(), bitmap, "Image Description", null);
                                    if (path != null) {
                                        Uri uri = Uri.parse(path);
                                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                        shareIntent.setType("image/jpeg");
                                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                        // The chooser lets the user pick which app receives the
                                        // image/jpeg stream.
                                        view.getContext().startActivity(Intent.createChooser(shareIntent, "Share Image"));
                                    } else {
                                        Toast.makeText(view.getContext(), "Failed to save the image", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(view.getContext(), "No image to share", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    };
                    builder.setItems(options, optionListener);

                    DismissOnClickListener dismissListener = new DismissOnClickListener();
                    // The Cancel button only closes the dialog and shares nothing.
                    builder.setNegativeButton("Cancel", dismissListener);

                    builder.create().show();
                    // Returning true consumes the long press, so the tap listener below does not
                    // also run when the finger lifts.
                    return true;
                }
            });


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns NO_POSITION (-1) if the row was removed before
                    // the click was handled, and that value is passed to the callback unchanged.
                    listener.accept(getAdapterPosition());
                }
            });
        }
    }
}
