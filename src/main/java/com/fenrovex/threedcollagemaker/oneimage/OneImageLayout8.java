/*
 * Only passes CollageLayoutFragment the four numbers 0, 0, 6, 12.
 */
package com.fenrovex.threedcollagemaker.oneimage;

public class OneImageLayout8 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public OneImageLayout8() {
        super(0, 0, 6, 12);
    }
}
