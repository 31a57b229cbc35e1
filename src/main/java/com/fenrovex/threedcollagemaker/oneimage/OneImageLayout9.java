/*
 * Only passes CollageLayoutFragment the four numbers 6, 0, 6, 12.
 */
package com.fenrovex.threedcollagemaker.oneimage;

public class OneImageLayout9 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public OneImageLayout9() {
        super(6, 0, 6, 12);
    }
}
