/*
 * Only passes CollageLayoutFragment twelve fixed numbers; the class adds no other behaviour.
 */
package com.fenrovex.threedcollagemaker.threeimage;

public class ThreeImageLayout13 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public ThreeImageLayout13() {
        super(0, 0, 4, 12, 4, 0, 8, 6, 4, 6, 8, 6);
    }
}
