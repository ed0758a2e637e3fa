/*
 * Runs the frame editor: the chosen photo is shown, can be dragged, pinched and rotated, and sits
 * under a frame background picked from a horizontal list of thirty drawables. A text label typed
 * into a small dialog can be placed and moved the same way. Both views pass their touch events to
 * the static handleTouch, which keeps its gesture state in this activity's fields, so the two
 * views share one set of gesture values. The stickers button and the menu's save item both
 * snapshot bitmaplayout into the static finalBitmap; the first then opens StickersActivity, the
 * second writes the snapshot as a JPEG under the public Pictures folder.
 */
package com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.Activity;

import app.ads.AdInitCallback;
import app.ads.AdRequest;
import app.ads.InterstitialAd;
import app.gallery.FrameAdapter;
import app.prefs.FrameItemClickListener;
import app.prefs.ValueHolder;
import app.ui.InterstitialCallback;
import app.ui.SaveImageRunnable;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class FramesActivity extends AppCompatActivity {
    /**
     * Set false on ACTION_DOWN and true on ACTION_UP or ACTION_OUTSIDE; while it is true,
     * ACTION_MOVE events are ignored.
     */
    public boolean touchReleased;
    public ImageView add_image, stickers, addticker, photoView;
    public TextView donebtn, stickertext;
    /**
     * Difference between the view's position and the raw screen touch point at ACTION_DOWN, added
     * back to each raw move point so the view keeps its grab point under the finger.
     */
    public float offsetX, offsetY;
    public RecyclerView frameList;
    /**
     * Snapshot of bitmaplayout taken by the stickers button or the save item; being static, it is
     * held on the class rather than on one activity instance.
     */
    public static Bitmap finalBitmap;
    public InterstitialAd interstitialAd;
    public AdView bannerAd;
    public FrameAdapter frameAdapter;
    public FrameLayout bitmaplayout;

    /**
     * Pointer coordinates x0, x1, y0, y1 recorded at ACTION_POINTER_DOWN; handleTouch only tests
     * it for null, as the sign that a second finger went down and rotation may be applied.
     */
    public float[] touchs = null;
    /**
     * Angles in degrees from getRotationAngle; each two-finger move adds newAngle minus oldAngle
     * to the view's rotation, then oldAngle takes newAngle.
     */
    public float oldAngle = 0, newAngle = 0;
    /**
     * 0 means no gesture, 1 a one-finger drag, 2 a two-finger scale and rotate.
     */
    public int touchMode = 0;
    public PointF midPoint = new PointF();
    /**
     * Finger spacing from the previous two-finger event; scaling multiplies by the new spacing
     * divided by this value.
     */
    public float beforeLenght = 1f;
    public RelativeLayout relativeLayout;
    /**
     * Last text confirmed in the text dialog, also shown in stickertext.
     */
    public String addText;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames);
        photoView = findViewById(R.id.scale);
        relativeLayout = findViewById(R.id.imageset);
        add_image = findViewById(R.id.addImage);
        stickers = findViewById(R.id.stickers);
        stickertext = findViewById(R.id.stick);
        donebtn = findViewById(R.id.done);
        addticker = findViewById(R.id.addtext);
        bitmaplayout = findViewById(R.id.bitmapchange);

        // The initialisation callback does nothing, so the banner and interstitial requests below
        // do not wait for it.
        MobileAds.a(this, new AdInitCallback() {
            @Override
            public void onInitialized() {
            }
        });

        bannerAd = findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = new AdRequest(builder);
        bannerAd.a(request);

        AdRequest.Builder builder1 = new AdRequest.Builder();
        AdRequest request1 = new AdRequest(builder1);

        // Loads an interstitial with the key from string resources; the callback object is given
        // this activity.
        InterstitialAd.load(FramesActivity.this,
                getString(R.string.interstitial_key),
                request1,
                new InterstitialCallback(FramesActivity.this));

        addticker.setOnClickListener(view -> {
            // A fresh dialog and fresh listeners are built on every click; nothing from an earlier
            // dialog is reused.
            Dialog dialog = new Dialog(FramesActivity.this);
            dialog.setContentView(R.layout.custom);
            dialog.setCancelable(true);

            EditText editText = dialog.findViewById(R.id.editTextTextPersonName);

            TextView done = dialog.findViewById(R.id.textView2);
            done.setOnClickListener(v -> {
                // An empty entry is stored as it is and still makes the label visible.
                addText = editText.getText().toString();
                stickertext.setText(addText);
                stickertext.setVisibility(View.VISIBLE);
                dialog.dismiss();
            });

            TextView cancel = dialog.findViewById(R.id.textView3);
            cancel.setOnClickListener(new DismissDialogListener(dialog));

            dialog.show();
        });

        // Reads frameList only when clicked, by which time onCreate has assigned it further down;
        // the label and done button are hidden while the frame list is shown.
        add_image.setOnClickListener(view -> {
            stickertext.setVisibility(View.GONE);
            frameList.setVisibility(View.VISIBLE);
            donebtn.setVisibility(View.GONE);
        });

        stickers.setOnClickListener(view -> {
            // Enabling and building the drawing cache renders bitmaplayout and its children as
            // they stand into the bitmap that getDrawingCache returns.
            FramesActivity.this.bitmaplayout.setDrawingCacheEnabled(true);
            FramesActivity.this.bitmaplayout.buildDrawingCache();
            finalBitmap = FramesActivity.this.bitmaplayout.getDrawingCache();
            // The snapshot reaches StickersActivity through the static finalBitmap, not through
            // the intent.
            startActivity(new Intent(FramesActivity.this, StickersActivity.class));
        });

        frameList = findViewById(R.id.recycleview);
        frameList.setHasFixedSize(true);
        frameList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        ArrayList<ValueHolder> itemValues = new ArrayList<>();
        frameAdapter = new FrameAdapter(this, itemValues);
        // Shows the image whose URI SelectImageActivity holds in its static selectedUri.
        photoView.setImageURI(SelectImageActivity.selectedUri);

        // The list is filled after the adapter is built, and notifyDataSetChanged then has the
        // adapter show all thirty entries.
        addItemToValueHolder(itemValues);

        frameList.setAdapter(frameAdapter);
        frameAdapter.notifyDataSetChanged();
        // The listener indexes itemValues directly, so positions 0 to 14 give frame1 to frame15
        // and 15 to 29 give cake1 to cake15; position 16, for example, sets cake2 as the
        // background.
        frameAdapter.listener = new FrameItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                relativeLayout.setBackgroundResource(itemValues.get(position).value);
            }
        };

        // Returning true consumes the event, which Android needs after ACTION_DOWN for the later
        // MOVE and UP events of the gesture to reach this listener.
        photoView.setOnTouchListener((view, event) -> {
            handleTouch(FramesActivity.this, view, event);
            return true;
        });

        stickertext.setOnTouchListener((view, motionEvent) -> {
            // Raising the label on every event keeps it drawn above its siblings while it is
            // moved.
            view.bringToFront();
            handleTouch(FramesActivity.this, view, motionEvent);
            return true;
        });
    }

    // Drags with one finger, scales and rotates with two
    public static void handleTouch(FramesActivity framesActivity, View imageView, MotionEvent event) {

        // Masking drops the pointer index bits, so ACTION_POINTER_DOWN and ACTION_POINTER_UP match
        // whichever finger caused them.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                // Example: a view at x 100 touched at raw x 150 gives offsetX -50; a move to raw x
                // 230 then places the view at x 180.
                framesActivity.offsetX = imageView.getX() - event.getRawX();
                framesActivity.offsetY = imageView.getY() - event.getRawY();
                framesActivity.touchReleased = false;
                framesActivity.touchMode = 1;
                // Clears earlier two-finger data, so a new one-finger gesture cannot rotate.
                framesActivity.touchs = null;
                return;
            // Lifting one of two fingers falls through to the reset after the switch, so the mode
            // becomes 0 and moves do nothing until the next ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                framesActivity.beforeLenght = framesActivity.getFingerSpacing(event);
                // At 10 pixels or less the mode stays as it was, usually 1, so the fingers keep
                // dragging instead of scaling.
                if (framesActivity.beforeLenght > 10f) {
                    framesActivity.midPoint.set(
                            (event.getX(0) + event.getX(1)) / 2,
                            (event.getY(0) + event.getY(1)) / 2);
                    framesActivity.touchMode = 2;
                }
                framesActivity.touchs = new float[4];
                framesActivity.touchs[0] = event.getX(0);
                framesActivity.touchs[1] = event.getX(1);
                framesActivity.touchs[2] = event.getY(0);
                framesActivity.touchs[3] = event.getY(1);
                // Baseline angle, so the first two-finger move rotates only by the change since
                // this event.
                framesActivity.oldAngle = framesActivity.getRotationAngle(event);
                return;

            case MotionEvent.ACTION_MOVE:
                if (!framesActivity.touchReleased) {
                    if (framesActivity.touchMode == 1) {
                        // A zero-length animation sets x and y at once.
                        imageView.animate()
                                .x(event.getRawX() + framesActivity.offsetX)
                                .y(event.getRawY() + framesActivity.offsetY)
                                .setDuration(0)
                                .start();
                    }
                    // Needs exactly two pointers; with a third finger down the event is skipped.
                    if (framesActivity.touchMode == 2 && event.getPointerCount() == 2) {
                        float afterLenght = framesActivity.getFingerSpacing(event);
                        if (afterLenght > 10f) {
                            // Example: spacing 200 before and 250 now gives 1.25, so a scale of
                            // 1.0 becomes 1.25; storing 250 makes the next move scale relative to
                            // this one. Spacing at or below 10 skips scaling but not rotation.
                            float gapScale = afterLenght / framesActivity.beforeLenght;
                            float scale = gapScale * imageView.getScaleX();
                            imageView.setScaleX(scale);
                            imageView.setScaleY(scale);
                            framesActivity.beforeLenght = afterLenght;
                        }
                        if (framesActivity.touchs != null) {
                            framesActivity.newAngle =
                                    framesActivity.getRotationAngle(event);
                            // Example: oldAngle 30, newAngle 40 and a current rotation of 15 give
                            // 25.
                            imageView.setRotation(framesActivity.newAngle - framesActivity.oldAngle + imageView.getRotation());
                            framesActivity.oldAngle = framesActivity.newAngle;
                        }
                    }
                }
                return;

            case MotionEvent.ACTION_UP:
                framesActivity.touchReleased = true;
                framesActivity.touchMode = 0;
                framesActivity.touchs = null;
                break;

            case MotionEvent.ACTION_OUTSIDE:
                framesActivity.touchReleased = true;
                framesActivity.touchMode = 0;
                framesActivity.touchs = null;
                break;

            default:
                return;
        }
        // Reached only from the cases that break (pointer up, up, outside); every other case
        // returns first.
        framesActivity.touchMode = 0;
        framesActivity.touchs = null;
    }

    /**
     * Angle of the vector from the second pointer to the first, from atan2 in degrees within -180
     * to 180; x difference 100 with y difference 0 gives 0, x 0 with y 100 gives 90. The event
     * must hold at least two pointers.
     */
    public final float getRotationAngle(MotionEvent event) {
        double x = event.getX(0) - event.getX(1);
        double y = event.getY(0) - event.getY(1);
        double radian = Math.atan2(y, x);
        return (float) Math.toDegrees(radian);
    }

    /**
     * Distance between the first two pointers, cut to a whole number by the int cast; differences
     * 3 and 4 give 5, and 3 and 3 give 4 rather than 4.24.
     */
    public final float getFingerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (int) Math.sqrt(x * x + y * y);
    }

    /**
     * Adds thirty drawables in a fixed order, fifteen frames then fifteen cakes; the frame click
     * listener relies on this order to map positions to backgrounds.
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

    @SuppressLint("NonConstantResourceId")
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item1:
                // getDrawingCache can return null, which leads to the Image Not Saved toast
                // instead of a write.
                FramesActivity.this.bitmaplayout.setDrawingCacheEnabled(true);
                FramesActivity.this.bitmaplayout.buildDrawingCache();
                finalBitmap = FramesActivity.this.bitmaplayout.getDrawingCache();
                if (finalBitmap != null) {
                    // The labelled block lets a successful write skip the error toast through
                    // break save, and the progress dialog follows. A failed write shows the toast
                    // and stays on this screen.
                    save:
                    {
                        String string;
                        if (finalBitmap == null) {
                            string = "Set Sticker";
                        } else {
                            // Targets Pictures/Wishes in shared external storage; mkdir creates
                            // only that last folder and its result is ignored, so an existing
                            // folder is fine.
                            File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                            File dir = new File(path.getAbsoluteFile() + "/Wishes/");
                            dir.mkdir();
                            long time = System.currentTimeMillis();
                            // The current time in milliseconds names the file, so each save adds a
                            // new JPEG beside earlier ones.
                            String fileName = time + ".jpg";
                            File outputFile = new File(dir, fileName);
                            try {
                                FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
                                // Quality 100 is the highest JPEG setting, trading file size for
                                // least loss.
                                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                                fileOutputStream.flush();
                                fileOutputStream.close();
                                break save;
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                // FileOutputStream throws this when the file cannot be created or
                                // opened, for example when the folder is absent.
                                string = "File not found";
                            } catch (IOException e) {
                                e.printStackTrace();
                                string = "Failed to save image";
                            }
                        }
                        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    // Reached only after a successful write; SaveImageRunnable gets this activity
                    // and the dialog and runs on the main thread after 2000 ms.
                    ProgressDialog dialog = new ProgressDialog(this);
                    dialog.setMessage("Saving...");
                    dialog.show();
                    new Handler().postDelayed(new SaveImageRunnable(FramesActivity.this, dialog), 2000);
                } else {
                    Toast.makeText(this, "Image Not Saved", Toast.LENGTH_SHORT).show();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Supplies item1, the save entry handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
}
