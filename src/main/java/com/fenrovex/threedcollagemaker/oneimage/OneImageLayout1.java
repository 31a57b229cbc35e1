/*
 * Only passes CollageLayoutFragment the four numbers 0, 0, 12, 12.
 */
package com.fenrovex.threedcollagemaker.oneimage;

public class OneImageLayout1 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public OneImageLayout1() {
        super(0, 0, 12, 12);
    }
}
