// Stand-in for the TakePhoto library (customised build, not served by any registry): only the members this app calls.
package com.jph.takephoto.model;

/**
 * 选图选项
 */
public class TakePhotoOptions {

    private boolean withOwnGallery;
    private boolean correctImage;

    private TakePhotoOptions() {
    }

    /**
     * true: multi-select through the document picker; false: the system gallery, one image.
     */
    public boolean isWithOwnGallery() {
        return withOwnGallery;
    }

    /**
     * true: turn the picture upright by its EXIF orientation before compressing.
     */
    public boolean isCorrectImage() {
        return correctImage;
    }

    public static class Builder {

        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            options.withOwnGallery = withOwnGallery;
            return this;
        }

        public Builder setCorrectImage(boolean correctImage) {
            options.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
