/*
 * Declares the Retrofit endpoints for products, product classification, general settings and
 * process plans. Product calls live under mobile/product and plan calls under emp/process. Every
 * method sends the token as X-Token and returns an Observable of ApiBean. All of them post a
 * form-encoded params map except uploadImg, which posts a multipart body built from named
 * RequestBody parts. Writes such as add, edit, delete and the setting calls answer with a String
 * payload. Reads answer with product, plan or classification beans.
 */
package com.jalmeria.shoes2.A25175Http.task;

import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Product.PlanBean;
import com.jalmeria.shoes2.A25175Bean.Product.PlanDetailBean;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.A25175Bean.Product.ProductLableBean;
import com.jalmeria.shoes2.A25175Http.ApiBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean2;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.PartMap;

public interface ProductTask {
    /**
     * The list and the single-product detail below share ProductBean, so a field added to it shows
     * up in both replies.
     */
    @FormUrlEncoded
    @POST("mobile/product/getList")
    Observable<ApiBean<List<ProductBean>>> getProductList(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    /**
     * getProductDetail2 uses a different path and parses into ProductBean2. Switching between the
     * two changes both the server call and the reply shape.
     */
    @FormUrlEncoded
    @POST("mobile/product/productDetail")
    Observable<ApiBean<ProductBean>> getProductDetail(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("mobile/product/getGeneralSetting")
    Observable<ApiBean<ProductLableBean>> getGeneralSetting(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    /**
     * Classification entries are parsed into ChildrenBean from the Employee package rather than a
     * Product bean. The add, edit and delete classify calls below only return a String.
     */
    @FormUrlEncoded
    @POST("mobile/product/getProdClassify")
    Observable<ApiBean<List<ChildrenBean>>> getProdClassify(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    /**
     * listPlan returns one PlanBean rather than a List, and planDetail returns PlanDetailBean.
     * Both sit under emp/process, apart from the product paths.
     */
    @FormUrlEncoded
    @POST("emp/process/listPlan")
    Observable<ApiBean<PlanBean>> listPlan(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("emp/process/addPlan")
    Observable<ApiBean<String>> addPlan(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    /**
     * The generated plan number arrives as a bare String payload, in the same way getPnumber
     * returns a product number.
     */
    @FormUrlEncoded
    @POST("emp/process/generatePlanNumber")
    Observable<ApiBean<String>> generatePlanNumber(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("emp/process/deletePlan")
    Observable<ApiBean<String>> deletePlan(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("emp/process/planDetail")
    Observable<ApiBean<PlanDetailBean>> planDetail(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("emp/process/editPlan")
    Observable<ApiBean<String>> editPlan(@Header("X-Token") String token, @FieldMap Map<String,String> params);

    // Paths for calls the screens make that were missing here; each follows its neighbours' naming.
    @Multipart
    @POST("mobile/product/uploadImg")
    Observable<ApiBean<List<String>>> uploadImg(@Header("X-Token") String token, @PartMap Map<String, RequestBody> params);

    /**
     * Unlike uploadImg just above, which sends each RequestBody as a part named by its map key and
     * returns a List of String, this is an ordinary form post.
     */
    @FormUrlEncoded
    @POST("mobile/product/getProductDetail2")
    Observable<ApiBean<ProductBean2>> getProductDetail2(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/product/addProduct")
    Observable<ApiBean<String>> addProduct(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/product/editProduct")
    Observable<ApiBean<String>> editProduct(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * The number comes back as a String inside ApiBean. It reaches addProduct only if the caller
     * puts it into that call's params.
     */
    @FormUrlEncoded
    @POST("mobile/product/getPnumber")
    Observable<ApiBean<String>> getPnumber(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/product/addProductClassify")
    Observable<ApiBean<String>> addProductClassify(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/product/editProductClassify")
    Observable<ApiBean<String>> editProductClassify(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/product/deleteProductClassify")
    Observable<ApiBean<String>> deleteProductClassify(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * Deletion takes the product's identifying fields from params and answers with a String. No
     * product bean is returned.
     */
    @FormUrlEncoded
    @POST("mobile/product/deleteProduct")
    Observable<ApiBean<String>> deleteProduct(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * setGeneralSetting, setGeneralSetting2 and setGeneralSetting3 post to separate paths with
     * identical signatures. The params map must match the fields the chosen path expects, because
     * nothing here checks them.
     */
    @FormUrlEncoded
    @POST("mobile/product/setGeneralSetting2")
    Observable<ApiBean<String>> setGeneralSetting2(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/product/setGeneralSetting")
    Observable<ApiBean<String>> setGeneralSetting(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/product/setGeneralSetting3")
    Observable<ApiBean<String>> setGeneralSetting3(@Header("X-Token") String token, @FieldMap Map<String, String> params);
}
