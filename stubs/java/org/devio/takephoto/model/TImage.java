// Stand-in for TakePhoto's TImage (not on Maven Central): one picked image, its file and its compressed copy.
package org.devio.takephoto.model;

import java.io.Serializable;

public class TImage implements Serializable {
    private String originalPath;
    private String compressPath;
    private boolean compressed;

    private TImage(String path) { originalPath = path; }

    public static TImage of(String path) { return new TImage(path); }

    public String getOriginalPath() { return originalPath; }
    public void setOriginalPath(String path) { originalPath = path; }
    public String getCompressPath() { return compressPath; }
    public void setCompressPath(String path) { compressPath = path; }
    public boolean isCompressed() { return compressed; }
    public void setCompressed(boolean compressed) { this.compressed = compressed; }
}
