/*
 * Read-only url, id and name strings; any field left unfilled reads as null.
 */
package com.jalmeria.shoes2.A25175Bean;

/**
 * Reply of emp/approve/upload, emp/system/uploadAndroid.
 */
public class AdBean {
    private String url;
    private String id;
    private String name;

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
