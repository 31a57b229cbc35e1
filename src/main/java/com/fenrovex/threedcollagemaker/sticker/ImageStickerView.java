/*
 * Decodes a drawable resource into the base sticker's bitmap and forwards the base view's touch
 * callbacks to one ImageStickerListener. A touch on the delete handle calls onDeleteClick, and a
 * touch on the sticker calls onEdit, then onTop. setOperationListener must be called before any
 * touch reaches the view.
 */
package com.fenrovex.threedcollagemaker.sticker;

import android.content.Context;
import android.graphics.BitmapFactory;

/**
 * A sticker from the app's drawables.
 */
public class ImageStickerView extends StickerView {

    public interface ImageStickerListener {
        void onDeleteClick();

        void onEdit(ImageStickerView view);

        void onTop(ImageStickerView view);
    }

    private ImageStickerListener listener;

    public ImageStickerView(Context context) {
        super(context);
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setOperationListener(ImageStickerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDeleteTouched() {
        listener.onDeleteClick();
    }

    @Override
    protected void onStickerTouched() {
        listener.onEdit(this);
        listener.onTop(this);
    }
}
