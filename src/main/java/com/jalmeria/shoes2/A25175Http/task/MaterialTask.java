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

import d.a.b0;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Every call sends the token in the X-Token header. Retrofit leaves the header out when the token
 * is null instead of failing.
 */
public interface MaterialTask {
    @POST("material/order/generateNum")
    b0<ApiBean<String>> generateOrderNum(@Header("X-Token") String token); //新增表单时生成单号

    /**
     * Paths have no leading slash, so they resolve under the base URL's path. A leading slash
     * would resolve them from the host root instead.
     */
    @FormUrlEncoded
    @POST("material/order/listOrder")
    b0<ApiBean<MaterialListBean>> listOrder(@Header("X-Token") String token, @FieldMap Map<String, String> params); //获取表单

    @FormUrlEncoded
    @POST("material/order/createOrder")
    b0<ApiBean<String>> createOrder(@Header("X-Token") String token, @FieldMap Map<String, String> params); //建立表单

    @FormUrlEncoded
    @POST("material/order/orderDetail")
    b0<ApiBean<MaterialDetailBean>> orderDetail(@Header("X-Token") String token, @FieldMap Map<String, String> params);  //表单详情

    /**
     * The path keeps the spelling editOrderDetil. It must match the server route exactly, so the
     * spelling must not be changed.
     */
    @FormUrlEncoded
    @POST("material/order/editOrderDetil")
    b0<ApiBean<String>> editOrderDetil(@Header("X-Token") String token, @FieldMap Map<String, String> params); //编辑
    @FormUrlEncoded
    @POST("material/order/deleteDetail")
    b0<ApiBean<String>> deleteDetail(@Header("X-Token") String token, @FieldMap Map<String, String> params); //删除表头
    @FormUrlEncoded
    @POST("material/order/deleteOrder")
    b0<ApiBean<String>> deleteOrder(@Header("X-Token") String token, @FieldMap Map<String, String> params); //删除表单
    @FormUrlEncoded
    @POST("material/order/editOrderPass")
    b0<ApiBean<String>> editOrderPass(@Header("X-Token") String token, @FieldMap Map<String, String> params); //通过或不通过
    /**
     * The reply is typed as Object, so its data is not bound to any bean.
     */
    @FormUrlEncoded
    @POST("material/order/orderInRecord")
    b0<ApiBean<Object>> orderInRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params); //合单
    @FormUrlEncoded
    @POST("material/order/editOrder")
    b0<ApiBean<String>> editOrder(@Header("X-Token") String token, @FieldMap Map<String, String> params); //编辑表单
    /**
     * In and out record lists share ListOutRecordBean, and both detail calls share
     * OutRecordDetailBean. A change to either bean affects both record kinds.
     */
    @FormUrlEncoded
    @POST("material/order/listInRecord")
    b0<ApiBean<ListOutRecordBean>> listInRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params); //入库记录
    @FormUrlEncoded
    @POST("material/order/inRecordDetail")
    b0<ApiBean<OutRecordDetailBean>> inRecordDetail(@Header("X-Token") String token, @FieldMap Map<String, String> params); //入库记录详情
    @FormUrlEncoded
    @POST("material/order/editInRecord")
    b0<ApiBean<String>> editInRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params); //编辑入库单

    @FormUrlEncoded
    @POST("material/order/createInRecord")
    b0<ApiBean<String>> createInRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params); //新增入库记录
    @FormUrlEncoded
    @POST("material/order/createOutRecord")
    b0<ApiBean<String>> createOutRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params); //新增出库记录
    @FormUrlEncoded
    @POST("material/order/deleteOutRecord")
    b0<ApiBean<String>> deleteOutRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params); //删除出库记录
    @FormUrlEncoded
    @POST("material/order/listOutRecord")
    b0<ApiBean<ListOutRecordBean>> listOutRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params); //出库记录列表
    @FormUrlEncoded
    @POST("material/order/deleteInRecord")
    b0<ApiBean<String>> deleteInRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params); //删除入库单
    /**
     * One delete call serves the details of both in and out records.
     */
    @FormUrlEncoded
    @POST("material/order/deleteRecord")
    b0<ApiBean<String>> deleteRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params); //删除出/入库单详情
    @POST("material/order/generateInRecordNum")
    b0<ApiBean<String>> generateInRecordNum(@Header("X-Token") String token); //生成入库单号
    @POST("material/order/generateOutRecordNum")
    b0<ApiBean<String>> generateOutRecordNum(@Header("X-Token") String token); //生成出库单号
    @FormUrlEncoded
    @POST("material/order/outRecordDetail")
    b0<ApiBean<OutRecordDetailBean>> outRecordDetail(@Header("X-Token") String token, @FieldMap Map<String, String> params); //出库记录详情
    @FormUrlEncoded
    @POST("material/order/editOutRecord")
    b0<ApiBean<String>> editOutRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params); //出库记录编辑


    @FormUrlEncoded
    @POST("material/order/listReturn")
    b0<ApiBean<MaterialReturnListBean>> listReturn(@Header("X-Token") String token, @FieldMap Map<String, String> params); //收发记录
    @POST("material/order/generateReturnNum")
    b0<ApiBean<String>> generateReturnNum(@Header("X-Token") String token); //新增收发记录生成单号

    @FormUrlEncoded
    @POST("material/order/editReturn")
    b0<ApiBean<String>> editReturn(@Header("X-Token") String token, @FieldMap Map<String, String> params); //编辑

    @FormUrlEncoded
    @POST("material/order/deleteReturn")
    b0<ApiBean<String>> deleteReturn(@Header("X-Token") String token, @FieldMap Map<String, String> params); //删除

    @FormUrlEncoded
    @POST("material/order/createReturn")
    b0<ApiBean<String>> createReturn(@Header("X-Token") String token, @FieldMap Map<String, String> params); //新增

    @FormUrlEncoded
    @POST("material/order/listRecord")
    b0<ApiBean<MStockRecordBean>> listRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params); //库存

    /**
     * listMOrderRecord and listMReturnRecord post to the same listDetail path and differ only in
     * the bean used for the reply. The caller must use the method whose bean matches the records
     * its params ask for.
     */
    @FormUrlEncoded
    @POST("material/order/listDetail")
    b0<ApiBean<MOrderRecordBean>> listMOrderRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params); //采购记录

    @FormUrlEncoded
    @POST("material/order/listDetail")
    b0<ApiBean<MReturnRecordBean>> listMReturnRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params); //收发记录

    @POST("material/product/getProdClassify")
    b0<ApiBean<List<ChildrenBean>>> getProdClassify(@Header("X-Token") String token); //商品分类
    @FormUrlEncoded
    @POST("material/product/listProduct")
    b0<ApiBean<MaterialProductBean>> listProduct(@Header("X-Token") String token, @FieldMap Map<String, String> params); //根据商品id查询商品
    @FormUrlEncoded
    @POST("material/ware/listWare")
    b0<ApiBean<MaterialWareListBean>> listWare(@Header("X-Token") String token, @FieldMap Map<String, String> params); //仓库信息
    @FormUrlEncoded
    @POST("material/ware/deleteWare")
    b0<ApiBean<String>> deleteWare(@Header("X-Token") String token, @FieldMap Map<String, String> params); //删除仓库
    @FormUrlEncoded
    @POST("material/order/listProductSpecByWare")
    b0<ApiBean<ProductListForWare>> listProductSpecByWare(@Header("X-Token") String token, @FieldMap Map<String, String> params); //查询仓库对应的商品面辅料
    @FormUrlEncoded
    @POST("material/supply/listSupply")
    b0<ApiBean<SupplyListBean>> listSupply(@Header("X-Token") String token, @FieldMap Map<String, String> params); //面辅料供应商列表
    /**
     * This reuses the list item type, so a supply detail and a list entry share one shape.
     */
    @FormUrlEncoded
    @POST("material/supply/supplyDetail")
    b0<ApiBean<SupplyListBean.DataBean>> supplyDetail(@Header("X-Token") String token, @FieldMap Map<String, String> params); //供应商详情
    @POST("material/supply/getSupplyClassify")
    b0<ApiBean<List<ChildrenBean>>> getSupplyClassify(@Header("X-Token") String token); //供应商分类
    @FormUrlEncoded
    @POST("material/supply/deleteSupply")
    b0<ApiBean<String>> deleteSupply(@Header("X-Token") String token, @FieldMap Map<String, String> params); //删除供应商
    @FormUrlEncoded
    @POST("material/supply/supplyPayment")
    b0<ApiBean<SupplyAccountBean>> supplyPayment(@Header("X-Token") String token, @FieldMap Map<String, String> params); //供应商对账
    @FormUrlEncoded
    @POST("material/supply/addSupply")
    b0<ApiBean<String>> addSupply(@Header("X-Token") String token, @FieldMap Map<String, String> params); //新增供应商
    /**
     * This number is generated under material/supply. generateOrderNum above covers orders under
     * material/order.
     */
    @POST("material/supply/generateNum")
    b0<ApiBean<String>> generateNum(@Header("X-Token") String token); //新增供应商时生成编号
    @FormUrlEncoded
    @POST("material/supply/editSupply")
    b0<ApiBean<String>> editSupply(@Header("X-Token") String token, @FieldMap Map<String, String> params); //编辑

}
