/*
 * Gson model whose data holds a versionCode int, the number that orders versions, and a
 * versionName text label.
 */
package com.valbevan.data;

public class VersionData extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int versionCode;
        private String versionName;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }
    }
}
