/*
 * Three squares stack in the left third; photo 3 fills the right two-thirds.
 */
package com.fenrovex.threedcollagemaker.fourimage;

public class FourImageLayout6 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public FourImageLayout6() {
        super(0, 0, 4, 4, 0, 4, 4, 4, 0, 8, 4, 4, 4, 0, 8, 12);
    }
}
