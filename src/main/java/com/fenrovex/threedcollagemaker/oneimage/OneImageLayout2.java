/*
 * Only passes CollageLayoutFragment the four numbers 1, 1, 10, 10.
 */
package com.fenrovex.threedcollagemaker.oneimage;

public class OneImageLayout2 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public OneImageLayout2() {
        super(1, 1, 10, 10);
    }
}
