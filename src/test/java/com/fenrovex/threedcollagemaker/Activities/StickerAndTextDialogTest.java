/*
 * Tests the editor's sticker dialog, its text dialog and cropTransparentBounds on a one-photo
 * collage with key one_1. The open helper taps a toolbar button, idles the main looper and returns
 * the newest dialog. addSticker picks a grid item, checks that the dialog closed, and returns the
 * last child of the fl_Sticker layer, so the newest sticker is expected at the end. Native
 * graphics mode gives real pixel values and real text rendering.
 */
package com.fenrovex.threedcollagemaker.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.fenrovex.threedcollagemaker.R;
import com.fenrovex.threedcollagemaker.data.SharedBitmaps;
import com.fenrovex.threedcollagemaker.multiselect.ImagePickerActivity;
import com.fenrovex.threedcollagemaker.sticker.StickerViewTest;
import com.fenrovex.threedcollagemaker.sticker.TextStickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerAndTextDialogTest {

    private ActivityController<CollageEditingActivity> controller;
    private CollageEditingActivity editor;
    private FrameLayout stickers;

    @Before
    public void setUp() {
        CollageSelecterActivity.collageKey = "one_1";
        ImagePickerActivity.selectedUris = new ArrayList<Uri>();
        ImagePickerActivity.selectedUris.add(Uri.parse("file:///sdcard/a.jpg"));
        controller = Robolectric.buildActivity(CollageEditingActivity.class).setup();
        editor = controller.get();
        stickers = (FrameLayout) editor.findViewById(R.id.fl_Sticker);
    }

    private Dialog open(int button) {
        editor.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private View addSticker(int position) {
        Dialog dialog = open(R.id.ll_Sticker);
        ((GridView) dialog.findViewById(R.id.gridStickerList)).performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        return stickers.getChildAt(stickers.getChildCount() - 1);
    }

    @Test
    public void stickerDialogAddsStickersThatTakeEditAndDelete() {
        Dialog dialog = open(R.id.ll_Sticker);
        AdapterView<?> tabs = (AdapterView<?>) dialog.findViewById(R.id.hl_Sticker);
        GridView grid = (GridView) dialog.findViewById(R.id.gridStickerList);
        // The dialog offers 7 tabs and the first grid shows 24 stickers.
        assertEquals(7, tabs.getAdapter().getCount());
        assertEquals(24, grid.getAdapter().getCount());
        // The listener is invoked directly with position 4; that tab's grid must hold 52 stickers.
        tabs.getOnItemClickListener().onItemClick(tabs, null, 4, 4);
        assertEquals(52, grid.getAdapter().getCount());
        // back_dialog closes the dialog without adding a sticker.
        dialog.findViewById(R.id.back_dialog).performClick();
        assertFalse(dialog.isShowing());

        View first = addSticker(0);
        View second = addSticker(1);
        assertEquals(2, stickers.getChildCount());
        // Outer part of the delete handle (top-left corner of the centred 96 px sticker).
        float x = stickers.getWidth() / 2f - 60, y = stickers.getHeight() / 2f - 60;
        // Both stickers are centred, so their delete handles overlap. Only the later, topmost one
        // reacts: it is removed, leaving first at index 0.
        assertFalse(StickerViewTest.down(first, x, y));
        assertTrue(StickerViewTest.down(second, x, y));
        assertEquals(1, stickers.getChildCount());
        assertEquals(first, stickers.getChildAt(0));

        // After a resume the first sticker is still tracked, so bringing it to top works.
        controller.pause().resume();
        // After a pause and resume, another sticker is added, and a touch at the centre of first
        // must still be taken.
        addSticker(2);
        assertTrue(StickerViewTest.down(first, stickers.getWidth() / 2f, stickers.getHeight() / 2f));
    }

    @Test
    public void textDialogRendersTheTextIntoATextSticker() {
        Dialog dialog = open(R.id.ll_Text);
        View fonts = dialog.findViewById(R.id.lyfontlist);
        // The font list stays hidden until the font-style icon is tapped.
        assertEquals(View.GONE, fonts.getVisibility());
        dialog.findViewById(R.id.iv_fontstyle).performClick();
        assertEquals(View.VISIBLE, fonts.getVisibility());
        GridView fontGrid = (GridView) dialog.findViewById(R.id.gvfontlist);
        for (int i = 0; i < 37; i++) {
            fontGrid.getAdapter().getView(i, null, fontGrid); // each asset font loads
        }
        // Picking font 6 must change the EditText's typeface away from the default.
        fontGrid.performItemClick(null, 6, 6);
        EditText input = (EditText) dialog.findViewById(R.id.edittext);
        assertNotEquals(Typeface.DEFAULT, input.getTypeface());

        dialog.findViewById(R.id.iv_color).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.lycolorlist).getVisibility());
        ((GridView) dialog.findViewById(R.id.gvcolorlist)).performItemClick(null, 6, 6);
        // Colour grid position 6 applies palette entry 6, so the grid order matches
        // buildColorPalette.
        assertEquals(CollageEditingActivity.buildColorPalette().get(6), input.getCurrentTextColor());
        ImageView align = (ImageView) dialog.findViewById(R.id.iv_gravity);
        int[] gravities = {Gravity.RIGHT, Gravity.LEFT, Gravity.CENTER_HORIZONTAL};
        int[] icons = {R.drawable.ic_align_right, R.drawable.ic_align_left, R.drawable.ic_aligncenter};
        for (int i = 0; i < 3; i++) {
            align.performClick();
            // Each tap cycles the alignment to right, then left, then centre, with a matching
            // icon; the mask ignores the vertical gravity bits.
            assertEquals(gravities[i], input.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
            assertEquals(icons[i], shadowOf(align.getDrawable()).getCreatedFromResId());
        }

        dialog.findViewById(R.id.iv_done).performClick();
        // Done with empty text shows a toast and keeps the dialog open.
        assertEquals("Please enter text First", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        input.setText("Hello");
        dialog.findViewById(R.id.iv_done).performClick();
        assertFalse(dialog.isShowing());
        // The text becomes a TextStickerView. Its bitmap in SharedBitmaps.textBitmap is wider than
        // zero but narrower than the txtEnteredText view.
        assertTrue(stickers.getChildAt(0) instanceof TextStickerView);
        Bitmap text = SharedBitmaps.textBitmap;
        assertTrue(text.getWidth() > 0 && text.getWidth() < dialog.findViewById(R.id.txtEnteredText).getWidth());
    }

    @Test
    public void cropKeepsTheVisibleBoundsOrGivesNull() {
        Bitmap b = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888);
        // A fully transparent bitmap has no visible bounds and yields null.
        assertNull(editor.cropTransparentBounds(b));
        b.setPixel(10, 24, 0x80FFFFFF);
        b.setPixel(59, 5, 0xFF00FF00);
        // The visible pixels sit at (10,24) with alpha 0x80 and at (59,5) opaque green. The bounds
        // run from x 10 to 59, a width of 50, and from y 5 to 24, a height of 20. The green pixel
        // moves to (59 - 10, 5 - 5) = (49, 0). Partial alpha still counts as visible.
        Bitmap crop = editor.cropTransparentBounds(b);
        assertEquals(50, crop.getWidth());
        assertEquals(20, crop.getHeight());
        assertEquals(0xFF00FF00, crop.getPixel(49, 0));
    }
}
