/*
 * Only passes CollageLayoutFragment the four numbers 2, 1, 8, 10.
 */
package com.fenrovex.threedcollagemaker.oneimage;

public class OneImageLayout15 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public OneImageLayout15() {
        super(2, 1, 8, 10);
    }
}
