/*
 * Only passes CollageLayoutFragment eight fixed numbers and adds nothing else.
 */
package com.fenrovex.threedcollagemaker.twoimage;

public class TwoImageLayout7 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public TwoImageLayout7() {
        super(1, 1, 10, 5, 1, 6, 10, 5);
    }
}
