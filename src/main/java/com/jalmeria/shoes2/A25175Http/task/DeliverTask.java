/*
 * Declares the order-sending endpoints for Retrofit. Each method POSTs form-url-encoded fields
 * from the params map, puts the token in the X-Token header and returns an RxJava Observable of
 * ApiBean. The list and detail reads parse into the deliver beans. The add, edit, save and cancel
 * calls return ApiBean<String>, except addProductSend, which returns a list of strings.
 */
package com.jalmeria.shoes2.A25175Http.task;

import com.jalmeria.shoes2.A25175Bean.Employee.AddDeliverBean;
import com.jalmeria.shoes2.A25175Bean.Employee.DeliverBean;
import com.jalmeria.shoes2.A25175Bean.Employee.DeliverDetailBean;
import com.jalmeria.shoes2.A25175Http.ApiBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface DeliverTask {

    @FormUrlEncoded
    @POST("mobile/order/send/listSend")
    Observable<ApiBean<DeliverBean>> getDeliverList(@Header("X-Token") String token,
                                            @FieldMap Map<String, String> params);


    /**
     * Posts to mobile/order/send. WareHouseRequest.getNeedSendOrderDetail names a mobile/stock
     * path with the same last segment. The reply here is parsed as a list of AddDeliverBean.
     */
    @FormUrlEncoded
    @POST("mobile/order/send/getNeedSendOrderDetail")
    Observable<ApiBean<List<AddDeliverBean>>> getNeedSendOrderDetail(@Header("X-Token") String token,
                                                             @FieldMap Map<String, String> params);


    /**
     * Returns List<String>, where the other writes in this interface return a single String.
     */
    @FormUrlEncoded
    @POST("mobile/order/send/addProductSend")
    Observable<ApiBean<List<String>>> addProductSend(@Header("X-Token") String token,
                                             @FieldMap Map<String, String> params);

    /**
     * The only method in this interface under emp/ instead of mobile/.
     */
    @FormUrlEncoded
    @POST("emp/order/send/listSendDetail")
    Observable<ApiBean<DeliverDetailBean>> listSendDetail(@Header("X-Token") String token,
                                                  @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("mobile/order/send/cancelSendItemUnit")
    Observable<ApiBean<String>> cancelSendItemUnit(@Header("X-Token") String token,
                                           @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("mobile/order/send/editSendDetail")
    Observable<ApiBean<String>> editSendDetail(@Header("X-Token") String token,
                                       @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/order/send/addOrderSend")
    Observable<ApiBean<String>> addOrderSend(@Header("X-Token") String token,
                                     @FieldMap Map<String, String> params);


    /**
     * saveOrderDetailSend and cancelOrderDetailSend share the mobile/order/send prefix and return
     * only a String payload.
     */
    @FormUrlEncoded
    @POST("mobile/order/send/saveOrderDetailSend")
    Observable<ApiBean<String>> saveOrderDetailSend(@Header("X-Token") String token,
                                            @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/order/send/cancelOrderDetailSend")
    Observable<ApiBean<String>> cancelOrderDetailSend(@Header("X-Token") String token,
                                              @FieldMap Map<String, String> params);
}
