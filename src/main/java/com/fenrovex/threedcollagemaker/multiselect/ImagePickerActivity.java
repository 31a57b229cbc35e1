/*
 * Builds its grid from a MediaStore query of all images, kept as content Uris in photos, and keeps
 * the user's choice in picked, a duplicate-free list in tap order. setConfig must run before the
 * activity starts, because onCreate, each tap and done() all read config.limit. done() copies
 * picked into the static selectedUris and starts the editor for a result, and an OK from the
 * editor closes this screen too.
 */
package com.fenrovex.threedcollagemaker.multiselect;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenrovex.threedcollagemaker.Activities.CollageEditingActivity;
import com.fenrovex.threedcollagemaker.R;
import com.fenrovex.threedcollagemaker.adapter.ItemsAdapter;

import java.util.ArrayList;

/**
 * Grid of the device's photos. A tap toggles a photo in or out of the selection (at most the
 * config's limit); Done with exactly the limit hands the picks, in pick order, to the editor
 * through selectedUris.
 */
public class ImagePickerActivity extends AppCompatActivity {

    private static final int REQUEST_EDIT = 1;

    /** The photos of the last finished pick, read by CollageEditingActivity. */
    public static ArrayList<Uri> selectedUris = new ArrayList<>();

    /**
     * Static and shared by every instance, so it holds whatever setConfig stored last.
     */
    private static ImagePickerConfig config;

    /**
     * Filled once by loadPhotos and used as the adapter's data, so a grid position indexes
     * straight into it.
     */
    private final ArrayList<Uri> photos = new ArrayList<>();
    /**
     * Always a subset of photos, in the order picked, never longer than config.limit.
     */
    private final ArrayList<Uri> picked = new ArrayList<>();
    private GridView grid;

    public static void setConfig(ImagePickerConfig config) {
        ImagePickerActivity.config = config;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);

        // Must run before the previous selection is restored, since that step keeps only Uris
        // found in photos.
        loadPhotos();
        // The previous selection starts selected, as far as those photos are still on the device.
        ArrayList<Uri> previous = getIntent().getParcelableArrayListExtra("image_uris");
        if (previous != null) {
            for (Uri uri : previous) {
                // With limit 3 and four previous Uris, one of them deleted, the three that remain
                // are picked and the loop stops adding after that.
                if (photos.contains(uri) && !picked.contains(uri) && picked.size() < config.limit) {
                    picked.add(uri);
                }
            }
        }

        grid = (GridView) findViewById(R.id.grid_photos);
        grid.setAdapter(new PhotoAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Uri uri = photos.get(position);
                if (picked.contains(uri)) {
                    picked.remove(uri);
                } else if (picked.size() < config.limit) {
                    picked.add(uri);
                }
                // Restyles the tapped cell directly instead of rebuilding the adapter, so only
                // that cell redraws.
                mark(view, picked.contains(uri));
            }
        });

        findViewById(R.id.btn_picker_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
    }

    private void loadPhotos() {
        // No selection and no sort order, so every image the provider lists is returned, in the
        // provider's default order.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, null, null, null);
        while (cursor.moveToNext()) {
            photos.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
        }
        cursor.close();
    }

    private void done() {
        // Needs exactly the limit: with limit 4 and 3 picked, a plural toast naming 4 is shown and
        // nothing starts.
        if (picked.size() != config.limit) {
            Toast.makeText(this, getResources().getQuantityString(R.plurals.picker_pick_count,
                    config.limit, config.limit), Toast.LENGTH_SHORT).show();
            return;
        }
        // A copy, so later taps on this screen cannot change what the editor reads.
        selectedUris = new ArrayList<>(picked);
        startActivityForResult(new Intent(this, CollageEditingActivity.class), REQUEST_EDIT);
    }

    /**
     * RESULT_OK from the editor is handed back, so the template screen can close as well.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of the editor, leaves the picker open with its
        // selection intact.
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private void mark(View view, boolean selected) {
        view.setBackgroundColor(selected ? ContextCompat.getColor(this, R.color.colorAccent) : Color.TRANSPARENT);
        view.setAlpha(selected ? 0.6f : 1f);
    }

    private class PhotoAdapter extends ItemsAdapter<Uri> {

        PhotoAdapter() {
            super(ImagePickerActivity.this, photos);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView photo = (ImageView) convertView;
            // Only this adapter creates cells, so a recycled convertView is always an ImageView
            // and keeps its padding and size.
            if (photo == null) {
                photo = new ImageView(ImagePickerActivity.this);
                photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // 4 dp turned into pixels, for example 8 px at density 2.
                int pad = (int) (4 * getResources().getDisplayMetrics().density);
                photo.setPadding(pad, pad, pad, pad);
                // Height equals the column width, so each cell is square.
                photo.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        grid.getColumnWidth()));
            }
            photo.setImageURI(photos.get(position));
            // Runs on every bind because a recycled cell still carries the previous photo's
            // selection look.
            mark(photo, picked.contains(photos.get(position)));
            return photo;
        }
    }
}
