/*
 * Only passes CollageLayoutFragment twenty-eight fixed numbers; the class itself adds no other
 * behaviour.
 */
package com.fenrovex.threedcollagemaker.sevenimage;

public class SevenImageLayout5 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public SevenImageLayout5() {
        super(0, 0, 6, 4, 6, 0, 6, 4, 0, 4, 4, 4, 4, 4, 4, 4, 8, 4, 4, 4, 0, 8, 6, 4, 6, 8, 6, 4);
    }
}
