/*
 * Holds one employee record, read through getters. Only sortLetters and select have setters, so
 * they are the two values a caller can change on an existing object. Because the class implements
 * Serializable, the whole bean can go through Java serialization, but only if the runtime class of
 * the roleNames list is itself serializable.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.util.List;
import java.io.Serializable;

/**
 * Reply of emp/employee/listEmployee.
 */
public class EmployeeBean implements Serializable {
    private String number;
    private String name;
    private String address;
    private String phone;
    private int rank;
    private List<String> roleNames;
    private String sortLetters;
    private int valid;
    private boolean select;
    private String account;
    private String id;

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public int getRank() {
        return rank;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this bean.
     */
    public List<String> getRoleNames() {
        return roleNames;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public int getValid() {
        return valid;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getAccount() {
        return account;
    }

    public String getId() {
        return id;
    }
}
