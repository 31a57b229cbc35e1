/*
 * Only passes CollageLayoutFragment the four numbers 2, 2, 8, 8.
 */
package com.fenrovex.threedcollagemaker.oneimage;

public class OneImageLayout3 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public OneImageLayout3() {
        super(2, 2, 8, 8);
    }
}
