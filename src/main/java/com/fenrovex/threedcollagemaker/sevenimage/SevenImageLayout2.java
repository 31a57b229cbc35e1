/*
 * Only passes CollageLayoutFragment twenty-eight fixed numbers; the class itself adds no other
 * behaviour.
 */
package com.fenrovex.threedcollagemaker.sevenimage;

public class SevenImageLayout2 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public SevenImageLayout2() {
        super(0, 0, 6, 6, 6, 0, 6, 6, 0, 6, 3, 6, 3, 6, 3, 6, 6, 6, 3, 6, 9, 6, 3, 6, 3, 3, 6, 6);
    }
}
