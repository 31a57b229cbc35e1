/*
 * Photo 0 fills a top-left two-thirds square; four smaller slots wrap around its right and bottom.
 */
package com.fenrovex.threedcollagemaker.fiveimage;

public class FiveImageLayout6 extends com.fenrovex.threedcollagemaker.CollageLayoutFragment {
    public FiveImageLayout6() {
        super(0, 0, 8, 8, 8, 0, 4, 4, 8, 4, 4, 4, 0, 8, 4, 4, 4, 8, 8, 4);
    }
}
