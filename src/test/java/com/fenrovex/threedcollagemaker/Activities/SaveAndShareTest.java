/*
 * Tests saving the edited collage to external storage as a numbered JPEG, sending it through
 * ShareActivity, and the Home button's result passing back through the editor. Native graphics
 * mode lets the saved file decode as a real JPEG with the frame's pixel size. setUp resets the
 * static editor inputs and lastImagePath and points folder at AppConstants.FOLDER_NAME under
 * external storage. The save helper grants or denies WRITE_EXTERNAL_STORAGE before building the
 * editor and tapping save.
 */
package com.fenrovex.threedcollagemaker.Activities;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.fenrovex.threedcollagemaker.R;
import com.fenrovex.threedcollagemaker.constants.AppConstants;
import com.fenrovex.threedcollagemaker.multiselect.ImagePickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveAndShareTest {
    private File folder;

    @Before
    public void setUp() {
        CollageSelecterActivity.collageKey = "one_1";
        ImagePickerActivity.selectedUris = new ArrayList<>(Collections.singletonList(Uri.parse("file:///p.jpg")));
        // lastImagePath is static, so it is cleared to keep a save from another test from
        // satisfying or failing these checks.
        CollageEditingActivity.lastImagePath = null;
        folder = new File(Environment.getExternalStorageDirectory(), AppConstants.FOLDER_NAME);
    }

    private CollageEditingActivity save(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(WRITE_EXTERNAL_STORAGE);
        }
        CollageEditingActivity editor = Robolectric.buildActivity(CollageEditingActivity.class).setup().get();
        editor.findViewById(R.id.save).performClick();
        return editor;
    }

    @Test
    public void saveWritesNumberedJpegAndShareSendsItThenHomeUnwinds() throws Exception {
        CollageEditingActivity editor = save(true);
        View frame = editor.findViewById(R.id.fl_Main);
        // The first save is named 3D_Collage_1.jpeg inside the folder.
        assertEquals(new File(folder, "3D_Collage_1.jpeg").getPath(), CollageEditingActivity.lastImagePath);
        byte[] jpeg = Files.readAllBytes(Paths.get(CollageEditingActivity.lastImagePath));
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The decoded image has exactly the fl_Main frame's width and height.
        assertEquals(frame.getWidth(), saved.getWidth());
        assertEquals(frame.getHeight(), saved.getHeight());
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        // Saving also starts ShareActivity for a result with request code 20.
        assertEquals(20, started.requestCode);
        assertEquals(ShareActivity.class.getName(), started.intent.getComponent().getClassName());

        editor.findViewById(R.id.save).performClick();
        // A second save writes 3D_Collage_2.jpeg, so numbering advances instead of overwriting
        // file 1.
        assertTrue(new File(folder, "3D_Collage_2.jpeg").isFile());

        // ShareActivity is built from the exact intent the editor sent.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, started.intent).setup().get();
        ImageView preview = share.findViewById(R.id.iv_Share_Preview);
        // The preview holds the same Bitmap object as the static collageBitmap, not a reloaded
        // copy.
        assertSame(CollageEditingActivity.collageBitmap, ((BitmapDrawable) preview.getDrawable()).getBitmap());
        share.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The shared stream is a content URI under the fileprovider authority's collages path,
        // naming the latest file, 3D_Collage_2.jpeg.
        assertEquals(Uri.parse("content://com.fenrovex.threedcollagemaker.fileprovider/collages/3D_Collage_2.jpeg"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));

        share.findViewById(R.id.btn_home).performClick();
        assertTrue(share.isFinishing());
        // Robolectric does not link the two activities, so Share's result code and intent are
        // handed to the editor by hand.
        shadowOf(editor).receiveResult(started.intent, shadowOf(share).getResultCode(), shadowOf(share).getResultIntent());
        assertTrue(editor.isFinishing());
        assertEquals(RESULT_OK, shadowOf(editor).getResultCode());
        // The editor finishes with RESULT_OK and ToHome true, the same flag
        // CollageSelecterActivity returns.
        assertTrue(shadowOf(editor).getResultIntent().getBooleanExtra("ToHome", false));
    }

    @Test
    public void saveWithoutPermissionOnlyAsksWithCode5() {
        CollageEditingActivity editor = save(false);
        ShadowActivity.PermissionsRequest request = shadowOf(editor).getLastRequestedPermission();
        // A denied save only requests WRITE_EXTERNAL_STORAGE with code 5; no folder is created and
        // no path is recorded.
        assertEquals(5, request.requestCode);
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertFalse(folder.exists());
        assertNull(CollageEditingActivity.lastImagePath);
    }
}
