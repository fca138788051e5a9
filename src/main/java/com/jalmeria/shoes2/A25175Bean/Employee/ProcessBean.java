/*
 * Pairs an id with a name, both Strings that are read through getters and never set by this class.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

/**
 * Reply of mobile/process/listProcess.
 */
public class ProcessBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
