package com.fenrovex.threedcollagemaker.models;

import android.graphics.Bitmap;

/**
 * One house ad: the url of its banner and the link the banner opens.
 */
public class AdItem {

    private final String imageUrl;
    private final String appLink;

    public AdItem(String imageUrl, String appLink) {
        this.imageUrl = imageUrl;
        this.appLink = appLink;
    }

    /**
     * The banner when it is already loaded, else null. Nothing loads banners ahead, so this is
     * null and ExitActivity loads the banner from its url.
     */
    public Bitmap getBitmap() {
        return null;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAppLink() {
        return appLink;
    }
}
