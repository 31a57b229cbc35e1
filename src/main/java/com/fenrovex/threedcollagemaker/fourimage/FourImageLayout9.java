/*
 * Full-height outer thirds, with two photos stacked in the middle third.
 */
package com.fenrovex.threedcollagemaker.fourimage;

public class FourImageLayout9 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public FourImageLayout9() {
        super(0, 0, 4, 12, 4, 0, 4, 6, 4, 6, 4, 6, 8, 0, 4, 12);
    }
}
