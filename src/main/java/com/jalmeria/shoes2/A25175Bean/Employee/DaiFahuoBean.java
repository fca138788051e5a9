/*
 * Holds a reply row of three text values plus a nested customer object with two text values of its
 * own, all read-only.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

/**
 * Reply of mobile/stock/getWaitSendOrder.
 */
public class DaiFahuoBean {
    private String id;
    /**
     * Inside this class the simple name CustomerBean means the nested type below, which shadows
     * the package's top-level CustomerBean.
     */
    private CustomerBean customer;
    private String date;
    private String number;

    public String getId() {
        return id;
    }

    public CustomerBean getCustomer() {
        return customer;
    }

    public String getDate() {
        return date;
    }

    public String getNumber() {
        return number;
    }

    public static class CustomerBean {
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
