package com.jalmeria.shoes2.A25175Http.task;

import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Product.PlanBean;
import com.jalmeria.shoes2.A25175Bean.Product.PlanDetailBean;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.A25175Bean.Product.ProductLableBean;
import com.jalmeria.shoes2.A25175Http.ApiBean;

import d.a.b0;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit service for product data and the emp/process plan endpoints. Params go as a form body
 * and the token as X-Token, and a null entry in params is rejected.
 */
public interface ProductTask {
    @FormUrlEncoded
    @POST("mobile/product/getList")
    b0<ApiBean<List<ProductBean>>> getProductList(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("mobile/product/productDetail")
    b0<ApiBean<ProductBean>> getProductDetail(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("mobile/product/getGeneralSetting")
    b0<ApiBean<ProductLableBean>> getGeneralSetting(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    /**
     * The reply is parsed as a list of ChildrenBean from the Employee bean package, so that class
     * serves more than this call.
     */
    @FormUrlEncoded
    @POST("mobile/product/getProdClassify")
    b0<ApiBean<List<ChildrenBean>>> getProdClassify(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("emp/process/listPlan")
    b0<ApiBean<PlanBean>> listPlan(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("emp/process/addPlan")
    b0<ApiBean<String>> addPlan(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    /**
     * The reply data is parsed as a String, like the add, edit and delete calls here.
     */
    @FormUrlEncoded
    @POST("emp/process/generatePlanNumber")
    b0<ApiBean<String>> generatePlanNumber(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("emp/process/deletePlan")
    b0<ApiBean<String>> deletePlan(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("emp/process/planDetail")
    b0<ApiBean<PlanDetailBean>> planDetail(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("emp/process/editPlan")
    b0<ApiBean<String>> editPlan(@Header("X-Token") String token, @FieldMap Map<String,String> params);
}
