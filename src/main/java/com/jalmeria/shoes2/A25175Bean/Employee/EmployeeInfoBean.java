/*
 * Carries one employee's details, a token, permission and role name lists, and a list of
 * CompanyBean entries, all read through getters. There is no setter and no constructor argument,
 * so each field keeps its Java default (null, or 0 for rank) unless code writes the private fields
 * directly.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.util.List;
import com.jalmeria.shoes2.A25175Bean.CompanyBean;

/**
 * Reply of mobile/login/getLoginUser, mobile/login/login, mobile/process/empQrInfo.
 */
public class EmployeeInfoBean {
    private String name;
    private List<String> permissions;
    private String phone;
    private String address;
    private List<CompanyBean> company;
    private String id;
    private String img;
    private String token;
    private String account;
    private String number;
    private int rank;
    private List<String> roleNames;
    private String versionName;

    public String getName() {
        return name;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Hands back the stored CompanyBean list by reference, so a caller that edits it edits this
     * bean's state.
     */
    public List<CompanyBean> getCompany() {
        return company;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getToken() {
        return token;
    }

    public String getAccount() {
        return account;
    }

    public String getNumber() {
        return number;
    }

    public int getRank() {
        return rank;
    }

    public List<String> getRoleNames() {
        return roleNames;
    }

    public String getVersionName() {
        return versionName;
    }
}
