/*
 * Declares the Retrofit endpoints for warehouses, stock levels, stock transfers, scan-in and
 * scan-out records, and orders not yet sent. The calls are spread across the emp/product,
 * mobile/stock and emp/order/send path prefixes. Every method posts a form-encoded params map with
 * the token in the X-Token header and returns an Observable of ApiBean around its payload type.
 * Writes answer with a String, and reads with beans or lists of beans. No state is kept here, so
 * call order matters only through values the caller carries from one reply into another call's
 * params.
 */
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

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import com.jalmeria.shoes2.A25175Bean.CustomerStockOutProductBean;
import com.jalmeria.shoes2.A25175Bean.ScanRecordBean;
import com.jalmeria.shoes2.A25175Bean.WareDDetailBean;
import com.jalmeria.shoes2.A25175Bean.WarehouseDetailBean;
import com.jalmeria.shoes2.A25175Bean.listJuWmsBean;

public interface WareHouseTask {
    /**
     * The method names do not follow the paths: getWarehouseList posts to listWareD and parses
     * WareDBean, while getWarehouseList2 posts to listWarehouse and parses a List of
     * WareHouseBean2. Choose between them by path and reply type, not by name.
     */
    @FormUrlEncoded
    @POST("emp/product/listWareD")
    Observable<ApiBean<WareDBean>> getWarehouseList(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("emp/product/getProductSpecByWare")
    Observable<ApiBean<ProductByWareBean>> getProductSpecByWare(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    /**
     * The reply is a List of the nested ProductStockBean.DetailBean from the Employee package.
     * getProductStock below returns a List of that same outer class, so changes to it affect both
     * calls.
     */
    @FormUrlEncoded
    @POST("emp/product/getProductStockDetail")
    Observable<ApiBean<List<ProductStockBean.DetailBean>>> getProductStockDetail(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    /**
     * The transfer answers with only a String. Any refreshed stock figures have to be fetched
     * again with the stock read calls.
     */
    @FormUrlEncoded
    @POST("emp/product/stockTransfer")
    Observable<ApiBean<String>> stockTransfer(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("emp/product/listWarehouse")
    Observable<ApiBean<List<WareHouseBean2>>> getWarehouseList2(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    /**
     * Inbound and outbound records are added through separate paths with the same signature.
     * Sending the right direction depends entirely on which method the caller picks.
     */
    @FormUrlEncoded
    @POST("mobile/stock/addInboundRecord")
    Observable<ApiBean<String>> addInboundRecord(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("mobile/stock/addOutboundRecord")
    Observable<ApiBean<String>> addOutboundRecord(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("mobile/stock/editScanRecord")
    Observable<ApiBean<String>> editScanRecord(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    /**
     * editScanRecord and cancelScanRecord both return a String. The record they act on is named
     * only by the fields in params.
     */
    @FormUrlEncoded
    @POST("mobile/stock/cancelScanRecord")
    Observable<ApiBean<String>> cancelScanRecord(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("mobile/stock/sumRecord")
    Observable<ApiBean<SumRecordBean>> sumRecord(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    /**
     * scanInRecord and scanOutRecord parse into the same List of ScanInBean, so a change to that
     * bean affects both directions.
     */
    @FormUrlEncoded
    @POST("mobile/stock/scanInRecord")
    Observable<ApiBean<List<ScanInBean>>> scanInRecord(@Header("X-Token") String token, @FieldMap Map<String,String> params);


    @FormUrlEncoded
    @POST("mobile/stock/scanOutRecord")
    Observable<ApiBean<List<ScanInBean>>> scanOutRecord(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("mobile/stock/getWaitSendOrder")
    Observable<ApiBean<List<DaiFahuoBean>>> getWaitSendOrder(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("mobile/stock/getProductStock")
    Observable<ApiBean<List<ProductStockBean>>> getProductStock(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    /**
     * Although it sits under mobile/stock, this call parses its reply into StockDetailBean from
     * the Employee package.
     */
    @FormUrlEncoded
    @POST("mobile/stock/getCollectionDetails")
    Observable<ApiBean<StockDetailBean>> getCollectionDetails(@Header("X-Token") String token, @FieldMap Map<String,String> params);
    /**
     * The reply is a List of DaifahuoProduct, a different type from the DaiFahuoBean list that
     * getWaitSendOrder returns.
     */
    @FormUrlEncoded
    @POST("mobile/stock/getNeedSendOrderDetail")
    Observable<ApiBean<List<DaifahuoProduct>>> getNeedSendOrderDetail(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    /**
     * This call and getCustomerNotSendOrderDetail share the emp/order/send prefix and the List of
     * DaiFaHuoOfCustomerBean reply. Only the path and the params fields tell them apart.
     */
    @FormUrlEncoded
    @POST("emp/order/send/getProductNotSendOrderDetail")
    Observable<ApiBean<List<DaiFaHuoOfCustomerBean>>> getProductNotSendOrderDetail(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("emp/order/send/getCustomerNotSendOrderDetail")
    Observable<ApiBean<List<DaiFaHuoOfCustomerBean>>> getCustomerNotSendOrderDetail(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    // Paths for calls the screens make that were missing here; each follows its neighbours' naming.
    @FormUrlEncoded
    @POST("emp/product/listJuWms")
    Observable<ApiBean<listJuWmsBean>> listJuWms(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * The reply for listWarehousePosition is a single WarehouseDetailBean, not a list.
     */
    @FormUrlEncoded
    @POST("emp/product/listWarehousePosition")
    Observable<ApiBean<WarehouseDetailBean>> listWarehousePosition(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/stock/getCustomerStockOutProduct")
    Observable<ApiBean<CustomerStockOutProductBean>> getCustomerStockOutProduct(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * otherScanIn and otherScanOut return ScanRecordBean lists. These are separate from the
     * ScanInBean lists of scanInRecord and scanOutRecord.
     */
    @FormUrlEncoded
    @POST("mobile/stock/otherScanIn")
    Observable<ApiBean<List<ScanRecordBean>>> otherScanIn(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/stock/otherScanOut")
    Observable<ApiBean<List<ScanRecordBean>>> otherScanOut(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * addWareD, editWareD and wareDDetail share the WareD naming with the listWareD path behind
     * getWarehouseList. Only wareDDetail returns a bean, WareDDetailBean; the other two return a
     * String.
     */
    @FormUrlEncoded
    @POST("emp/product/addWareD")
    Observable<ApiBean<String>> addWareD(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("emp/product/editWareD")
    Observable<ApiBean<String>> editWareD(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("emp/product/wareDDetail")
    Observable<ApiBean<WareDDetailBean>> wareDDetail(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * changeNegative answers with a String, and what it changes is set wholly by the params
     * fields.
     */
    @FormUrlEncoded
    @POST("emp/product/changeNegative")
    Observable<ApiBean<String>> changeNegative(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * deleteWare posts under emp/product like the other warehouse edits. It returns only a String,
     * so lists must be reloaded afterwards to show the change.
     */
    @FormUrlEncoded
    @POST("emp/product/deleteWare")
    Observable<ApiBean<String>> deleteWare(@Header("X-Token") String token, @FieldMap Map<String, String> params);
}
