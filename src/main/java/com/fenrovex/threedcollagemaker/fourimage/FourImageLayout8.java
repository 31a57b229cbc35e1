/*
 * Full-width top and bottom thirds, with two halves side by side between them.
 */
package com.fenrovex.threedcollagemaker.fourimage;

public class FourImageLayout8 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public FourImageLayout8() {
        super(0, 0, 12, 4, 0, 4, 6, 4, 6, 4, 6, 4, 0, 8, 12, 4);
    }
}
