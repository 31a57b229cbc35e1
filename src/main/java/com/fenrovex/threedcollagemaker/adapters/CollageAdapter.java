/*
 * Template tiles for the selection grid: each drawable id is shown as an image scaled to its own
 * aspect ratio, with a small even padding.
 */
package com.fenrovex.threedcollagemaker.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenrovex.threedcollagemaker.adapter.ItemsAdapter;

import java.util.ArrayList;

/**
 * Shows each drawable id of the list as a template tile, in list order.
 */
public class CollageAdapter extends ItemsAdapter<Integer> {

    public CollageAdapter(Context context, ArrayList<Integer> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView tile = (ImageView) convertView;
        // Padding and scaling are set only on new views; recycled tiles keep them and only get a
        // new image.
        if (tile == null) {
            tile = new ImageView(context);
            // Lets the tile's height follow the drawable's aspect ratio instead of a fixed cell.
            tile.setAdjustViewBounds(true);
            // 4 dp in pixels, e.g. 8 px at density 2.0.
            int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
            tile.setPadding(pad, pad, pad, pad);
        }
        tile.setImageResource(items.get(position));
        return tile;
    }
}
