/*
 * Wraps the warehouse endpoints as asynchronous calls: stock and order queries, scan-in and
 * scan-out records, stock transfers, and warehouse setup. One lazily created instance holds a
 * WareHouseTask service from HttpManager.getService, and every method uses it. Each method copies
 * its String arguments into a map under fixed key names. It then passes the token and that map to
 * the task method of the same name and hands the result to HttpManager.commonBindObserver with the
 * caller's observer. Results therefore reach the caller through the observer, never as a return
 * value. The class keeps no other state between calls.
 */
package com.jalmeria.shoes2.A25175Http.model.impl;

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
import com.jalmeria.shoes2.A25175Http.HttpManager;
import com.jalmeria.shoes2.A25175Http.model.WareHouseModel;
import com.jalmeria.shoes2.A25175Http.task.WareHouseTask;

import java.util.HashMap;
import java.util.List;
import com.jalmeria.shoes2.A25175Bean.CustomerStockOutProductBean;
import com.jalmeria.shoes2.A25175Bean.ScanRecordBean;
import com.jalmeria.shoes2.A25175Bean.WareDDetailBean;
import com.jalmeria.shoes2.A25175Bean.WarehouseDetailBean;
import com.jalmeria.shoes2.A25175Bean.listJuWmsBean;
import java.util.Map;

public class WareHouseManagerModel implements WareHouseModel {
    /**
     * Set once by getInstance and then reused, so every caller shares the same task service.
     */
    private static WareHouseManagerModel instance;
    /**
     * Created once in the constructor and final afterwards; every request method goes through this
     * one service object.
     */
    private final WareHouseTask task;

    /**
     * Private so that getInstance is the only way to obtain the model.
     */
    private WareHouseManagerModel() {
        task = HttpManager.getService(WareHouseTask.class);
    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check runs under the
     * class lock, so two threads that both saw null create only one model.
     */
    public static final WareHouseManagerModel getInstance() {
        if (instance == null) {
            synchronized (WareHouseManagerModel.class) {
                if (instance == null) {
                    instance = new WareHouseManagerModel();
                }
            }
        }
        return instance;
    }

    /**
     * 生成入库记录
     * @param token
     * @param date
     * @param detail
     * @param oper
     * @param cid
     * @param observer
     */
    @Override
    public void addInboundRecord(String token, String date, String detail, String oper, String cid, BaseHttpObserver<String> observer) {
        // The key strings are what the server receives. Renaming one changes the request even
        // though the Java parameter keeps its name.
        HashMap<String,String> map = new HashMap<>();
        map.put("date",date);
        map.put("detail",detail);
        map.put("oper",oper);
        map.put("cid",cid);
        // The token goes to the task as its own argument rather than as a map entry. The observer
        // gets the outcome later, so nothing can be read from this method once it returns.
        HttpManager.commonBindObserver(task.addInboundRecord(token,map),observer);
    }

    /**
     * 生成出库记录
     * @param token
     * @param date
     * @param detail
     * @param oper
     * @param cid
     * @param generateSend
     * @param observer
     */
    @Override
    public void addOutboundRecord(String token, String date, String detail, String oper, String cid, String generateSend, BaseHttpObserver<String> observer) {
        // Builds the same four keys as addInboundRecord, plus generateSend, which is passed
        // through unchanged as a String.
        HashMap<String,String> map = new HashMap<>();
        map.put("date",date);
        map.put("detail",detail);
        map.put("oper",oper);
        map.put("cid",cid);
        map.put("generateSend",generateSend);
        HttpManager.commonBindObserver(task.addOutboundRecord(token,map),observer);
    }

    /**
     * 取消扫描产生出入库单
     * @param token
     * @param srid
     * @param observer
     */
    @Override
    public void cancelScanRecord(String token, String srid, BaseHttpObserver<String> observer) {
        // The scan record is identified only by srid, and nothing else goes into the request.
        HashMap<String,String> map = new HashMap<>();
        map.put("srid",srid);
        HttpManager.commonBindObserver(task.cancelScanRecord(token,map),observer);
    }

    /**
     * 编辑扫描入库出库数量
     * @param token
     * @param srid
     * @param srUnit
     * @param pid
     * @param spid
     * @param price
     * @param note
     * @param observer
     */
    @Override
    public void editScanRecord(String token, String srid, String srUnit, String pid, String spid, String price, String note, BaseHttpObserver<String> observer) {
        // The interface version puts pid and spid before price. The overload further down takes
        // them after note, so the argument order depends on which overload is called.
        HashMap<String,String> map = new HashMap<>();
        map.put("srid",srid);
        map.put("srUnit",srUnit);
        map.put("pid",pid);
        map.put("spid",spid);
        map.put("price",price);
        map.put("note",note);
        // Both editScanRecord overloads reach the same task.editScanRecord; only the map contents
        // differ.
        HttpManager.commonBindObserver(task.editScanRecord(token,map),observer);
    }

    /**
     * 获取出入库记录明细
     * @param token
     * @param cmp
     * @param page
     * @param limit
     * @param start
     * @param end
     * @param wid
     * @param type
     * @param pname
     * @param cnumber
     * @param cname
     * @param note
     * @param color
     * @param size
     * @param label
     * @param category
     * @param ename
     * @param observer
     */
    @Override
    public void getCollectionDetails(String token, String cmp, String page, String limit, String start, String end, String wid, String type,String pnumber, String pname, String cnumber, String cname, String note, String color, String size, String label, String category, String ename, BaseHttpObserver<StockDetailBean> observer) {
        // Builds seventeen keys, from cmp through ename, in the same order as the parameters.
        // Every argument is a String, so swapped arguments still compile and reach the wrong key.
        HashMap<String,String> map = new HashMap<>();
        map.put("cmp",cmp);
        map.put("page",page);
        map.put("limit",limit);
        map.put("start",start);
        map.put("end",end);
        map.put("wid",wid);
        map.put("type",type);
        map.put("pnumber",pnumber);
        map.put("pname",pname);
        map.put("cnumber",cnumber);
        map.put("cname",cname);
        map.put("note",note);
        map.put("color",color);
        map.put("size",size);
        map.put("label",label);
        map.put("category",category);
        map.put("ename",ename);
        // The overload with keyword, id and recordType calls this same task method, so the
        // endpoint receives whichever key set was built.
        HttpManager.commonBindObserver(task.getCollectionDetails(token,map),observer);
    }

    /**
     * 获取未出货订单（按客户分组）
     * @param token
     * @param id
     * @param observer
     */
    @Override
    public void getCustomerNotSendOrderDetail(String token, String id, BaseHttpObserver<List<DaiFaHuoOfCustomerBean>> observer) {
        // Only the id key is sent; grouping by customer is decided by the task method chosen, not
        // by any key here.
        HashMap<String,String> map = new HashMap<>();
        map.put("id",id);
        HttpManager.commonBindObserver(task.getCustomerNotSendOrderDetail(token,map),observer);
    }
    /**
     * 获取未出货订单（按订单sku分组）
     * @param token
     * @param cmp
     * @param oid
     * @param odid
     * @param observer
     */
    @Override
    public void getNeedSendOrderDetail(String token, String cmp, String oid, String odid, BaseHttpObserver<List<DaifahuoProduct>> observer) {
        // Sends cmp, oid and odid; the result is a list of DaifahuoProduct rather than the
        // customer-grouped beans of the other not-sent queries.
        HashMap<String,String> map = new HashMap<>();
        map.put("cmp",cmp);
        map.put("oid",oid);
        map.put("odid",odid);
        HttpManager.commonBindObserver(task.getNeedSendOrderDetail(token,map),observer);
    }

    /**
     * 获取未出货订单
     * @param token
     * @param prods
     * @param warehouseInStock
     * @param observer
     */
    @Override
    public void getProductNotSendOrderDetail(String token, String prods, String warehouseInStock, BaseHttpObserver<List<DaiFaHuoOfCustomerBean>> observer) {
        // prods and warehouseInStock are passed as single Strings; any list inside them must
        // already be encoded by the caller.
        HashMap<String,String> map = new HashMap<>();
        map.put("prods",prods);
        map.put("warehouseInStock",warehouseInStock);
        HttpManager.commonBindObserver(task.getProductNotSendOrderDetail(token,map),observer);
    }

    /**
     * 获取仓库商品
     * @param token
     * @param page
     * @param limit
     * @param warehouseInStock
     * @param needSend
     * @param query
     * @param observer
     */
    @Override
    public void getProductSpecByWare(String token, String page, String limit, String warehouseInStock, String needSend, String query, BaseHttpObserver<ProductByWareBean> observer) {
        // page and limit go out as Strings, and this model does no paging arithmetic of its own.
        HashMap<String,String> map = new HashMap<>();
        map.put("page",page);
        map.put("limit",limit);
        map.put("warehouseInStock",warehouseInStock);
        map.put("needSend",needSend);
        map.put("query",query);
        HttpManager.commonBindObserver(task.getProductSpecByWare(token,map),observer);
    }

    /**
     * 获取库存商品
     * @param token
     * @param page
     * @param limit
     * @param pid
     * @param pnumber
     * @param pname
     * @param wid
     * @param column
     * @param order
     * @param send
     * @param color
     * @param size
     * @param label
     * @param category
     * @param confirmed
     * @param observer
     */
    @Override
    public void getProductStock(String token, String page, String limit, String pid, String pnumber, String pname, String wid, String column, String order, String send,String color, String size, String label, String category, String confirmed, BaseHttpObserver<List<ProductStockBean>> observer) {
        // Sends fourteen filter and sort keys; column and order are passed as given, so the caller
        // chooses the sort field and direction.
        HashMap<String,String> map = new HashMap<>();
        map.put("page",page);
        map.put("limit",limit);
        map.put("pid",pid);
        map.put("pnumber",pnumber);
        map.put("pname",pname);
        map.put("wid",wid);
        map.put("column",column);
        map.put("order",order);
        map.put("send",send);
        map.put("color",color);
        map.put("size",size);
        map.put("label",label);
        map.put("category",category);
        map.put("confirmed",confirmed);
        HttpManager.commonBindObserver(task.getProductStock(token,map),observer);
    }
    /**
     * 获取商品库存规格
     * @param token
     * @param pid
     * @param wid
     * @param send
     * @param color
     * @param size
     * @param confirmed
     * @param observer
     */
    @Override
    public void getProductStockDetail(String token, String pid, String wid, String send, String color, String size, String confirmed, BaseHttpObserver<List<ProductStockBean.DetailBean>> observer) {
        // Uses a subset of getProductStock's filters (pid, wid, send, color, size, confirmed) and
        // yields the nested DetailBean list instead of the outer bean.
        HashMap<String,String> map = new HashMap<>();
        map.put("pid",pid);
        map.put("wid",wid);
        map.put("send",send);
        map.put("color",color);
        map.put("size",size);
        map.put("confirmed",confirmed);
        HttpManager.commonBindObserver(task.getProductStockDetail(token,map),observer);
    }

    /**
     * 获取待发货订单
     * @param token
     * @param cmp
     * @param page
     * @param limit
     * @param oid
     * @param column
     * @param order
     * @param number
     * @param cust
     * @param remark
     * @param datestart
     * @param dateend
     * @param observer
     */
    @Override
    public void getWaitSendOrder(String token, String cmp, String page, String limit, String oid, String column, String order, String number, String cust, String remark, String datestart, String dateend, BaseHttpObserver<List<DaiFahuoBean>> observer) {
        // Eleven keys; datestart and dateend are spelled differently from the start and end keys
        // used by the record queries.
        HashMap<String,String> map = new HashMap<>();
        map.put("cmp",cmp);
        map.put("page",page);
        map.put("limit",limit);
        map.put("oid",oid);
        map.put("column",column);
        map.put("order",order);
        map.put("number",number);
        map.put("cust",cust);
        map.put("remark",remark);
        map.put("datestart",datestart);
        map.put("dateend",dateend);
        HttpManager.commonBindObserver(task.getWaitSendOrder(token,map),observer);
    }

    /**
     * 获取仓库列表
     * @param token
     * @param page
     * @param limit
     * @param name
     * @param observer
     */
    @Override
    public void getWarehouseList(String token, String page, String limit, String name, BaseHttpObserver<WareDBean> observer) {
        // Sends the same page, limit and name keys as getWarehouseList2 but delivers a single
        // WareDBean.
        HashMap<String,String> map = new HashMap<>();
        map.put("page",page);
        map.put("limit",limit);
        map.put("name",name);
        HttpManager.commonBindObserver(task.getWarehouseList(token,map),observer);
    }

    /**
     * Identical keys to getWarehouseList; only the task method and the result type, a list of
     * WareHouseBean2, differ.
     */
    @Override
    public void getWarehouseList2(String token, String page, String limit, String name, BaseHttpObserver<List<WareHouseBean2>> observer) {
        HashMap<String,String> map = new HashMap<>();
        map.put("page",page);
        map.put("limit",limit);
        map.put("name",name);
        HttpManager.commonBindObserver(task.getWarehouseList2(token,map),observer);
    }

    /**
     * 扫描入库记录
     * @param token
     * @param code
     * @param codeIndex
     * @param wid
     * @param cid
     * @param a
     * @param observer
     */
    @Override
    public void scanInRecord(String token, String code, String codeIndex, String wid, String cid, String a, BaseHttpObserver<List<ScanInBean>> observer) {
        // The key a is sent exactly as passed, alongside the scanned code, its codeIndex,
        // warehouse and customer.
        HashMap<String,String> map = new HashMap<>();
        map.put("code",code);
        map.put("codeIndex",codeIndex);
        map.put("wid",wid);
        map.put("cid",cid);
        map.put("a",a);
        HttpManager.commonBindObserver(task.scanInRecord(token,map),observer);
    }
    /**
     * 产生出库记录
     * @param token
     * @param code
     * @param codeIndex
     * @param wid
     * @param oid
     * @param cid
     * @param sdid
     * @param send
     * @param observer
     */
    @Override
    public void scanOutRecord(String token, String code, String codeIndex, String wid, String oid, String cid, String sdid, String send, BaseHttpObserver<List<ScanInBean>> observer) {
        // Adds oid, sdid and send to the keys of scanInRecord, and yields the same
        // List<ScanInBean> result type.
        HashMap<String,String> map = new HashMap<>();
        map.put("code",code);
        map.put("codeIndex",codeIndex);
        map.put("wid",wid);
        map.put("oid",oid);
        map.put("cid",cid);
        map.put("sdid",sdid);
        map.put("send",send);
        HttpManager.commonBindObserver(task.scanOutRecord(token,map),observer);
    }

    /**
     * 产生库存调拨记录
     * @param token
     * @param data
     * @param date
     * @param observer
     */
    @Override
    public void stockTransfer(String token, String data, String date, BaseHttpObserver<String> observer) {
        // The transfer content travels as one data String, so no per-item structure is built here.
        HashMap<String,String> map = new HashMap<>();
        map.put("data",data);
        map.put("date",date);
        HttpManager.commonBindObserver(task.stockTransfer(token,map),observer);
    }

    /**
     * 获取出入库记录汇总
     * @param token
     * @param page
     * @param limit
     * @param start
     * @param end
     * @param pid
     * @param pnumber
     * @param pname
     * @param wid
     * @param column
     * @param order
     * @param observer
     */
    @Override
    public void sumRecord(String token, String page, String limit, String start, String end, String pid, String pnumber, String pname, String wid, String column, String order, BaseHttpObserver<SumRecordBean> observer) {
        // Ten keys; unlike getCollectionDetails, there is no cmp entry.
        HashMap<String,String> map = new HashMap<>();
        map.put("page",page);
        map.put("limit",limit);
        map.put("start",start);
        map.put("end",end);
        map.put("pid",pid);
        map.put("pnumber",pnumber);
        map.put("pname",pname);
        map.put("wid",wid);
        map.put("column",column);
        map.put("order",order);
        HttpManager.commonBindObserver(task.sumRecord(token,map),observer);
    }

    @Override
    public void listJuWms(String token, String page, String limit, BaseHttpObserver<listJuWmsBean> observer) {
        // Declared as Map rather than HashMap, so task.listJuWms must accept a Map.
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        HttpManager.commonBindObserver(task.listJuWms(token, params), observer);
    }

    @Override
    public void listWarehousePosition(String token, String warehouseId, BaseHttpObserver<WarehouseDetailBean> observer) {
        // Uses the key warehouseId, not the shorter wid of the earlier methods; each endpoint
        // needs its own spelling.
        Map<String, String> params = new HashMap<>();
        params.put("warehouseId", warehouseId);
        HttpManager.commonBindObserver(task.listWarehousePosition(token, params), observer);
    }

    @Override
    public void getCustomerStockOutProduct(String token, String page, String limit, String start, String end, String no, String name, String cusNo, String cusName, String color, String size, BaseHttpObserver<CustomerStockOutProductBean> observer) {
        // Ten keys; the product filters are no and name, and the customer filters are cusNo and
        // cusName.
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        params.put("start", start);
        params.put("end", end);
        params.put("no", no);
        params.put("name", name);
        params.put("cusNo", cusNo);
        params.put("cusName", cusName);
        params.put("color", color);
        params.put("size", size);
        HttpManager.commonBindObserver(task.getCustomerStockOutProduct(token, params), observer);
    }

    @Override
    public void otherScanIn(String token, String code, String warehouseId, String customerId, String jwarehouseId, String remark, String cmp, BaseHttpObserver<List<ScanRecordBean>> observer) {
        // Keeps customerId and jwarehouseId apart from warehouseId as separate keys.
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("warehouseId", warehouseId);
        params.put("customerId", customerId);
        params.put("jwarehouseId", jwarehouseId);
        params.put("remark", remark);
        params.put("cmp", cmp);
        HttpManager.commonBindObserver(task.otherScanIn(token, params), observer);
    }

    @Override
    public void otherScanOut(String token, String whMode, String code, String toWh, String rem, String cmp, BaseHttpObserver<List<ScanRecordBean>> observer) {
        // Uses the short keys toWh and rem where otherScanIn uses warehouseId and remark; both
        // return a list of ScanRecordBean.
        Map<String, String> params = new HashMap<>();
        params.put("whMode", whMode);
        params.put("code", code);
        params.put("toWh", toWh);
        params.put("rem", rem);
        params.put("cmp", cmp);
        HttpManager.commonBindObserver(task.otherScanOut(token, params), observer);
    }

    @Override
    public void addWareD(String token, String name, String directory, String wauth, String userIds, String negative, String fillMode, String remark, BaseHttpObserver<String> observer) {
        // The same seven keys reappear in editWareD together with id, so a key added here usually
        // needs adding there as well.
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("directory", directory);
        params.put("wauth", wauth);
        params.put("userIds", userIds);
        params.put("negative", negative);
        params.put("fillMode", fillMode);
        params.put("remark", remark);
        HttpManager.commonBindObserver(task.addWareD(token, params), observer);
    }

    @Override
    public void editWareD(String token, String id, String name, String directory, String wauth, String userIds, String negative, String fillMode, String remark, BaseHttpObserver<String> observer) {
        // The id entry selects the warehouse to update; the other seven keys match addWareD.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("name", name);
        params.put("directory", directory);
        params.put("wauth", wauth);
        params.put("userIds", userIds);
        params.put("negative", negative);
        params.put("fillMode", fillMode);
        params.put("remark", remark);
        HttpManager.commonBindObserver(task.editWareD(token, params), observer);
    }

    @Override
    public void wareDDetail(String token, String id, BaseHttpObserver<WareDDetailBean> observer) {
        // Looks up one warehouse by id and delivers a WareDDetailBean.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpManager.commonBindObserver(task.wareDDetail(token, params), observer);
    }

    @Override
    public void changeNegative(String token, String id, String negative, BaseHttpObserver<String> observer) {
        // Sends only id and negative, so just that one setting is named in the request.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("negative", negative);
        HttpManager.commonBindObserver(task.changeNegative(token, params), observer);
    }

    @Override
    public void deleteWare(String token, String id, BaseHttpObserver<String> observer) {
        // Only the id key is sent.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpManager.commonBindObserver(task.deleteWare(token, params), observer);
    }

    /** getCollectionDetails for callers that also give a keyword, the record id and the record type. */
    public void getCollectionDetails(String token, String cmp, String page, String limit, String start, String end, String wid, String type, String pnumber, String pname, String cnumber, String cname, String note, String color, String size, String label, String category, String ename, String keyword, String id, String recordType, BaseHttpObserver<StockDetailBean> observer) {
        // Builds the same seventeen keys as the interface version, then adds keyword, id and
        // recordType, for twenty in all. It sits beside the interface method as a plain overload.
        HashMap<String, String> map = new HashMap<>();
        map.put("cmp", cmp);
        map.put("page", page);
        map.put("limit", limit);
        map.put("start", start);
        map.put("end", end);
        map.put("wid", wid);
        map.put("type", type);
        map.put("pnumber", pnumber);
        map.put("pname", pname);
        map.put("cnumber", cnumber);
        map.put("cname", cname);
        map.put("note", note);
        map.put("color", color);
        map.put("size", size);
        map.put("label", label);
        map.put("category", category);
        map.put("ename", ename);
        map.put("keyword", keyword);
        map.put("id", id);
        map.put("recordType", recordType);
        HttpManager.commonBindObserver(task.getCollectionDetails(token, map), observer);
    }

    /** editScanRecord for callers that also send width and color. */
    public void editScanRecord(String token, String srid, String srUnit, String width, String color, String price, String note, String pid, String spid, BaseHttpObserver<String> observer) {
        // Sends width and color besides the shared keys. pid and spid come last in the parameter
        // list here but before price in the interface version, so a call such as editScanRecord(t,
        // s, u, w, c, p, n, pid, spid, obs) binds by position.
        HashMap<String, String> map = new HashMap<>();
        map.put("srid", srid);
        map.put("srUnit", srUnit);
        map.put("width", width);
        map.put("color", color);
        map.put("price", price);
        map.put("note", note);
        map.put("pid", pid);
        map.put("spid", spid);
        // Reaches the same task endpoint as the interface editScanRecord, so both rely on the
        // server accepting either key set.
        HttpManager.commonBindObserver(task.editScanRecord(token, map), observer);
    }
}
