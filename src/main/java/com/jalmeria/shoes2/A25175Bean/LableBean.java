/*
 * Pairs a String column with a name, both read-only through getters.
 */
package com.jalmeria.shoes2.A25175Bean;

public class LableBean {
    private String column;
    private String name;

    public String getColumn() {
        return column;
    }

    public String getName() {
        return name;
    }
}
