/*
 * Only passes CollageLayoutFragment the four numbers 0, 6, 12, 6.
 */
package com.fenrovex.threedcollagemaker.oneimage;

public class OneImageLayout7 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public OneImageLayout7() {
        super(0, 6, 12, 6);
    }
}
