/*
 * A response envelope: an int code, a message, and a nested DataEntity that holds update details.
 * DataEntity uses SerializedName so the JSON keys url, is_force, code and content fill fields with
 * different names.
 */
package com.evvivo.kahe.entity;

import com.google.gson.annotations.SerializedName;

public class UpdadaEntity {

    /**
     * This is the envelope's own code. The "code" key inside data goes to ver_code, so the two
     * don't clash.
     */
    private int code;
    private String message;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * The JSON key url fills download_url, is_force fills force, code fills ver_code, and
         * content fills desc.
         */
        @SerializedName("url")
        private String download_url;
        @SerializedName("is_force")
        private String force;
        @SerializedName("code")
        private String ver_code;
        @SerializedName("content")
        private String desc;

        /**
         * Unlike the four fields above, h5_url and on_off have no key remapping. Both are kept as
         * strings as delivered.
         */
        private String  h5_url;
        private String on_off;
        public String getOn_off() {
            return on_off;
        }

        public void setOn_off(String on_off) {
            this.on_off = on_off;
        }

        public String getH5_url() {
            return h5_url;
        }

        public void setH5_url(String h5_url) {
            this.h5_url = h5_url;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public String getForce() {
            return force;
        }

        public void setForce(String force) {
            this.force = force;
        }

        public String getVer_code() {
            return ver_code;
        }

        public void setVer_code(String ver_code) {
            this.ver_code = ver_code;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
