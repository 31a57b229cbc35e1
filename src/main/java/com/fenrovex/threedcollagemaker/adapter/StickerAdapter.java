/*
 * Shows each drawable id as a fixed square cell with its image fitted inside. The cell side is set
 * in dp and turned into pixels once, in the constructor.
 */
package com.fenrovex.threedcollagemaker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows the list's drawables in order, one square cell each (the sticker grid).
 */
public class StickerAdapter extends ItemsAdapter<Integer> {

    private final int cellSize;

    public StickerAdapter(Context context, ArrayList<Integer> items) {
        // Grid cells default to 72 dp; StickerTypeAdapter passes a smaller size.
        this(context, items, 72);
    }

    StickerAdapter(Context context, ArrayList<Integer> items, int cellDp) {
        super(context, items);
        // Converts dp to pixels, e.g. 72 dp at density 2.0 gives 144 px; the cast truncates any
        // fraction.
        cellSize = (int) (cellDp * context.getResources().getDisplayMetrics().density);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // AbsListView params are used because the cells sit in a grid or list view.
            imageView.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setPadding(6, 6, 6, 6);
        }
        imageView.setImageResource(items.get(position));
        return imageView;
    }
}
