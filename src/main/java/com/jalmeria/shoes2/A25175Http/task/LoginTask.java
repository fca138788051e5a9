package com.jalmeria.shoes2.A25175Http.task;

import com.jalmeria.shoes2.A25175Bean.CompanyBean;
import com.jalmeria.shoes2.A25175Bean.Customer.CustomerInfoBean;
import com.jalmeria.shoes2.A25175Bean.Employee.EmployeeInfoBean;
import com.jalmeria.shoes2.A25175Bean.Employee.TryLoginBean;
import com.jalmeria.shoes2.A25175Bean.OpenVisionBean;
import com.jalmeria.shoes2.A25175Http.ApiBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Header;

/**
 * Unlike the other task interfaces, these calls send no X-Token header, except the QR-login calls at the end.
 */
public interface LoginTask {
    @FormUrlEncoded
    @POST("emp/login/register")
    Observable<ApiBean<Object>> register(@FieldMap Map<String, String> params); //注册公司

    @FormUrlEncoded
    @POST("emp/login/listOpenVersion")
    Observable<ApiBean<List<OpenVisionBean>>> listOpenVersion(@FieldMap Map<String, String> params); //版本更新列表

    @FormUrlEncoded
    @POST("mobile/login/company")
    Observable<ApiBean<CompanyBean>> getCompanyName(@FieldMap Map<String, String> params); //根据设备码获取公司信息

    @FormUrlEncoded
    @POST("mobile/login/tryLogin")
    Observable<ApiBean<TryLoginBean>> tryLogin(@FieldMap Map<String, String> params); //尝试登录

    /**
     * employeeLogin and customerLogin post to the same path and differ only in the bean the reply
     * is parsed into. The caller must pick the one that matches the account kind it expects back.
     */
    @FormUrlEncoded
    @POST("mobile/login/login")
    Observable<ApiBean<EmployeeInfoBean>> employeeLogin(@FieldMap Map<String, String> params); //员工登录
    @FormUrlEncoded
    @POST("mobile/login/login")
    Observable<ApiBean<CustomerInfoBean>> customerLogin(@FieldMap Map<String, String> params); //客户登录

    // Paths for calls the screens make that were missing here; each follows its neighbours' naming.
    @FormUrlEncoded
    @POST("mobile/login/confirmLogin")
    Observable<ApiBean<String>> confirmLogin(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/process/empQrInfo") // the employee-QR path of MeterRequest.empQrInfo
    Observable<ApiBean<EmployeeInfoBean>> empQrInfo(@Header("X-Token") String token, @FieldMap Map<String, String> params);
}
