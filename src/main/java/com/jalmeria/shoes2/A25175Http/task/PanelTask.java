package com.jalmeria.shoes2.A25175Http.task;

import com.jalmeria.shoes2.A25175Bean.PanelData.DaysCollectionBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.DaysOrderBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.DaysPaymentBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.MeterSumBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.OrderCountBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.PaymentInfoBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.StateOrderBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.SumPaymentBean;
import com.jalmeria.shoes2.A25175Http.ApiBean;

import d.a.b0;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit service for the emp/home panel figures. Each call sends params as a form body and the
 * token as X-Token. A null token leaves the header out, and a null entry in params is rejected.
 */
public interface PanelTask {

    /**
     * Each method pairs one path with one reply bean. Changing a path here does not change which
     * bean the reply is parsed into.
     */
    @FormUrlEncoded
    @POST("emp/home/getSumPayment")
    b0<ApiBean<SumPaymentBean>> getSumPayment(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("emp/home/getMeterSum")
    b0<ApiBean<MeterSumBean>> getMeterSum(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("emp/home/getOrderCount")
    b0<ApiBean<OrderCountBean>> getOrderCount(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("emp/home/getPaymentInfo")
    b0<ApiBean<PaymentInfoBean>> getPaymentInfo(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("emp/home/getDaysOrder")
    b0<ApiBean<DaysOrderBean>> getDaysOrder(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("emp/home/getStateOrder")
    b0<ApiBean<StateOrderBean>> getStateOrder(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("emp/home/getDaysCollection")
    b0<ApiBean<DaysCollectionBean>> getDaysCollection(@Header("X-Token")String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("emp/home/getDaysPayment")
    b0<ApiBean<DaysPaymentBean>> getDaysPayment(@Header("X-Token")String token, @FieldMap Map<String,String> params);
}
