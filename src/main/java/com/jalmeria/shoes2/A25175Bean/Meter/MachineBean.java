/*
 * Holds a list of DataBean entries, each with an id and a name, and no total; getData returns the
 * stored list, or null when absent.
 */
package com.jalmeria.shoes2.A25175Bean.Meter;

import java.util.List;

/**
 * Reply of mobile/machine/listMachine.
 */
public class MachineBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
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
