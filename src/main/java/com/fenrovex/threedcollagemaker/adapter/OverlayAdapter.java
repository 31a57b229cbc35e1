/*
 * Adapter for the overlay strip: each row is an OverlayItem's thumbnail, made by the shared
 * stripThumbnail.
 */
package com.fenrovex.threedcollagemaker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fenrovex.threedcollagemaker.OverlayItem;

import java.util.ArrayList;

/**
 * The overlay strip: the thumbnail of each overlay.
 */
public class OverlayAdapter extends ItemsAdapter<OverlayItem> {

    public OverlayAdapter(Context context, ArrayList<OverlayItem> items) {
        super(context, items);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh thumbnail is built on every call, which matches HorizontalListView creating new
        // views on each rebuild.
        return stripThumbnail(items.get(position).getThumbnailResId());
    }
}
