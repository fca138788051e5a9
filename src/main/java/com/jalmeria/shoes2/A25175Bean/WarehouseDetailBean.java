/*
 * A list of entries, each holding a list of pos strings, read through getters only.
 */
package com.jalmeria.shoes2.A25175Bean;

import java.util.List;

public class WarehouseDetailBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<String> pos;

        public List<String> getPos() {
            return pos;
        }
    }
}
