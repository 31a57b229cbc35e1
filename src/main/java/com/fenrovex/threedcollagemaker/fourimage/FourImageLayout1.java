/*
 * Four photos in a two-by-two grid of equal quarters.
 */
package com.fenrovex.threedcollagemaker.fourimage;

public class FourImageLayout1 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public FourImageLayout1() {
        super(0, 0, 6, 6, 6, 0, 6, 6, 0, 6, 6, 6, 6, 6, 6, 6);
    }
}
