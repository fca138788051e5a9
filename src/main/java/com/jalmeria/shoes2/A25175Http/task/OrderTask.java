/*
 * Declares the Retrofit endpoints for orders and order statistics, from which Retrofit builds an
 * implementation at run time. Each call posts the caller's params map as form fields to a path
 * under the configured base URL, with the session token in the X-Token header. Each reply is
 * parsed into ApiBean around the declared payload type. No request is sent until the returned
 * Observable is subscribed. The methods keep no shared state and need no particular call order.
 */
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

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import com.jalmeria.shoes2.A25175Bean.Customer.CustomerOrderProductBean;
import com.jalmeria.shoes2.A25175Bean.Customer.CustomerSendProductBean;

public interface OrderTask {
    /**
     * Every method in this interface is form encoded. Retrofit refuses a null params map and null
     * keys or values inside it. A null token only leaves the X-Token header out of the request.
     */
    @FormUrlEncoded
    @POST("mobile/order/listOrder")
    Observable<ApiBean<EOrderBean>> getOrderList(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    /**
     * The payload is declared as a plain String, as it is for addOrder, editOrder, editOrderDetail
     * and the two state setters below. The caller gets the reply's data as one string and no bean.
     */
    @FormUrlEncoded
    @POST("mobile/order/getOnumber")
    Observable<ApiBean<String>> getOnumber(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("mobile/order/addOrder")
    Observable<ApiBean<String>> addOrder(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("mobile/order/editOrder")
    Observable<ApiBean<String>> editOrder(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("mobile/order/editOrderDetail")
    Observable<ApiBean<String>> editOrderDetail(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    /**
     * This is the one order call here that returns a single OrderBean. getOrderList wraps its
     * results in EOrderBean instead.
     */
    @FormUrlEncoded
    @POST("mobile/order/orderDetail")
    Observable<ApiBean<OrderBean>> getOrderDetail(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("mobile/order/getStatisticDetail")
    Observable<ApiBean<List<StatisticDetailBean>>> getStatisticDetail(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    /**
     * This method and getOrderByProduct2 post to the same orderStatisticByProd path. They differ
     * only in the bean the reply is parsed into, so moving the endpoint means editing both
     * annotations, and the server's answer must fit whichever bean the caller chooses.
     */
    @FormUrlEncoded
    @POST("mobile/order/orderStatisticByProd")
    Observable<ApiBean<OrderByProductBean>> getOrderByProduct(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("mobile/order/orderStatisticByProd")
    Observable<ApiBean<OrderByProductBean2>> getOrderByProduct2(@Header("X-Token") String token, @FieldMap Map<String,String> params);


    /**
     * The product, customer and employee summaries each return one bean. Their Detail
     * counterparts, like this one, return a List inside ApiBean.
     */
    @FormUrlEncoded
    @POST("mobile/order/orderStatisticByProdDetail")
    Observable<ApiBean<List<OrderByProductDetailBean>>> getOrderByProductDetail(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("mobile/order/orderStatisticByCust")
    Observable<ApiBean<OrderByCustomerBean2>> getOrderByCustomer(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("mobile/order/orderStatisticByCustDetail")
    Observable<ApiBean<List<OrderByCustomerDetailBean>>> getOrderByCustomerDetail(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("mobile/order/orderStatisticByEmp")
    Observable<ApiBean<OrderByEmployeeBean2>> getOrderByEmployee(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("mobile/order/orderStatisticByEmpDetail")
    Observable<ApiBean<List<OrderByEmployeeDetailBean>>> getOrderByEmployeeDetail(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    /**
     * Unlike its neighbours, this path sits under emp/product rather than mobile/order. It still
     * resolves against the same base URL.
     */
    @FormUrlEncoded
    @POST("emp/product/listProductW")
    Observable<ApiBean<List<OrderByWarehouseBean>>> listProductW(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    /**
     * Which order changes, and to what state, is set entirely by the fields the caller puts in
     * params. The reply carries only a String.
     */
    @FormUrlEncoded
    @POST("mobile/order/setOrderState")
    Observable<ApiBean<String>> setOrderState(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("mobile/order/setOrderDetailValid")
    Observable<ApiBean<String>> setOrderDetailValid(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    // Paths for calls the screens make that were missing here; each follows its neighbours' naming.
    @FormUrlEncoded
    @POST("mobile/order/getCustomerOrderProduct")
    Observable<ApiBean<CustomerOrderProductBean>> getCustomerOrderProduct(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * Like getCustomerOrderProduct above, this reply is parsed into a bean from the Customer
     * package. The older calls in this interface use Employee beans.
     */
    @FormUrlEncoded
    @POST("mobile/order/getCustomerSendProduct")
    Observable<ApiBean<CustomerSendProductBean>> getCustomerSendProduct(@Header("X-Token") String token, @FieldMap Map<String, String> params);
}
