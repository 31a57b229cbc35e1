package com.fenrovex.threedcollagemaker.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.fenrovex.threedcollagemaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {

    private final StringBuilder calls = new StringBuilder();

    public static boolean touch(View v, int action, float x, float y) {
        return v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    public static boolean down(View v, float x, float y) {
        return touch(v, MotionEvent.ACTION_DOWN, x, y);
    }

    @Test
    public void touchesMoveScaleRotateDeleteOrPassThrough() {
        ImageStickerView v = new ImageStickerView(RuntimeEnvironment.getApplication());
        v.setImageResource(R.drawable.s1_1); // 96 x 96, centred: 152..248
        v.layout(0, 0, 400, 400);
        v.setOperationListener(new ImageStickerView.ImageStickerListener() {
            public void onDeleteClick() { calls.append("delete "); }
            public void onEdit(ImageStickerView view) { calls.append("edit "); }
            public void onTop(ImageStickerView view) { calls.append("top "); }
        });
        // Off the sticker, and on the delete handle's outer part while out of edit: not consumed.
        assertFalse(down(v, 10, 10));
        assertFalse(down(v, 140, 140));
        assertEquals("", calls.toString());
        // On the sticker: edit + top, and a drag moves it 50 right (now 202..298).
        assertTrue(down(v, 200, 200));
        touch(v, MotionEvent.ACTION_MOVE, 250, 200);
        touch(v, MotionEvent.ACTION_UP, 250, 200);
        assertEquals("edit top ", calls.toString());
        assertFalse(down(v, 170, 200));
        assertTrue(down(v, 290, 200));
        // In edit, the scale handle (bottom-right corner) pulled to twice the distance from the
        // centre (250, 200) and turned 45 degrees: a 192 square standing on its corner.
        v.setInEdit(true);
        assertTrue(down(v, 298, 248));
        touch(v, MotionEvent.ACTION_MOVE, 250, 200 + 96 * (float) Math.sqrt(2));
        touch(v, MotionEvent.ACTION_UP, 0, 0);
        v.setInEdit(false);
        calls.setLength(0);
        assertTrue(down(v, 365, 200));
        assertFalse(down(v, 160, 110));
        // In edit the delete handle sits on the turned top-left corner, now the top (250, 64).
        v.setInEdit(true);
        calls.setLength(0);
        assertTrue(down(v, 250, 50));
        assertEquals("delete ", calls.toString());

        TextStickerView empty = new TextStickerView(RuntimeEnvironment.getApplication());
        empty.setBitmap(null);
        empty.layout(0, 0, 400, 400);
        empty.setInEdit(true);
        assertFalse(down(empty, 200, 200));
    }
}
