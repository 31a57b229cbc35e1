/*
 * Photo 0 fills the left half; four photos stack in quarters on the right.
 */
package com.fenrovex.threedcollagemaker.fiveimage;

public class FiveImageLayout3 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public FiveImageLayout3() {
        super(0, 0, 6, 12, 6, 0, 6, 3, 6, 3, 6, 3, 6, 6, 6, 3, 6, 9, 6, 3);
    }
}
