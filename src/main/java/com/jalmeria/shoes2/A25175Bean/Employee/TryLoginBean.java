/*
 * Wraps a list of DataBean entries, each a pair of Strings, name and cmp. The outer list has only
 * a getter, while each entry has a setter for both of its fields.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.util.List;

/**
 * Reply of mobile/login/tryLogin.
 */
public class TryLoginBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String cmp;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCmp() {
            return cmp;
        }

        public void setCmp(String cmp) {
            this.cmp = cmp;
        }
    }
}
