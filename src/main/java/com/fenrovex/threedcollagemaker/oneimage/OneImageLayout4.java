/*
 * Only passes CollageLayoutFragment the four numbers 0, 3, 12, 6.
 */
package com.fenrovex.threedcollagemaker.oneimage;

public class OneImageLayout4 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public OneImageLayout4() {
        super(0, 3, 12, 6);
    }
}
