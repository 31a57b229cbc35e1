/*
 * Drives CollageEditingActivity under Robolectric, using real temporary PNG files as the picked
 * photos, and checks template switching, the template strip for each photo count, the overlay
 * effect, and the flip and back controls. Every test first calls open. It sets the two statics the
 * editor reads when it is created, CollageSelecterActivity.collageKey and
 * ImagePickerActivity.selectedUris, and only then builds the activity. Photo i is i + 1 pixels
 * wide, so a slot's bitmap width shows which photo landed in it. Slot positions are given as
 * fractions of the frame's size, so the checks hold for any laid-out frame size.
 */
package com.fenrovex.threedcollagemaker.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.fenrovex.threedcollagemaker.HorizontalListView;
import com.fenrovex.threedcollagemaker.R;
import com.fenrovex.threedcollagemaker.multiselect.ImagePickerActivity;
import com.fenrovex.threedcollagemaker.threeimage.ThreeImageLayout2;
import com.fenrovex.threedcollagemaker.threeimage.ThreeImageLayout5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashSet;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class CollageEditingActivityTest {
    /**
     * Index n - 1 holds the word for a count of n photos. The word is both the prefix of the
     * template key and the lower-case part of the package and class name built in
     * everyCountHasItsTemplatesAllDifferent.
     */
    private static final String[] WORDS = {"one", "two", "three", "four", "five", "six", "seven"};
    private CollageEditingActivity editor;

    /** Opens the editor on key with n photos; photo i is i + 1 pixels wide. */
    private void open(String key, int n) throws Exception {
        CollageSelecterActivity.collageKey = key;
        // The static list outlives each test in the same JVM, so it is emptied before this run's
        // photos are added; otherwise earlier photos would raise the count.
        ImagePickerActivity.selectedUris.clear();
        for (int i = 0; i < n; i++) {
            File file = File.createTempFile("photo", ".png");
            // Widths 1, 2, 3 and so on let assertCollage tell the photos apart by width alone,
            // with every image 1 pixel high.
            ImageIO.write(new BufferedImage(i + 1, 1, BufferedImage.TYPE_INT_RGB), "png", file);
            ImagePickerActivity.selectedUris.add(Uri.fromFile(file));
        }
        editor = Robolectric.buildActivity(CollageEditingActivity.class).setup().get();
        // Idling runs the work the activity posted during setup, so later reads of fragments and
        // sizes see its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Checks the template shown and that photo i fills the point (p[2i], p[2i+1]) of the frame. */
    private void assertCollage(Class<?> layout, float... p) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = editor.getFragmentManager().findFragmentById(R.id.fl_Collage_Fragment);
        assertEquals(layout, shown.getClass());
        ViewGroup frame = (ViewGroup) shown.getView();
        // Only the first p.length / 2 children are checked: six floats check three slots. For
        // example, .5f and .16f on a 300 x 600 frame test the point (150, 96) against slot 0's hit
        // rect.
        for (int i = 0; i < p.length / 2; i++) {
            ImageView slot = (ImageView) frame.getChildAt(i);
            // Matching width i + 1 proves photo i sits in child i, not merely that some photo is
            // there.
            assertEquals(i + 1, ((BitmapDrawable) slot.getDrawable()).getBitmap().getWidth());
            Rect r = new Rect();
            slot.getHitRect(r);
            assertTrue(r.contains((int) (p[2 * i] * frame.getWidth()), (int) (p[2 * i + 1] * frame.getHeight())));
        }
    }

    @Test
    public void opensOnKeyAndTemplateTapSwitchesLayout() throws Exception {
        open("three_2", 3);
        // With key three_2, the three slots must cover points near the top, the middle and the
        // bottom of the centre line.
        assertCollage(ThreeImageLayout2.class, .5f, .16f, .5f, .5f, .5f, .84f);
        View templates = editor.findViewById(R.id.ll_Templates);
        HorizontalListView strip = (HorizontalListView) editor.findViewById(R.id.hlv_Collage_3);
        templates.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, strip.getVisibility());
        // Thirteen template items are laid out once the strip is shown.
        assertEquals(13, strip.getChildCount());

        View fifth = strip.getChildAt(4);
        long now = SystemClock.uptimeMillis();
        // Touch coordinates are strip-relative, so the fifth child's centre is shifted by the
        // strip's scroll offset; y is fixed at 5.
        float x = fifth.getLeft() + fifth.getWidth() / 2f - strip.getScrollX();
        // A real down and up 50 ms apart, instead of performItemClick, goes through the strip's
        // own touch handling; position 4 must select ThreeImageLayout5.
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 5, 0));
        assertCollage(ThreeImageLayout5.class, .5f, .25f, .25f, .75f, .75f, .75f);
        // The container holds exactly one view and the fragment tagged Collage_3_2 is gone, so the
        // new template replaces the old one rather than stacking on it.
        assertEquals(1, ((ViewGroup) editor.findViewById(R.id.fl_Collage_Fragment)).getChildCount());
        assertNull(editor.getFragmentManager().findFragmentByTag("Collage_3_2"));
        // Only the selected item carries a ColorDrawable background; the other items have none.
        assertTrue(strip.getChildAt(4).getBackground() instanceof ColorDrawable);
        assertNull(strip.getChildAt(1).getBackground());

        // The second tap on the templates button hides the strip as INVISIBLE, not GONE.
        templates.performClick();
        assertEquals(View.INVISIBLE, strip.getVisibility());
    }

    @Test
    public void everyCountHasItsTemplatesAllDifferent() throws Exception {
        // For counts 1 to 7, the test opens key word_1 with n photos, finds strip hlv_Collage_n by
        // its resource name, and clicks every adapter position.
        for (int n = 1; n <= 7; n++) {
            String word = WORDS[n - 1];
            open(word + "_1", n);
            HorizontalListView strip = (HorizontalListView) editor.findViewById(editor.getResources()
                    .getIdentifier("hlv_Collage_" + n, "id", editor.getPackageName()));
            HashSet<String> seen = new HashSet<String>();
            for (int p = 0; p < strip.getAdapter().getCount(); p++) {
                strip.performItemClick(null, p, p);
                shadowOf(Looper.getMainLooper()).idle();
                Fragment shown = editor.getFragmentManager().findFragmentById(R.id.fl_Collage_Fragment);
                // For example, n = 3 and p = 4 expect
                // com.fenrovex.threedcollagemaker.threeimage.ThreeImageLayout5.
                assertEquals("com.fenrovex.threedcollagemaker." + word + "image." + Character.toUpperCase(word.charAt(0))
                        + word.substring(1) + "ImageLayout" + (p + 1), shown.getClass().getName());
                ViewGroup frame = (ViewGroup) shown.getView();
                assertEquals(n, frame.getChildCount());
                String slots = "";
                for (int i = 0; i < n; i++) {
                    View slot = frame.getChildAt(i);
                    // Every slot must be laid out with a nonzero size.
                    assertTrue(slot.getWidth() > 0 && slot.getHeight() > 0);
                    slots += slot.getLeft() + "," + slot.getTop() + "," + slot.getRight() + "," + slot.getBottom() + ";";
                }
                // The slot rectangles joined into one string act as a layout fingerprint.
                // HashSet.add returns false when two templates for the same count share the same
                // geometry, and that string becomes the failure message.
                assertTrue(slots, seen.add(slots));
            }
        }
    }

    @Test
    public void effectLaysOverlayAndSeekBarSetsItsAlpha() throws Exception {
        open("three_2", 3);
        editor.findViewById(R.id.ll_Effect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HorizontalListView list = (HorizontalListView) editor.findViewById(R.id.hlv_overlay);
        SeekBar bar = (SeekBar) editor.findViewById(R.id.sb_effectOpacity);
        ImageView overlay = (ImageView) editor.findViewById(R.id.iv_Overlay);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The overlay list lays out 21 items.
        assertEquals(21, list.getChildCount());

        // Position 3 loads drawable e3; position 0 clears the overlay entirely.
        list.performItemClick(null, 3, 3);
        assertEquals(R.drawable.e3, shadowOf(overlay.getDrawable()).getCreatedFromResId());
        bar.setProgress(200);
        // A seek bar progress of 200 shows up unchanged as an image alpha of 200.
        assertEquals(200, overlay.getImageAlpha());
        list.performItemClick(null, 0, 0);
        assertNull(overlay.getDrawable());
    }

    @Test
    public void flipMirrorsTheCollageAndBackCloses() throws Exception {
        open("three_2", 3);
        View flip = editor.findViewById(R.id.ll_flip);
        View collage = editor.findViewById(R.id.fl_Collage_Fragment);
        flip.performClick();
        // Each flip adds 180 degrees of Y rotation, so the second flip gives 0 or 360; the modulo
        // accepts either.
        assertEquals(180f, collage.getRotationY(), 0);
        flip.performClick();
        assertEquals(0f, collage.getRotationY() % 360, 0);
        editor.findViewById(R.id.back).performClick();
        assertTrue(editor.isFinishing());
    }
}
