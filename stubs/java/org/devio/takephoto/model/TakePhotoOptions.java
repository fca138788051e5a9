// Stand-in for TakePhoto's TakePhotoOptions (not on Maven Central): picker settings.
package org.devio.takephoto.model;

/**
 * A builder sets two flags that the getters return.
 */
public class TakePhotoOptions {
    private boolean withOwnGallery;
    private boolean correctImage;

    private TakePhotoOptions() { }

    public boolean isWithOwnGallery() { return withOwnGallery; }
    public boolean isCorrectImage() { return correctImage; }

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setWithOwnGallery(boolean withOwnGallery) { options.withOwnGallery = withOwnGallery; return this; }
        public Builder setCorrectImage(boolean correctImage) { options.correctImage = correctImage; return this; }
        public TakePhotoOptions create() { return options; }
    }
}
