/*
 * Only passes CollageLayoutFragment eight fixed numbers and adds nothing else.
 */
package com.fenrovex.threedcollagemaker.twoimage;

public class TwoImageLayout5 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public TwoImageLayout5() {
        super(0, 0, 12, 12, 6, 6, 5, 5);
    }
}
