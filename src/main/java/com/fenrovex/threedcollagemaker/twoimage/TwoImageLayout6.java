/*
 * Only passes CollageLayoutFragment eight fixed numbers and adds nothing else.
 */
package com.fenrovex.threedcollagemaker.twoimage;

public class TwoImageLayout6 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public TwoImageLayout6() {
        super(0, 0, 8, 8, 4, 4, 8, 8);
    }
}
