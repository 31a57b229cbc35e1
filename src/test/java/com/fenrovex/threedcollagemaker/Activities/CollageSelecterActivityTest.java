/*
 * Tests CollageSelecterActivity: its seven template grids, the tile tap that records the photo
 * count and key and opens ImagePickerActivity for a result, the relay of the picker's result, and
 * the runtime permission flow for camera and storage. The first test grants all three permissions
 * up front, so a tile tap goes straight to the picker. The second starts with none granted, so the
 * same tap asks for them with request code 4. Its outcomes are fed in by calling
 * onRequestPermissionsResult directly.
 */
package com.fenrovex.threedcollagemaker.Activities;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.fenrovex.threedcollagemaker.R;
import com.fenrovex.threedcollagemaker.multiselect.ImagePickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CollageSelecterActivityTest {

    /**
     * Grid ids in photo-count order: index i holds the templates for i + 1 photos.
     */
    private static final int[] GRIDS = {R.id.grid_collage_1, R.id.grid_collage_2, R.id.grid_collage_3,
            R.id.grid_collage_4, R.id.grid_collage_5, R.id.grid_collage_6, R.id.grid_collage_7};

    @Test
    public void allTilesShownAndTileOpensPicker() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        ImagePickerActivity.selectedUris = new ArrayList<Uri>();
        ImagePickerActivity.selectedUris.add(Uri.parse("content://media/external/images/media/7"));
        CollageSelecterActivity a = Robolectric.buildActivity(CollageSelecterActivity.class).setup().get();
        int laidOut = 0;
        // The laid-out children of all seven grids are summed and must total 66.
        for (int id : GRIDS) {
            laidOut += ((ViewGroup) a.findViewById(id)).getChildCount();
        }
        assertEquals(66, laidOut);
        GridView four = (GridView) a.findViewById(R.id.grid_collage_4);
        ImageView third = (ImageView) four.getChildAt(2);
        // The third tile of the four-photo grid must show drawable tfour3.
        assertEquals(R.drawable.tfour3, shadowOf(third.getDrawable()).getCreatedFromResId());

        // Positions are zero-based and key suffixes one-based: position 2 in the four-photo grid
        // gives key four_3 and count 4.
        four.performItemClick(third, 2, 2);
        assertEquals(4, CollageSelecterActivity.collageCount);
        assertEquals("four_3", CollageSelecterActivity.collageKey);
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(13, picker.requestCode);
        assertEquals(ImagePickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The previous pick goes along.
        assertEquals(ImagePickerActivity.selectedUris, picker.intent.getParcelableArrayListExtra("image_uris"));

        // Feeding RESULT_OK back makes the selecter finish and hand back an intent with ToHome set
        // to true.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, null);
        assertTrue(a.isFinishing());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("ToHome", false));
    }

    @Test
    public void permissionRequestAndResults() {
        CollageSelecterActivity a = Robolectric.buildActivity(CollageSelecterActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(a);
        GridView one = (GridView) a.findViewById(R.id.grid_collage_1);
        // No permission is granted in this test, so the tile tap asks for permissions instead of
        // opening the picker.
        one.performItemClick(one.getChildAt(0), 0, 0);
        assertEquals(4, shadow.getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE},
                shadow.getLastRequestedPermission().requestedPermissions);
        // The toast text is matched exactly, including its spelling and trailing space, so any
        // change to the string breaks this assertion.
        assertEquals("you dont allow to permission of access galllery ", ShadowToast.getTextOfLatestToast());

        String[] perms = {CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
        int ok = 0, no = -1;
        // With every permission denied and no rationale to show, no dialog appears and only the
        // settings toast is shown.
        a.onRequestPermissionsResult(4, perms, new int[]{no, no, no});
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());

        // Once storage reports that a rationale should be shown, the same denial opens an
        // explanation dialog.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE, true);
        a.onRequestPermissionsResult(4, perms, new int[]{no, no, no});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Camera is granted before the positive button is clicked, so the new request names only
        // the two permissions still missing.
        shadowOf(a.getApplication()).grantPermissions(CAMERA);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE},
                shadow.getLastRequestedPermission().requestedPermissions);

        // Once all three are granted, the picker opens with request code 13.
        a.onRequestPermissionsResult(4, perms, new int[]{ok, ok, ok});
        assertEquals(13, shadow.getNextStartedActivityForResult().requestCode);

        ViewGroup toolbar = (ViewGroup) a.findViewById(R.id.toolbar);
        // Each ImageButton in the toolbar is clicked; the activity must then be finishing.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(a.isFinishing());
    }
}
