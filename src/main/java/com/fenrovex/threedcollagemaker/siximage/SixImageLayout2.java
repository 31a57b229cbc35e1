/*
 * Only passes CollageLayoutFragment twenty-four fixed numbers; the class adds no other behaviour.
 */
package com.fenrovex.threedcollagemaker.siximage;

public class SixImageLayout2 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public SixImageLayout2() {
        super(0, 0, 6, 4, 6, 0, 6, 4, 0, 4, 6, 4, 6, 4, 6, 4, 0, 8, 6, 4, 6, 8, 6, 4);
    }
}
