/*
 * Only passes CollageLayoutFragment the four numbers 0, 0, 12, 6.
 */
package com.fenrovex.threedcollagemaker.oneimage;

public class OneImageLayout6 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public OneImageLayout6() {
        super(0, 0, 12, 6);
    }
}
