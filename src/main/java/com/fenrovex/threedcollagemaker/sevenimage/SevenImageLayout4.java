/*
 * Only passes CollageLayoutFragment twenty-eight fixed numbers; the class itself adds no other
 * behaviour.
 */
package com.fenrovex.threedcollagemaker.sevenimage;

public class SevenImageLayout4 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public SevenImageLayout4() {
        super(0, 0, 4, 12, 4, 0, 4, 4, 8, 0, 4, 4, 4, 4, 4, 4, 8, 4, 4, 4, 4, 8, 4, 4, 8, 8, 4, 4);
    }
}
