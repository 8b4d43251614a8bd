/*
 * Support FileProvider subclass with only a no-argument constructor, adding no behaviour.
 */
package com.zenbeno.jinjian._common.utils;

import android.support.v4.content.FileProvider;

/**
 * Description:版本更新FileProvider
 */
public class UpdateFileProvider extends FileProvider {
    public UpdateFileProvider() {
        super();
    }

}
