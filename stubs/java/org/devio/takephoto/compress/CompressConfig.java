// Stand-in for TakePhoto's CompressConfig (TakePhoto is not on Maven Central): the largest size a picked
// image may have, and whether the original file is kept.
package org.devio.takephoto.compress;

public class CompressConfig {
    private int maxSize = 100 * 1024;
    private boolean enableReserveRaw = true;

    private CompressConfig() { }

    public int getMaxSize() { return maxSize; }
    public boolean isEnableReserveRaw() { return enableReserveRaw; }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        /** Largest compressed file size in bytes. */
        public Builder setMaxSize(int maxSize) { config.maxSize = maxSize; return this; }
        public Builder enableReserveRaw(boolean reserve) { config.enableReserveRaw = reserve; return this; }
        public CompressConfig create() { return config; }
    }
}
