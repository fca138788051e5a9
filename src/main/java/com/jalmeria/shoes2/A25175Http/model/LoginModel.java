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
    void listOpenVersion(String PagePlatform1, String PagePlatform2, String port, BaseHttpObserver<List<OpenVisionBean>> mObserver);  //获取开放版本的功能版本
    void getCompanyName(String token, BaseHttpObserver<CompanyBean> mObserver);
    void tryLogin(String username, String password, String Sparam2, String Sparam3, BaseHttpObserver<TryLoginBean> mObserver); //试用登录
    void employeeLogin(String username, String password, String Sparam2, String Sparam3, BaseHttpObserver<EmployeeInfoBean> mObserver); //员工登录
    void customerLogin(String username, String password, String Sparam2, String Sparam3, BaseHttpObserver<CustomerInfoBean> mObserver); //客户登录
    /**
     * The observer is typed Object, so the data has no fixed shape and must be checked before use.
     */
    void register(String company_id, String obj_data, String method, String NetType, BaseHttpObserver<Object> mObserver); //管理员注册账号

    void confirmLogin(String token, String loginCode, BaseHttpObserver<String> observer);
    void empQrInfo(String token, String qrcode, BaseHttpObserver<EmployeeInfoBean> observer);
}
