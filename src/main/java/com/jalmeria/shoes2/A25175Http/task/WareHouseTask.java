package com.jalmeria.shoes2.A25175Http.task;

import com.jalmeria.shoes2.A25175Bean.Employee.DaiFaHuoOfCustomerBean;
import com.jalmeria.shoes2.A25175Bean.Employee.DaiFahuoBean;
import com.jalmeria.shoes2.A25175Bean.Employee.DaifahuoProduct;
import com.jalmeria.shoes2.A25175Bean.Employee.ProductByWareBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ProductStockBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ScanInBean;
import com.jalmeria.shoes2.A25175Bean.Employee.StockDetailBean;
import com.jalmeria.shoes2.A25175Bean.Employee.SumRecordBean;
import com.jalmeria.shoes2.A25175Bean.Employee.WareDBean;
import com.jalmeria.shoes2.A25175Bean.Employee.WareHouseBean2;
import com.jalmeria.shoes2.A25175Http.ApiBean;

import d.a.b0;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit service spanning the emp/product, mobile/stock and emp/order/send prefixes. Every call
 * sends params as a form body and the token as X-Token. A null token drops the header, and a null
 * entry in params is rejected.
 */
public interface WareHouseTask {
    /**
     * This posts to listWareD and reads WareDBean. getWarehouseList2 posts to listWarehouse and
     * reads a list of WareHouseBean2, so the two are not interchangeable.
     */
    @FormUrlEncoded
    @POST("emp/product/listWareD")
    b0<ApiBean<WareDBean>> getWarehouseList(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("emp/product/getProductSpecByWare")
    b0<ApiBean<ProductByWareBean>> getProductSpecByWare(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    /**
     * The reply is parsed as a list of the nested ProductStockBean.DetailBean, so changes to that
     * nested class affect this call.
     */
    @FormUrlEncoded
    @POST("emp/product/getProductStockDetail")
    b0<ApiBean<List<ProductStockBean.DetailBean>>> getProductStockDetail(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("emp/product/stockTransfer")
    b0<ApiBean<String>> stockTransfer(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("emp/product/listWarehouse")
    b0<ApiBean<List<WareHouseBean2>>> getWarehouseList2(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("mobile/stock/addInboundRecord")
    b0<ApiBean<String>> addInboundRecord(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("mobile/stock/addOutboundRecord")
    b0<ApiBean<String>> addOutboundRecord(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("mobile/stock/editScanRecord")
    b0<ApiBean<String>> editScanRecord(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("mobile/stock/cancelScanRecord")
    b0<ApiBean<String>> cancelScanRecord(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("mobile/stock/sumRecord")
    b0<ApiBean<SumRecordBean>> sumRecord(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    /**
     * The in and out scan record lists are both parsed into ScanInBean, so that one bean has to
     * fit both replies.
     */
    @FormUrlEncoded
    @POST("mobile/stock/scanInRecord")
    b0<ApiBean<List<ScanInBean>>> scanInRecord(@Header("X-Token") String token, @FieldMap Map<String,String> params);


    @FormUrlEncoded
    @POST("mobile/stock/scanOutRecord")
    b0<ApiBean<List<ScanInBean>>> scanOutRecord(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("mobile/stock/getWaitSendOrder")
    b0<ApiBean<List<DaiFahuoBean>>> getWaitSendOrder(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("mobile/stock/getProductStock")
    b0<ApiBean<List<ProductStockBean>>> getProductStock(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("mobile/stock/getCollectionDetails")
    b0<ApiBean<StockDetailBean>> getCollectionDetails(@Header("X-Token") String token, @FieldMap Map<String,String> params);
    @FormUrlEncoded
    @POST("mobile/stock/getNeedSendOrderDetail")
    b0<ApiBean<List<DaifahuoProduct>>> getNeedSendOrderDetail(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    /**
     * This shares DaiFaHuoOfCustomerBean with getCustomerNotSendOrderDetail. A field changed for
     * one reply changes how the other is read.
     */
    @FormUrlEncoded
    @POST("emp/order/send/getProductNotSendOrderDetail")
    b0<ApiBean<List<DaiFaHuoOfCustomerBean>>> getProductNotSendOrderDetail(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("emp/order/send/getCustomerNotSendOrderDetail")
    b0<ApiBean<List<DaiFaHuoOfCustomerBean>>> getCustomerNotSendOrderDetail(@Header("X-Token") String token, @FieldMap Map<String,String> params);

}
