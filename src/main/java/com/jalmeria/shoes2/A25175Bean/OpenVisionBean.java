/*
 * A single id and name pair, both strings, that can be read but not set here.
 */
package com.jalmeria.shoes2.A25175Bean;

/**
 * Reply of emp/login/listOpenVersion.
 */
public class OpenVisionBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
