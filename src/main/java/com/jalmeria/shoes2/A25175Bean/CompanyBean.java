/*
 * Read-only id and name strings; a field left unfilled reads as null.
 */
package com.jalmeria.shoes2.A25175Bean;

/**
 * Reply of mobile/login/company.
 */
public class CompanyBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
