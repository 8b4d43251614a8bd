package com.zenbeno.jinjian._common.module.appupdate.bean;

import java.util.List;

/**
 * 版本信息 android-version.json
 */
public class UpdataJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 与versionCode比较的版本号
         */
        private int version;
        private String displayVersion;
        private String size;
        private List<String> notes;
        /**
         * apk下载地址
         */
        private String dlurl;

        public int getVersion() {
            return version;
        }

        public String getDisplayVersion() {
            return displayVersion;
        }

        public String getSize() {
            return size;
        }

        public List<String> getNotes() {
            return notes;
        }

        public String getDlurl() {
            return dlurl;
        }
    }
}
