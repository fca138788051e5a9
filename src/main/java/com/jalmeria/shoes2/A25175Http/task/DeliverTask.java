package com.jalmeria.shoes2.A25175Http.task;

import com.jalmeria.shoes2.A25175Bean.Employee.AddDeliverBean;
import com.jalmeria.shoes2.A25175Bean.Employee.DeliverBean;
import com.jalmeria.shoes2.A25175Bean.Employee.DeliverDetailBean;
import com.jalmeria.shoes2.A25175Http.ApiBean;

import d.a.b0;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Delivery endpoints. The X-Token and field map rules are the same as in AccountTask.
 */
public interface DeliverTask {

    @FormUrlEncoded
    @POST("mobile/order/send/listSend")
    b0<ApiBean<DeliverBean>> getDeliverList(@Header("X-Token") String token,
                                            @FieldMap Map<String, String> params);


    /**
     * This is the mobile/order/send endpoint, not the mobile/stock one of the same name in
     * WareHouseRequest. It returns a list of AddDeliverBean.
     */
    @FormUrlEncoded
    @POST("mobile/order/send/getNeedSendOrderDetail")
    b0<ApiBean<List<AddDeliverBean>>> getNeedSendOrderDetail(@Header("X-Token") String token,
                                                             @FieldMap Map<String, String> params);


    /**
     * Returns a list of strings, while the other write calls here return a single string.
     */
    @FormUrlEncoded
    @POST("mobile/order/send/addProductSend")
    b0<ApiBean<List<String>>> addProductSend(@Header("X-Token") String token,
                                             @FieldMap Map<String, String> params);

    /**
     * The only call in this interface on the emp prefix.
     */
    @FormUrlEncoded
    @POST("emp/order/send/listSendDetail")
    b0<ApiBean<DeliverDetailBean>> listSendDetail(@Header("X-Token") String token,
                                                  @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("mobile/order/send/cancelSendItemUnit")
    b0<ApiBean<String>> cancelSendItemUnit(@Header("X-Token") String token,
                                           @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("mobile/order/send/editSendDetail")
    b0<ApiBean<String>> editSendDetail(@Header("X-Token") String token,
                                       @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/order/send/addOrderSend")
    b0<ApiBean<String>> addOrderSend(@Header("X-Token") String token,
                                     @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("mobile/order/send/saveOrderDetailSend")
    b0<ApiBean<String>> saveOrderDetailSend(@Header("X-Token") String token,
                                            @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/order/send/cancelOrderDetailSend")
    b0<ApiBean<String>> cancelOrderDetailSend(@Header("X-Token") String token,
                                              @FieldMap Map<String, String> params);
}
