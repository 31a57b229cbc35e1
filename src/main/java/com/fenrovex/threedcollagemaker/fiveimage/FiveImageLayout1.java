/*
 * Two photos across the top half, three across the bottom half.
 */
package com.fenrovex.threedcollagemaker.fiveimage;

public class FiveImageLayout1 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public FiveImageLayout1() {
        super(0, 0, 6, 6, 6, 0, 6, 6, 0, 6, 4, 6, 4, 6, 4, 6, 8, 6, 4, 6);
    }
}
