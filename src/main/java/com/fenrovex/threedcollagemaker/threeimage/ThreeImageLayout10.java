/*
 * Only passes CollageLayoutFragment twelve fixed numbers; the class adds no other behaviour.
 */
package com.fenrovex.threedcollagemaker.threeimage;

public class ThreeImageLayout10 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public ThreeImageLayout10() {
        super(0, 0, 12, 3, 0, 3, 12, 6, 0, 9, 12, 3);
    }
}
