/*
 * Only passes CollageLayoutFragment twenty-four fixed numbers; the class adds no other behaviour.
 */
package com.fenrovex.threedcollagemaker.siximage;

public class SixImageLayout4 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public SixImageLayout4() {
        super(0, 0, 12, 6, 0, 6, 4, 3, 4, 6, 4, 3, 8, 6, 4, 3, 0, 9, 6, 3, 6, 9, 6, 3);
    }
}
