/*
 * Only passes CollageLayoutFragment the four numbers 1, 2, 10, 8.
 */
package com.fenrovex.threedcollagemaker.oneimage;

public class OneImageLayout14 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public OneImageLayout14() {
        super(1, 2, 10, 8);
    }
}
