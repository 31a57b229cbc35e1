package com.fenrovex.threedcollagemaker.multiselect;

import com.fenrovex.threedcollagemaker.Activities.CollageSelecterActivity;

/**
 * Settings of one pick: how many photos the chosen template needs.
 */
public class ImagePickerConfig {

    /** Number of photos to pick, taken from CollageSelecterActivity.collageCount (1 to 7). */
    public final int limit;

    public ImagePickerConfig() {
        limit = CollageSelecterActivity.collageCount;
    }
}
