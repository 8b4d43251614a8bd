// Stand-in for the TakePhoto library (customised build, not served by any registry): only the members this app calls.
package com.jph.takephoto.model;

/**
 * 一张选取/拍摄的图片
 */
public class TImage {

    private final String compressPath;

    /**
     * @param compressPath the compressed JPEG copy (the picked file itself when compression is off)
     */
    public TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
