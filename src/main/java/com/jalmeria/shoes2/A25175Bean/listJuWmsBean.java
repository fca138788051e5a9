/*
 * A data_count int and a list of datas entries, each with a name and a wms_co_id string.
 */
package com.jalmeria.shoes2.A25175Bean;

import java.util.List;

public class listJuWmsBean {
    /**
     * data_count is kept apart from datas, and nothing here ties it to the list's size.
     */
    private int data_count;
    private List<DatasBean> datas;

    public int getData_count() {
        return data_count;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String name;
        private String wms_co_id;

        public String getName() {
            return name;
        }

        public String getWms_co_id() {
            return wms_co_id;
        }
    }
}
