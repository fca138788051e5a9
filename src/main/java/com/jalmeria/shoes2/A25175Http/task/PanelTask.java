/*
 * Declares the Retrofit endpoints behind the home panel figures, all under the emp/home prefix.
 * Each returns an Observable of ApiBean wrapping a bean from the PanelData package. Most methods
 * post the caller's params map as form fields, with the token in the X-Token header.
 * getPurchaseSum and getStateStock send only the token. Nothing is shared between calls, so
 * several can be subscribed at once, and each subscription issues its own request.
 */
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

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import com.jalmeria.shoes2.A25175Bean.PanelData.DaysMeterBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.DaysReturnBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.OrderSendnfoBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.ProductStockBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.ProductsMeterBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.PurchaseInfoBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.PurchaseSumBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.SpreadMeterBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.SpreadPurchaseBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.SpreadStockBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.StateStockBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.StockInfoBean;

public interface PanelTask {

    /**
     * Retrofit form-encodes each entry of params and rejects a null map, key or value. A null
     * token simply drops the X-Token header.
     */
    @FormUrlEncoded
    @POST("emp/home/getSumPayment")
    Observable<ApiBean<SumPaymentBean>> getSumPayment(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("emp/home/getMeterSum")
    Observable<ApiBean<MeterSumBean>> getMeterSum(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("emp/home/getOrderCount")
    Observable<ApiBean<OrderCountBean>> getOrderCount(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("emp/home/getPaymentInfo")
    Observable<ApiBean<PaymentInfoBean>> getPaymentInfo(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    /**
     * getDaysOrder, getDaysCollection and getDaysPayment all take the same token and params shape.
     * They differ only in path and reply bean, so one caller pattern serves all three.
     */
    @FormUrlEncoded
    @POST("emp/home/getDaysOrder")
    Observable<ApiBean<DaysOrderBean>> getDaysOrder(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("emp/home/getStateOrder")
    Observable<ApiBean<StateOrderBean>> getStateOrder(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    /**
     * The missing space after the header annotation here and on the next call is only formatting.
     * The header name is still X-Token.
     */
    @FormUrlEncoded
    @POST("emp/home/getDaysCollection")
    Observable<ApiBean<DaysCollectionBean>> getDaysCollection(@Header("X-Token")String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("emp/home/getDaysPayment")
    Observable<ApiBean<DaysPaymentBean>> getDaysPayment(@Header("X-Token")String token, @FieldMap Map<String,String> params);

    // Paths for calls the screens make that were missing here; each follows its neighbours' naming.
    @FormUrlEncoded
    @POST("emp/home/getPurchaseInfo")
    Observable<ApiBean<PurchaseInfoBean>> getPurchaseInfo(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("emp/home/getDaysReturn")
    Observable<ApiBean<DaysReturnBean>> getDaysReturn(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @POST("emp/home/getPurchaseSum")
    Observable<ApiBean<PurchaseSumBean>> getPurchaseSum(@Header("X-Token") String token);

    /**
     * getSpreadPurchase, getSpreadMeter and getSpreadStock each take params. The matching purchase
     * sum and stock state calls take none, so filters can only reach the spread calls.
     */
    @FormUrlEncoded
    @POST("emp/home/getSpreadPurchase")
    Observable<ApiBean<SpreadPurchaseBean>> getSpreadPurchase(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("emp/home/getDaysMeter")
    Observable<ApiBean<DaysMeterBean>> getDaysMeter(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("emp/home/getProductsMeter")
    Observable<ApiBean<ProductsMeterBean>> getProductsMeter(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("emp/home/getSpreadMeter")
    Observable<ApiBean<SpreadMeterBean>> getSpreadMeter(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * This ProductStockBean comes from the PanelData package. It is a different class from the
     * Employee ProductStockBean that WareHouseTask returns, so imports must keep the two apart.
     */
    @FormUrlEncoded
    @POST("emp/home/getProductsStock")
    Observable<ApiBean<ProductStockBean>> getProductsStock(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("emp/home/getStockInfo")
    Observable<ApiBean<StockInfoBean>> getStockInfo(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * Only the path string decides which server call runs; the reply class name never goes into
     * the request. The method and its bean can therefore be renamed without touching the wire
     * format.
     */
    @FormUrlEncoded
    @POST("emp/home/getOrderSendInfo")
    Observable<ApiBean<OrderSendnfoBean>> getOrderSendInfo(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("emp/home/getSpreadStock")
    Observable<ApiBean<SpreadStockBean>> getSpreadStock(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * Like getPurchaseSum, this call posts with no form body and only the X-Token header. The
     * server therefore cannot receive any filter from the caller here.
     */
    @POST("emp/home/getStateStock")
    Observable<ApiBean<StateStockBean>> getStateStock(@Header("X-Token") String token);
}
