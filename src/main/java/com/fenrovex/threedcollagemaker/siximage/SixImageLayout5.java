/*
 * Only passes CollageLayoutFragment twenty-four fixed numbers; the class adds no other behaviour.
 */
package com.fenrovex.threedcollagemaker.siximage;

public class SixImageLayout5 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public SixImageLayout5() {
        super(0, 0, 6, 6, 6, 0, 6, 3, 6, 3, 6, 3, 0, 6, 6, 3, 0, 9, 6, 3, 6, 6, 6, 6);
    }
}
