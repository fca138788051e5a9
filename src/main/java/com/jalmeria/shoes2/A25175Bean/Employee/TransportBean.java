/*
 * Holds one transport entry in getter-only fields. It is Serializable, so it can be passed as a
 * serialized object, but only if the runtime class of the district list also serializes.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.util.List;
import java.io.Serializable;

/**
 * Reply of emp/customer/listTransport.
 */
public class TransportBean implements Serializable {
    private String address;
    private int def;
    private List<String> district;
    private String name;
    private String phone;
    private int valid;
    private String id;

    public String getAddress() {
        return address;
    }

    public int getDef() {
        return def;
    }

    /**
     * Returns the district list by reference, so callers share it and can change it.
     */
    public List<String> getDistrict() {
        return district;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getValid() {
        return valid;
    }

    public String getId() {
        return id;
    }
}
