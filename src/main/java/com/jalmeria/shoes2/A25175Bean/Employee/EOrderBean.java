/*
 * Holds an order list and its two totals, both totals kept as text.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.util.List;

/**
 * Reply of mobile/order/listOrder.
 */
public class EOrderBean {
    /**
     * No constructor or setter assigns these, so the getters return null until the fields are
     * filled from outside.
     */
    private List<OrderBean> orderBeanList;
    private String sumPrice;
    private String sumAmount;

    public List<OrderBean> getOrderBeanList() {
        return orderBeanList;
    }

    public String getSumPrice() {
        return sumPrice;
    }

    public String getSumAmount() {
        return sumAmount;
    }
}
