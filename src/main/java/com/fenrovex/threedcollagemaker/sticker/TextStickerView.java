/*
 * Forwards the base sticker view's touch callbacks to one TextStickerListener: the delete handle
 * calls onDeleteClick, and the sticker body calls onEdit, then onTop. The picture comes from
 * setBitmap, and a listener must be set before the first touch.
 */
package com.fenrovex.threedcollagemaker.sticker;

import android.content.Context;

/**
 * A sticker showing the text dialog's rendered text (setBitmap).
 */
public class TextStickerView extends StickerView {

    public interface TextStickerListener {
        void onDeleteClick();

        void onEdit(TextStickerView view);

        void onTop(TextStickerView view);
    }

    private TextStickerListener listener;

    public TextStickerView(Context context) {
        super(context);
    }

    public void setOperationListener(TextStickerListener listener) {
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
