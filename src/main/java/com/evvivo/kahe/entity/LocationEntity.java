/*
 * Nests the lookup reply as result, then ad_info, then nation and city, so reading a city takes
 * getResult().getAd_info().getCity(), and any level can be null.
 */
package com.evvivo.kahe.entity;

/** Reply of the IP location lookup. */
public class LocationEntity {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private AdInfoBean ad_info;

        public AdInfoBean getAd_info() {
            return ad_info;
        }

        public void setAd_info(AdInfoBean ad_info) {
            this.ad_info = ad_info;
        }

        public static class AdInfoBean {

            /**
             * nation has a setter but no getter, so through this class it can be written yet not
             * read.
             */
            private String nation;
            private String city;

            public void setNation(String nation) {
                this.nation = nation;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }
        }
    }
}
