/*
 * A named entry with an id and a list of id and name detail pairs. Unlike most types here, every
 * field of both classes has a setter, so code can build or edit instances directly.
 */
package com.jalmeria.shoes2.A25175Bean;

import java.util.List;

public class WareHouseBean {
    private List<DetailBean> detail;
    private String name;
    private String id;

    public List<DetailBean> getDetail() {
        return detail;
    }

    /**
     * Replaces the list reference itself; the given list is stored as passed.
     */
    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public static class DetailBean {
        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
