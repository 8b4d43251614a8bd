// Stand-in for the TakePhoto library (customised build, not served by any registry): only the members this app calls.
package com.jph.takephoto.model;

/**
 * 压缩参数：最大宽高（像素）和最大文件大小（字节），0 为不限
 */
public class LubanOptions {

    private int maxWidth;
    private int maxHeight;
    private int maxSize;

    private LubanOptions() {
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public static class Builder {

        private final LubanOptions options = new LubanOptions();

        /**
         * Luban's preset. The app asks for the custom gear (4), i.e. the limits set below, which is
         * the only mode this stand-in has, so the value changes nothing.
         */
        public Builder setGear(int gear) {
            return this;
        }

        public Builder setMaxWidth(int maxWidth) {
            options.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            options.maxHeight = maxHeight;
            return this;
        }

        /**
         * @param maxSize in bytes (the app passes 1024 * 450)
         */
        public Builder setMaxSize(int maxSize) {
            options.maxSize = maxSize;
            return this;
        }

        public LubanOptions create() {
            return options;
        }
    }
}
