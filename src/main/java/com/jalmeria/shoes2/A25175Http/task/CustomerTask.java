/*
 * Declares the customer endpoints for Retrofit. Each method POSTs form-url-encoded fields from the
 * params map, sends the token in the X-Token header and yields an RxJava Observable of ApiBean
 * around the parsed reply. Writes return ApiBean<String>, except addCustomer and editCustomer,
 * which parse their reply as AddCustomerBean. The path mobile/customer/customerDetail is declared
 * twice with two response types, so the same reply can be read into either bean.
 */
package com.jalmeria.shoes2.A25175Http.task;

import com.jalmeria.shoes2.A25175Bean.Employee.AddCustomerBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.A25175Bean.Employee.CustomerBean;
import com.jalmeria.shoes2.A25175Bean.Employee.CustomerBean2;
import com.jalmeria.shoes2.A25175Bean.Employee.CustomerDetailBean;
import com.jalmeria.shoes2.A25175Http.ApiBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import com.jalmeria.shoes2.A25175Bean.Customer.ContactMapBean;

public interface CustomerTask {

    /**
     * Has the same path and List<CustomerBean> result as EmployeeTask.getCustomerList, so either
     * interface reaches the same endpoint.
     */
    @FormUrlEncoded
    @POST("mobile/customer/listCustomer")
    Observable<ApiBean<List<CustomerBean>>> getCustomerList(@Header("X-Token") String token,
                                                    @FieldMap Map<String, String> params);

    /**
     * Uses a different path, listCustomerInfo, and parses CustomerBean2 instead of CustomerBean.
     */
    @FormUrlEncoded
    @POST("mobile/customer/listCustomerInfo")
    Observable<ApiBean<List<CustomerBean2>>> getCustomerList2(@Header("X-Token") String token,
                                                      @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("mobile/customer/deleteCustomer")
    Observable<ApiBean<String>> deleteCustomer(@Header("X-Token") String token,
                                       @FieldMap Map<String, String> params);


    /**
     * Returns the ranks as a plain list of strings. The matching setter below posts to
     * emp/customer, not mobile/customer.
     */
    @FormUrlEncoded
    @POST("mobile/customer/getCustomerRanksSetting")
    Observable<ApiBean<List<String>>> getCustomerRanksSetting(@Header("X-Token") String token,
                                                      @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("emp/customer/setCustomerRanksSetting")
    Observable<ApiBean<String>> setCustomerRanksSetting(@Header("X-Token") String token,
                                                @FieldMap Map<String, String> params);


    /**
     * Shares its path with customerDetail below. This method reads the reply as
     * CustomerDetailBean, and that one reads it as AddCustomerBean.
     */
    @FormUrlEncoded
    @POST("mobile/customer/customerDetail")
    Observable<ApiBean<CustomerDetailBean>> getCustomerDetail(@Header("X-Token") String token,
                                                      @FieldMap Map<String, String> params);

    /**
     * The result is a bare String inside ApiBean, with no bean.
     */
    @FormUrlEncoded
    @POST("mobile/customer/getCNumber")
    Observable<ApiBean<String>> getCNumber(@Header("X-Token") String token,
                                   @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/customer/customerDetail")
    Observable<ApiBean<AddCustomerBean>> customerDetail(@Header("X-Token") String token,
                                                @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/customer/getCustomerClassify")
    Observable<ApiBean<List<ChildrenBean>>> getCustomerClassify(@Header("X-Token") String token,
                                                        @FieldMap Map<String, String> params);

    /**
     * addCustomer and editCustomer are parsed into the same AddCustomerBean that customerDetail
     * returns.
     */
    @FormUrlEncoded
    @POST("mobile/customer/addCustomer")
    Observable<ApiBean<AddCustomerBean>> addCustomer(@Header("X-Token") String token,
                                             @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/customer/editCustomer")
    Observable<ApiBean<AddCustomerBean>> editCustomer(@Header("X-Token") String token,
                                              @FieldMap Map<String, String> params);

    /**
     * Posts to mobile/customer and parses CompanyAccountBean. EmployeeTask.listTransport posts to
     * emp/customer and parses TransportBean, so the two methods cannot be swapped.
     */
    @FormUrlEncoded
    @POST("mobile/customer/listTransport")
    Observable<ApiBean<List<CompanyAccountBean>>> listTransport(@Header("X-Token") String token,
                                                        @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/customer/setCustomerValid")
    Observable<ApiBean<String>> setCustomerValid(@Header("X-Token") String token,
                                         @FieldMap Map<String, String> params);

    // Paths for calls the screens make that were missing here; each follows its neighbours' naming.
    @FormUrlEncoded
    @POST("mobile/customer/getContactMapList")
    Observable<ApiBean<ContactMapBean>> getContactMapList(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * ContactMapBean, returned by getContactMapList above, is the only response type here from the
     * Customer bean package. The classify and contact-map writes all return ApiBean<String>.
     */
    @FormUrlEncoded
    @POST("mobile/customer/addCustomerClassify")
    Observable<ApiBean<String>> addCustomerClassify(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/customer/deleteCustomerClassify")
    Observable<ApiBean<String>> deleteCustomerClassify(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/customer/editCustomerClassify")
    Observable<ApiBean<String>> editCustomerClassify(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * editContactMap and addContactMap take every field from the params map, like the other writes
     * in this interface.
     */
    @FormUrlEncoded
    @POST("mobile/customer/editContactMap")
    Observable<ApiBean<String>> editContactMap(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/customer/addContactMap")
    Observable<ApiBean<String>> addContactMap(@Header("X-Token") String token, @FieldMap Map<String, String> params);
}
