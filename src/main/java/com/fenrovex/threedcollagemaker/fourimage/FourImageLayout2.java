/*
 * Four full-height columns, each a quarter of the width.
 */
package com.fenrovex.threedcollagemaker.fourimage;

public class FourImageLayout2 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public FourImageLayout2() {
        super(0, 0, 3, 12, 3, 0, 3, 12, 6, 0, 3, 12, 9, 0, 3, 12);
    }
}
