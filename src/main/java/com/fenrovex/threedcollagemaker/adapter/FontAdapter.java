/*
 * Adapter for the font list: each item is an asset path, shown as a centred white label that is
 * drawn in the typeface loaded from that same path.
 */
package com.fenrovex.threedcollagemaker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The text dialog's font list: each asset font's file name written in that font.
 */
public class FontAdapter extends ItemsAdapter<String> {

    public FontAdapter(Context context, ArrayList<String> items) {
        super(context, items);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        // Styling is set only when the view is new; a recycled view keeps it, and only its text
        // and typeface are rebound.
        if (textView == null) {
            textView = new TextView(context);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(18);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(8, 16, 8, 16);
        }
        textView.setText(items.get(position));
        // The item string must be a path inside the app's assets, because it is loaded there as
        // the font.
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), items.get(position)));
        return textView;
    }
}
