/*
 * Drives the photo picker against a fake media store of five images. Each test opens the picker
 * with earlier picks in the intent, taps grid cells and presses Done. It then checks the static
 * selection list, the started editor and the toasts. Because the template count, the picker config
 * and selectedUris are static, setUp resets all three before each test so picks do not leak
 * between tests.
 */
package com.fenrovex.threedcollagemaker.multiselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.fenrovex.threedcollagemaker.Activities.CollageEditingActivity;
import com.fenrovex.threedcollagemaker.Activities.CollageSelecterActivity;
import com.fenrovex.threedcollagemaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerActivityTest {

    // the media store: photos 1 to 5
    public static class Media extends android.content.ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Every query gets the same _ID-only cursor whatever its arguments, so grid position p
         * shows the photo with id p+1.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media._ID});
            for (long id = 1; id <= 5; id++) c.addRow(new Object[]{id});
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * The uri expected in selectedUris for an id, for example id 4 gives the external images uri
     * followed by "/4".
     */
    private static Uri photo(long id) {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    @Before
    public void setUp() {
        // Registers the fake under MediaStore's "media" authority so the picker's image queries
        // reach it.
        Robolectric.setupContentProvider(Media.class, "media");
        // The template needs exactly two photos, which is where "Pick 2 photos" comes from.
        CollageSelecterActivity.collageCount = 2;
        ImagePickerActivity.setConfig(new ImagePickerConfig());
        ImagePickerActivity.selectedUris = new ArrayList<>();
    }

    private ImagePickerActivity open(Uri... previous) {
        Intent i = new Intent().putParcelableArrayListExtra("image_uris", new ArrayList<>(Arrays.asList(previous)));
        // setup() also makes the activity visible, so the grid has laid-out children for tap to
        // click.
        return Robolectric.buildActivity(ImagePickerActivity.class, i).setup().get();
    }

    private static void tap(Activity a, int pos) {
        GridView g = (GridView) a.findViewById(R.id.grid_photos);
        // getChildAt(pos) matches the position only while all five cells are on screen from the
        // first one.
        g.performItemClick(g.getChildAt(pos), pos, pos);
    }

    @Test
    public void pickTwoOpensEditorWithThemInPickOrder() {
        ImagePickerActivity a = open();
        // Positions 3 then 1 are photos 4 and 2, and the assertion below expects pick order, not
        // grid order.
        tap(a, 3);
        tap(a, 1);
        a.findViewById(R.id.btn_picker_done).performClick();
        ShadowActivity.IntentForResult editor = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CollageEditingActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals(Arrays.asList(photo(4), photo(2)), ImagePickerActivity.selectedUris);

        // Feeding back an OK result with ToHome should make the picker finish and pass the flag
        // on.
        shadowOf(a).receiveResult(editor.intent, Activity.RESULT_OK, new Intent().putExtra("ToHome", true));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("ToHome", false));
    }

    @Test
    public void doneNeedsExactlyTheTemplatesCount() {
        // Photo 3 was picked before; the other uri is not among the photos.
        ImagePickerActivity a = open(photo(3), photo(9));
        GridView g = (GridView) a.findViewById(R.id.grid_photos);
        a.findViewById(R.id.btn_picker_done).performClick();
        // Photo 9 is not in the store, so only photo 3 counts. One is not two, so Done only shows
        // a toast.
        assertEquals("Pick 2 photos", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // Trace: {3} plus position 0 gives {3,1}; position 1 is refused; position 0 again gives
        // {3}; position 4 gives {3,5}.
        tap(a, 0);
        tap(a, 1); // a third photo is refused
        tap(a, 0); // unselects
        // Selected cells are drawn dimmed, so cell 2 (photo 3) is below full alpha and cell 0 is
        // back at 1.
        assertTrue(g.getChildAt(2).getAlpha() < 1 && g.getChildAt(0).getAlpha() == 1);
        tap(a, 4);
        a.findViewById(R.id.btn_picker_done).performClick();
        assertEquals(Arrays.asList(photo(3), photo(5)), ImagePickerActivity.selectedUris);
    }
}
