package com.fenrovex.threedcollagemaker.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The sticker dialog's tabs: each set's icon in order, in smaller cells than the grid.
 */
public class StickerTypeAdapter extends StickerAdapter {

    public StickerTypeAdapter(Context context, ArrayList<Integer> items) {
        super(context, items, 56);
    }
}
