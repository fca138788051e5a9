/*
 * Describes one node of a tree whose children are nodes of the same type, so a whole hierarchy
 * nests inside one root object; only the open flag can be changed through this class.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.util.List;

/**
 * Reply of emp/employee/getEmployeeClassify, material/product/getProdClassify, material/supply/getSupplyClassify, mobile/customer/getCustomerClassify, mobile/payment/getPaymentClassify, mobile/product/getProdClassify.
 */
public class ChildrenBean {
    /**
     * No method here sets this list, so it stays null unless filled from outside; code that walks
     * the tree should check for null before recursing.
     */
    private List<ChildrenBean> children;
    private boolean open;
    private int id;
    private String label;
    private int level;
    private int pid;

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getLevel() {
        return level;
    }

    public int getPid() {
        return pid;
    }
}
