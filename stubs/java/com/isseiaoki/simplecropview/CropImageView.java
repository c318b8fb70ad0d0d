/*
 * Stand-in for SimpleCropView's CropImageView (com.isseiaoki:simplecropview, not served): an
 * ImageView that shows a bitmap under a 3:4 crop frame the user drags (inside: move, near a corner:
 * resize), turns the bitmap by quarter turns and cuts out what lies inside the frame.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum RotateDegrees {
        /**
         * Only a clockwise quarter turn is offered here, while the real enum also has half and
         * three-quarter turns and counter-clockwise ones.
         */
        ROTATE_90D(90);

        private final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    /**
     * The shape is fixed here, while the real view chooses it with setCropMode, for example
     * CropMode.RATIO_3_4, and can also leave the frame free.
     */
    private static final float RATIO = 3f / 4f;
    private static final float TOUCH_SLOP_DP = 32f;

    private Bitmap source;
    /** The crop frame in bitmap pixels. */
    private final RectF frame = new RectF();
    private final Paint shade = new Paint();
    private final Paint border = new Paint();
    private float lastX;
    private float lastY;
    /** -1 = moving the frame, 0..3 = dragging corner (left-top, right-top, right-bottom, left-bottom). */
    private int dragCorner = -2;

    /**
     * Only this XML-inflation constructor exists here, while the real view also has
     * CropImageView(Context) and a constructor that takes a default style.
     */
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        shade.setColor(Color.argb(150, 0, 0, 0));
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        super.setImageBitmap(bitmap);
        if (bitmap != null) {
            float w = bitmap.getWidth();
            float h = bitmap.getHeight();
            float fw = Math.min(w, h * RATIO) * 0.8f;
            float fh = fw / RATIO;
            frame.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
        }
        invalidate();
    }

    /** Turns the shown bitmap; the frame starts over on the turned picture. */
    public void rotateImage(RotateDegrees degrees) {
        if (source == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.degrees);
        setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true));
    }

    /** The part of the bitmap inside the frame, or null when no bitmap is shown. */
    public Bitmap getCroppedBitmap() {
        if (source == null) {
            return null;
        }
        int left = Math.max(0, Math.round(frame.left));
        int top = Math.max(0, Math.round(frame.top));
        int width = Math.max(1, Math.min(source.getWidth() - left, Math.round(frame.width())));
        int height = Math.max(1, Math.min(source.getHeight() - top, Math.round(frame.height())));
        return Bitmap.createBitmap(source, left, top, width, height);
    }

    /** The frame as drawn on the view. */
    private RectF frameOnView() {
        RectF shown = new RectF(frame);
        getImageMatrix().mapRect(shown);
        shown.offset(getPaddingLeft(), getPaddingTop());
        return shown;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (source == null) {
            return;
        }
        RectF shown = frameOnView();
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(shown, Path.Direction.CW);
        canvas.drawPath(outside, shade);
        canvas.drawRect(shown, border);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (source == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF shown = frameOnView();
                float slop = TOUCH_SLOP_DP * getResources().getDisplayMetrics().density;
                float[][] corners = {{shown.left, shown.top}, {shown.right, shown.top},
                        {shown.right, shown.bottom}, {shown.left, shown.bottom}};
                dragCorner = shown.contains(event.getX(), event.getY()) ? -1 : -2;
                for (int i = 0; i < corners.length; i++) {
                    if (Math.abs(event.getX() - corners[i][0]) < slop && Math.abs(event.getY() - corners[i][1]) < slop) {
                        dragCorner = i;
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                return dragCorner != -2;
            case MotionEvent.ACTION_MOVE:
                float[] scale = new float[9];
                getImageMatrix().getValues(scale);
                float dx = (event.getX() - lastX) / scale[Matrix.MSCALE_X];
                float dy = (event.getY() - lastY) / scale[Matrix.MSCALE_Y];
                lastX = event.getX();
                lastY = event.getY();
                if (dragCorner == -1) {
                    moveFrame(dx, dy);
                } else if (dragCorner >= 0) {
                    resizeFrame(dx, dy);
                }
                invalidate();
                return true;
            default:
                dragCorner = -2;
                return true;
        }
    }

    private void moveFrame(float dx, float dy) {
        dx = Math.max(-frame.left, Math.min(source.getWidth() - frame.right, dx));
        dy = Math.max(-frame.top, Math.min(source.getHeight() - frame.bottom, dy));
        frame.offset(dx, dy);
    }

    /** Resizes from the dragged corner, keeping the 3:4 shape and the opposite corner in place. */
    private void resizeFrame(float dx, float dy) {
        boolean left = dragCorner == 0 || dragCorner == 3;
        boolean top = dragCorner == 0 || dragCorner == 1;
        float width = frame.width() + (left ? -dx : dx);
        float height = frame.height() + (top ? -dy : dy);
        width = Math.max(width, height * RATIO);
        float minWidth = Math.min(source.getWidth(), source.getHeight() * RATIO) * 0.2f;
        float maxWidth = Math.min(left ? frame.right : source.getWidth() - frame.left,
                (top ? frame.bottom : source.getHeight() - frame.top) * RATIO);
        width = Math.max(minWidth, Math.min(maxWidth, width));
        height = width / RATIO;
        if (left) {
            frame.left = frame.right - width;
        } else {
            frame.right = frame.left + width;
        }
        if (top) {
            frame.top = frame.bottom - height;
        } else {
            frame.bottom = frame.top + height;
        }
    }
}
