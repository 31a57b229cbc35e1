package com.fenrovex.threedcollagemaker;

/**
 * Takes every sticker of the collage out of edit.
 */
public interface ClearEditListener {

    void onClearEdit();
}
