package com.jalmeria.shoes2.A25175Http.task;

import com.jalmeria.shoes2.A25175Bean.Employee.EOrderBean;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderBean;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByCustomerBean2;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByCustomerDetailBean;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByEmployeeBean2;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByEmployeeDetailBean;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByProductBean;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByProductBean2;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByProductDetailBean;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByWarehouseBean;
import com.jalmeria.shoes2.A25175Bean.Employee.StatisticDetailBean;
import com.jalmeria.shoes2.A25175Http.ApiBean;

import d.a.b0;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit service for the order endpoints. Every call posts params as a form-encoded body and
 * sends the token in the X-Token header. Retrofit leaves the header out when the token is null and
 * rejects a null key or value in params.
 */
public interface OrderTask {
    /**
     * Paths have no leading slash, so they resolve under the base URL's own path, which must end
     * in "/".
     */
    @FormUrlEncoded
    @POST("mobile/order/listOrder")
    b0<ApiBean<EOrderBean>> getOrderList(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("mobile/order/getOnumber")
    b0<ApiBean<String>> getOnumber(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("mobile/order/addOrder")
    b0<ApiBean<String>> addOrder(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("mobile/order/editOrder")
    b0<ApiBean<String>> editOrder(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("mobile/order/editOrderDetail")
    b0<ApiBean<String>> editOrderDetail(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("mobile/order/orderDetail")
    b0<ApiBean<OrderBean>> getOrderDetail(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    /**
     * The reply data is parsed as a list, not as a single StatisticDetailBean.
     */
    @FormUrlEncoded
    @POST("mobile/order/getStatisticDetail")
    b0<ApiBean<List<StatisticDetailBean>>> getStatisticDetail(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    /**
     * This posts to the same path as getOrderByProduct2. The two differ only in the bean the reply
     * is parsed into, so a path change must be made in both.
     */
    @FormUrlEncoded
    @POST("mobile/order/orderStatisticByProd")
    b0<ApiBean<OrderByProductBean>> getOrderByProduct(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    /**
     * This is the same endpoint as getOrderByProduct, read as OrderByProductBean2. The caller
     * picks the method whose bean matches the reply it expects.
     */
    @FormUrlEncoded
    @POST("mobile/order/orderStatisticByProd")
    b0<ApiBean<OrderByProductBean2>> getOrderByProduct2(@Header("X-Token") String token, @FieldMap Map<String,String> params);


    @FormUrlEncoded
    @POST("mobile/order/orderStatisticByProdDetail")
    b0<ApiBean<List<OrderByProductDetailBean>>> getOrderByProductDetail(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("mobile/order/orderStatisticByCust")
    b0<ApiBean<OrderByCustomerBean2>> getOrderByCustomer(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("mobile/order/orderStatisticByCustDetail")
    b0<ApiBean<List<OrderByCustomerDetailBean>>> getOrderByCustomerDetail(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("mobile/order/orderStatisticByEmp")
    b0<ApiBean<OrderByEmployeeBean2>> getOrderByEmployee(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("mobile/order/orderStatisticByEmpDetail")
    b0<ApiBean<List<OrderByEmployeeDetailBean>>> getOrderByEmployeeDetail(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    /**
     * This is under the emp/product prefix, unlike the mobile/order paths around it, so moving the
     * order paths does not move this one.
     */
    @FormUrlEncoded
    @POST("emp/product/listProductW")
    b0<ApiBean<List<OrderByWarehouseBean>>> listProductW(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("mobile/order/setOrderState")
    b0<ApiBean<String>> setOrderState(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("mobile/order/setOrderDetailValid")
    b0<ApiBean<String>> setOrderDetailValid(@Header("X-Token") String token, @FieldMap Map<String,String> params);
}
