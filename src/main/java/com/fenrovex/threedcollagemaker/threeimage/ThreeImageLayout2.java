/*
 * Only passes CollageLayoutFragment twelve fixed numbers; the class adds no other behaviour.
 */
package com.fenrovex.threedcollagemaker.threeimage;

public class ThreeImageLayout2 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public ThreeImageLayout2() {
        super(0, 0, 12, 4, 0, 4, 12, 4, 0, 8, 12, 4);
    }
}
