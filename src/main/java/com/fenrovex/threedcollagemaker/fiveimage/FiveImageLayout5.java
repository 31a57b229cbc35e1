/*
 * Photo 0 spans the top half; four equal columns of photos sit below it.
 */
package com.fenrovex.threedcollagemaker.fiveimage;

public class FiveImageLayout5 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public FiveImageLayout5() {
        super(0, 0, 12, 6, 0, 6, 3, 6, 3, 6, 3, 6, 6, 6, 3, 6, 9, 6, 3, 6);
    }
}
