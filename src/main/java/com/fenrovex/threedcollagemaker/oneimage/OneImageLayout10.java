/*
 * Only passes CollageLayoutFragment the four numbers 0, 0, 8, 8.
 */
package com.fenrovex.threedcollagemaker.oneimage;

public class OneImageLayout10 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public OneImageLayout10() {
        super(0, 0, 8, 8);
    }
}
