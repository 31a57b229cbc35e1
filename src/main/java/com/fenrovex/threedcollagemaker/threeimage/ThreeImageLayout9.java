/*
 * Only passes CollageLayoutFragment twelve fixed numbers; the class adds no other behaviour.
 */
package com.fenrovex.threedcollagemaker.threeimage;

public class ThreeImageLayout9 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public ThreeImageLayout9() {
        super(0, 0, 3, 12, 3, 0, 6, 12, 9, 0, 3, 12);
    }
}
