package com.jalmeria.shoes2.A25175Bean.Employee;

import java.util.List;

/**
 * Describes a warehouse as a three-level tree. The warehouse holds a list of DirectoryBean, each
 * DirectoryBean holds a list of DetailBean, and every level carries a String id and name. Only the
 * top level has setters, for id and negative; the other fields are getter-only.
 */
public class WareHouseBean {
    private List<DirectoryBean> directory;
    private String name;
    private String id;
    private int negative;
    private String remark;
    private int wauth;

    public List<DirectoryBean> getDirectory() {
        return directory;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNegative() {
        return negative;
    }

    public void setNegative(int negative) {
        this.negative = negative;
    }

    public String getRemark() {
        return remark;
    }

    public int getWauth() {
        return wauth;
    }

    /**
     * Static nested, so an entry holds no hidden reference to an outer WareHouseBean, and lists of
     * it can be built or read on their own.
     */
    public static class DirectoryBean {
        private List<DetailBean> detail;
        private String name;
        private String id;

        public List<DetailBean> getDetail() {
            return detail;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public static class DetailBean {
            private String name;
            private String id;

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }
        }
    }
}
