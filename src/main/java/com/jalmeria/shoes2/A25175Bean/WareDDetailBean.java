/*
 * Describes one entry by name and remark, with an int wauth, a list of emps and a two-level
 * directory. Each DirectoryBean has an id, a name and a detail list of id and name pairs. All
 * types here have getters only.
 */
package com.jalmeria.shoes2.A25175Bean;

import java.util.List;

public class WareDDetailBean {
    private List<DirectoryBean> directory;
    private List<EmpsBean> emps;
    private String name;
    private String remark;
    /**
     * wauth is an int code that reads 0 when absent.
     */
    private int wauth;

    public List<DirectoryBean> getDirectory() {
        return directory;
    }

    public List<EmpsBean> getEmps() {
        return emps;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public int getWauth() {
        return wauth;
    }

    /**
     * First level of the directory; its nested DetailBean forms the second level and has no
     * children of its own.
     */
    public static class DirectoryBean {
        private List<DetailBean> detail;
        private String id;
        private String name;

        public List<DetailBean> getDetail() {
            return detail;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public static class DetailBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }

    public static class EmpsBean {
        private String id;
        private String name;
        private String number;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }
    }
}
