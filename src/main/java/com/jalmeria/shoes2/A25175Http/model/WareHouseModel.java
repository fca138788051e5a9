/*
 * Declares the warehouse requests behind the stock, transfer and scan screens. They cover editing
 * or cancelling recorded movements, querying stock per product and per warehouse, and listing
 * orders awaiting shipment. They also cover recording inbound and outbound batches, scanning codes
 * into or out of stock, and adding, editing or deleting warehouse definitions. The interface holds
 * no state, so each call stands alone, and any link between calls, such as reusing an id one
 * result returned, is the caller's to keep.
 */
package com.jalmeria.shoes2.A25175Http.model;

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
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;

import java.util.List;
import com.jalmeria.shoes2.A25175Bean.CustomerStockOutProductBean;
import com.jalmeria.shoes2.A25175Bean.ScanRecordBean;
import com.jalmeria.shoes2.A25175Bean.WareDDetailBean;
import com.jalmeria.shoes2.A25175Bean.WarehouseDetailBean;
import com.jalmeria.shoes2.A25175Bean.listJuWmsBean;

/**
 * Each method returns void; the outcome, typed by the observer's bean, reaches the caller only
 * through the observer. Every argument is a String, numbers and dates included, so swapped
 * arguments still compile; match the declared order exactly. getProductStock takes page, limit
 * and product filters, which getProductStockDetail lacks. scanInRecord and scanOutRecord share the
 * ScanInBean element type, and the outbound form takes oid, sdid and send in place of a.
 * addOutboundRecord takes a generateSend argument that addInboundRecord does not.
 */
public interface WareHouseModel {

    //入库记录调整（编辑）
    void editScanRecord(String token, String srid, String srUnit, String pid, String spid, String price, String note, BaseHttpObserver<String> observer);

    //入库记录调整（取消）
    void cancelScanRecord(String token, String srid,BaseHttpObserver<String> observer);

    //获取库存明细（日退货列表）
    void getCollectionDetails(String token, String cmp, String page, String limit, String start, String end, String wid, String type, String pnumber, String pname, String cnumber, String cname, String note, String color, String size, String label, String category, String ename, BaseHttpObserver<StockDetailBean> observer);

    //子库间调拨
    void stockTransfer(String token, String data, String date, BaseHttpObserver<String> observer);

    //获取单个产品的颜色详情
    void getProductStockDetail(String token, String pid, String wid, String send, String color, String size, String confirmed, BaseHttpObserver<List<ProductStockBean.DetailBean>> observer);

    //获取产品库存数据
    void getProductStock(String token, String page, String limit, String pid, String pnumber, String pname, String wid, String column, String order, String send, String color, String size, String label, String category, String confirmed, BaseHttpObserver<List<ProductStockBean>> observer);

    //获取客户未发货订单产品 -- 二级搜索
    void getProductNotSendOrderDetail(String token, String prods, String warehouseInStock, BaseHttpObserver<List<DaiFaHuoOfCustomerBean>> observer);

    //获取产品未发货订单产品 --二级搜索
    void getCustomerNotSendOrderDetail(String token, String id, BaseHttpObserver<List<DaiFaHuoOfCustomerBean>> observer);

    //获取必要产品库存--入库OR出库
    void getNeedSendOrderDetail(String token, String cmp, String oid, String odid, BaseHttpObserver<List<DaifahuoProduct>> observer);

    //获取待发货订单
    void getWaitSendOrder(String token, String cmp, String page, String limit, String oid, String column, String order, String number, String cust, String remark, String datestart, String dateend, BaseHttpObserver<List<DaiFahuoBean>> observer);

    //添加入库记录
    void addInboundRecord(String token, String date, String detail, String oper, String cid, BaseHttpObserver<String> observer);

    //添加出库记录
    void addOutboundRecord(String token, String date, String detail, String oper, String cid, String generateSend, BaseHttpObserver<String> observer);

    //获取仓库列表
    void getWarehouseList(String token, String page, String limit, String name, BaseHttpObserver<WareDBean> observer);

    //获取产品并匹配对应仓库的尺码段
    void getProductSpecByWare(String token, String page, String limit, String warehouseInStock, String needSend, String query, BaseHttpObserver<ProductByWareBean> observer);

    //扫码入库记录
    void scanInRecord(String token, String code, String codeIndex, String wid, String cid, String a, BaseHttpObserver<List<ScanInBean>> observer);

    //扫码出库记录
    void scanOutRecord(String token, String code, String codeIndex, String wid, String oid, String cid, String sdid, String send, BaseHttpObserver<List<ScanInBean>> observer);

    //仓库列表 -- 2层级关系
    void getWarehouseList2(String token, String page, String limit, String name, BaseHttpObserver<List<WareHouseBean2>> observer);

    //汇总记录 -- 进销存
    void sumRecord(String token, String page, String limit, String start, String end, String pid, String pnumber, String pname, String wid, String column, String order, BaseHttpObserver<SumRecordBean> observer);

    /**
     * Takes only paging and no filter, and returns a single bean rather than the List that
     * getWarehouseList2 gives.
     */
    void listJuWms(String token, String page, String limit, BaseHttpObserver<listJuWmsBean> observer);
    /**
     * Names the warehouse warehouseId where the earlier methods in this interface call it wid. Map
     * the value across by position, not by name.
     */
    void listWarehousePosition(String token, String warehouseId, BaseHttpObserver<WarehouseDetailBean> observer);
    /**
     * Separates the product filter (no, name) from the customer filter (cusNo, cusName). All four
     * are Strings, so swapping the pairs still compiles and silently changes the query.
     */
    void getCustomerStockOutProduct(String token, String page, String limit, String start, String end, String no, String name, String cusNo, String cusName, String color, String size, BaseHttpObserver<CustomerStockOutProductBean> observer);
    /**
     * Returns a List of ScanRecordBean rather than the ScanInBean that scanInRecord uses. cmp
     * comes last, just before the observer.
     */
    void otherScanIn(String token, String code, String warehouseId, String customerId, String jwarehouseId, String remark, String cmp, BaseHttpObserver<List<ScanRecordBean>> observer);
    /**
     * Unlike otherScanIn, the mode whMode comes first, ahead of code, and the destination is toWh
     * rather than warehouseId.
     */
    void otherScanOut(String token, String whMode, String code, String toWh, String rem, String cmp, BaseHttpObserver<List<ScanRecordBean>> observer);
    /**
     * addWareD and editWareD take the same fields in the same order, and edit only prepends id.
     * One form's values can therefore feed both calls.
     */
    void addWareD(String token, String name, String directory, String wauth, String userIds, String negative, String fillMode, String remark, BaseHttpObserver<String> observer);
    void editWareD(String token, String id, String name, String directory, String wauth, String userIds, String negative, String fillMode, String remark, BaseHttpObserver<String> observer);
    /**
     * Takes only the id and returns the single-warehouse bean, the natural source for the values
     * that editWareD resends.
     */
    void wareDDetail(String token, String id, BaseHttpObserver<WareDDetailBean> observer);
    /**
     * Changes just the negative setting that addWareD and editWareD also carry, without resending
     * the other warehouse fields.
     */
    void changeNegative(String token, String id, String negative, BaseHttpObserver<String> observer);
    void deleteWare(String token, String id, BaseHttpObserver<String> observer);
}
