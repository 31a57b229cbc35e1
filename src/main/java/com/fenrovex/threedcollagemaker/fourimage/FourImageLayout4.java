/*
 * Photo 0 fills the left two-thirds; three squares stack in the right third.
 */
package com.fenrovex.threedcollagemaker.fourimage;

public class FourImageLayout4 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public FourImageLayout4() {
        super(0, 0, 8, 12, 8, 0, 4, 4, 8, 4, 4, 4, 8, 8, 4, 4);
    }
}
