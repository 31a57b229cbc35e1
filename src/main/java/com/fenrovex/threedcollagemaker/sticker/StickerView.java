package com.fenrovex.threedcollagemaker.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.fenrovex.threedcollagemaker.R;

/**
 * A bitmap on the collage that a touch moves, scales and rotates. The view fills its parent and
 * draws the bitmap through a matrix, centred at first. In edit it also draws a frame with a delete
 * handle at the top-left corner and a scale-and-rotate handle at the bottom-right corner. A touch
 * on neither the sticker nor a shown handle is not consumed, so the views below still get it.
 */
public abstract class StickerView extends View {

    private static final int NONE = 0, DRAG = 1, SCALE = 2;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Bitmap deleteHandle, scaleHandle;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean inEdit;
    private int mode = NONE;
    private float lastX, lastY;

    public StickerView(Context context) {
        super(context);
        deleteHandle = BitmapFactory.decodeResource(getResources(), R.drawable.ic_sticker_delete);
        scaleHandle = BitmapFactory.decodeResource(getResources(), R.drawable.ic_sticker_scale);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
        framePaint.setColor(Color.WHITE);
    }

    /**
     * The sticker's picture; null draws nothing and takes no touch.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        centre();
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /**
     * A touch on the delete handle.
     */
    protected abstract void onDeleteTouched();

    /**
     * A touch on the sticker itself.
     */
    protected abstract void onStickerTouched();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldw == 0 && oldh == 0) {
            centre();
        }
    }

    private void centre() {
        if (bitmap != null) {
            matrix.setTranslate((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
        }
    }

    /**
     * The sticker's corners on the view: top-left, top-right, bottom-right, bottom-left.
     */
    private float[] corners() {
        float[] pts = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(pts);
        return pts;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] p = corners();
            Path frame = new Path();
            frame.moveTo(p[0], p[1]);
            frame.lineTo(p[2], p[3]);
            frame.lineTo(p[4], p[5]);
            frame.lineTo(p[6], p[7]);
            frame.close();
            canvas.drawPath(frame, framePaint);
            canvas.drawBitmap(deleteHandle, p[0] - deleteHandle.getWidth() / 2f, p[1] - deleteHandle.getHeight() / 2f, null);
            canvas.drawBitmap(scaleHandle, p[4] - scaleHandle.getWidth() / 2f, p[5] - scaleHandle.getHeight() / 2f, null);
        }
    }

    private static boolean onHandle(Bitmap handle, float hx, float hy, float x, float y) {
        return Math.abs(x - hx) <= handle.getWidth() / 2f && Math.abs(y - hy) <= handle.getHeight() / 2f;
    }

    private boolean onSticker(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] pt = {x, y};
        inverse.mapPoints(pt);
        return pt[0] >= 0 && pt[0] <= bitmap.getWidth() && pt[1] >= 0 && pt[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (bitmap == null) {
                    return false;
                }
                float[] p = corners();
                if (inEdit && onHandle(deleteHandle, p[0], p[1], x, y)) {
                    onDeleteTouched();
                    return true;
                }
                if (inEdit && onHandle(scaleHandle, p[4], p[5], x, y)) {
                    mode = SCALE;
                } else if (onSticker(x, y)) {
                    mode = DRAG;
                    onStickerTouched();
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == SCALE) {
                    // Scales by the ratio of the handle's distances from the centre and turns by
                    // the angle between its old and new directions.
                    float[] c = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
                    matrix.mapPoints(c);
                    float scale = (float) (Math.hypot(x - c[0], y - c[1]) / Math.hypot(lastX - c[0], lastY - c[1]));
                    float degrees = (float) Math.toDegrees(Math.atan2(y - c[1], x - c[0]) - Math.atan2(lastY - c[1], lastX - c[0]));
                    matrix.postScale(scale, scale, c[0], c[1]);
                    matrix.postRotate(degrees, c[0], c[1]);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
