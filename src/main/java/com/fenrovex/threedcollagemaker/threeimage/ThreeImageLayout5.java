/*
 * Only passes CollageLayoutFragment twelve fixed numbers; the class adds no other behaviour.
 */
package com.fenrovex.threedcollagemaker.threeimage;

public class ThreeImageLayout5 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public ThreeImageLayout5() {
        super(0, 0, 12, 6, 0, 6, 6, 6, 6, 6, 6, 6);
    }
}
