/*
 * Only passes CollageLayoutFragment the four numbers 0, 4, 8, 8.
 */
package com.fenrovex.threedcollagemaker.oneimage;

public class OneImageLayout13 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public OneImageLayout13() {
        super(0, 4, 8, 8);
    }
}
