package com.fenrovex.threedcollagemaker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenrovex.threedcollagemaker.R;

import java.util.ArrayList;

/**
 * The template strip: one thumbnail per drawable id, the selected one framed in the accent colour.
 */
public class TemplateGridAdapter extends ItemsAdapter<Integer> {

    private int selectedPosition = -1;

    public TemplateGridAdapter(Context context, ArrayList<Integer> items) {
        super(context, items);
    }

    /**
     * Marks this position; the caller then calls notifyDataSetChanged to redraw the strip.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView thumb = stripThumbnail(items.get(position));
        if (position == selectedPosition) {
            thumb.setBackgroundResource(R.color.template_selected);
        }
        return thumb;
    }
}
