/*
 * Four full-width rows, each a quarter of the height.
 */
package com.fenrovex.threedcollagemaker.fourimage;

public class FourImageLayout3 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public FourImageLayout3() {
        super(0, 0, 12, 3, 0, 3, 12, 3, 0, 6, 12, 3, 0, 9, 12, 3);
    }
}
