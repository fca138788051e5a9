/*
 * Declares the payment and fee endpoints as a Retrofit interface. Every method POSTs, sends the
 * caller's token in the X-Token header and returns an RxJava Observable of ApiBean wrapping the
 * parsed reply. Every method is form-url-encoded, with each entry of the params map sent as one
 * field, so the map keys must match what each path expects. Reads return beans or lists, and every
 * add, edit or cancel call returns ApiBean<String>. Retrofit builds the implementation from these
 * annotations, so changing a path is only a string edit here.
 */
package com.jalmeria.shoes2.A25175Http.task;

import com.jalmeria.shoes2.A25175Bean.Employee.AccountBean;
import com.jalmeria.shoes2.A25175Bean.Employee.AccountReportBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Employee.CustomerAccountBean2;
import com.jalmeria.shoes2.A25175Bean.Employee.OtherAccountBean;
import com.jalmeria.shoes2.A25175Bean.Employee.OtherFeeBean;
import com.jalmeria.shoes2.A25175Http.ApiBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AccountTask {

    @FormUrlEncoded
    @POST("mobile/payment/listPayment")
    Observable<ApiBean<AccountBean>> getAccountList(@Header("X-Token") String token,
                                            @FieldMap Map<String, String> params);

    /**
     * Sits under emp/ rather than mobile/, and is the only method here whose reply is parsed as
     * CustomerAccountBean2.
     */
    @FormUrlEncoded
    @POST("emp/payment/getCustomerPayment")
    Observable<ApiBean<CustomerAccountBean2>> getCustomerPayment(@Header("X-Token") String token,
                                                         @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/payment/listCustomerPayment")
    Observable<ApiBean<AccountBean>> listCustomerPayment(@Header("X-Token") String token,
                                                 @FieldMap Map<String, String> params);

    /**
     * listOtherPayment and listOtherFee are separate emp/payment reads with their own beans,
     * OtherAccountBean and OtherFeeBean.
     */
    @FormUrlEncoded
    @POST("emp/payment/listOtherPayment")
    Observable<ApiBean<OtherAccountBean>> listOtherPayment(@Header("X-Token") String token,
                                                   @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("emp/payment/listOtherFee")
    Observable<ApiBean<OtherFeeBean>> listOtherFee(@Header("X-Token") String token,
                                           @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("mobile/payment/getNeedPayment")
    Observable<ApiBean<AccountReportBean>> getNeedPayment(@Header("X-Token") String token,
                                                  @FieldMap Map<String, String> params);


    /**
     * Parses a list of ChildrenBean, the same type CustomerTask.getCustomerClassify returns, so
     * both classify lists share one bean.
     */
    @FormUrlEncoded
    @POST("mobile/payment/getPaymentClassify")
    Observable<ApiBean<List<ChildrenBean>>> getPaymentClassify(@Header("X-Token") String token,
                                                       @FieldMap Map<String, String> params);

    /**
     * The batch add and cancel calls below carry only a String payload in ApiBean, with no bean to
     * parse.
     */
    @FormUrlEncoded
    @POST("mobile/payment/batchAddPayment")
    Observable<ApiBean<String>> batchAddPayment(@Header("X-Token") String token,
                                        @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("mobile/payment/cancelOtherPayment")
    Observable<ApiBean<String>> cancelOtherPayment(@Header("X-Token") String token,
                                           @FieldMap Map<String, String> params);


    /**
     * batchAddCustomerPayment and cancelCustomerPayment are under mobile/payment, but
     * editCustomerPayment between them is under emp/payment, so the customer-payment writes do not
     * share one prefix.
     */
    @FormUrlEncoded
    @POST("mobile/payment/batchAddCustomerPayment")
    Observable<ApiBean<String>> batchAddCustomerPayment(@Header("X-Token") String token,
                                                @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("emp/payment/editCustomerPayment")
    Observable<ApiBean<String>> editCustomerPayment(@Header("X-Token") String token,
                                            @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("mobile/payment/cancelCustomerPayment")
    Observable<ApiBean<String>> cancelCustomerPayment(@Header("X-Token") String token,
                                              @FieldMap Map<String, String> params);

    /**
     * addOtherFee, editOtherFee and cancelOtherFee all post to emp/payment, while
     * cancelOtherPayment above posts to mobile/payment.
     */
    @FormUrlEncoded
    @POST("emp/payment/addOtherFee")
    Observable<ApiBean<String>> addOtherFee(@Header("X-Token") String token,
                                    @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("emp/payment/editOtherPayment")
    Observable<ApiBean<String>> editOtherPayment(@Header("X-Token") String token,
                                         @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("emp/payment/cancelOtherFee")
    Observable<ApiBean<String>> cancelOtherFee(@Header("X-Token") String token,
                                       @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("emp/payment/editOtherFee")
    Observable<ApiBean<String>> editOtherFee(@Header("X-Token") String token,
                                     @FieldMap Map<String, String> params);

    // Paths for calls the screens make that were missing here; each follows its neighbours' naming.
    @FormUrlEncoded
    @POST("mobile/payment/addPaymentClassify")
    Observable<ApiBean<String>> addPaymentClassify(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * deletePaymentClassify and editPaymentClassify share getPaymentClassify's mobile/payment
     * prefix and, like the other writes, return ApiBean<String>.
     */
    @FormUrlEncoded
    @POST("mobile/payment/deletePaymentClassify")
    Observable<ApiBean<String>> deletePaymentClassify(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/payment/editPaymentClassify")
    Observable<ApiBean<String>> editPaymentClassify(@Header("X-Token") String token, @FieldMap Map<String, String> params);
}
