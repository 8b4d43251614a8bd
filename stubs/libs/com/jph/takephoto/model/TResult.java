// Stand-in for the TakePhoto library (customised build, not served by any registry): only the members this app calls.
package com.jph.takephoto.model;

import java.util.List;

/**
 * 拍照/选图的结果
 */
public class TResult {

    private final List<TImage> images;

    public TResult(List<TImage> images) {
        this.images = images;
    }

    public List<TImage> getImages() {
        return images;
    }
}
