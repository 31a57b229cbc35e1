/*
 * Four quarter photos, with photo 4 in a centred square drawn over them.
 */
package com.fenrovex.threedcollagemaker.fiveimage;

public class FiveImageLayout4 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public FiveImageLayout4() {
        super(0, 0, 6, 6, 6, 0, 6, 6, 0, 6, 6, 6, 6, 6, 6, 6, 3, 3, 6, 6);
    }
}
