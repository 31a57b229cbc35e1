/*
 * Only passes CollageLayoutFragment twenty-four fixed numbers; the class adds no other behaviour.
 */
package com.fenrovex.threedcollagemaker.siximage;

public class SixImageLayout6 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public SixImageLayout6() {
        super(0, 0, 8, 4, 8, 0, 4, 4, 0, 4, 4, 4, 4, 4, 8, 4, 0, 8, 8, 4, 8, 8, 4, 4);
    }
}
