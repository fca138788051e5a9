/*
 * Declares the material module's HTTP calls as a Retrofit interface. Each method names only a POST
 * path under material/order, material/product, material/ware or material/supply, plus the Java
 * type its reply is parsed into. Every call sends the session token in the X-Token header. Calls
 * that also take a string map have Retrofit write it as a form-encoded body, one field per entry.
 * Each call returns an RxJava Observable of ApiBean wrapping the typed data, and the request is
 * made when that Observable is subscribed. The order, stock-in/out record, return, product,
 * warehouse and supplier calls keep no shared state here beyond the token each caller passes in.
 */
package com.jalmeria.shoes2.A25175Http.task;

import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Material.ListOutRecordBean;
import com.jalmeria.shoes2.A25175Bean.Material.MOrderRecordBean;
import com.jalmeria.shoes2.A25175Bean.Material.MReturnRecordBean;
import com.jalmeria.shoes2.A25175Bean.Material.MStockRecordBean;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialDetailBean;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialListBean;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialProductBean;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialReturnListBean;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialWareListBean;
import com.jalmeria.shoes2.A25175Bean.Material.OutRecordDetailBean;
import com.jalmeria.shoes2.A25175Bean.Material.ProductListForWare;
import com.jalmeria.shoes2.A25175Bean.Material.SupplyAccountBean;
import com.jalmeria.shoes2.A25175Bean.Material.SupplyListBean;
import com.jalmeria.shoes2.A25175Http.ApiBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import com.jalmeria.shoes2.A25175Bean.Material.JushuiTanMaterialBean;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialScanInBean;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialStockBean;
import com.jalmeria.shoes2.A25175Bean.ScanRecordBean;

public interface MaterialTask {
    @POST("material/order/generateNum")
    Observable<ApiBean<String>> generateOrderNum(@Header("X-Token") String token); //新增表单时生成单号

    /**
     * The query is defined entirely by the caller's map, and because it is a Map a key can appear
     * only once in the body. The whole reply is parsed into MaterialListBean.
     */
    @FormUrlEncoded
    @POST("material/order/listOrder")
    Observable<ApiBean<MaterialListBean>> listOrder(@Header("X-Token") String token, @FieldMap Map<String, String> params); //获取表单

    /**
     * The reply carries only a String, not an order bean, so any fields of the new order needed
     * afterwards must be fetched separately, for example through orderDetail.
     */
    @FormUrlEncoded
    @POST("material/order/createOrder")
    Observable<ApiBean<String>> createOrder(@Header("X-Token") String token, @FieldMap Map<String, String> params); //建立表单

    @FormUrlEncoded
    @POST("material/order/orderDetail")
    Observable<ApiBean<MaterialDetailBean>> orderDetail(@Header("X-Token") String token, @FieldMap Map<String, String> params);  //表单详情

    /**
     * The path is spelled editOrderDetil and must match the server route exactly as written.
     * Changing the string here changes the URL that is posted to.
     */
    @FormUrlEncoded
    @POST("material/order/editOrderDetil")
    Observable<ApiBean<String>> editOrderDetil(@Header("X-Token") String token, @FieldMap Map<String, String> params); //编辑
    @FormUrlEncoded
    @POST("material/order/deleteDetail")
    Observable<ApiBean<String>> deleteDetail(@Header("X-Token") String token, @FieldMap Map<String, String> params); //删除表头
    @FormUrlEncoded
    @POST("material/order/deleteOrder")
    Observable<ApiBean<String>> deleteOrder(@Header("X-Token") String token, @FieldMap Map<String, String> params); //删除表单
    @FormUrlEncoded
    @POST("material/order/editOrderPass")
    Observable<ApiBean<String>> editOrderPass(@Header("X-Token") String token, @FieldMap Map<String, String> params); //通过或不通过
    /**
     * Data is typed as Object, so no bean is bound to the reply's data and callers get only the
     * generic value the converter produces.
     */
    @FormUrlEncoded
    @POST("material/order/orderInRecord")
    Observable<ApiBean<Object>> orderInRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params); //合单
    @FormUrlEncoded
    @POST("material/order/editOrder")
    Observable<ApiBean<String>> editOrder(@Header("X-Token") String token, @FieldMap Map<String, String> params); //编辑表单
    /**
     * Shares ListOutRecordBean with listOutRecord, so a change to that bean's fields affects both
     * the stock-in list and the stock-out list.
     */
    @FormUrlEncoded
    @POST("material/order/listInRecord")
    Observable<ApiBean<ListOutRecordBean>> listInRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params); //入库记录
    /**
     * Parsed into OutRecordDetailBean, the same type outRecordDetail uses, so stock-in and
     * stock-out details are read in one shape.
     */
    @FormUrlEncoded
    @POST("material/order/inRecordDetail")
    Observable<ApiBean<OutRecordDetailBean>> inRecordDetail(@Header("X-Token") String token, @FieldMap Map<String, String> params); //入库记录详情
    @FormUrlEncoded
    @POST("material/order/editInRecord")
    Observable<ApiBean<String>> editInRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params); //编辑入库单

    @FormUrlEncoded
    @POST("material/order/createInRecord")
    Observable<ApiBean<String>> createInRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params); //新增入库记录
    @FormUrlEncoded
    @POST("material/order/createOutRecord")
    Observable<ApiBean<String>> createOutRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params); //新增出库记录
    @FormUrlEncoded
    @POST("material/order/deleteOutRecord")
    Observable<ApiBean<String>> deleteOutRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params); //删除出库记录
    @FormUrlEncoded
    @POST("material/order/listOutRecord")
    Observable<ApiBean<ListOutRecordBean>> listOutRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params); //出库记录列表
    @FormUrlEncoded
    @POST("material/order/deleteInRecord")
    Observable<ApiBean<String>> deleteInRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params); //删除入库单
    /**
     * One path serves detail lines of both directions. Only the params differ between calls, so
     * they alone must identify the line to remove.
     */
    @FormUrlEncoded
    @POST("material/order/deleteRecord")
    Observable<ApiBean<String>> deleteRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params); //删除出/入库单详情
    /**
     * Like generateOrderNum, generateOutRecordNum and generateReturnNum, this posts with only the
     * token and no form body.
     */
    @POST("material/order/generateInRecordNum")
    Observable<ApiBean<String>> generateInRecordNum(@Header("X-Token") String token); //生成入库单号
    @POST("material/order/generateOutRecordNum")
    Observable<ApiBean<String>> generateOutRecordNum(@Header("X-Token") String token); //生成出库单号
    @FormUrlEncoded
    @POST("material/order/outRecordDetail")
    Observable<ApiBean<OutRecordDetailBean>> outRecordDetail(@Header("X-Token") String token, @FieldMap Map<String, String> params); //出库记录详情
    @FormUrlEncoded
    @POST("material/order/editOutRecord")
    Observable<ApiBean<String>> editOutRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params); //出库记录编辑


    @FormUrlEncoded
    @POST("material/order/listReturn")
    Observable<ApiBean<MaterialReturnListBean>> listReturn(@Header("X-Token") String token, @FieldMap Map<String, String> params); //收发记录
    @POST("material/order/generateReturnNum")
    Observable<ApiBean<String>> generateReturnNum(@Header("X-Token") String token); //新增收发记录生成单号

    @FormUrlEncoded
    @POST("material/order/editReturn")
    Observable<ApiBean<String>> editReturn(@Header("X-Token") String token, @FieldMap Map<String, String> params); //编辑

    @FormUrlEncoded
    @POST("material/order/deleteReturn")
    Observable<ApiBean<String>> deleteReturn(@Header("X-Token") String token, @FieldMap Map<String, String> params); //删除

    @FormUrlEncoded
    @POST("material/order/createReturn")
    Observable<ApiBean<String>> createReturn(@Header("X-Token") String token, @FieldMap Map<String, String> params); //新增

    @FormUrlEncoded
    @POST("material/order/listRecord")
    Observable<ApiBean<MStockRecordBean>> listRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params); //库存

    /**
     * Posts to material/order/listDetail, the same path as listMReturnRecord, and only the bean
     * the reply is parsed into differs. The caller must pick the method whose bean matches the
     * records its params ask for, or the reply is read into the wrong shape.
     */
    @FormUrlEncoded
    @POST("material/order/listDetail")
    Observable<ApiBean<MOrderRecordBean>> listMOrderRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params); //采购记录

    /**
     * Same path as listMOrderRecord, but the reply is parsed into MReturnRecordBean instead.
     */
    @FormUrlEncoded
    @POST("material/order/listDetail")
    Observable<ApiBean<MReturnRecordBean>> listMReturnRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params); //收发记录

    /**
     * Returns a List of ChildrenBean, the same element type getSupplyClassify returns. It posts
     * without a body, so the whole classification comes back for the token's session.
     */
    @POST("material/product/getProdClassify")
    Observable<ApiBean<List<ChildrenBean>>> getProdClassify(@Header("X-Token") String token); //商品分类
    @FormUrlEncoded
    @POST("material/product/listProduct")
    Observable<ApiBean<MaterialProductBean>> listProduct(@Header("X-Token") String token, @FieldMap Map<String, String> params); //根据商品id查询商品
    @FormUrlEncoded
    @POST("material/ware/listWare")
    Observable<ApiBean<MaterialWareListBean>> listWare(@Header("X-Token") String token, @FieldMap Map<String, String> params); //仓库信息
    @FormUrlEncoded
    @POST("material/ware/deleteWare")
    Observable<ApiBean<String>> deleteWare(@Header("X-Token") String token, @FieldMap Map<String, String> params); //删除仓库
    /**
     * Sits under material/order rather than material/ware, and replies with ProductListForWare.
     * listProductSpec returns MaterialStockBean instead.
     */
    @FormUrlEncoded
    @POST("material/order/listProductSpecByWare")
    Observable<ApiBean<ProductListForWare>> listProductSpecByWare(@Header("X-Token") String token, @FieldMap Map<String, String> params); //查询仓库对应的商品面辅料
    @FormUrlEncoded
    @POST("material/supply/listSupply")
    Observable<ApiBean<SupplyListBean>> listSupply(@Header("X-Token") String token, @FieldMap Map<String, String> params); //面辅料供应商列表
    /**
     * The reply is SupplyListBean.DataBean, the element type of listSupply's list, so one
     * supplier's detail has the same fields as a list entry.
     */
    @FormUrlEncoded
    @POST("material/supply/supplyDetail")
    Observable<ApiBean<SupplyListBean.DataBean>> supplyDetail(@Header("X-Token") String token, @FieldMap Map<String, String> params); //供应商详情
    @POST("material/supply/getSupplyClassify")
    Observable<ApiBean<List<ChildrenBean>>> getSupplyClassify(@Header("X-Token") String token); //供应商分类
    @FormUrlEncoded
    @POST("material/supply/deleteSupply")
    Observable<ApiBean<String>> deleteSupply(@Header("X-Token") String token, @FieldMap Map<String, String> params); //删除供应商
    @FormUrlEncoded
    @POST("material/supply/supplyPayment")
    Observable<ApiBean<SupplyAccountBean>> supplyPayment(@Header("X-Token") String token, @FieldMap Map<String, String> params); //供应商对账
    @FormUrlEncoded
    @POST("material/supply/addSupply")
    Observable<ApiBean<String>> addSupply(@Header("X-Token") String token, @FieldMap Map<String, String> params); //新增供应商
    /**
     * Posted under material/supply, while generateOrderNum uses material/order. The Java names
     * differ so both can live in one interface.
     */
    @POST("material/supply/generateNum")
    Observable<ApiBean<String>> generateNum(@Header("X-Token") String token); //新增供应商时生成编号
    @FormUrlEncoded
    @POST("material/supply/editSupply")
    Observable<ApiBean<String>> editSupply(@Header("X-Token") String token, @FieldMap Map<String, String> params); //编辑

    // Paths for calls the screens make that were missing here; each follows its neighbours' naming.
    @FormUrlEncoded
    @POST("material/order/listJuPurchase")
    Observable<ApiBean<JushuiTanMaterialBean>> listJuPurchase(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * Another body-less number call, this one under material/product, whose result is a String.
     */
    @POST("material/product/getProductNum")
    Observable<ApiBean<String>> getProductNum(@Header("X-Token") String token);

    /**
     * Editing and adding a product post the caller's map to separate paths, and both return only a
     * String.
     */
    @FormUrlEncoded
    @POST("material/product/editProduct")
    Observable<ApiBean<String>> editProduct(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("material/product/addProduct")
    Observable<ApiBean<String>> addProduct(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * Adding, deleting and editing product classes each post the caller's map and return a String.
     * The resulting classes are read back through getProdClassify.
     */
    @FormUrlEncoded
    @POST("material/product/addProductClassify")
    Observable<ApiBean<String>> addProductClassify(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("material/product/deleteProductClassify")
    Observable<ApiBean<String>> deleteProductClassify(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("material/product/editProductClassify")
    Observable<ApiBean<String>> editProductClassify(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("material/product/deleteProduct")
    Observable<ApiBean<String>> deleteProduct(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * materialScanIn and materialScanOut both parse into MaterialScanInBean, so one bean serves as
     * the reply for both directions.
     */
    @FormUrlEncoded
    @POST("material/order/materialScanIn")
    Observable<ApiBean<MaterialScanInBean>> materialScanIn(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("material/order/materialScanOut")
    Observable<ApiBean<MaterialScanInBean>> materialScanOut(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * Parsed into MaterialStockBean. Unlike listProductSpecByWare, this call sits under
     * material/product.
     */
    @FormUrlEncoded
    @POST("material/product/listProductSpec")
    Observable<ApiBean<MaterialStockBean>> listProductSpec(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * Together with editWare, deleteWare and listWare, this makes up the warehouse calls, all
     * under material/ware.
     */
    @FormUrlEncoded
    @POST("material/ware/addWare")
    Observable<ApiBean<String>> addWare(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("material/ware/editWare")
    Observable<ApiBean<String>> editWare(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * The supplier-class add, delete and edit calls mirror the product-class ones under
     * material/supply. getSupplyClassify reads the classes back.
     */
    @FormUrlEncoded
    @POST("material/supply/addSupplyClassify")
    Observable<ApiBean<String>> addSupplyClassify(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("material/supply/deleteSupplyClassify")
    Observable<ApiBean<String>> deleteSupplyClassify(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("material/supply/editSupplyClassify")
    Observable<ApiBean<String>> editSupplyClassify(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * The data is a List of ScanRecordBean, parsed straight into the list with no wrapper bean
     * around it.
     */
    @FormUrlEncoded
    @POST("material/order/juScanIn")
    Observable<ApiBean<List<ScanRecordBean>>> juScanIn(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * Posts under material/order alongside createOutRecord but to its own path, and replies with a
     * String.
     */
    @FormUrlEncoded
    @POST("material/order/empOutRecord")
    Observable<ApiBean<String>> empOutRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params);
}
