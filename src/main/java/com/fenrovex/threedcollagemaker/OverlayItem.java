package com.fenrovex.threedcollagemaker;

/**
 * One entry of the overlay strip: the thumbnail it shows and the overlay it lays on the collage.
 */
public class OverlayItem {

    private final int thumbnailResId;
    private final int overlayResId;

    public OverlayItem(int thumbnailRes, int overlayRes) {
        this.thumbnailResId = thumbnailRes;
        this.overlayResId = overlayRes;
    }

    public int getThumbnailResId() {
        return thumbnailResId;
    }

    public int getOverlayResId() {
        return overlayResId;
    }
}
