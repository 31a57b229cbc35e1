/*
 * Photo 0 fills the top two-thirds; three squares sit in a row below.
 */
package com.fenrovex.threedcollagemaker.fourimage;

public class FourImageLayout5 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public FourImageLayout5() {
        super(0, 0, 12, 8, 0, 8, 4, 4, 4, 8, 4, 4, 8, 8, 4, 4);
    }
}
