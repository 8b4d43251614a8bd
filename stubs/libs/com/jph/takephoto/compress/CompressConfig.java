// Stand-in for the TakePhoto library (customised build, not served by any registry): only the members this app calls.
package com.jph.takephoto.compress;

import com.jph.takephoto.model.LubanOptions;

/**
 * 压缩配置
 */
public class CompressConfig {

    private final LubanOptions lubanOptions;
    private boolean enableReserveRaw = true;

    private CompressConfig(LubanOptions lubanOptions) {
        this.lubanOptions = lubanOptions;
    }

    public static CompressConfig ofLuban(LubanOptions options) {
        return new CompressConfig(options);
    }

    /**
     * @param enableReserveRaw false: the raw file (camera output or the copy of a picked image) is
     *                         deleted once its compressed copy is written
     */
    public void enableReserveRaw(boolean enableReserveRaw) {
        this.enableReserveRaw = enableReserveRaw;
    }

    public boolean isEnableReserveRaw() {
        return enableReserveRaw;
    }

    public LubanOptions getLubanOptions() {
        return lubanOptions;
    }
}
