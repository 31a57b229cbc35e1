/*
 * Only passes CollageLayoutFragment the four numbers 3, 0, 6, 12.
 */
package com.fenrovex.threedcollagemaker.oneimage;

public class OneImageLayout5 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public OneImageLayout5() {
        super(3, 0, 6, 12);
    }
}
