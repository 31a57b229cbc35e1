/*
 * Only passes CollageLayoutFragment twelve fixed numbers; the class adds no other behaviour.
 */
package com.fenrovex.threedcollagemaker.threeimage;

public class ThreeImageLayout4 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public ThreeImageLayout4() {
        super(0, 0, 6, 6, 0, 6, 6, 6, 6, 0, 6, 12);
    }
}
