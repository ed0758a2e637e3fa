/*
 * Touch handler that moves, scales and rotates a sticker ImageView through matrices kept on
 * StickersActivity, then redraws the view into the shared mergedBitmap. One finger down saves the
 * matrix and start point, and each move rebuilds drawMatrix from savedMatrix, so changes are
 * relative to the gesture start. A second finger records the distance, midpoint and angle used as
 * the pinch baseline. Lifting any finger resets the mode to 0, and later moves leave the matrix
 * alone.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.Activity.StickersActivity;

public final class StickerTouchListener implements View.OnTouchListener {
    public final StickersActivity activity;

    public StickerTouchListener(StickersActivity activity) {
        this.activity = activity;
    }

    // touch mode 1 drags the sticker, touch mode 2 scales and rotates it
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ImageView view2 = (ImageView) view;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                this.activity.scaleFactor = this.spacing(event);
                // Fingers 10 px apart or closer do not enter pinch mode; at 8 px, for example,
                // mode 1 stays and moves keep dragging.
                if ((double) this.activity.scaleFactor > 10.0D) {
                    this.activity.savedMatrix.set(activity.drawMatrix);
                    this.activity.midPoint.set((event.getX(0) + event.getX(1)) / 2.0F, (event.getY(0) + event.getY(1)) / 2.0F);
                    this.activity.touchMode = 2;
                }
                activity.touchValues = new float[4];
                activity.touchValues[0] = event.getX(0);
                activity.touchValues[1] = event.getX(1);
                activity.touchValues[2] = event.getY(0);
                activity.touchValues[3] = event.getY(1);
                // Baseline angle; later rotation applies only the difference from it.
                activity.startRotation = rotationAngle(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                activity.touchMode = 0;
                activity.touchValues = null;
                break;
            case MotionEvent.ACTION_UP:
                activity.touchMode = 0;
                activity.touchValues = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (activity.touchMode == 1) {
                    activity.drawMatrix.set(activity.savedMatrix);
                    float dx = event.getX() - activity.startPoint.x;
                    float dy = event.getY() - activity.startPoint.y;
                    activity.drawMatrix.postTranslate(dx, dy);
                } else if (activity.touchMode == 2) {
                    float newScaleFactor = spacing(event);
                    if ((double) newScaleFactor > 10.0D) {
                        activity.drawMatrix.set(activity.savedMatrix);
                        // Fingers that start 100 px apart and are now 150 px apart give a scale of
                        // 1.5, applied about midPoint.
                        float scale = newScaleFactor / activity.scaleFactor;
                        activity.drawMatrix.postScale(scale, scale, this.activity.midPoint.x, activity.midPoint.y);
                    }

                    if (activity.touchValues != null && event.getPointerCount() == 2 || event.getPointerCount() == 3) {
                        activity.rotation = rotationAngle(event);
                        // For example, 30° when the second finger landed and 45° now rotates by
                        // 15°.
                        float rotationDegree = activity.rotation - activity.startRotation;
                        float[] matrixValues = new float[9];
                        activity.drawMatrix.getValues(matrixValues);
                        float translateX = matrixValues[2];
                        float translateY = matrixValues[5];
                        float scaleX = matrixValues[0];
                        float dx1 = (float) (view2.getWidth() / 2) * scaleX;
                        float dy1 = (float) (view2.getHeight() / 2) * scaleX;
                        // Indices 0, 2 and 5 are the x scale and the x and y translation of the
                        // Android matrix; the pivot offsets that translation by half the view size
                        // times the x scale.
                        float pivotX = translateX + dx1;
                        float pivotY = translateY + dy1;
                        activity.drawMatrix.postRotate(rotationDegree, pivotX, pivotY);
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                activity.savedMatrix.set(activity.drawMatrix);
                activity.startPoint.set(event.getX(), event.getY());
                activity.touchMode = 1;
                activity.touchValues = null;
        }

        view2.setImageMatrix(activity.drawMatrix);
        // A new RGB_565 bitmap, which has no alpha, is made on every event, so mergedBitmap holds
        // the view as it was last drawn.
        StickersActivity.mergedBitmap = Bitmap.createBitmap(view2.getWidth(), view2.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(StickersActivity.mergedBitmap);
        view2.draw(canvas);
        // Returning true consumes the event, so later move and up events keep reaching this
        // listener.
        return true;
    }

    public final float rotationAngle(MotionEvent event) {
        // Angle in degrees of the line from pointer 1 to pointer 0, from -180 to 180 via atan2.
        double deltaX = event.getX(0) - event.getX(1);
        double deltaY = event.getY(0) - event.getY(1);
        double radians = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radians);
    }

    public final float spacing(MotionEvent event) {
        // Euclidean distance between the first two pointers; offsets of 3 and 4 give 5.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((double) (x * x + y * y));
    }
}
