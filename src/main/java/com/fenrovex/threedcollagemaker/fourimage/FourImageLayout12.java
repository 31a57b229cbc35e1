/*
 * Photo 0 fills the frame; small squares sit over three of its corners.
 */
package com.fenrovex.threedcollagemaker.fourimage;

public class FourImageLayout12 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public FourImageLayout12() {
        super(0, 0, 12, 12, 1, 1, 3, 3, 8, 1, 3, 3, 1, 8, 3, 3);
    }
}
