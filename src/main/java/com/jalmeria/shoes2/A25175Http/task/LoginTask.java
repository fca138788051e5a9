package com.jalmeria.shoes2.A25175Http.task;

import com.jalmeria.shoes2.A25175Bean.CompanyBean;
import com.jalmeria.shoes2.A25175Bean.Customer.CustomerInfoBean;
import com.jalmeria.shoes2.A25175Bean.Employee.EmployeeInfoBean;
import com.jalmeria.shoes2.A25175Bean.Employee.TryLoginBean;
import com.jalmeria.shoes2.A25175Bean.OpenVisionBean;
import com.jalmeria.shoes2.A25175Http.ApiBean;

import d.a.b0;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Unlike the other task interfaces, these calls send no X-Token header.
 */
public interface LoginTask {
    @FormUrlEncoded
    @POST("emp/login/register")
    b0<ApiBean<Object>> register(@FieldMap Map<String, String> params); //注册公司

    @FormUrlEncoded
    @POST("emp/login/listOpenVersion")
    b0<ApiBean<List<OpenVisionBean>>> listOpenVersion(@FieldMap Map<String, String> params); //版本更新列表

    @FormUrlEncoded
    @POST("mobile/login/company")
    b0<ApiBean<CompanyBean>> getCompanyName(@FieldMap Map<String, String> params); //根据设备码获取公司信息

    @FormUrlEncoded
    @POST("mobile/login/tryLogin")
    b0<ApiBean<TryLoginBean>> tryLogin(@FieldMap Map<String, String> params); //尝试登录

    /**
     * employeeLogin and customerLogin post to the same path and differ only in the bean the reply
     * is parsed into. The caller must pick the one that matches the account kind it expects back.
     */
    @FormUrlEncoded
    @POST("mobile/login/login")
    b0<ApiBean<EmployeeInfoBean>> employeeLogin(@FieldMap Map<String, String> params); //员工登录
    @FormUrlEncoded
    @POST("mobile/login/login")
    b0<ApiBean<CustomerInfoBean>> customerLogin(@FieldMap Map<String, String> params); //客户登录
}
