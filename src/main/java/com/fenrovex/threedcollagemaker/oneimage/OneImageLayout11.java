/*
 * Only passes CollageLayoutFragment the four numbers 4, 4, 8, 8.
 */
package com.fenrovex.threedcollagemaker.oneimage;

public class OneImageLayout11 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public OneImageLayout11() {
        super(4, 4, 8, 8);
    }
}
