/*
 * Only passes CollageLayoutFragment twenty-eight fixed numbers; the class itself adds no other
 * behaviour.
 */
package com.fenrovex.threedcollagemaker.sevenimage;

public class SevenImageLayout1 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public SevenImageLayout1() {
        super(0, 0, 12, 6, 0, 6, 4, 3, 4, 6, 4, 3, 8, 6, 4, 3, 0, 9, 4, 3, 4, 9, 4, 3, 8, 9, 4, 3);
    }
}
