/*
 * Only passes CollageLayoutFragment eight fixed numbers and adds nothing else.
 */
package com.fenrovex.threedcollagemaker.twoimage;

public class TwoImageLayout2 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public TwoImageLayout2() {
        super(0, 0, 12, 6, 0, 6, 12, 6);
    }
}
