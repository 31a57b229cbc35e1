/*
 * Photo 0 fills the left half; three photos stack in thirds on the right.
 */
package com.fenrovex.threedcollagemaker.fourimage;

public class FourImageLayout10 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public FourImageLayout10() {
        super(0, 0, 6, 12, 6, 0, 6, 4, 6, 4, 6, 4, 6, 8, 6, 4);
    }
}
