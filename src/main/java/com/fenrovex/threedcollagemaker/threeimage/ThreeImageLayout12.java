/*
 * Only passes CollageLayoutFragment twelve fixed numbers; the class adds no other behaviour.
 */
package com.fenrovex.threedcollagemaker.threeimage;

public class ThreeImageLayout12 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public ThreeImageLayout12() {
        super(0, 0, 8, 8, 2, 2, 8, 8, 4, 4, 8, 8);
    }
}
