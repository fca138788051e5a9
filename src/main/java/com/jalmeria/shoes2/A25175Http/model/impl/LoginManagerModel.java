/*
 * Sends login and registration requests. Each method packs its arguments into a string map, passes
 * it to the matching LoginTask call, and binds the result to the caller's observer through
 * HttpManager.commonBindObserver. One lazily created instance holds the LoginTask from
 * HttpManager.getService. Most calls send no token; only confirmLogin and empQrInfo pass one, each
 * with a single-key map.
 */
package com.jalmeria.shoes2.A25175Http.model.impl;

import com.jalmeria.shoes2.A25175Bean.CompanyBean;
import com.jalmeria.shoes2.A25175Bean.Customer.CustomerInfoBean;
import com.jalmeria.shoes2.A25175Bean.Employee.EmployeeInfoBean;
import com.jalmeria.shoes2.A25175Bean.Employee.TryLoginBean;
import com.jalmeria.shoes2.A25175Bean.OpenVisionBean;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.HttpManager;
import com.jalmeria.shoes2.A25175Http.model.LoginModel;
import com.jalmeria.shoes2.A25175Http.task.LoginTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The private constructor and getInstance together keep one instance per process.
 */
public class LoginManagerModel implements LoginModel {
    /**
     * This field is volatile so the unlocked first check in getInstance never sees a partly built
     * instance.
     */
    private static volatile LoginManagerModel instance;
    private LoginTask task;
    public static final LoginManagerModel getInstance(){
        // This is double-checked locking. The inner test stops a thread that waited on the lock
        // from constructing a second instance.
        if(instance==null){
            synchronized (LoginManagerModel.class){
                if(instance==null){
                    instance=new LoginManagerModel();
                }
            }
        }
        return instance;
    }
    private LoginManagerModel(){
        task= HttpManager.getService(LoginTask.class);
    }
    @Override
    public void customerLogin(String cmp, String type,String username, String password, BaseHttpObserver<CustomerInfoBean> observer) {
        // customerLogin, employeeLogin and tryLogin build the same four-key map. They differ only
        // in the task call and the bean type the observer receives.
        HashMap<String,String> map=new HashMap<>();
        map.put("cmp",cmp);
        map.put("type",type);
        map.put("username",username);
        map.put("password",password);
        HttpManager.commonBindObserver(task.customerLogin(map),observer);
    }

    @Override
    public void employeeLogin(String cmp, String type,String username, String password, BaseHttpObserver<EmployeeInfoBean> observer) {
        HashMap<String,String> map=new HashMap<>();
        map.put("cmp",cmp);
        map.put("type",type);
        map.put("username",username);
        map.put("password",password);
        HttpManager.commonBindObserver(task.employeeLogin(map),observer);
    }

    @Override
    public void getCompanyName(String cmp, BaseHttpObserver<CompanyBean> observer) {
        HashMap<String,String> map=new HashMap<>();
        map.put("cmp",cmp);
        HttpManager.commonBindObserver(task.getCompanyName(map),observer);
    }

    @Override
    public void listOpenVersion(String cmp, String username, String password, BaseHttpObserver<List<OpenVisionBean>> observer) {
        // This sends the credentials without the type key that the login calls include.
        HashMap<String,String> map=new HashMap<>();
        map.put("cmp",cmp);
        map.put("username",username);
        map.put("password",password);
        HttpManager.commonBindObserver(task.listOpenVersion(map),observer);
    }

    @Override
    public void register(String companyName, String version, String phone, String password, BaseHttpObserver<Object> observer) {
        // No cmp key is sent here. The observer is typed Object, so the caller receives the result
        // untyped.
        HashMap<String,String> map=new HashMap<>();
        map.put("companyName",companyName);
        map.put("version",version);
        map.put("phone",phone);
        map.put("password",password);
        HttpManager.commonBindObserver(task.register(map),observer);
    }

    @Override
    public void tryLogin(String cmp, String type,String username, String password, BaseHttpObserver<TryLoginBean> observer) {
        HashMap<String,String> map=new HashMap<>();
        map.put("cmp",cmp);
        map.put("type",type);
        map.put("username",username);
        map.put("password",password);
        HttpManager.commonBindObserver(task.tryLogin(map),observer);
    }

    @Override
    public void confirmLogin(String token, String loginCode, BaseHttpObserver<String> observer) {
        // Only loginCode goes in the map, while the token travels as its own argument.
        Map<String, String> params = new HashMap<>();
        params.put("loginCode", loginCode);
        HttpManager.commonBindObserver(task.confirmLogin(token, params), observer);
    }

    @Override
    public void empQrInfo(String token, String qrcode, BaseHttpObserver<EmployeeInfoBean> observer) {
        // Only qrcode goes in the map, and the employee info comes back as the same bean type that
        // employeeLogin yields.
        Map<String, String> params = new HashMap<>();
        params.put("qrcode", qrcode);
        HttpManager.commonBindObserver(task.empQrInfo(token, params), observer);
    }
}
