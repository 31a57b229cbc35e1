package com.fenrovex.threedcollagemaker.constants;

public class AppConstants {

    /**
     * The folder under external storage that saved collages go to. It ends with "/" because
     * file names are appended to it directly.
     */
    public static final String FOLDER_NAME = "3D Collage Maker/";
}
