/*
 * Only passes CollageLayoutFragment twenty-four fixed numbers; the class adds no other behaviour.
 */
package com.fenrovex.threedcollagemaker.siximage;

public class SixImageLayout3 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public SixImageLayout3() {
        super(0, 0, 8, 8, 8, 0, 4, 4, 8, 4, 4, 4, 0, 8, 4, 4, 4, 8, 4, 4, 8, 8, 4, 4);
    }
}
