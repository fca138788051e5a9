/*
 * Pairs a total count with a list of WareHouseBean entries. The total is stored separately and is
 * never derived from the list size.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.util.List;

public class WareDBean {

    private int total;
    private List<WareHouseBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<WareHouseBean> getData() {
        return data;
    }

    public void setData(List<WareHouseBean> data) {
        this.data = data;
    }

}
