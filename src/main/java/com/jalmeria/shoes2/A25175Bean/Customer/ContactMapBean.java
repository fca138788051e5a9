/*
 * Wraps a list of map points, each holding cid, id, a value and lat/lng coordinates, all as
 * strings.
 */
package com.jalmeria.shoes2.A25175Bean.Customer;

import java.util.List;

public class ContactMapBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String cid;
        private String id;
        /**
         * Coordinates are strings, so code that plots them must parse them and handle null or
         * non-numeric text.
         */
        private String lat;
        private String lng;
        private String value;

        public String getCid() {
            return cid;
        }

        public String getId() {
            return id;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getValue() {
            return value;
        }
    }
}
