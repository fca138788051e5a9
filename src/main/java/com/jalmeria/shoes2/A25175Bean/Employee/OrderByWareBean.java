/*
 * Wraps a total count with a list of OrderByWarehouseBean rows; getters return exactly what
 * setters stored, and the list is kept by reference.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.util.List;

public class OrderByWareBean {

    private int total;
    private List<OrderByWarehouseBean> data;

    public int getTotal() {
        return total;
    }

    public List<OrderByWarehouseBean> getData() {
        return data;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setData(List<OrderByWarehouseBean> data) {
        this.data = data;
    }
}
