/*
 * Runs the collage editing screen, built around the collage fragment picked by the shared
 * CollageSelecterActivity.collageKey, with a template strip matched to the number of picked
 * images, an overlay effect strip with an opacity bar, image and text stickers, and a mirror flip.
 * On every onResume, initViews wires the toolbar to onClick, fills the template strip and shows
 * the current fragment. A template tap rewrites collageKey and calls showCollageFragment to swap
 * fragments. New stickers go into stickerFrame and editableViews, and activeStickerView and
 * activeTextSticker track the one of each kind last put in edit. Saving clears edit mode, checks
 * the storage permission, draws mainFrame to a bitmap, writes a numbered JPEG and starts
 * ShareActivity; a RESULT_OK from there finishes this screen with a ToHome extra.
 */
package com.fenrovex.threedcollagemaker.Activities;

import android.Manifest;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrovex.threedcollagemaker.HorizontalListView;
import com.fenrovex.threedcollagemaker.R;
import com.fenrovex.threedcollagemaker.adapter.FontAdapter;
import com.fenrovex.threedcollagemaker.adapter.TemplateGridAdapter;
import com.fenrovex.threedcollagemaker.adapter.OverlayAdapter;
import com.fenrovex.threedcollagemaker.adapter.StickerAdapter;
import com.fenrovex.threedcollagemaker.adapter.StickerTypeAdapter;
import com.fenrovex.threedcollagemaker.constants.AppConstants;
import com.fenrovex.threedcollagemaker.data.SharedBitmaps;
import com.fenrovex.threedcollagemaker.oneimage.OneImageLayout1;
import com.fenrovex.threedcollagemaker.oneimage.OneImageLayout2;
import com.fenrovex.threedcollagemaker.oneimage.OneImageLayout3;
import com.fenrovex.threedcollagemaker.oneimage.OneImageLayout4;
import com.fenrovex.threedcollagemaker.oneimage.OneImageLayout5;
import com.fenrovex.threedcollagemaker.oneimage.OneImageLayout6;
import com.fenrovex.threedcollagemaker.oneimage.OneImageLayout7;
import com.fenrovex.threedcollagemaker.oneimage.OneImageLayout8;
import com.fenrovex.threedcollagemaker.oneimage.OneImageLayout9;
import com.fenrovex.threedcollagemaker.oneimage.OneImageLayout10;
import com.fenrovex.threedcollagemaker.oneimage.OneImageLayout11;
import com.fenrovex.threedcollagemaker.oneimage.OneImageLayout12;
import com.fenrovex.threedcollagemaker.oneimage.OneImageLayout13;
import com.fenrovex.threedcollagemaker.oneimage.OneImageLayout14;
import com.fenrovex.threedcollagemaker.oneimage.OneImageLayout15;
import com.fenrovex.threedcollagemaker.twoimage.TwoImageLayout1;
import com.fenrovex.threedcollagemaker.twoimage.TwoImageLayout2;
import com.fenrovex.threedcollagemaker.twoimage.TwoImageLayout3;
import com.fenrovex.threedcollagemaker.twoimage.TwoImageLayout4;
import com.fenrovex.threedcollagemaker.twoimage.TwoImageLayout5;
import com.fenrovex.threedcollagemaker.twoimage.TwoImageLayout6;
import com.fenrovex.threedcollagemaker.twoimage.TwoImageLayout7;
import com.fenrovex.threedcollagemaker.threeimage.ThreeImageLayout1;
import com.fenrovex.threedcollagemaker.threeimage.ThreeImageLayout2;
import com.fenrovex.threedcollagemaker.threeimage.ThreeImageLayout3;
import com.fenrovex.threedcollagemaker.threeimage.ThreeImageLayout4;
import com.fenrovex.threedcollagemaker.threeimage.ThreeImageLayout5;
import com.fenrovex.threedcollagemaker.threeimage.ThreeImageLayout6;
import com.fenrovex.threedcollagemaker.threeimage.ThreeImageLayout7;
import com.fenrovex.threedcollagemaker.threeimage.ThreeImageLayout8;
import com.fenrovex.threedcollagemaker.threeimage.ThreeImageLayout9;
import com.fenrovex.threedcollagemaker.threeimage.ThreeImageLayout10;
import com.fenrovex.threedcollagemaker.threeimage.ThreeImageLayout11;
import com.fenrovex.threedcollagemaker.threeimage.ThreeImageLayout12;
import com.fenrovex.threedcollagemaker.threeimage.ThreeImageLayout13;
import com.fenrovex.threedcollagemaker.fourimage.FourImageLayout1;
import com.fenrovex.threedcollagemaker.fourimage.FourImageLayout2;
import com.fenrovex.threedcollagemaker.fourimage.FourImageLayout3;
import com.fenrovex.threedcollagemaker.fourimage.FourImageLayout4;
import com.fenrovex.threedcollagemaker.fourimage.FourImageLayout5;
import com.fenrovex.threedcollagemaker.fourimage.FourImageLayout6;
import com.fenrovex.threedcollagemaker.fourimage.FourImageLayout7;
import com.fenrovex.threedcollagemaker.fourimage.FourImageLayout8;
import com.fenrovex.threedcollagemaker.fourimage.FourImageLayout9;
import com.fenrovex.threedcollagemaker.fourimage.FourImageLayout10;
import com.fenrovex.threedcollagemaker.fourimage.FourImageLayout11;
import com.fenrovex.threedcollagemaker.fourimage.FourImageLayout12;
import com.fenrovex.threedcollagemaker.fourimage.FourImageLayout13;
import com.fenrovex.threedcollagemaker.fiveimage.FiveImageLayout1;
import com.fenrovex.threedcollagemaker.fiveimage.FiveImageLayout2;
import com.fenrovex.threedcollagemaker.fiveimage.FiveImageLayout3;
import com.fenrovex.threedcollagemaker.fiveimage.FiveImageLayout4;
import com.fenrovex.threedcollagemaker.fiveimage.FiveImageLayout5;
import com.fenrovex.threedcollagemaker.fiveimage.FiveImageLayout6;
import com.fenrovex.threedcollagemaker.siximage.SixImageLayout1;
import com.fenrovex.threedcollagemaker.siximage.SixImageLayout2;
import com.fenrovex.threedcollagemaker.siximage.SixImageLayout3;
import com.fenrovex.threedcollagemaker.siximage.SixImageLayout4;
import com.fenrovex.threedcollagemaker.siximage.SixImageLayout5;
import com.fenrovex.threedcollagemaker.siximage.SixImageLayout6;
import com.fenrovex.threedcollagemaker.sevenimage.SevenImageLayout1;
import com.fenrovex.threedcollagemaker.sevenimage.SevenImageLayout2;
import com.fenrovex.threedcollagemaker.sevenimage.SevenImageLayout3;
import com.fenrovex.threedcollagemaker.sevenimage.SevenImageLayout4;
import com.fenrovex.threedcollagemaker.sevenimage.SevenImageLayout5;
import com.fenrovex.threedcollagemaker.sevenimage.SevenImageLayout6;
import com.fenrovex.threedcollagemaker.sticker.ImageStickerView;
import com.fenrovex.threedcollagemaker.sticker.TextStickerView;
import com.fenrovex.threedcollagemaker.OverlayItem;
import com.fenrovex.threedcollagemaker.ClearEditListener;
import com.fenrovex.threedcollagemaker.PreferenceHelper;
import com.fenrovex.threedcollagemaker.multiselect.ImagePickerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The activity is its own View.OnClickListener, so one switch in onClick serves every toolbar
 * button and the main frame; initViews registers the activity on each of those views.
 */
public class CollageEditingActivity extends BaseActivity implements View.OnClickListener {

    public static String imageName;
    /**
     * saveBitmapToCache sets this on each successful path build, before writing the JPEG. Being
     * public static, other classes can read it without holding this activity.
     */
    public static String lastImagePath;
    public static Uri imageUri;
    public static boolean isEditingEnabled;
    /**
     * initViews points this at ImagePickerActivity.selectedUris on every resume, so the empty list
     * made here only lasts until the first resume. Its size picks which template set is offered.
     */
    public static ArrayList<Uri> selectedImageUris = new ArrayList<Uri>();
    /**
     * Holds the capture of mainFrame made by shareCollage, an ARGB_8888 bitmap the size of the
     * frame when it was drawn.
     */
    public static Bitmap collageBitmap;

    /**
     * Scratch bitmap and canvas for captureView; each call swaps in new ones, so a bitmap returned
     * earlier is never drawn over by a later call.
     */
    private static Bitmap viewBitmap;
    private static Canvas viewCanvas;
    /**
     * Width and height, in pixels, that the colour grid's adapter gives each swatch cell in the
     * text dialog.
     */
    private static int colorSwatchSize = 80;

    /**
     * collageFragmentFrame is both the fragment container and the view the flip button rotates;
     * stickerFrame receives every image and text sticker view.
     */
    private FrameLayout collageFragmentFrame, stickerFrame;

    private ImageView backButton, saveButton;
    private LinearLayout templatesButton, stickerButton, textButton, flipButton, effectButton;
    /**
     * true means the next flip press sets rotationY to 180, which mirrors the collage; false means
     * it sets 360, which looks the same as no rotation.
     */
    private boolean isFlipped = true;
    /**
     * Each flag records whether its strip is hidden, so the next press of its own button knows
     * which way to toggle. Pressing any other tool button sets both flags back to true.
     */
    private boolean templatesHidden = true;
    private boolean effectsHidden = true;
    /**
     * templateIds holds the thumbnail resources for the current image count; stickerIds holds the
     * resources of the sticker set now shown in the sticker dialog's grid.
     */
    private ArrayList<Integer> templateIds, stickerIds;
    private HorizontalListView templateList, overlayList;
    private TemplateGridAdapter templateAdapter;
    /**
     * Index 0 is the "none" entry, which the overlay click handler treats as clearing the overlay;
     * any other index shows that item's overlay resource.
     */
    private ArrayList<OverlayItem> overlayItems;
    private OverlayAdapter overlayAdapter;

    private StickerAdapter stickerAdapter;


    /**
     * The text and image stickers in edit are tracked apart, so making one kind active does not by
     * itself clear the other kind.
     */
    private TextStickerView activeTextSticker;
    private ImageStickerView activeStickerView;

    private FrameLayout mainFrame;
    /**
     * This list holds stickers in stacking order: the last element is the one onTop treats as top.
     * The first initViews creates it, and later resumes keep it, as they keep the stickers.
     */
    private ArrayList<View> editableViews;

    /**
     * Holds the resource of the last sticker picked from the grid; each pick overwrites it before
     * the sticker view is built.
     */
    private int selectedStickerRes;
    private ImageView overlayView;
    private SeekBar opacitySeekBar;
    /**
     * Copied from the picked URI list size in initViews; the values 1 to 7 each choose a template
     * strip and set.
     */
    private int imageCount;
    /**
     * Holds the saved-file counter read from preferences in saveBitmapToCache; boxed, so ++
     * unboxes, adds one and boxes again.
     */
    private Integer fileCount;
    private EditText textInput;
    private ImageView doneButton;
    /**
     * The font chosen in the text dialog; reset to Typeface.DEFAULT on each dialog open and
     * replaced by each font grid tap.
     */
    private Typeface currentTypeface;
    private LinearLayout fontListLayout;
    private ImageView colorButton;
    private LinearLayout colorListLayout;
    private GridView colorGrid;
    private GridView fontGrid;
    private ImageView keyboardButton;
    private ImageView fontStyleButton;
    private ImageView gravityButton;
    /**
     * Starts as opaque white, the colour that each opening of the text dialog resets it to.
     */
    private int selectedTextColor = Color.WHITE;
    /**
     * Tracks text alignment in the text dialog: 0 centre, 1 right, 2 left. The gravity button
     * advances it and the dialog resets it to 0 on each open.
     */
    private int gravityMode;

    /**
     * Fetched when the text dialog opens; the done handler uses this same instance to hide the
     * keyboard.
     */
    InputMethodManager inputMethodManager;

    /**
     * Appends thirteen thumbnails, so position i in the strip maps to key "four_" + (i + 1). It
     * never clears the list, so it relies on initViews making a fresh templateIds before its
     * single call on each resume.
     */
    private void loadFourTemplates() {
        templateIds.add(R.drawable.tfour1);
        templateIds.add(R.drawable.tfour2);
        templateIds.add(R.drawable.tfour3);
        templateIds.add(R.drawable.tfour4);
        templateIds.add(R.drawable.tfour5);
        templateIds.add(R.drawable.tfour6);
        templateIds.add(R.drawable.tfour7);
        templateIds.add(R.drawable.tfour8);
        templateIds.add(R.drawable.tfour9);
        templateIds.add(R.drawable.tfour10);
        templateIds.add(R.drawable.tfour11);
        templateIds.add(R.drawable.tfour12);
        templateIds.add(R.drawable.tfour13);

    }

    /**
     * Fills the list through loadFiveTemplates, then binds a fresh adapter to the strip. The click
     * handler is the part that changes the collage: it writes the key and calls
     * showCollageFragment.
     */
    private void showFiveTemplates() {
        loadFiveTemplates();
        templateAdapter = new TemplateGridAdapter(this, templateIds);
        templateList.setAdapter(templateAdapter);
        templateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                // setSelectedPosition plus notifyDataSetChanged redraws the strip so the tapped
                // thumbnail is marked as the current one.
                templateAdapter.setSelectedPosition(position);
                templateAdapter.notifyDataSetChanged();
                // Positions count from 0 but keys from 1: a tap at position 2 gives "five_3",
                // which showCollageFragment maps to FiveImageLayout3.
                CollageSelecterActivity.collageKey = "five_" + (position + 1);
                showCollageFragment();

            }
        });

    }

    /**
     * Six thumbnails, so positions 0 to 5 give keys "five_1" to "five_6", the six five-image
     * branches in showCollageFragment.
     */
    private void loadFiveTemplates() {
        templateIds.add(R.drawable.tfive1);
        templateIds.add(R.drawable.tfive2);
        templateIds.add(R.drawable.tfive3);
        templateIds.add(R.drawable.tfive4);
        templateIds.add(R.drawable.tfive5);
        templateIds.add(R.drawable.tfive6);

    }

    /**
     * Same wiring as the other show methods, but with the six-image set and the "six_" key prefix.
     */
    private void showSixTemplates() {
        loadSixTemplates();
        templateAdapter = new TemplateGridAdapter(this, templateIds);
        templateList.setAdapter(templateAdapter);
        templateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                templateAdapter.setSelectedPosition(position);
                templateAdapter.notifyDataSetChanged();
                // For example, a tap at position 5 writes "six_6", the last six-image key that
                // showCollageFragment handles.
                CollageSelecterActivity.collageKey = "six_" + (position + 1);
                showCollageFragment();

            }
        });

    }

    /**
     * Six thumbnails; their order must match the numbered SixImageLayout classes, since position +
     * 1 picks the layout.
     */
    private void loadSixTemplates() {
        templateIds.add(R.drawable.tsix1);
        templateIds.add(R.drawable.tsix2);
        templateIds.add(R.drawable.tsix3);
        templateIds.add(R.drawable.tsix4);
        templateIds.add(R.drawable.tsix5);
        templateIds.add(R.drawable.tsix6);
    }

    /**
     * Binds the seven-image thumbnails; a tap writes "seven_" + (position + 1), for example
     * position 0 gives "seven_1".
     */
    private void showSevenTemplates() {
        loadSevenTemplates();
        templateAdapter = new TemplateGridAdapter(this,
                templateIds);
        templateList.setAdapter(templateAdapter);
        templateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position,
                                    long id) {
                templateAdapter.setSelectedPosition(position);
                templateAdapter.notifyDataSetChanged();
                CollageSelecterActivity.collageKey = "seven_" + (position + 1);
                showCollageFragment();

            }
        });

    }

    /**
     * Six thumbnails, covering keys "seven_1" to "seven_6".
     */
    private void loadSevenTemplates() {
        templateIds.add(R.drawable.tseven1);
        templateIds.add(R.drawable.tseven2);
        templateIds.add(R.drawable.tseven3);
        templateIds.add(R.drawable.tseven4);
        templateIds.add(R.drawable.tseven5);
        templateIds.add(R.drawable.tseven6);
    }

    /**
     * Binds the three-image set; the handler writes "three_" + (position + 1), so thirteen
     * thumbnails reach "three_13".
     */
    private void showThreeTemplates() {
        loadThreeTemplates();
        templateAdapter = new TemplateGridAdapter(this, templateIds);
        templateList.setAdapter(templateAdapter);
        templateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                templateAdapter.setSelectedPosition(position);
                templateAdapter.notifyDataSetChanged();
                CollageSelecterActivity.collageKey = "three_" + (position + 1);
                showCollageFragment();
            }
        });

    }

    /**
     * Thirteen thumbnails, matching ThreeImageLayout1 through ThreeImageLayout13 in the same
     * order.
     */
    private void loadThreeTemplates() {

        templateIds.add(R.drawable.tthree1);
        templateIds.add(R.drawable.tthree2);
        templateIds.add(R.drawable.tthree3);
        templateIds.add(R.drawable.tthree4);
        templateIds.add(R.drawable.tthree5);
        templateIds.add(R.drawable.tthree6);
        templateIds.add(R.drawable.tthree7);
        templateIds.add(R.drawable.tthree8);
        templateIds.add(R.drawable.tthree9);
        templateIds.add(R.drawable.tthree10);
        templateIds.add(R.drawable.tthree11);
        templateIds.add(R.drawable.tthree12);
        templateIds.add(R.drawable.tthree13);
    }

    /**
     * Binds the two-image set; a tap at position 6 writes "two_7", the last two-image key.
     */
    private void showTwoTemplates() {
        loadTwoTemplates();
        templateAdapter = new TemplateGridAdapter(this, templateIds);
        templateList.setAdapter(templateAdapter);
        templateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                templateAdapter.setSelectedPosition(position);
                templateAdapter.notifyDataSetChanged();
                CollageSelecterActivity.collageKey = "two_" + (position + 1);
                showCollageFragment();

            }
        });

    }

    /**
     * Seven thumbnails, in the same order as TwoImageLayout1 to TwoImageLayout7.
     */
    private void loadTwoTemplates() {

        templateIds.add(R.drawable.ttwo1);
        templateIds.add(R.drawable.ttwo2);
        templateIds.add(R.drawable.ttwo3);
        templateIds.add(R.drawable.ttwo4);
        templateIds.add(R.drawable.ttwo5);
        templateIds.add(R.drawable.ttwo6);
        templateIds.add(R.drawable.ttwo7);

    }

    /**
     * Binds the one-image set; a tap writes "one_" + (position + 1), reaching "one_15" at position
     * 14.
     */
    private void showOneTemplates() {
        loadOneTemplates();
        templateAdapter = new TemplateGridAdapter(this, templateIds);
        templateList.setAdapter(templateAdapter);
        templateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                templateAdapter.setSelectedPosition(position);
                templateAdapter.notifyDataSetChanged();
                CollageSelecterActivity.collageKey = "one_" + (position + 1);
                showCollageFragment();

            }
        });

    }

    /**
     * Fifteen thumbnails, matching OneImageLayout1 to OneImageLayout15 by position + 1.
     */
    private void loadOneTemplates() {

        templateIds.add(R.drawable.tone1);
        templateIds.add(R.drawable.tone2);
        templateIds.add(R.drawable.tone3);
        templateIds.add(R.drawable.tone4);
        templateIds.add(R.drawable.tone5);
        templateIds.add(R.drawable.tone6);
        templateIds.add(R.drawable.tone7);
        templateIds.add(R.drawable.tone8);
        templateIds.add(R.drawable.tone9);
        templateIds.add(R.drawable.tone10);
        templateIds.add(R.drawable.tone11);
        templateIds.add(R.drawable.tone12);
        templateIds.add(R.drawable.tone13);
        templateIds.add(R.drawable.tone14);
        templateIds.add(R.drawable.tone15);

    }

    /**
     * Each resume rebuilds the overlay items and a new adapter. A tap changes only overlayView's
     * image; the overlay's alpha stays whatever initViews or the opacity bar last set.
     */
    private void setupOverlayList() {
        loadOverlayItems();
        overlayAdapter = new OverlayAdapter(this, overlayItems);
        overlayList.setAdapter(overlayAdapter);
        overlayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                // Position 0 is the "none" entry, so it only clears the overlay image.
                if (position == 0) {
                    overlayView.setImageDrawable(null);
                } else {
                    // Clearing first and then setting the tapped item's overlay resource replaces
                    // any earlier overlay rather than layering on it.
                    overlayView.setImageDrawable(null);
                    overlayView.setImageResource(overlayItems.get(position).getOverlayResId());
                }
            }
        });

    }

    /**
     * Each item pairs a strip thumbnail with the overlay image shown on a tap. The first item uses
     * the "none" icon for both, which gives twenty-one entries with twenty real overlays at
     * positions 1 to 20.
     */
    private void loadOverlayItems() {
        overlayItems = new ArrayList<OverlayItem>();
        overlayItems.add(new OverlayItem(R.drawable.ic_panel_none, R.drawable.ic_panel_none));
        overlayItems.add(new OverlayItem(R.drawable.et1, R.drawable.e1));
        overlayItems.add(new OverlayItem(R.drawable.et2, R.drawable.e2));
        overlayItems.add(new OverlayItem(R.drawable.et3, R.drawable.e3));
        overlayItems.add(new OverlayItem(R.drawable.et4, R.drawable.e4));
        overlayItems.add(new OverlayItem(R.drawable.et5, R.drawable.e5));
        overlayItems.add(new OverlayItem(R.drawable.et6, R.drawable.e6));
        overlayItems.add(new OverlayItem(R.drawable.et7, R.drawable.e7));
        overlayItems.add(new OverlayItem(R.drawable.et8, R.drawable.e8));
        overlayItems.add(new OverlayItem(R.drawable.et9, R.drawable.e9));
        overlayItems.add(new OverlayItem(R.drawable.et10, R.drawable.e10));
        overlayItems.add(new OverlayItem(R.drawable.et11, R.drawable.e11));
        overlayItems.add(new OverlayItem(R.drawable.et12, R.drawable.e12));
        overlayItems.add(new OverlayItem(R.drawable.et13, R.drawable.e13));
        overlayItems.add(new OverlayItem(R.drawable.et14, R.drawable.e14));
        overlayItems.add(new OverlayItem(R.drawable.et15, R.drawable.e15));
        overlayItems.add(new OverlayItem(R.drawable.et16, R.drawable.e16));
        overlayItems.add(new OverlayItem(R.drawable.et17, R.drawable.e17));
        overlayItems.add(new OverlayItem(R.drawable.et18, R.drawable.e18));
        overlayItems.add(new OverlayItem(R.drawable.et19, R.drawable.e19));
        overlayItems.add(new OverlayItem(R.drawable.et20, R.drawable.e20));

    }

    /**
     * The steps run in this order: capture the frame, write the file, then start ShareActivity
     * with request code 20. onActivityResult matches that code to finish this screen when sharing
     * reports RESULT_OK. collageBitmap is public static, so it stays set after this activity ends.
     * A failed write is toasted and opens no ShareActivity.
     */
    private void shareCollage() {

        // The capture is taken at mainFrame's current width and height, so everything drawn inside
        // mainFrame goes into the bitmap. Edit mode was cleared in onClick before this call.
        collageBitmap = drawViewToBitmap(mainFrame);
        if (!saveBitmapToCache(collageBitmap)) {
            Toast.makeText(this, "Could not save the collage", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intentShare = new Intent(getApplicationContext(), ShareActivity.class);
        startActivityForResult(intentShare, 20);
        onShareLaunched();
    }

    /**
     * Takes both tracked stickers out of edit mode. onClick calls it before saving, so the capture
     * is made with no sticker in edit, and on a tap of the main frame.
     */
    ClearEditListener clearEditListener = new ClearEditListener() {

        @Override
        public void onClearEdit() {
            if (activeStickerView != null) {
                activeStickerView.setInEdit(false);
            }
            if (activeTextSticker != null) {
                activeTextSticker.setInEdit(false);
            }
        }
    };

    /**
     * Set 1 with 24 stickers, shown when the sticker dialog opens and for position 0 of the set
     * strip. Like the other loaders it appends, so the caller clears or renews stickerIds first.
     */
    private void loadStickerSet1() {
        stickerIds.add(R.drawable.s1_1);
        stickerIds.add(R.drawable.s1_2);
        stickerIds.add(R.drawable.s1_3);
        stickerIds.add(R.drawable.s1_4);
        stickerIds.add(R.drawable.s1_5);
        stickerIds.add(R.drawable.s1_6);
        stickerIds.add(R.drawable.s1_7);
        stickerIds.add(R.drawable.s1_8);
        stickerIds.add(R.drawable.s1_9);
        stickerIds.add(R.drawable.s1_10);
        stickerIds.add(R.drawable.s1_11);
        stickerIds.add(R.drawable.s1_12);
        stickerIds.add(R.drawable.s1_13);
        stickerIds.add(R.drawable.s1_14);
        stickerIds.add(R.drawable.s1_15);
        stickerIds.add(R.drawable.s1_16);
        stickerIds.add(R.drawable.s1_17);
        stickerIds.add(R.drawable.s1_18);
        stickerIds.add(R.drawable.s1_19);
        stickerIds.add(R.drawable.s1_20);
        stickerIds.add(R.drawable.s1_21);
        stickerIds.add(R.drawable.s1_22);
        stickerIds.add(R.drawable.s1_23);
        stickerIds.add(R.drawable.s1_24);

    }

    /**
     * Set 2 with 30 stickers, loaded for position 1 of the set strip.
     */
    private void loadStickerSet2() {
        stickerIds.add(R.drawable.s2_1);
        stickerIds.add(R.drawable.s2_2);
        stickerIds.add(R.drawable.s2_3);
        stickerIds.add(R.drawable.s2_4);
        stickerIds.add(R.drawable.s2_5);
        stickerIds.add(R.drawable.s2_6);
        stickerIds.add(R.drawable.s2_7);
        stickerIds.add(R.drawable.s2_8);
        stickerIds.add(R.drawable.s2_9);
        stickerIds.add(R.drawable.s2_10);
        stickerIds.add(R.drawable.s2_11);
        stickerIds.add(R.drawable.s2_12);
        stickerIds.add(R.drawable.s2_13);
        stickerIds.add(R.drawable.s2_14);
        stickerIds.add(R.drawable.s2_15);
        stickerIds.add(R.drawable.s2_16);
        stickerIds.add(R.drawable.s2_17);
        stickerIds.add(R.drawable.s2_18);
        stickerIds.add(R.drawable.s2_19);
        stickerIds.add(R.drawable.s2_20);
        stickerIds.add(R.drawable.s2_21);
        stickerIds.add(R.drawable.s2_22);
        stickerIds.add(R.drawable.s2_23);
        stickerIds.add(R.drawable.s2_24);
        stickerIds.add(R.drawable.s2_25);
        stickerIds.add(R.drawable.s2_26);
        stickerIds.add(R.drawable.s2_27);
        stickerIds.add(R.drawable.s2_28);
        stickerIds.add(R.drawable.s2_29);
        stickerIds.add(R.drawable.s2_30);

    }

    /**
     * Set 3 with 14 stickers, loaded for position 2 of the set strip.
     */
    private void loadStickerSet3() {
        stickerIds.add(R.drawable.s3_1);
        stickerIds.add(R.drawable.s3_2);
        stickerIds.add(R.drawable.s3_3);
        stickerIds.add(R.drawable.s3_4);
        stickerIds.add(R.drawable.s3_5);
        stickerIds.add(R.drawable.s3_6);
        stickerIds.add(R.drawable.s3_7);
        stickerIds.add(R.drawable.s3_8);
        stickerIds.add(R.drawable.s3_9);
        stickerIds.add(R.drawable.s3_10);
        stickerIds.add(R.drawable.s3_11);
        stickerIds.add(R.drawable.s3_12);
        stickerIds.add(R.drawable.s3_13);
        stickerIds.add(R.drawable.s3_14);

    }

    /**
     * Set 4 with 22 stickers, loaded for position 3 of the set strip.
     */
    private void loadStickerSet4() {
        stickerIds.add(R.drawable.s4_1);
        stickerIds.add(R.drawable.s4_2);
        stickerIds.add(R.drawable.s4_3);
        stickerIds.add(R.drawable.s4_4);
        stickerIds.add(R.drawable.s4_5);
        stickerIds.add(R.drawable.s4_6);
        stickerIds.add(R.drawable.s4_7);
        stickerIds.add(R.drawable.s4_8);
        stickerIds.add(R.drawable.s4_9);
        stickerIds.add(R.drawable.s4_10);
        stickerIds.add(R.drawable.s4_11);
        stickerIds.add(R.drawable.s4_12);
        stickerIds.add(R.drawable.s4_13);
        stickerIds.add(R.drawable.s4_14);
        stickerIds.add(R.drawable.s4_15);
        stickerIds.add(R.drawable.s4_16);
        stickerIds.add(R.drawable.s4_17);
        stickerIds.add(R.drawable.s4_18);
        stickerIds.add(R.drawable.s4_19);
        stickerIds.add(R.drawable.s4_20);
        stickerIds.add(R.drawable.s4_21);
        stickerIds.add(R.drawable.s4_22);

    }

    /**
     * Set 5, the largest, with 52 stickers, loaded for position 4 of the set strip.
     */
    private void loadStickerSet5() {
        stickerIds.add(R.drawable.s5_1);
        stickerIds.add(R.drawable.s5_2);
        stickerIds.add(R.drawable.s5_3);
        stickerIds.add(R.drawable.s5_4);
        stickerIds.add(R.drawable.s5_5);
        stickerIds.add(R.drawable.s5_6);
        stickerIds.add(R.drawable.s5_7);
        stickerIds.add(R.drawable.s5_8);
        stickerIds.add(R.drawable.s5_9);
        stickerIds.add(R.drawable.s5_10);
        stickerIds.add(R.drawable.s5_11);
        stickerIds.add(R.drawable.s5_12);
        stickerIds.add(R.drawable.s5_13);
        stickerIds.add(R.drawable.s5_14);
        stickerIds.add(R.drawable.s5_15);
        stickerIds.add(R.drawable.s5_16);
        stickerIds.add(R.drawable.s5_17);
        stickerIds.add(R.drawable.s5_18);
        stickerIds.add(R.drawable.s5_19);
        stickerIds.add(R.drawable.s5_20);
        stickerIds.add(R.drawable.s5_21);
        stickerIds.add(R.drawable.s5_22);
        stickerIds.add(R.drawable.s5_23);
        stickerIds.add(R.drawable.s5_24);
        stickerIds.add(R.drawable.s5_25);
        stickerIds.add(R.drawable.s5_26);
        stickerIds.add(R.drawable.s5_27);
        stickerIds.add(R.drawable.s5_28);
        stickerIds.add(R.drawable.s5_29);
        stickerIds.add(R.drawable.s5_30);
        stickerIds.add(R.drawable.s5_31);
        stickerIds.add(R.drawable.s5_32);
        stickerIds.add(R.drawable.s5_33);
        stickerIds.add(R.drawable.s5_34);
        stickerIds.add(R.drawable.s5_35);
        stickerIds.add(R.drawable.s5_36);
        stickerIds.add(R.drawable.s5_37);
        stickerIds.add(R.drawable.s5_38);
        stickerIds.add(R.drawable.s5_39);
        stickerIds.add(R.drawable.s5_40);
        stickerIds.add(R.drawable.s5_41);
        stickerIds.add(R.drawable.s5_42);
        stickerIds.add(R.drawable.s5_43);
        stickerIds.add(R.drawable.s5_44);
        stickerIds.add(R.drawable.s5_45);
        stickerIds.add(R.drawable.s5_46);
        stickerIds.add(R.drawable.s5_47);
        stickerIds.add(R.drawable.s5_48);
        stickerIds.add(R.drawable.s5_49);
        stickerIds.add(R.drawable.s5_50);
        stickerIds.add(R.drawable.s5_51);
        stickerIds.add(R.drawable.s5_52);

    }

    /**
     * Set 6 with 20 stickers, loaded for position 5 of the set strip.
     */
    private void loadStickerSet6() {
        stickerIds.add(R.drawable.s6_1);
        stickerIds.add(R.drawable.s6_2);
        stickerIds.add(R.drawable.s6_3);
        stickerIds.add(R.drawable.s6_4);
        stickerIds.add(R.drawable.s6_5);
        stickerIds.add(R.drawable.s6_6);
        stickerIds.add(R.drawable.s6_7);
        stickerIds.add(R.drawable.s6_8);
        stickerIds.add(R.drawable.s6_9);
        stickerIds.add(R.drawable.s6_10);
        stickerIds.add(R.drawable.s6_11);
        stickerIds.add(R.drawable.s6_12);
        stickerIds.add(R.drawable.s6_13);
        stickerIds.add(R.drawable.s6_14);
        stickerIds.add(R.drawable.s6_15);
        stickerIds.add(R.drawable.s6_16);
        stickerIds.add(R.drawable.s6_17);
        stickerIds.add(R.drawable.s6_18);
        stickerIds.add(R.drawable.s6_19);
        stickerIds.add(R.drawable.s6_20);
    }

    /**
     * Set 7 with 12 stickers, loaded for position 6, the last position of the set strip.
     */
    private void loadStickerSet7() {
        stickerIds.add(R.drawable.s7_1);
        stickerIds.add(R.drawable.s7_2);
        stickerIds.add(R.drawable.s7_3);
        stickerIds.add(R.drawable.s7_4);
        stickerIds.add(R.drawable.s7_5);
        stickerIds.add(R.drawable.s7_6);
        stickerIds.add(R.drawable.s7_7);
        stickerIds.add(R.drawable.s7_8);
        stickerIds.add(R.drawable.s7_9);
        stickerIds.add(R.drawable.s7_10);
        stickerIds.add(R.drawable.s7_11);
        stickerIds.add(R.drawable.s7_12);

    }

    /**
     * Only RESULT_OK results are acted on. Code 7 brings back a text bitmap left in
     * SharedBitmaps.textBitmap, and code 20 comes back from ShareActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 7:
                    // Builds a text sticker from the bitmap another screen left in
                    // SharedBitmaps.textBitmap. It is added to stickerFrame, tracked in
                    // editableViews, and made the one text sticker in edit.
                    final TextStickerView textSticker = new TextStickerView(this);
                    // The text sticker draws whatever bitmap SharedBitmaps.textBitmap holds at
                    // this moment, so that field must have been set before the result arrived.
                    textSticker.setBitmap(SharedBitmaps.textBitmap);
                    FrameLayout.LayoutParams layoutParamsText = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                    stickerFrame.addView(textSticker, layoutParamsText);
                    editableViews.add(textSticker);

                    // setActiveTextSticker then takes the previous text sticker out of edit and
                    // records this one as active.
                    textSticker.setInEdit(true);

                    setActiveTextSticker(textSticker);

                    textSticker.setOperationListener(new TextStickerView.TextStickerListener() {
                        public void onDeleteClick() {
                            editableViews.remove(textSticker);
                            stickerFrame.removeView(textSticker);
                        }

                        @Override
                        public void onEdit(TextStickerView textStickerView) {
                            // activeTextSticker is non-null here, because setActiveTextSticker ran
                            // when this sticker was added and nothing in this class sets it back
                            // to null.
                            activeTextSticker.setInEdit(false);
                            activeTextSticker = textStickerView;
                            activeTextSticker.setInEdit(true);
                        }

                        @Override
                        public void onTop(TextStickerView textStickerView) {
                            // Moves the sticker to the end of editableViews; for example [A, B, C]
                            // with onTop(A) gives [B, C, A], and a sticker already last is left
                            // alone. Only the list changes; stickerFrame's child order stays as it
                            // was.
                            int position = editableViews.indexOf(textStickerView);
                            if (position != editableViews.size() - 1) {
                                View sticker = editableViews.remove(position);
                                editableViews.add(editableViews.size(), sticker);
                            }
                        }
                    });

                    break;

                case 20:
                    // Passes RESULT_OK with ToHome = true back to whatever started this screen,
                    // then finishes it.
                    Intent intent = new Intent();
                    intent.putExtra("ToHome", true);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }

        }

    }

    /**
     * Puts the previous text sticker out of edit and the new one in. Passing the sticker already
     * active sets it false and then true, so it ends in edit.
     */
    private void setActiveTextSticker(TextStickerView stickerView) {
        if (activeTextSticker != null)
            activeTextSticker.setInEdit(false);
        activeTextSticker = stickerView;
        stickerView.setInEdit(true);

    }

    /**
     * Same hand-over as setActiveTextSticker but for image stickers; the active text sticker stays
     * in edit when an image sticker is made active.
     */
    private void setActiveStickerView(ImageStickerView stickerView) {
        if (activeStickerView != null) {
            activeStickerView.setInEdit(false);
        }
        activeStickerView = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Writes the bitmap as a numbered JPEG into FOLDER_NAME on external storage and records
     * lastImagePath. This needs the storage write permission checked in onClick for the save
     * button. Returns false when the write fails.
     */
    private boolean saveBitmapToCache(Bitmap bitmapImage) {
        Log.v("TAG", "saveImageInCache is called");
        File root = Environment.getExternalStorageDirectory();
        File folder = new File(root.getAbsolutePath() + "/" + AppConstants.FOLDER_NAME);
        // mkdirs returns false when the folder already exists; the result is ignored, and the
        // write below reports any real failure.
        folder.mkdirs();
        // The counter is read, incremented, stored and read back. For example, a stored 4 becomes
        // 5 and gives "3D_Collage_5.jpeg". It advances before the write, so a failed write still
        // uses up a number.
        fileCount = PreferenceHelper.getInt(this, "fileCount", 0);
        fileCount++;
        PreferenceHelper.putInt(this, "fileCount", fileCount);
        fileCount = PreferenceHelper.getInt(this, "fileCount", 0);
        // This local shadows the static imageName field, which this method leaves unchanged.
        String imageName = "3D_Collage_" + fileCount + ".jpeg";
        File file = new File(folder, imageName);

        file.renameTo(file);
        String path = "file://" + root.getAbsolutePath() + "/" + AppConstants.FOLDER_NAME + imageName;
        lastImagePath = root.getAbsolutePath() + "/" + AppConstants.FOLDER_NAME + imageName;
        Log.d("cache uri=", path);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            // JPEG at quality 100, the highest the compressor accepts; the format stores no alpha
            // channel.
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // Asks the media scanner to index the new file so gallery apps can list it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(file)));
            return true;
        } catch (Exception e) {
            // A failed write is printed and returns false, so the caller opens no ShareActivity.
            e.printStackTrace();
            return false;
        } finally {
            // If compress or flush threw, this close is the only one that runs; after a normal
            // write the stream was already closed in the try block.
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws the view at its current laid-out size. A view with zero width or height would make
     * Bitmap.createBitmap throw, so this must run after layout.
     */
    private Bitmap drawViewToBitmap(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        return returnedBitmap;
    }

    @Override
    public void onClick(View v) {

        // Each tool button first closes the strips of the other tools, so at most one of the
        // template and effect strips stays open after a press.
        switch (v.getId()) {

            case R.id.ll_Templates:
                // Toggles the template strip. Closing it here uses INVISIBLE, which keeps its
                // space in the layout, while other tools close it with GONE or INVISIBLE.
                if (templatesHidden) {
                    templateList.setVisibility(View.VISIBLE);
                    templatesHidden = false;

                } else {
                    templateList.setVisibility(View.INVISIBLE);
                    templatesHidden = true;
                }
                effectsHidden = true;
                overlayList.setVisibility(View.GONE);
                opacitySeekBar.setVisibility(View.GONE);
                break;

            // Closes both strips and opens the sticker picker dialog.
            case R.id.ll_Sticker:
                templatesHidden = true;
                templateList.setVisibility(View.INVISIBLE);
                effectsHidden = true;
                overlayList.setVisibility(View.GONE);
                opacitySeekBar.setVisibility(View.GONE);
                showStickerDialog();
                break;

            case R.id.ll_Effect:
                // Shows or hides the overlay strip and the opacity bar together, driven by the
                // effectsHidden flag.
                if (effectsHidden) {
                    overlayList.setVisibility(View.VISIBLE);
                    opacitySeekBar.setVisibility(View.VISIBLE);
                    effectsHidden = false;
                } else {
                    overlayList.setVisibility(View.INVISIBLE);
                    opacitySeekBar.setVisibility(View.INVISIBLE);
                    effectsHidden = true;
                }
                templatesHidden = true;
                templateList.setVisibility(View.GONE);
                break;

            case R.id.ll_flip:
                templatesHidden = true;
                templateList.setVisibility(View.INVISIBLE);
                effectsHidden = true;
                overlayList.setVisibility(View.GONE);
                opacitySeekBar.setVisibility(View.GONE);

                // Only collageFragmentFrame rotates; views outside it, such as stickerFrame, are
                // not mirrored.
                if (isFlipped) {
                    collageFragmentFrame.setRotationY(180);
                    isFlipped = false;
                } else {
                    collageFragmentFrame.setRotationY(360);
                    isFlipped = true;
                }

                break;

            // Closes both strips and opens the text entry dialog, which adds a text sticker when
            // done.
            case R.id.ll_Text:
                templatesHidden = true;
                templateList.setVisibility(View.INVISIBLE);
                effectsHidden = true;
                overlayList.setVisibility(View.GONE);
                opacitySeekBar.setVisibility(View.GONE);
                showTextDialog();

                break;

            case R.id.back:
                finish();
                break;

            case R.id.save:
                // Edit mode is cleared first, so neither sticker is in edit when shareCollage
                // captures mainFrame.
                clearEditListener.onClearEdit();
                // From Android M the storage permission is granted at runtime, so it is checked
                // here; below M it is granted at install and sharing runs at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        shareCollage();
                    } else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // requestPermissions only shows the prompt with request code 5; this press
                        // does not go on to share.
                        requestPermissions(
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                5);
                    }
                } else {

                    shareCollage();
                }
                break;

            case R.id.fl_Main:
                // A tap on the main frame background takes every tracked sticker out of edit.
                clearEditListener.onClearEdit();
                break;

            default:
                break;
        }
    }

    /**
     * Binds the views, the toolbar listeners, the template strip for the image count, the opacity
     * bar and the overlay strip. Runs on each resume, so every step must be safe to repeat.
     */
    private void initViews() {

        if (editableViews == null) {
            editableViews = new ArrayList<View>();
        }
        // Shares the picker's list object rather than a copy, and the image count follows from it.
        selectedImageUris = ImagePickerActivity.selectedUris;
        imageCount = selectedImageUris.size();

        mainFrame = (FrameLayout) findViewById(R.id.fl_Main);
        mainFrame.setOnClickListener(this);
        collageFragmentFrame = (FrameLayout) findViewById(R.id.fl_Collage_Fragment);
        stickerFrame = (FrameLayout) findViewById(R.id.fl_Sticker);
        overlayView = (ImageView) findViewById(R.id.iv_Overlay);
        // ImageView.setAlpha(int) takes 0 to 255, so 130 starts the overlay at about half opacity
        // until the bar is moved.
        overlayView.setAlpha(130);
        backButton = (ImageView) findViewById(R.id.back);
        saveButton = (ImageView) findViewById(R.id.save);
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        templatesButton = (LinearLayout) findViewById(R.id.ll_Templates);
        templatesButton.setOnClickListener(this);
        textButton = (LinearLayout) findViewById(R.id.ll_Text);
        textButton.setOnClickListener(this);
        flipButton = (LinearLayout) findViewById(R.id.ll_flip);
        flipButton.setOnClickListener(this);

        effectButton = (LinearLayout) findViewById(R.id.ll_Effect);
        effectButton.setOnClickListener(this);

        stickerButton = (LinearLayout) findViewById(R.id.ll_Sticker);
        stickerButton.setOnClickListener(this);

        // A fresh list on each run keeps the appending load methods from adding duplicates on
        // repeated resumes.
        templateIds = new ArrayList<Integer>();
        // Shows the fragment for the key the previous screen set, before the strip for picking
        // another is built.
        showCollageFragment();

        // Each count from 1 to 7 uses its own strip view and template set, and the key prefix
        // written on a tap uses the same count word.
        if (imageCount == 1) {
            templateList = (HorizontalListView) findViewById(R.id.hlv_Collage_1);
            showOneTemplates();

        } else if (imageCount == 2) {
            templateList = (HorizontalListView) findViewById(R.id.hlv_Collage_2);
            showTwoTemplates();

        } else if (imageCount == 3) {
            templateList = (HorizontalListView) findViewById(R.id.hlv_Collage_3);
            showThreeTemplates();

        } else if (imageCount == 4) {
            templateList = (HorizontalListView) findViewById(R.id.hlv_Collage_4);
            showFourTemplates();

        } else if (imageCount == 5) {
            templateList = (HorizontalListView) findViewById(R.id.hlv_Collage_5);
            showFiveTemplates();

        } else if (imageCount == 6) {
            templateList = (HorizontalListView) findViewById(R.id.hlv_Collage_6);
            showSixTemplates();
        } else if (imageCount == 7) {
            templateList = (HorizontalListView) findViewById(R.id.hlv_Collage_7);
            showSevenTemplates();
        }
        // The strip starts GONE; the templates button shows it.
        templateList.setVisibility(View.GONE);
        overlayList = (HorizontalListView) findViewById(R.id.hlv_overlay);
        opacitySeekBar = (SeekBar) findViewById(R.id.sb_effectOpacity);
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The bar's progress goes straight into setAlpha(int), which reads it on the 0 to
                // 255 scale.
                overlayView.setAlpha(i);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }


            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        setupOverlayList();
    }

    /**
     * Empties the frame, removes its previous fragment, and then adds the fragment for the
     * current key. Keys have the form '<count word>_<n>' with n counting from 1, for example
     * 'three_4'. A key not listed below adds nothing and leaves the frame empty. commit() only
     * schedules the transaction, so the fragment appears on a later frame.
     */
    private void showCollageFragment() {

        // Clearing the views and removing the found fragment before adding the new one keeps only
        // one collage fragment in the container.
        collageFragmentFrame.removeAllViews();
        Fragment shownCollage = getFragmentManager().findFragmentById(R.id.fl_Collage_Fragment);
        if (shownCollage != null) {
            getFragmentManager().beginTransaction().remove(shownCollage).commit();
        }

        // Each branch adds a new layout fragment tagged "Collage_<count>_<n>"; for example "one_3"
        // adds OneImageLayout3 tagged "Collage_1_3".
        if (CollageSelecterActivity.collageKey.equals("one_1")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new OneImageLayout1(), "Collage_1_1")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("one_2")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new OneImageLayout2(), "Collage_1_2")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("one_3")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new OneImageLayout3(), "Collage_1_3")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("one_4")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new OneImageLayout4(), "Collage_1_4")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("one_5")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new OneImageLayout5(), "Collage_1_5")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("one_6")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new OneImageLayout6(), "Collage_1_6")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("one_7")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new OneImageLayout7(), "Collage_1_7")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("one_8")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new OneImageLayout8(), "Collage_1_8")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("one_9")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new OneImageLayout9(), "Collage_1_9")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("one_10")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new OneImageLayout10(), "Collage_1_10")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("one_11")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new OneImageLayout11(), "Collage_1_11")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("one_12")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new OneImageLayout12(), "Collage_1_12")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("one_13")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new OneImageLayout13(), "Collage_1_13")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("one_14")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new OneImageLayout14(), "Collage_1_14")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("one_15")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new OneImageLayout15(), "Collage_1_15")
                    .commit();

        }

        //////----------Two Images----------//////
        else if (CollageSelecterActivity.collageKey.equals("two_1")) {
            // Two-image keys "two_1" to "two_7" match the seven thumbnails from loadTwoTemplates.
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new TwoImageLayout1(), "Collage_2_1")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("two_2")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new TwoImageLayout2(), "Collage_2_2")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("two_3")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new TwoImageLayout3(), "Collage_2_3")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("two_4")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new TwoImageLayout4(), "Collage_2_4")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("two_5")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new TwoImageLayout5(), "Collage_2_5")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("two_6")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new TwoImageLayout6(), "Collage_2_6")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("two_7")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new TwoImageLayout7(), "Collage_2_7")
                    .commit();

        }

        //////----------Three Images----------//////
        else if (CollageSelecterActivity.collageKey.equals("three_1")) {
            // Three-image keys run from "three_1" to "three_13", one per thumbnail of
            // loadThreeTemplates.
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new ThreeImageLayout1(), "Collage_3_1")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("three_2")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new ThreeImageLayout2(), "Collage_3_2")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("three_3")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new ThreeImageLayout3(), "Collage_3_3")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("three_4")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new ThreeImageLayout4(), "Collage_3_4")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("three_5")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new ThreeImageLayout5(), "Collage_3_5")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("three_6")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new ThreeImageLayout6(), "Collage_3_6")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("three_7")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new ThreeImageLayout7(), "Collage_3_7")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("three_8")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new ThreeImageLayout8(), "Collage_3_8")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("three_9")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new ThreeImageLayout9(), "Collage_3_9")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("three_10")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new ThreeImageLayout10(), "Collage_3_10")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("three_11")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new ThreeImageLayout11(), "Collage_3_11")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("three_12")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new ThreeImageLayout12(), "Collage_3_12")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("three_13")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new ThreeImageLayout13(), "Collage_3_13")
                    .commit();

        }

        //////----------Four Images----------//////
        else if (CollageSelecterActivity.collageKey.equals("four_1")) {
            // Four-image keys run from "four_1" to "four_13", matching loadFourTemplates.
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new FourImageLayout1(), "Collage_4_1")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("four_2")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new FourImageLayout2(), "Collage_4_2")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("four_3")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new FourImageLayout3(), "Collage_4_3")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("four_4")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new FourImageLayout4(), "Collage_4_4")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("four_5")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new FourImageLayout5(), "Collage_4_5")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("four_6")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new FourImageLayout6(), "Collage_46")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("four_7")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new FourImageLayout7(), "Collage_4_7")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("four_8")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new FourImageLayout8(), "Collage_4_8")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("four_9")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new FourImageLayout9(), "Collage_4_9")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("four_10")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new FourImageLayout10(), "Collage_4_10")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("four_11")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new FourImageLayout11(), "Collage_4_11")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("four_12")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new FourImageLayout12(), "Collage_4_12")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("four_13")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new FourImageLayout13(), "Collage_4_13")
                    .commit();

        }

        //////----------Five Images----------//////
        else if (CollageSelecterActivity.collageKey.equals("five_1")) {
            // Five-image keys "five_1" to "five_6".
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new FiveImageLayout1(), "Collage_5_1")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("five_2")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new FiveImageLayout2(), "Collage_5_2")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("five_3")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new FiveImageLayout3(), "Collage_5_3")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("five_4")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new FiveImageLayout4(), "Collage_5_4")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("five_5")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new FiveImageLayout5(), "Collage_5_5")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("five_6")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new FiveImageLayout6(), "Collage_5_6")
                    .commit();

        }
        //////----------Six Images----------//////
        else if (CollageSelecterActivity.collageKey.equals("six_1")) {
            // Six-image keys "six_1" to "six_6".
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new SixImageLayout1(), "Collage_6_1")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("six_2")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new SixImageLayout2(), "Collage_6_2")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("six_3")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new SixImageLayout3(), "Collage_6_3")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("six_4")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new SixImageLayout4(), "Collage_6_4")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("six_5")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new SixImageLayout5(), "Collage_6_5")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("six_6")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new SixImageLayout6(), "Collage_6_6")
                    .commit();

        }
        /////-----------Seven Images----------/////
        else if (CollageSelecterActivity.collageKey.equals("seven_1")) {
            // Seven-image keys "seven_1" to "seven_6"; a key with a higher number adds no
            // fragment.
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new SevenImageLayout1(), "Collage_7_1")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("seven_2")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new SevenImageLayout2(), "Collage_7_2")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("seven_3")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new SevenImageLayout3(), "Collage_7_3")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("seven_4")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new SevenImageLayout4(), "Collage_7_4")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("seven_5")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new SevenImageLayout5(), "Collage_7_5")
                    .commit();

        } else if (CollageSelecterActivity.collageKey.equals("seven_6")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_Collage_Fragment, new SevenImageLayout6(), "Collage_7_6")
                    .commit();

        }
    }

    /**
     * Binds the four-image thumbnails; a tap at position 12 writes "four_13", the last four-image
     * key.
     */
    private void showFourTemplates() {
        loadFourTemplates();
        templateAdapter = new TemplateGridAdapter(this, templateIds);
        templateList.setAdapter(templateAdapter);
        templateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                templateAdapter.setSelectedPosition(position);
                templateAdapter.notifyDataSetChanged();
                CollageSelecterActivity.collageKey = "four_" + (position + 1);
                showCollageFragment();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_editing);
        // The content view is set first, so later findViewById calls in initViews during onResume
        // can find the layout's views.
        prepareLayout();

        prepareContent();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // initViews runs on every resume, not only the first. Returning from ShareActivity or the
        // permission prompt rebuilds the template and overlay lists and re-adds the current
        // collage fragment in place of the previous one.
        initViews();

    }

    /**
     * Shows a translucent picker with a strip of seven sticker sets and a grid of the current set.
     * Each open starts a new stickerIds list showing set 1. A grid tap builds an ImageStickerView,
     * adds it to stickerFrame and editableViews, makes it the active image sticker and closes the
     * dialog.
     */
    public void showStickerDialog()
    {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sticker_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        ImageView backDialogButton = (ImageView) dialog.findViewById(R.id.back_dialog);
        backDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        stickerIds = new ArrayList<Integer>();
        final GridView stickerGrid = (GridView) dialog.findViewById(R.id.gridStickerList);
        loadStickerSet1();
        stickerAdapter = new StickerAdapter(getApplicationContext(), stickerIds);
        stickerGrid.setAdapter(stickerAdapter);
        final HorizontalListView stickerTypeStrip = (HorizontalListView) dialog.findViewById(R.id.hl_Sticker);
        final ArrayList<Integer> stickerTypeList = new ArrayList<Integer>();
        // The strip shows the first sticker of each set as its icon; strip positions 0 to 6 match
        // the loaders for sets 1 to 7.
        stickerTypeList.add(R.drawable.s1_1);
        stickerTypeList.add(R.drawable.s2_1);
        stickerTypeList.add(R.drawable.s3_1);
        stickerTypeList.add(R.drawable.s4_1);
        stickerTypeList.add(R.drawable.s5_1);
        stickerTypeList.add(R.drawable.s6_1);
        stickerTypeList.add(R.drawable.s7_1);
        StickerTypeAdapter stickerTypeAdapter = new StickerTypeAdapter(this, stickerTypeList);
        stickerTypeStrip.setAdapter(stickerTypeAdapter);
        stickerTypeStrip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                // The loaders append, so the list is cleared first; a position outside 0 to 6
                // would leave the grid empty.
                stickerIds.clear();
                if (pos == 0) {
                    loadStickerSet1();
                } else if (pos == 1) {
                    loadStickerSet2();
                } else if (pos == 2) {
                    loadStickerSet3();
                } else if (pos == 3) {
                    loadStickerSet4();
                } else if (pos == 4) {
                    loadStickerSet5();
                } else if (pos == 5) {
                    loadStickerSet6();
                } else if (pos == 6) {
                    loadStickerSet7();
                }

                // A new adapter over the refilled list makes the grid redraw with the new set.
                stickerAdapter = new StickerAdapter(getApplicationContext(), stickerIds);
                stickerGrid.setAdapter(stickerAdapter);


            }
        });


        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                final ImageStickerView imageSticker = new ImageStickerView(CollageEditingActivity.this);
                // The grid's position indexes stickerIds, which holds the set now shown, so the
                // resource matches the tapped cell.
                selectedStickerRes = stickerIds.get(position);
                imageSticker.setImageResource(selectedStickerRes);
                imageSticker.setOperationListener(new ImageStickerView.ImageStickerListener() {
                    public void onDeleteClick() {
                        editableViews.remove(imageSticker);
                        stickerFrame.removeView(imageSticker);
                    }

                    @Override
                    public void onEdit(ImageStickerView imageStickerView) {
                        // activeStickerView is non-null here, because setActiveStickerView ran in
                        // this same tap handler before any sticker event could fire.
                        activeStickerView.setInEdit(false);
                        activeStickerView = imageStickerView;
                        activeStickerView.setInEdit(true);
                    }

                    @Override
                    public void onTop(ImageStickerView imageStickerView) {
                        // Moves this sticker to the end of editableViews unless it is already
                        // last; stickerFrame's child order is not changed.
                        int position = editableViews.indexOf(imageStickerView);
                        if (position != editableViews.size() - 1) {
                            View sticker = editableViews.remove(position);
                            editableViews.add(editableViews.size(), sticker);

                        }
                    }
                });
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                imageSticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
                stickerFrame.addView(imageSticker, layoutParams);
                editableViews.add(imageSticker);
                // Puts the previous image sticker out of edit and this one in, then the dialog
                // closes.
                setActiveStickerView(imageSticker);
                stickerGrid.setVisibility(View.GONE);
                dialog.dismiss();

            }
        });
        dialog.show();

    }

    /**
     * Converts hue (degrees), saturation and value (0 to 1) to an opaque ARGB int; for example
     * (120, 1, 1) gives pure green, 0xFF00FF00.
     */
    public static int hsvToColor(float h, float s, float v) {
        return Color.HSVToColor(255, new float[]{h, s, v});
    }

    /**
     * A view with no measured height yet, such as a newly built ImageView, is measured, laid out
     * at the origin and drawn at that measured size. Otherwise it is drawn at its current width
     * and height. Each call stores its result in the static viewBitmap and viewCanvas.
     */
    public static Bitmap captureView(View v) {
        if (v.getMeasuredHeight() <= 0) {
            v.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewBitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            viewCanvas = new Canvas(viewBitmap);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            v.draw(viewCanvas);
        } else {

            viewBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            viewCanvas = new Canvas(viewBitmap);
            v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            v.draw(viewCanvas);
        }

        return viewBitmap;
    }


    /**
     * Builds the text colour palette in four bands: vivid hues, lighter tints, darker shades, then
     * greys. Each hue loop visits 0 to 360 in steps of 20, nineteen hues, so the first three bands
     * hold 19, 57 and 38 colours. Entries are boxed Integers in a raw list.
     */
    public static ArrayList buildColorPalette() {

        ArrayList colorList = new ArrayList();


        for (int i = 0; i <= 360; i += 20) {
            float hue = i;
            // Full saturation and value gives the brightest form of each hue, for example hue 120
            // gives 0xFF00FF00.
            int color = hsvToColor(hue, 1, 1);
            colorList.add(color);
        }


        for (int i = 0; i <= 360; i += 20) {
            float hue = i;
            // Saturation 0.25, 0.5 and 0.75 at full value give three tints per hue, from palest to
            // strongest.
            int color = hsvToColor(hue, 0.25f, 1);
            colorList.add(color);

            color = hsvToColor(hue, 0.5f, 1);
            colorList.add(color);

            color = hsvToColor(hue, 0.75f, 1);
            colorList.add(color);
        }


        for (int i = 0; i <= 360; i += 20) {
            float hue = i;
            // Full saturation at value 0.5 and 0.75 gives two darker shades per hue.
            int color = hsvToColor(hue, 1, 0.5f);
            colorList.add(color);

            color = hsvToColor(hue, 1, 0.75f);
            colorList.add(color);
        }


        for (float f = 0; f <= 1; f += 0.1f) {
            // With saturation 0 the hue has no effect, so only the value sets the grey level, from
            // black at 0 upward in steps of 0.1.
            int color = hsvToColor(0, 0, f);
            colorList.add(color);
        }

        return colorList;
    }

    /**
     * Opens a full-size text dialog with a forced keyboard, resetting font, colour and alignment.
     * Three buttons switch between the keyboard, the font grid and the colour grid. Done renders
     * the styled text to a cropped bitmap in SharedBitmaps.textBitmap, adds a TextStickerView for
     * it to stickerFrame and editableViews, and makes it the active text sticker.
     */
    protected void showTextDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.text_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard as soon as the dialog is built, before the user taps the
        // field.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        final TextView previewText = new TextView(CollageEditingActivity.this);



        // loadFontNames clears before adding, so opening the dialog again does not grow the list.
        loadFontNames();
        selectedTextColor = Color.WHITE;
        currentTypeface = Typeface.DEFAULT;
        textInput = (EditText) dialog.findViewById(R.id.edittext);
        textInput.requestFocus();
        textInput.setTypeface(Typeface.DEFAULT);
        textInput.setTextColor(selectedTextColor);
        textInput.setGravity(Gravity.CENTER);
        gravityMode = 0;

        fontListLayout = (LinearLayout) dialog.findViewById(R.id.lyfontlist);
        fontListLayout.setVisibility(View.GONE);
        fontGrid = (GridView) dialog.findViewById(R.id.gvfontlist);
        fontGrid.setAdapter(new FontAdapter(this, fontFileNames));
        fontGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position,
                                    long id) {
                // The tapped position indexes fontFileNames, which the font grid's adapter also
                // uses, so the font matches the tapped cell. Asset names are matched exactly,
                // including the case of the extension.
                currentTypeface = Typeface.createFromAsset(getAssets(), fontFileNames.get(position));
                textInput.setTypeface(currentTypeface);
                previewText.setTypeface(currentTypeface);
            }
        });


        colorListLayout = (LinearLayout) dialog.findViewById(R.id.lycolorlist);
        colorListLayout.setVisibility(View.GONE);


        colorGrid = (GridView) dialog.findViewById(R.id.gvcolorlist);

        final ArrayList colors = buildColorPalette();
        ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_list_item_1, colors) {
            // Reuses the platform's one-TextView item layout as a swatch: the background is set to
            // the colour at that position, the text is blanked, and the cell is sized
            // colorSwatchSize pixels square.
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setBackgroundColor((Integer) colors.get(position));

                tv.setText("");
                tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.MATCH_PARENT));

                AbsListView.LayoutParams params = (AbsListView.LayoutParams) tv.getLayoutParams();
                params.width = colorSwatchSize;
                params.height = colorSwatchSize;
                tv.setLayoutParams(params);
                tv.requestLayout();
                return view;
            }
        };
        colorGrid.setAdapter(adapter);
        colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View arg1, int position,
                                    long id) {
                // The grid's item is the boxed colour int from buildColorPalette; unboxing gives
                // the colour for the input text.
                selectedTextColor = (Integer) adapter.getItemAtPosition(position);
                textInput.setTextColor(selectedTextColor);
                previewText.setTextColor(selectedTextColor);
            }
        });


        keyboardButton = (ImageView) dialog.findViewById(R.id.iv_keyboard);
        // Brings the keyboard back and hides both the font and colour panels, so only one input
        // panel shows at a time.
        keyboardButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(textInput, InputMethodManager.SHOW_FORCED);
                fontListLayout.setVisibility(View.GONE);
                colorListLayout.setVisibility(View.GONE);
            }
        });


        fontStyleButton = (ImageView) dialog.findViewById(R.id.iv_fontstyle);
        // Shows the font panel, hides the colour panel and the keyboard.
        fontStyleButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                fontListLayout.setVisibility(View.VISIBLE);
                colorListLayout.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);


            }
        });


        colorButton = (ImageView) dialog.findViewById(R.id.iv_color);
        // Hides the keyboard, shows the colour panel and hides the font panel.
        colorButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
                colorListLayout.setVisibility(View.VISIBLE);
                fontListLayout.setVisibility(View.GONE);

            }
        });


        gravityButton = (ImageView) dialog.findViewById(R.id.iv_gravity);
        gravityButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // The gravity cycle runs center (0) -> right (1) -> left (2) -> center. The icon
                // shows the alignment being applied. Each open of the dialog resets gravityMode to
                // 0 with the centred text.
                if (gravityMode == 0) {

                    gravityMode = 1;
                    gravityButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_align_right));
                    textInput.setGravity(Gravity.RIGHT);
                    previewText.setGravity(Gravity.RIGHT);
                } else if (gravityMode == 1) {
                    gravityButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_align_left));
                    textInput.setGravity(Gravity.LEFT);
                    previewText.setGravity(Gravity.LEFT);
                    gravityMode = 2;
                } else if (gravityMode == 2) {
                    gravityMode = 0;
                    gravityButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_aligncenter));
                    textInput.setGravity(Gravity.CENTER);
                    previewText.setGravity(Gravity.CENTER);
                }

            }
        });

        doneButton = (ImageView) dialog.findViewById(R.id.iv_done);
        final TextView txtEnteredText = (TextView) dialog.findViewById(R.id.txtEnteredText);
        doneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // matches("") is true only for a string of length zero; text made only of spaces
                // goes on to become a sticker.
                if (textInput.getText().toString()
                        .matches("")) {
                    Toast.makeText(CollageEditingActivity.this, "Please enter text First", Toast.LENGTH_SHORT).show();
                } else {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    String enteredTextString = textInput.getText().toString();
                    if (!enteredTextString.isEmpty()) {
                        // txtEnteredText copies the input's text, typeface, colours and gravity,
                        // so the rendered bitmap looks like what was typed.
                        txtEnteredText.setText(enteredTextString);
                        txtEnteredText.setTypeface(textInput.getTypeface());
                        txtEnteredText.setTextColor(textInput.getTextColors());
                        txtEnteredText.setGravity(textInput.getGravity());

                        // The drawing cache of txtEnteredText becomes the image of a new
                        // ImageView; captureView draws that view to a bitmap, and
                        // cropTransparentBounds trims its fully transparent border.
                        txtEnteredText.setDrawingCacheEnabled(true);
                        ImageView img = new ImageView(CollageEditingActivity.this);
                        txtEnteredText.buildDrawingCache();
                        img.setImageBitmap(txtEnteredText.getDrawingCache());
                        SharedBitmaps.textBitmap = captureView(img);
                        SharedBitmaps.textBitmap = cropTransparentBounds(SharedBitmaps.textBitmap);
                        // The cache is disabled only after the cropped copy exists, since the
                        // ImageView still pointed at the cached bitmap until then.
                        txtEnteredText.setDrawingCacheEnabled(false);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);

                    } else {
                        Toast.makeText(CollageEditingActivity.this, "text empty", Toast.LENGTH_SHORT).show();
                    }
                    // The sticker takes whatever bitmap is in SharedBitmaps.textBitmap, which the
                    // branch above set from the typed text.
                    final TextStickerView textSticker = new TextStickerView(CollageEditingActivity.this);
                    textSticker.setBitmap(SharedBitmaps.textBitmap);
                    FrameLayout.LayoutParams layoutParamsText = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                    stickerFrame.addView(textSticker, layoutParamsText);
                    editableViews.add(textSticker);
                    setActiveTextSticker(textSticker);

                    textSticker.setOperationListener(new TextStickerView.TextStickerListener() {
                        public void onDeleteClick() {
                            editableViews.remove(textSticker);
                            stickerFrame.removeView(textSticker);
                        }

                        @Override
                        public void onEdit(TextStickerView textStickerView) {
                            // activeTextSticker is non-null here, because setActiveTextSticker ran
                            // when this sticker was added.
                            activeTextSticker.setInEdit(false);
                            activeTextSticker = textStickerView;
                            activeTextSticker.setInEdit(true);

                            // Unlike the other sticker listeners, editing a text sticker made here
                            // also takes the active image sticker out of edit.
                            if (activeStickerView != null) {
                                activeStickerView.setInEdit(false);
                            }
                        }

                        @Override
                        public void onTop(TextStickerView textStickerView) {
                            // Moves this sticker to the end of editableViews unless it is already
                            // last; stickerFrame's child order is left alone.
                            int position = editableViews.indexOf(textStickerView);
                            if (position != editableViews.size() - 1) {
                                View sticker = editableViews.remove(position);
                                editableViews.add(editableViews.size(), sticker);
                            }
                        }
                    });

                    dialog.dismiss();
                }
            }
        });
        dialog.show();
        // The window attributes are changed after show(), copying the current ones and setting
        // width and height to MATCH_PARENT, so the dialog fills the screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * Scans every pixel and keeps the smallest and largest x and y that have alpha above zero,
     * then copies that box. For example, in a 10×6 bitmap whose only visible pixels sit at (2,1)
     * and (5,3), the result is the 4×3 region starting at (2,1). It costs one getPixel call per
     * pixel.
     */
    Bitmap cropTransparentBounds(Bitmap bmp) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int cX0 = width;
        int cX1 = -1;
        int cY0 = height;
        int cY1 = -1;
        int alpha;
        for (int j = 0; j < height; j++)
            for (int i = 0; i < width; i++) {
                // The alpha is the top byte of the ARGB int, so shifting right by 24 and masking
                // with 255 gives 0 to 255.
                alpha = (bmp.getPixel(i, j) >> 24) & 255;
                if (alpha > 0) {
                    if (i < cX0) {
                        cX0 = i;
                    }
                    if (i > cX1) {
                        cX1 = i;
                    }
                    if (j < cY0) {
                        cY0 = j;
                    }
                    if (j > cY1) {
                        cY1 = j;
                    }
                }
            }
        // With no visible pixel the bounds stay at their start values (cX1 = -1, cX0 = width), so
        // the test is true and null is returned.
        if ((cX1 < cX0) || (cY1 < cY0)) {
            return null;  // Bitmap is entirely transparent

        }
        // Both bounds are inclusive, so each size is max - min + 1.
        return Bitmap.createBitmap(bmp, cX0, cY0, cX1 - cX0 + 1, cY1 - cY0 + 1);

    }


    /**
     * Shared by the font grid's adapter and its click handler, which index it by grid position, so
     * its order is the grid's order.
     */
    ArrayList<String> fontFileNames = new ArrayList<String>();

    /**
     * Lists 37 asset font files: font22 to font39 first, then font1 to font21 without font13 and
     * font15. The extensions keep their mixed case because asset lookup matches names exactly.
     */
    private void loadFontNames() {
        fontFileNames.clear();

        fontFileNames.add("font22.ttf");
        fontFileNames.add("font23.ttf");
        fontFileNames.add("font24.ttf");
        fontFileNames.add("font25.ttf");
        fontFileNames.add("font26.ttf");
        fontFileNames.add("font27.ttf");
        fontFileNames.add("font28.TTF");
        fontFileNames.add("font29.ttf");
        fontFileNames.add("font30.ttf");
        fontFileNames.add("font31.otf");
        fontFileNames.add("font32.ttf");
        fontFileNames.add("font33.ttf");
        fontFileNames.add("font34.ttf");
        fontFileNames.add("font35.TTF");
        fontFileNames.add("font36.TTF");
        fontFileNames.add("font37.OTF");
        fontFileNames.add("font38.ttf");
        fontFileNames.add("font39.otf");
        fontFileNames.add("font1.ttf");
        fontFileNames.add("font2.ttf");
        fontFileNames.add("font3.ttf");
        fontFileNames.add("font4.TTF");
        fontFileNames.add("font5.ttf");
        fontFileNames.add("font6.TTF");
        fontFileNames.add("font7.ttf");
        fontFileNames.add("font8.ttf");
        fontFileNames.add("font9.ttf");
        fontFileNames.add("font10.TTF");
        fontFileNames.add("font11.ttf");
        fontFileNames.add("font12.ttf");
        fontFileNames.add("font14.TTF");
        fontFileNames.add("font16.TTF");
        fontFileNames.add("font17.ttf");
        fontFileNames.add("font18.ttf");
        fontFileNames.add("font19.ttf");
        fontFileNames.add("font20.ttf");
        fontFileNames.add("font21.ttf");


    }



}
