/*
 * Describes a page of points orders. The outer class declares no fields, so the data sits in the
 * nested DataBean, which holds the paging and the order list and which callers refer to as
 * JiFenOrderInfo.DataBean.
 */
package com.evvivo.kahe.entity;

import java.util.List;

/** Points orders (order/integralList.do). */
public class JiFenOrderInfo {

    public static class DataBean {

        private PagerBean pager;
        private List<ListBean> list;

        public PagerBean getPager() {
            return pager;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class PagerBean {

            /**
             * An int, so a missing count reads 0.
             */
            private int page_count;

            public int getPage_count() {
                return page_count;
            }
        }

        public static class ListBean {

            /**
             * Values such as integral and price are Strings, so any arithmetic needs parsing
             * first; reason and service_wx stay null where the reply leaves them out.
             */
            private String id;
            private String integral;
            private String price;
            private String cname;
            private String status;
            private String bname;
            private String addtime;
            private String reason;
            private String service_wx;

            public String getId() {
                return id;
            }

            public String getIntegral() {
                return integral;
            }

            public String getPrice() {
                return price;
            }

            public String getCname() {
                return cname;
            }

            public String getStatus() {
                return status;
            }

            public String getBname() {
                return bname;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getReason() {
                return reason;
            }

            public String getService_wx() {
                return service_wx;
            }
        }
    }
}
