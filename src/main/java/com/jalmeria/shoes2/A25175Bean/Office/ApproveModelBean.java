/*
 * A flat list of entries, each with a string id, name and type, read through getters only; data
 * stays null until filled.
 */
package com.jalmeria.shoes2.A25175Bean.Office;

import java.util.List;

/**
 * Reply of emp/approve/getApproveModelList.
 */
public class ApproveModelBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String type;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
