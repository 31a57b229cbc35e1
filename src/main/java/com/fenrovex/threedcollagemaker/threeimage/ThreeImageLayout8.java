/*
 * Only passes CollageLayoutFragment twelve fixed numbers; the class adds no other behaviour.
 */
package com.fenrovex.threedcollagemaker.threeimage;

public class ThreeImageLayout8 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public ThreeImageLayout8() {
        super(0, 0, 12, 8, 0, 8, 6, 4, 6, 8, 6, 4);
    }
}
