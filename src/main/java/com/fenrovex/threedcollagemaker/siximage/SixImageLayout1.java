/*
 * Only passes CollageLayoutFragment twenty-four fixed numbers; the class adds no other behaviour.
 */
package com.fenrovex.threedcollagemaker.siximage;

public class SixImageLayout1 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public SixImageLayout1() {
        super(0, 0, 4, 6, 4, 0, 4, 6, 8, 0, 4, 6, 0, 6, 4, 6, 4, 6, 4, 6, 8, 6, 4, 6);
    }
}
