// Stand-in for the uCrop library's entry point: gathers the crop settings and starts UCropActivity with them.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Gathers the crop settings into intent extras and starts this stub's UCropActivity, which crops
 * without showing any screen.
 */
public class UCrop {
    public static final int REQUEST_CROP = 310;
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER + 10;

    static final String EXTRA_SOURCE = "ucrop.source";
    static final String EXTRA_OUTPUT = "ucrop.output";
    static final String EXTRA_ERROR = "ucrop.error";
    static final String EXTRA_ASPECT_X = "ucrop.aspectX";
    static final String EXTRA_ASPECT_Y = "ucrop.aspectY";
    static final String EXTRA_MAX_WIDTH = "ucrop.maxWidth";
    static final String EXTRA_MAX_HEIGHT = "ucrop.maxHeight";

    private final Uri source;
    private final Uri output;
    private float aspectX;
    private float aspectY;
    private int maxWidth;
    private int maxHeight;

    private UCrop(Uri source, Uri output) {
        this.source = source;
        this.output = output;
    }

    public static UCrop of(Uri source, Uri output) {
        return new UCrop(source, output);
    }

    /** The caller sets no option on these, so they carry nothing. */
    public static class Options {
    }

    /**
     * The options are ignored here and never reach the intent, unlike uCrop, which applies them to
     * the crop.
     */
    public UCrop withOptions(Options options) {
        return this;
    }

    public UCrop withAspectRatio(float x, float y) {
        aspectX = x;
        aspectY = y;
        return this;
    }

    /** No aspect ratio: the crop keeps the source's own. */
    public UCrop useSourceImageAspectRatio() {
        return withAspectRatio(0F, 0F);
    }

    public UCrop withMaxResultSize(int width, int height) {
        maxWidth = width;
        maxHeight = height;
        return this;
    }

    public void start(Activity activity) {
        Intent intent = new Intent(activity, UCropActivity.class)
                .putExtra(EXTRA_SOURCE, source)
                .putExtra(EXTRA_OUTPUT, output)
                .putExtra(EXTRA_ASPECT_X, aspectX)
                .putExtra(EXTRA_ASPECT_Y, aspectY)
                .putExtra(EXTRA_MAX_WIDTH, maxWidth)
                .putExtra(EXTRA_MAX_HEIGHT, maxHeight);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    @SuppressWarnings("deprecation")
    public static Uri getOutput(Intent result) {
        return result == null ? null : (Uri) result.getParcelableExtra(EXTRA_OUTPUT);
    }

    @SuppressWarnings("deprecation")
    public static Throwable getError(Intent result) {
        return result == null ? null : (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }
}
