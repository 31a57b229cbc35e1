package com.fenrovex.threedcollagemaker;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenrovex.threedcollagemaker.Activities.CollageEditingActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * Base of the collage templates. A template only passes its slots, four numbers each (left, top,
 * width, height) in twelfths of the collage frame; slot k shows photo k of
 * CollageEditingActivity.selectedImageUris, cropped to fill it. Example: (0, 0, 6, 12, 6, 0, 6, 12)
 * puts photo 0 on the left half and photo 1 on the right half.
 */
public abstract class CollageLayoutFragment extends Fragment {

    /**
     * Photos are decoded at most this many pixels on their longer side, halving as needed.
     */
    private static final int MAX_SIDE = 1024;

    private final int[] slots;

    protected CollageLayoutFragment(int... slots) {
        this.slots = slots;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup frame = new ViewGroup(getActivity()) {
            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {
                int w = r - l;
                int h = b - t;
                // A thin white gap (1% of the shorter side) separates the photos.
                int gap = Math.min(w, h) / 100;
                for (int i = 0; i < getChildCount(); i++) {
                    int left = slots[4 * i] * w / 12 + gap;
                    int top = slots[4 * i + 1] * h / 12 + gap;
                    int right = (slots[4 * i] + slots[4 * i + 2]) * w / 12 - gap;
                    int bottom = (slots[4 * i + 1] + slots[4 * i + 3]) * h / 12 - gap;
                    View child = getChildAt(i);
                    child.measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
                    child.layout(left, top, right, bottom);
                }
            }
        };
        frame.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < slots.length / 4; i++) {
            ImageView photo = new ImageView(getActivity());
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            photo.setImageBitmap(decode(CollageEditingActivity.selectedImageUris.get(i)));
            frame.addView(photo);
        }
        return frame;
    }

    /**
     * Reads the photo once for its size, then decodes it scaled down by a power of two so that
     * its longer side is at most MAX_SIDE. A photo that cannot be read gives null (an empty slot).
     */
    private Bitmap decode(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        read(uri, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return read(uri, options);
    }

    private Bitmap read(Uri uri, BitmapFactory.Options options) {
        try {
            InputStream in = getActivity().getContentResolver().openInputStream(uri);
            try {
                return BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
