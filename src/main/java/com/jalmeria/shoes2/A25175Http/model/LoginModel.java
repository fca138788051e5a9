/*
 * Declares the sign-in calls: version lookup, company name, trial, employee and customer login,
 * registration and QR confirmation, each reporting its result through the typed observer passed
 * last.
 */
package com.jalmeria.shoes2.A25175Http.model;

import com.jalmeria.shoes2.A25175Bean.CompanyBean;
import com.jalmeria.shoes2.A25175Bean.Customer.CustomerInfoBean;
import com.jalmeria.shoes2.A25175Bean.Employee.EmployeeInfoBean;
import com.jalmeria.shoes2.A25175Bean.Employee.TryLoginBean;
import com.jalmeria.shoes2.A25175Bean.OpenVisionBean;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;

import java.util.List;

/**
 * Only the QR-login calls at the end take a token; every other call is made without one.
 */
public interface LoginModel {
    void listOpenVersion(String cmp, String username, String password, BaseHttpObserver<List<OpenVisionBean>> observer);  //获取开放版本的功能版本
    void getCompanyName(String cmp, BaseHttpObserver<CompanyBean> observer);
    /**
     * The three login calls share the same four arguments in the same order and differ only in the
     * result type delivered.
     */
    void tryLogin(String cmp, String type, String username, String password, BaseHttpObserver<TryLoginBean> observer); //试用登录
    void employeeLogin(String cmp, String type, String username, String password, BaseHttpObserver<EmployeeInfoBean> observer); //员工登录
    void customerLogin(String cmp, String type, String username, String password, BaseHttpObserver<CustomerInfoBean> observer); //客户登录
    /**
     * The observer is typed Object, so no particular payload shape is declared.
     */
    void register(String companyName, String version, String phone, String password, BaseHttpObserver<Object> observer); //管理员注册账号

    void confirmLogin(String token, String loginCode, BaseHttpObserver<String> observer);
    /**
     * Yields the same EmployeeInfoBean type as employeeLogin.
     */
    void empQrInfo(String token, String qrcode, BaseHttpObserver<EmployeeInfoBean> observer);
}
