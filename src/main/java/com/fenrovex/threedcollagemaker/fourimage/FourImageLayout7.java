/*
 * Three squares sit in a row on top; photo 3 fills the bottom two-thirds.
 */
package com.fenrovex.threedcollagemaker.fourimage;

public class FourImageLayout7 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public FourImageLayout7() {
        super(0, 0, 4, 4, 4, 0, 4, 4, 8, 0, 4, 4, 0, 4, 12, 8);
    }
}
