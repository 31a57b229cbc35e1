/*
 * Base of the list adapters, holding the context and the backing list. Count, item and id all come
 * straight from the list, and ids are positions. stripThumbnail builds the fixed-size square
 * thumbnails that the editor's strips show.
 */
package com.fenrovex.threedcollagemaker.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenrovex.threedcollagemaker.R;

import java.util.ArrayList;

/**
 * Base of the app's list adapters: one view per item of the list, in list order.
 */
public abstract class ItemsAdapter<T> extends BaseAdapter {

    protected final Context context;
    /**
     * The list is kept by reference, so after a caller changes it, notifyDataSetChanged redraws
     * it.
     */
    protected final ArrayList<T> items;

    protected ItemsAdapter(Context context, ArrayList<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so HorizontalListView's click listener gets the same number twice.
        return position;
    }

    /**
     * A thumbnail of the editor's strips showing the drawable.
     */
    protected ImageView stripThumbnail(int resId) {
        int size = context.getResources().getDimensionPixelSize(R.dimen.strip_item_size);
        int pad = context.getResources().getDimensionPixelSize(R.dimen.strip_item_padding);
        ImageView thumb = new ImageView(context);
        // Fixed width and height in the params give HorizontalListView's measure an exact size for
        // every thumbnail.
        thumb.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        thumb.setPadding(pad, pad, pad, pad);
        thumb.setImageResource(resId);
        return thumb;
    }
}
