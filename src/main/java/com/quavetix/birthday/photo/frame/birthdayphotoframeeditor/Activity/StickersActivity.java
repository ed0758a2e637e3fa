/*
 * Lets the user lay one of thirty sticker drawables over the image left in
 * FramesActivity.finalBitmap, bake it into a capture of the layout, and save that capture as a
 * JPEG. onCreate shows the shared image, wires every button to onClick and starts loading an
 * interstitial ad. onClick sends "done" to a capture step that fills the static screenBitmap, and
 * sends "save" to saveImage, either at once or after the ad is dismissed. The static bitmaps are
 * shared between visits, so onCreate clears screenBitmap, and "save" works only after "done" in
 * the same visit.
 */
package com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.Activity;

import app.ui.StickerTouchListener;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import app.ads.AdRequest;
import adbase.AdLoadFailure;

import adscreen.AdScreenCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import app.ads.InterstitialAd;
import fullscreen.FullScreenAdLoadCallback;

/**
 * Screen that lays a chosen sticker over the image from FramesActivity.finalBitmap. "done"
 * bakes the sticker into a capture of the layout, and "save" writes that capture as a JPEG and
 * opens MyCreationActivity.
 */
public class StickersActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Result of "done": the capture with the previous image drawn over it, or null when either
     * input was missing or composing threw.
     */
    public static Bitmap mergedBitmap;
    /**
     * Canvas target that "done" allocates at the capture's size; it ends up as mergedBitmap when
     * composing succeeds.
     */
    public static Bitmap workBitmap;
    /**
     * Copy of stickerLayout's drawing cache taken by "done"; saveImage writes this bitmap, not
     * mergedBitmap.
     */
    public static Bitmap screenBitmap;
    /**
     * The selectedImage bitmap as it was just before "done" replaced it with the capture.
     */
    public static Bitmap stickerBitmap;
    public Animation dropAnimation;
    public FrameLayout alphaLayout;
    public float scaleFactor = 0.0f;
    public float[] touchValues = null;
    public AdView adView;
    /**
     * Starts as the identity matrix; "done" draws stickerBitmap through it as it stands at that
     * moment.
     */
    public Matrix drawMatrix = new Matrix();
    public int touchMode = 0;
    public InterstitialAd interstitialAd;
    public float rotation = 0.0f;
    public float startRotation = 0.0f;
    public float scale = 1.0f;
    public HorizontalScrollView hairScroll;
    /**
     * Also starts as the identity matrix.
     */
    public Matrix savedMatrix = new Matrix();
    public PointF startPoint = new PointF();
    public PointF midPoint = new PointF();
    public FileOutputStream outputStream;
    public ImageView pickImageView;
    public ImageView selectedImage;
    public SeekBar opacitySeekBar;
    public RelativeLayout stickerLayout;
    public ImageView stickerImage;

    /**
     * Starts one interstitial load and stores the outcome in interstitialAd, which the "save"
     * branch checks to choose between showing an ad and saving at once.
     */
    public final void loadInterstitialAd() {
        // A plain request built from a default builder, with nothing added.
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        // The ad unit comes from the interstitial_key string resource, and this activity is the
        // context.
        InterstitialAd.load(this, getString(R.string.interstitial_key), adRequest, new FullScreenAdLoadCallback() {
            @Override
            public final void onLoadFailed(AdLoadFailure loadAdError) {
                // Clearing the field on failure makes the next "save" take the path that saves
                // with no ad.
                interstitialAd = null;
            }

            @Override
            public final void onLoaded(Object loadedAd) {
                // The callback hands the ad over as Object, so it is cast before it is kept for
                // "save".
                InterstitialAd ad = (InterstitialAd) loadedAd;
                interstitialAd = ad;
            }
        });
    }

    /**
     * Every registered button lands here, and the view id picks the branch.
     */
    @Override
    public void onClick(View view) {
        // Branch order: change_back closes, done captures, save writes, and any other id goes to
        // the sticker switch.
        int id = view.getId();
        if (id != R.id.change_back) {
            if (id != R.id.done) {
                if (id != R.id.save) {
                    // Each case puts its own drawable on stickerImage and shows alphaLayout, and
                    // most also show hairScroll; ids not listed fall to default and do nothing.
                    switch (id) {
                        // hairstyle_N always maps to stickN. The cases are in text order, so 10 to
                        // 19 follow 1 and come before 2.
                        case R.id.hairstyle_1:
                            stickerImage.setVisibility(View.VISIBLE);
                            stickerImage.setImageResource(R.drawable.stick1);
                            alphaLayout.setVisibility(View.VISIBLE);
                            hairScroll.setVisibility(View.VISIBLE);
                            return;
                        case R.id.hairstyle_10:
                            stickerImage.setVisibility(View.VISIBLE);
                            stickerImage.setImageResource(R.drawable.stick10);
                            alphaLayout.setVisibility(View.VISIBLE);
                            hairScroll.setVisibility(View.VISIBLE);
                            return;
                        case R.id.hairstyle_11:
                            stickerImage.setVisibility(View.VISIBLE);
                            stickerImage.setImageResource(R.drawable.stick11);
                            alphaLayout.setVisibility(View.VISIBLE);
                            hairScroll.setVisibility(View.VISIBLE);
                            return;
                        case R.id.hairstyle_12:
                            stickerImage.setVisibility(View.VISIBLE);
                            stickerImage.setImageResource(R.drawable.stick12);
                            alphaLayout.setVisibility(View.VISIBLE);
                            hairScroll.setVisibility(View.VISIBLE);
                            return;
                        case R.id.hairstyle_13:
                            stickerImage.setVisibility(View.VISIBLE);
                            stickerImage.setImageResource(R.drawable.stick13);
                            alphaLayout.setVisibility(View.VISIBLE);
                            return;
                        case R.id.hairstyle_14:
                            stickerImage.setVisibility(View.VISIBLE);
                            stickerImage.setImageResource(R.drawable.stick14);
                            alphaLayout.setVisibility(View.VISIBLE);
                            hairScroll.setVisibility(View.VISIBLE);
                            return;
                        case R.id.hairstyle_15:
                            stickerImage.setVisibility(View.VISIBLE);
                            stickerImage.setImageResource(R.drawable.stick15);
                            alphaLayout.setVisibility(View.VISIBLE);
                            hairScroll.setVisibility(View.VISIBLE);
                            return;
                        case R.id.hairstyle_16:
                            stickerImage.setVisibility(View.VISIBLE);
                            stickerImage.setImageResource(R.drawable.stick16);
                            alphaLayout.setVisibility(View.VISIBLE);
                            hairScroll.setVisibility(View.VISIBLE);
                            return;
                        case R.id.hairstyle_17:
                            stickerImage.setVisibility(View.VISIBLE);
                            stickerImage.setImageResource(R.drawable.stick17);
                            alphaLayout.setVisibility(View.VISIBLE);
                            hairScroll.setVisibility(View.VISIBLE);
                            return;
                        case R.id.hairstyle_18:
                            stickerImage.setVisibility(View.VISIBLE);
                            stickerImage.setImageResource(R.drawable.stick18);
                            alphaLayout.setVisibility(View.VISIBLE);
                            hairScroll.setVisibility(View.VISIBLE);
                            return;
                        case R.id.hairstyle_19:
                            stickerImage.setVisibility(View.VISIBLE);
                            stickerImage.setImageResource(R.drawable.stick19);
                            alphaLayout.setVisibility(View.VISIBLE);
                            hairScroll.setVisibility(View.VISIBLE);
                            return;
                        case R.id.hairstyle_2:
                            stickerImage.setVisibility(View.VISIBLE);
                            stickerImage.setImageResource(R.drawable.stick2);
                            alphaLayout.setVisibility(View.VISIBLE);
                            hairScroll.setVisibility(View.VISIBLE);
                            return;
                        case R.id.hairstyle_20:
                            stickerImage.setVisibility(View.VISIBLE);
                            stickerImage.setImageResource(R.drawable.stick20);
                            alphaLayout.setVisibility(View.VISIBLE);
                            return;
                        case R.id.hairstyle_21:
                            stickerImage.setVisibility(View.VISIBLE);
                            stickerImage.setImageResource(R.drawable.stick21);
                            alphaLayout.setVisibility(View.VISIBLE);
                            hairScroll.setVisibility(View.VISIBLE);
                            return;
                        case R.id.hairstyle_22:
                            stickerImage.setVisibility(View.VISIBLE);
                            stickerImage.setImageResource(R.drawable.stick22);
                            alphaLayout.setVisibility(View.VISIBLE);
                            hairScroll.setVisibility(View.VISIBLE);
                            return;
                        case R.id.hairstyle_23:
                            stickerImage.setVisibility(View.VISIBLE);
                            stickerImage.setImageResource(R.drawable.stick23);
                            alphaLayout.setVisibility(View.VISIBLE);
                            hairScroll.setVisibility(View.VISIBLE);
                            return;
                        case R.id.hairstyle_24:
                            stickerImage.setVisibility(View.VISIBLE);
                            stickerImage.setImageResource(R.drawable.stick24);
                            alphaLayout.setVisibility(View.VISIBLE);
                            hairScroll.setVisibility(View.VISIBLE);
                            return;
                        case R.id.hairstyle_25:
                            stickerImage.setVisibility(View.VISIBLE);
                            stickerImage.setImageResource(R.drawable.stick25);
                            alphaLayout.setVisibility(View.VISIBLE);
                            hairScroll.setVisibility(View.VISIBLE);
                            return;
                        case R.id.hairstyle_26:
                            stickerImage.setVisibility(View.VISIBLE);
                            stickerImage.setImageResource(R.drawable.stick26);
                            alphaLayout.setVisibility(View.VISIBLE);
                            hairScroll.setVisibility(View.VISIBLE);
                            return;
                        case R.id.hairstyle_27:
                            stickerImage.setVisibility(View.VISIBLE);
                            stickerImage.setImageResource(R.drawable.stick27);
                            alphaLayout.setVisibility(View.VISIBLE);
                            return;
                        case R.id.hairstyle_28:
                            stickerImage.setVisibility(View.VISIBLE);
                            stickerImage.setImageResource(R.drawable.stick28);
                            alphaLayout.setVisibility(View.VISIBLE);
                            hairScroll.setVisibility(View.VISIBLE);
                            return;
                        case R.id.hairstyle_29:
                            stickerImage.setVisibility(View.VISIBLE);
                            stickerImage.setImageResource(R.drawable.stick29);
                            alphaLayout.setVisibility(View.VISIBLE);
                            hairScroll.setVisibility(View.VISIBLE);
                            return;
                        case R.id.hairstyle_3:
                            stickerImage.setVisibility(View.VISIBLE);
                            stickerImage.setImageResource(R.drawable.stick3);
                            alphaLayout.setVisibility(View.VISIBLE);
                            hairScroll.setVisibility(View.VISIBLE);
                            return;
                        case R.id.hairstyle_30:
                            stickerImage.setVisibility(View.VISIBLE);
                            stickerImage.setImageResource(R.drawable.stick30);
                            alphaLayout.setVisibility(View.VISIBLE);
                            return;
                        case R.id.hairstyle_4:
                            stickerImage.setVisibility(View.VISIBLE);
                            stickerImage.setImageResource(R.drawable.stick4);
                            alphaLayout.setVisibility(View.VISIBLE);
                            hairScroll.setVisibility(View.VISIBLE);
                            return;
                        case R.id.hairstyle_5:
                            stickerImage.setVisibility(View.VISIBLE);
                            stickerImage.setImageResource(R.drawable.stick5);
                            alphaLayout.setVisibility(View.VISIBLE);
                            hairScroll.setVisibility(View.VISIBLE);
                            return;
                        case R.id.hairstyle_6:
                            stickerImage.setVisibility(View.VISIBLE);
                            stickerImage.setImageResource(R.drawable.stick6);
                            alphaLayout.setVisibility(View.VISIBLE);
                            return;
                        case R.id.hairstyle_7:
                            stickerImage.setVisibility(View.VISIBLE);
                            stickerImage.setImageResource(R.drawable.stick7);
                            alphaLayout.setVisibility(View.VISIBLE);
                            hairScroll.setVisibility(View.VISIBLE);
                            return;
                        case R.id.hairstyle_8:
                            stickerImage.setVisibility(View.VISIBLE);
                            stickerImage.setImageResource(R.drawable.stick8);
                            alphaLayout.setVisibility(View.VISIBLE);
                            hairScroll.setVisibility(View.VISIBLE);
                            return;
                        case R.id.hairstyle_9:
                            stickerImage.setVisibility(View.VISIBLE);
                            stickerImage.setImageResource(R.drawable.stick9);
                            alphaLayout.setVisibility(View.VISIBLE);
                            hairScroll.setVisibility(View.VISIBLE);
                            return;
                        default:
                            return;
                    }
                } else if (screenBitmap != null) {
                    // When an ad is loaded, saving and leaving are deferred to the callback passed
                    // to setScreenCallback(). Otherwise they happen immediately in the else branch.
                    InterstitialAd ad = interstitialAd;
                    // A captured ad is shown at most once per load, and the field is refilled only
                    // by loadInterstitialAd.
                    if (ad != null) {
                        ad.show(this);
                        // The callback is set on the same ad object that was just shown, through
                        // the field.
                        interstitialAd.setScreenCallback(new AdScreenCallback() {
                            @Override
                            public final void onAdDismissed() {
                                // If saveImage fails, its toast has already been shown and the
                                // user stays on this screen.
                                if (saveImage()) {
                                    Intent intent = new Intent(StickersActivity.this, MyCreationActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                                // The reload runs whether or not the save worked, so the next
                                // "save" can show a fresh ad.
                                loadInterstitialAd();
                            }
                        });
                    } else {
                        // A failed open leaves the user here, with the capture still in
                        // screenBitmap for another try.
                        if (!saveImage()) {
                            return;
                        }
                        Intent intent = new Intent(this, MyCreationActivity.class);
                        startActivity(intent);
                        // finish removes this screen so it is not left under MyCreationActivity.
                        finish();
                    }
                } else {
                    // screenBitmap is still null, because onCreate cleared it and "done" has not
                    // been pressed since.
                    Toast.makeText(this, getString(R.string.Set_Stickers), Toast.LENGTH_SHORT).show();
                }
            } else {
                // Capture the composed layout and draw the previous image over it
                this.stickerLayout.setDrawingCacheEnabled(true);
                // Builds the cache now, so getDrawingCache returns the layout as it currently
                // looks, sticker included.
                this.stickerLayout.buildDrawingCache(true);
                // The copy has to be made before the cache is turned off, because disabling it
                // destroys the cache bitmap.
                screenBitmap = Bitmap.createBitmap(this.stickerLayout.getDrawingCache());
                // Only the copy in screenBitmap outlives this line.
                this.stickerLayout.setDrawingCacheEnabled(false);
                // Reads the image shown before this capture. It needs a BitmapDrawable, which is
                // what setImageBitmap gave it in onCreate or in an earlier "done".
                stickerBitmap = ((BitmapDrawable) this.selectedImage.getDrawable()).getBitmap();
                // From now on the screen shows the baked capture, so a second "done" captures this
                // capture with any new sticker on top.
                this.selectedImage.setImageBitmap(screenBitmap);
                // Hidden because the sticker is already part of the capture and would otherwise
                // show twice.
                this.stickerImage.setVisibility(View.INVISIBLE);
                Bitmap bitmap = screenBitmap;
                Bitmap bitmap2 = stickerBitmap;
                Bitmap bitmap3 = null;
                // Both inputs are needed, and if either is null mergedBitmap becomes null.
                if (!(bitmap == null || bitmap2 == null)) {
                    try {
                        // Same width, height and config as the capture, so drawing the capture at
                        // identity fills it exactly.
                        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                        workBitmap = createBitmap;
                        Canvas canvas = new Canvas(createBitmap);
                        // pickImageView also gets the capture, apart from selectedImage.
                        this.pickImageView.setImageBitmap(bitmap);
                        Matrix identity = new Matrix();
                        // Draws the capture first so the previous image sits on top of it.
                        canvas.drawBitmap(bitmap, identity, null);
                        Matrix matrix2 = this.drawMatrix;
                        // With a matrix the previous image goes through drawMatrix's translation,
                        // scale and rotation. Without one it is drawn unscaled at the top-left
                        // corner.
                        if (matrix2 != null) {
                            canvas.drawBitmap(bitmap2, matrix2, null);
                        } else {
                            canvas.drawBitmap(bitmap2, 0.0f, 0.0f, null);
                        }
                        bitmap3 = workBitmap;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Set on every "done", so a failed compose clears the result of an earlier
                // success.
                mergedBitmap = bitmap3;
            }
        } else {
            // The back control closes the screen without saving anything.
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewById below, or each lookup would return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stickers);
        // A capture from an earlier visit must not be saved again before this visit's done.
        screenBitmap = null;
        MobileAds.a(this, new AdsInitListener());
        // The banner view comes from the layout and gets a default request on the next line.
        this.adView = (AdView) findViewById(R.id.adView);
        this.adView.a(new AdRequest(new AdRequest.Builder()));
        // Starts the first interstitial load so one may be ready by the time "save" is pressed.
        loadInterstitialAd();
        // Locks this screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.stickerImage = (ImageView) findViewById(R.id.setimagemalitry);
        this.selectedImage = (ImageView) findViewById(R.id.selected_image);
        this.pickImageView = (ImageView) findViewById(R.id.pickImage);
        // Shows the image left by FramesActivity in its static finalBitmap. "done" later reads it
        // back as stickerBitmap.
        this.selectedImage.setImageBitmap(FramesActivity.finalBitmap);
        SeekBar seekBar = (SeekBar) findViewById(R.id.opacity);
        this.opacitySeekBar = seekBar;
        // Only progress changes act, and the touch start and stop callbacks are empty.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar bar, int progress, boolean b) {
                stickerImage.setAlpha((progress * 16777216) + 16711680);
                // The value that stands is the seek bar's progress, used directly as the ImageView
                // alpha, which this overload takes as 0 to 255.
                stickerImage.setAlpha(opacitySeekBar.getProgress());
            }

            @Override
            public final void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar bar) {
            }
        });
        ((TextView) findViewById(R.id.done)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.change_back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.save)).setOnClickListener(this);
        // Looked up but not used any further in this method.
        RelativeLayout framesHair = (RelativeLayout) findViewById(R.id.frames_hair);
        ((ImageView) findViewById(R.id.hairstyle_1)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.hairstyle_2)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.hairstyle_3)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.hairstyle_4)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.hairstyle_5)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.hairstyle_6)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.hairstyle_7)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.hairstyle_8)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.hairstyle_9)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.hairstyle_10)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.hairstyle_11)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.hairstyle_12)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.hairstyle_13)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.hairstyle_14)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.hairstyle_15)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.hairstyle_16)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.hairstyle_17)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.hairstyle_18)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.hairstyle_19)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.hairstyle_20)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.hairstyle_21)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.hairstyle_22)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.hairstyle_23)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.hairstyle_24)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.hairstyle_25)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.hairstyle_26)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.hairstyle_27)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.hairstyle_28)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.hairstyle_29)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.hairstyle_30)).setOnClickListener(this);
        // The sticker's touch handling gets this activity, so it can reach the public fields
        // above.
        this.stickerImage.setOnTouchListener(new StickerTouchListener(this));
        // hairScroll and alphaLayout are assigned here, after the click listeners are set. Any
        // sticker click comes later, when both are set.
        this.hairScroll = (HorizontalScrollView) findViewById(R.id.layout_hair);
        // The layout that "done" captures, so the capture holds everything drawn inside it.
        this.stickerLayout = (RelativeLayout) findViewById(R.id.ral1);
        this.alphaLayout = (FrameLayout) findViewById(R.id.alpha);
        // Loaded and reset here, but not started in this method.
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_drop_button_a);
        this.dropAnimation = loadAnimation;
        loadAnimation.reset();
        // Fill-after keeps the animation's final transformation once it ends.
        this.dropAnimation.setFillAfter(true);
    }

    /**
     * Writes screenBitmap to Pictures/Wishes/<millis>.jpg, for example 1700000000000.jpg. Two
     * saves in the same millisecond target the same name, and FileOutputStream truncates the
     * existing file. Returns false, saying so, when the file can't be opened, so the screen stays.
     */
    public final boolean saveImage() {
        // The path joins the absolute Pictures directory with "/Wishes/", giving for example
        // /storage/emulated/0/Pictures/Wishes.
        File directory = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getAbsoluteFile() + "/Wishes/");
        // The result is ignored. If the folder is missing afterwards, opening the file throws and
        // the method returns false.
        directory.mkdir();
        // The current time in milliseconds is the file name.
        File imageFile =
                new File(directory, System.currentTimeMillis() + ".jpg");
        try {
            // The stream is kept in a field so the compress, flush and close steps below share it.
            this.outputStream = new FileOutputStream(imageFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.d("TAG", "saveimage: " + e.getMessage());
            Toast.makeText(this, "Failed to save the image", Toast.LENGTH_SHORT).show();
            // Returning false tells both callers in onClick not to open MyCreationActivity.
            return false;
        }
        // With a null screenBitmap the file is still created but left empty, the toast reads "Set
        // Sticker", and true is still returned.
        Bitmap bitmap = screenBitmap;
        String str = "Set Sticker";
        if (bitmap != null) {
            // Quality 100 is the highest JPEG setting. JPEG stores no alpha, so any transparent
            // pixels in the capture are flattened.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, this.outputStream);
            str = "Save Image";
        }
        // The toast shows before flush and close, so it does not confirm that the write finished.
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
        try {
            // A flush error is only printed, and the method goes on to close.
            this.outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // A close error is also only printed, and true is still returned.
            this.outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // True means the file was opened, whether or not every later step succeeded.
        return true;
    }

    /**
     * Only the base class teardown runs, and the banner and interstitial are not released here.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only the base class pause runs, and the banner gets no pause call here.
     */
    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Only the base class resume runs, and no ad reload happens here.
     */
    @Override
    public final void onResume() {
        super.onResume();
    }
}
