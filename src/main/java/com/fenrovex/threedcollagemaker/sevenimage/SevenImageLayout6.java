/*
 * Only passes CollageLayoutFragment twenty-eight fixed numbers; the class itself adds no other
 * behaviour.
 */
package com.fenrovex.threedcollagemaker.sevenimage;

public class SevenImageLayout6 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public SevenImageLayout6() {
        super(0, 0, 3, 6, 3, 0, 3, 6, 6, 0, 3, 6, 9, 0, 3, 6, 0, 6, 4, 6, 4, 6, 4, 6, 8, 6, 4, 6);
    }
}
