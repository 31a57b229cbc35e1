/*
 * Only passes CollageLayoutFragment eight fixed numbers and adds nothing else.
 */
package com.fenrovex.threedcollagemaker.twoimage;

public class TwoImageLayout4 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public TwoImageLayout4() {
        super(0, 0, 12, 8, 0, 8, 12, 4);
    }
}
