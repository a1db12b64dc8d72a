/*
 * Lists loan products in brief; each entry repeats a subset of the detail reply's fields: id,
 * name, logo, money_min, money_max, month_rates and detail.
 */
package com.evvivo.kahe.entity;

import java.util.List;

/** Reply of loan/list.do. */
public class LoansIndexInfo {

    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
        /**
         * All seven values are Strings, money_min, money_max and month_rates included, so any
         * range or rate arithmetic needs parsing first.
         */
        private String id;
        private String name;
        private String logo;
        private String money_min;
        private String money_max;
        private String month_rates;
        private String detail;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getMoney_min() {
            return money_min;
        }

        public String getMoney_max() {
            return money_max;
        }

        public String getMonth_rates() {
            return month_rates;
        }

        public String getDetail() {
            return detail;
        }
    }
}
