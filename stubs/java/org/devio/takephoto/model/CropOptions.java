// Stand-in for TakePhoto's CropOptions (not on Maven Central): crop settings (the stand-in does not crop).
package org.devio.takephoto.model;

public class CropOptions {
    private boolean withOwnCrop;

    private CropOptions() { }

    public boolean isWithOwnCrop() { return withOwnCrop; }

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setWithOwnCrop(boolean withOwnCrop) { options.withOwnCrop = withOwnCrop; return this; }
        public CropOptions create() { return options; }
    }
}
