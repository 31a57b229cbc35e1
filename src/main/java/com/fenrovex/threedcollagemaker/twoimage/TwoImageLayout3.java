/*
 * Only passes CollageLayoutFragment eight fixed numbers and adds nothing else.
 */
package com.fenrovex.threedcollagemaker.twoimage;

public class TwoImageLayout3 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public TwoImageLayout3() {
        super(0, 0, 4, 12, 4, 0, 8, 12);
    }
}
