/*
 * Holds a String id and name that both have setters, so unlike the getter-only beans an instance
 * can be filled in by hand.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

/**
 * Reply of emp/product/listWarehouse.
 */
public class WareHouseBean2 {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
