package com.fenrovex.threedcollagemaker.data;

import android.graphics.Bitmap;

public class SharedBitmaps {

    /**
     * The text dialog's rendered and cropped text, or null when it rendered nothing.
     */
    public static Bitmap textBitmap;
}
