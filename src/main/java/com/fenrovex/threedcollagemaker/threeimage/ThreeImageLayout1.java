/*
 * Only passes CollageLayoutFragment twelve fixed numbers; the class adds no other behaviour.
 */
package com.fenrovex.threedcollagemaker.threeimage;

public class ThreeImageLayout1 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public ThreeImageLayout1() {
        super(0, 0, 4, 12, 4, 0, 4, 12, 8, 0, 4, 12);
    }
}
