/*
 * Two columns: the left is tall over short, the right short over tall.
 */
package com.fenrovex.threedcollagemaker.fourimage;

public class FourImageLayout13 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public FourImageLayout13() {
        super(0, 0, 6, 8, 6, 0, 6, 4, 0, 8, 6, 4, 6, 4, 6, 8);
    }
}
