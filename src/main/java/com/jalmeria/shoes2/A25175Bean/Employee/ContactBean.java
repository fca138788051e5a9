/*
 * Read-only holder of three text values; with no setters, each stays null unless something writes
 * the fields directly.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

public class ContactBean {
    private String main;
    private String name;
    private String phone;

    public String getMain() {
        return main;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
