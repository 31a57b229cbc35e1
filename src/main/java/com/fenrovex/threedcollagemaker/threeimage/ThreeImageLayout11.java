/*
 * Only passes CollageLayoutFragment twelve fixed numbers; the class adds no other behaviour.
 */
package com.fenrovex.threedcollagemaker.threeimage;

public class ThreeImageLayout11 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public ThreeImageLayout11() {
        super(0, 0, 12, 12, 1, 1, 4, 4, 7, 7, 4, 4);
    }
}
