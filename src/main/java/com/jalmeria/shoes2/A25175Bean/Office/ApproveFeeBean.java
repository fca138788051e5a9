/*
 * A tree of named nodes. data holds the top level, and each DataBean holds its id, pfid and a
 * children list of the same type, plus an open flag that code can change.
 */
package com.jalmeria.shoes2.A25175Bean.Office;

import java.util.List;

/**
 * Reply of emp/approve/getApproveFeeList.
 */
public class ApproveFeeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int pfid;
        private List<DataBean> children;
        private int id;
        private String name;
        /**
         * open is the only settable field here, and it starts false on every node.
         */
        private boolean open;

        public int getPfid() {
            return pfid;
        }

        public List<DataBean> getChildren() {
            return children;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }
    }
}
