/*
 * Three photos across the top half, two across the bottom half.
 */
package com.fenrovex.threedcollagemaker.fiveimage;

public class FiveImageLayout2 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public FiveImageLayout2() {
        super(0, 0, 4, 6, 4, 0, 4, 6, 8, 0, 4, 6, 0, 6, 6, 6, 6, 6, 6, 6);
    }
}
