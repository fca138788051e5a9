/*
 * Declares the employee, company, printing, notice and settings endpoints for Retrofit. All of
 * them POST with the token in the X-Token header and return an RxJava Observable of ApiBean. Most
 * are form-url-encoded from a string map, setEmpImg and addFeedBack are multipart, and
 * getCustomerProduct, getPrintFooter and getLabels take no parameters. Some paths repeat:
 * getLoginUser is read here as two different beans, and listCustomer matches CustomerTask's
 * declaration.
 */
package com.jalmeria.shoes2.A25175Http.task;

import com.jalmeria.shoes2.A25175Bean.Customer.CustomerInfoBean;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.A25175Bean.Employee.CustomerBean;
import com.jalmeria.shoes2.A25175Bean.Employee.EmployeeBean;
import com.jalmeria.shoes2.A25175Bean.Employee.EmployeeInfoBean;
import com.jalmeria.shoes2.A25175Bean.Employee.MessageBean;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderAmountBean;
import com.jalmeria.shoes2.A25175Bean.Employee.RolesBean;
import com.jalmeria.shoes2.A25175Bean.Employee.SystemPackingBean;
import com.jalmeria.shoes2.A25175Bean.Employee.TransportBean;
import com.jalmeria.shoes2.A25175Bean.HeadInfoBean;
import com.jalmeria.shoes2.A25175Http.ApiBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface EmployeeTask {

    /**
     * Sends two parts: a text part named description, taken from the parameter called userId, and
     * the photo. The photo is a MultipartBody.Part, which carries its own name and filename, so
     * its annotation gives none.
     */
    @Multipart
    @POST("emp/home/setEmpImg")
    Observable<ApiBean<String>> setEmpImg(@Header("X-Token") String token,
                                  @Part("description") RequestBody userId,
                                  @Part MultipartBody.Part photo);

    /**
     * Each map entry becomes one multipart part named by its key, so each value must already be a
     * RequestBody carrying its own content type.
     */
    @Multipart
    @POST("mobile/feedback/feedback")
    Observable<ApiBean<String>> addFeedBack(@Header("X-Token") String token,
                                    @PartMap Map<String, RequestBody> params);

    /**
     * Shares mobile/login/getLoginUser with getCustomerInfo at the end. This method parses the
     * reply as EmployeeInfoBean, and that one parses it as CustomerInfoBean.
     */
    @FormUrlEncoded
    @POST("mobile/login/getLoginUser")
    Observable<ApiBean<EmployeeInfoBean>> getEmpInfo(@Header("X-Token") String token,
                                             @FieldMap Map<String, String> params);

    /**
     * Duplicates CustomerTask.getCustomerList, with the same path and the same List<CustomerBean>
     * result.
     */
    @FormUrlEncoded
    @POST("mobile/customer/listCustomer")
    Observable<ApiBean<List<CustomerBean>>> getCustomerList(@Header("X-Token") String token,
                                                    @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/home/orderAmountInfo")
    Observable<ApiBean<OrderAmountBean>> getOrderAmountInfo(@Header("X-Token") String token,
                                                    @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("emp/employee/listEmployee")
    Observable<ApiBean<List<EmployeeBean>>> listEmployee(@Header("X-Token") String token,
                                                 @FieldMap Map<String, String> params);


    @POST("mobile/system/getCustomerProduct")
    Observable<ApiBean<SystemPackingBean>> getCustomerProduct(@Header("X-Token") String token);

    /**
     * The getter above posts to mobile/system, but this setter posts to emp/system.
     */
    @FormUrlEncoded
    @POST("emp/system/setCustomerProduct")
    Observable<ApiBean<String>> setCustomerProduct(@Header("X-Token") String token,
                                           @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/employee/addEmployee")
    Observable<ApiBean<String>> addEmployee(@Header("X-Token") String token,
                                    @FieldMap Map<String, String> params);


    /**
     * editEmployee posts to mobile/employee and editEmployee2 to emp/employee. Both take the same
     * form map and return ApiBean<String>, so choosing between them only picks the endpoint.
     */
    @FormUrlEncoded
    @POST("mobile/employee/editEmployee")
    Observable<ApiBean<String>> editEmployee(@Header("X-Token") String token,
                                     @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("emp/employee/editEmployee")
    Observable<ApiBean<String>> editEmployee2(@Header("X-Token") String token,
                                      @FieldMap Map<String, String> params);

    /**
     * getPrintTitle returns the title as a bare String, while getPrintFooter below returns a list
     * of HeadInfoBean.
     */
    @FormUrlEncoded
    @POST("mobile/system/getPrintTitle")
    Observable<ApiBean<String>> getPrintTitle(@Header("X-Token") String token,
                                      @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/system/setPrintTitle")
    Observable<ApiBean<String>> setPrintTitle(@Header("X-Token") String token,
                                      @FieldMap Map<String, String> params);


    @POST("mobile/system/getPrintFooter")
    Observable<ApiBean<List<HeadInfoBean>>> getPrintFooter(@Header("X-Token") String token);

    @FormUrlEncoded
    @POST("mobile/system/setPrintFooter")
    Observable<ApiBean<String>> setPrintFooter(@Header("X-Token") String token,
                                       @FieldMap Map<String, String> params);

    /**
     * The transport list, delete, edit and add calls all post to emp/customer.
     * CustomerTask.listTransport posts to mobile/customer and parses a different bean.
     */
    @FormUrlEncoded
    @POST("emp/customer/listTransport")
    Observable<ApiBean<List<TransportBean>>> listTransport(@Header("X-Token") String token,
                                                   @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("emp/customer/deleteTransport")
    Observable<ApiBean<String>> deleteTransport(@Header("X-Token") String token,
                                        @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("emp/customer/editTransport")
    Observable<ApiBean<String>> editTransport(@Header("X-Token") String token,
                                      @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("emp/customer/addTransport")
    Observable<ApiBean<String>> addTransport(@Header("X-Token") String token,
                                     @FieldMap Map<String, String> params);

    /**
     * The company-account read and its add, edit and delete calls all post to emp/company.
     */
    @FormUrlEncoded
    @POST("emp/company/getCompanyAccount")
    Observable<ApiBean<List<CompanyAccountBean>>> getCompanyAccount(@Header("X-Token") String token,
                                                            @FieldMap Map<String, String> params);

    /**
     * Roles come back as a list of RolesBean from mobile/employee, while employee deletion and
     * getEnumber post to emp/employee.
     */
    @FormUrlEncoded
    @POST("mobile/employee/getRoles")
    Observable<ApiBean<List<RolesBean>>> getRoles(@Header("X-Token") String token,
                                          @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("emp/employee/deleteEmployee")
    Observable<ApiBean<String>> deleteEmployee(@Header("X-Token") String token,
                                       @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("emp/employee/getEnumber")
    Observable<ApiBean<String>> getEnumber(@Header("X-Token") String token,
                                   @FieldMap Map<String, String> params);

    @POST("mobile/notice/getLabels")
    Observable<ApiBean<List<String>>> getLabels(@Header("X-Token") String token);

    /**
     * getMessageDetail and getMessageList both parse MessageBean, one as a single object and one
     * as a list.
     */
    @FormUrlEncoded
    @POST("mobile/notice/getDetail")
    Observable<ApiBean<MessageBean>> getMessageDetail(@Header("X-Token") String token,
                                              @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/notice/getNotice")
    Observable<ApiBean<List<MessageBean>>> getMessageList(@Header("X-Token") String token,
                                                  @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("emp/company/addCompanyAccount")
    Observable<ApiBean<String>> addCompanyAccount(@Header("X-Token") String token,
                                          @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("emp/company/editCompanyAccount")
    Observable<ApiBean<String>> editCompanyAccount(@Header("X-Token") String token,
                                           @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("emp/company/deleteCompanyAccount")
    Observable<ApiBean<String>> deleteCompanyAccount(@Header("X-Token") String token,
                                             @FieldMap Map<String, String> params);

    /**
     * Returns a bare String from mobile/system, with no bean.
     */
    @FormUrlEncoded
    @POST("mobile/system/getAndroid")
    Observable<ApiBean<String>> getAndroid(@Header("X-Token") String token,
                                   @FieldMap Map<String, String> params);

    /**
     * Uses the same path and the same request shape as getEmpInfo. Only the bean the reply is
     * parsed into differs.
     */
    @FormUrlEncoded
    @POST("mobile/login/getLoginUser")
    Observable<ApiBean<CustomerInfoBean>> getCustomerInfo(@Header("X-Token") String token,
                                                  @FieldMap Map<String, String> params);
}
