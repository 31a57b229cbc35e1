/*
 * Photo 0 spans the top half; three equal photos sit side by side below.
 */
package com.fenrovex.threedcollagemaker.fourimage;

public class FourImageLayout11 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public FourImageLayout11() {
        super(0, 0, 12, 6, 0, 6, 4, 6, 4, 6, 4, 6, 8, 6, 4, 6);
    }
}
