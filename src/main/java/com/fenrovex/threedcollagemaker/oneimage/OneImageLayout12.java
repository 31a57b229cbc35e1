/*
 * Only passes CollageLayoutFragment the four numbers 4, 0, 8, 8.
 */
package com.fenrovex.threedcollagemaker.oneimage;

public class OneImageLayout12 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public OneImageLayout12() {
        super(4, 0, 8, 8);
    }
}
