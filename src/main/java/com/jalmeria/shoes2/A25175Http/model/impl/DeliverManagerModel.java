/*
 * Builds request parameters for delivery ("send") operations on orders and products, and passes
 * each resulting call with the caller's observer to HttpManager.commonBindObserver. One lazily
 * created instance holds the DeliverTask used by every request. Each method fills a new map and
 * makes one task call. Several methods send an argument under a key that differs from its
 * parameter name, so the keys below, not the Java names, are what the server receives. Two
 * getDeliverList overloads use the same task endpoint but send different filter sets.
 */
package com.jalmeria.shoes2.A25175Http.model.impl;

import com.jalmeria.shoes2.A25175Bean.Employee.AddDeliverBean;
import com.jalmeria.shoes2.A25175Bean.Employee.DeliverBean;
import com.jalmeria.shoes2.A25175Bean.Employee.DeliverDetailBean;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.HttpManager;
import com.jalmeria.shoes2.A25175Http.model.DeliverModel;
import com.jalmeria.shoes2.A25175Http.task.DeliverTask;

import java.util.HashMap;
import java.util.List;

/**
 * The constructor is private, so getInstance is the only way to obtain this object.
 */
public class DeliverManagerModel implements DeliverModel {
    /**
     * volatile makes a non-null value seen outside the lock refer to a fully built instance.
     */
    private static volatile DeliverManagerModel instance;
    private DeliverTask task;

    private DeliverManagerModel() {
        // Fetched once here and shared by every method of the single instance.
        task = HttpManager.getService(DeliverTask.class);
    }

    public static final DeliverManagerModel getInstance() {
        if (instance == null) {
            synchronized (DeliverManagerModel.class) {
                // This check is repeated under the lock so that two racing first callers still end
                // up with one instance.
                if (instance == null) {
                    instance = new DeliverManagerModel();
                }
            }
        }
        return instance;
    }

    @Override
    public void addOrderSend(String token, String cmp, String cid, String date, String remark, String detail, String stock, String wid, BaseHttpObserver<String> observer) {
        // saveOrderDetailSend sends this same key set, except that it uses oid where this method
        // uses cid.
        HashMap<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        params.put("cid", cid);
        params.put("date", date);
        params.put("remark", remark);
        params.put("detail", detail);
        params.put("stock", stock);
        params.put("wid", wid);
        HttpManager.commonBindObserver(task.addOrderSend(token, params), observer);
    }

    @Override
    public void addProductSend(String token, String cmp, String obody, String date, String remark, String detail, String stock, String wid, BaseHttpObserver<List<String>> observer) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        // obody is sent under the key cid, the same key addOrderSend uses for its cid argument.
        // The result type here is a list of strings instead of a single string.
        params.put("cid", obody);
        params.put("date", date);
        params.put("remark", remark);
        params.put("detail", detail);
        params.put("stock", stock);
        params.put("wid", wid);
        HttpManager.commonBindObserver(task.addProductSend(token, params), observer);
    }

    @Override
    public void cancelOrderDetailSend(String token, String data, String remark, String recordType, BaseHttpObserver<String> observer) {
        HashMap<String, String> params = new HashMap<>();
        params.put("data", data);
        params.put("remark", remark);
        // recordType is sent under the key inRecord.
        params.put("inRecord", recordType);
        HttpManager.commonBindObserver(task.cancelOrderDetailSend(token, params), observer);
    }

    @Override
    public void cancelSendItemUnit(String token, String id, String cancelUnit, BaseHttpObserver<String> observer) {
        HashMap<String, String> params = new HashMap<>();
        // The id argument is sent as sdiid, while cancelUnit keeps its own name.
        params.put("sdiid", id);
        params.put("cancelUnit", cancelUnit);
        HttpManager.commonBindObserver(task.cancelSendItemUnit(token, params), observer);
    }

    @Override
    public void editSendDetail(String token, String id, String sentUnit, BaseHttpObserver<String> observer) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sdiid", id);
        // sentUnit goes under the key sendedUnit, and id again goes under sdiid.
        params.put("sendedUnit", sentUnit);
        HttpManager.commonBindObserver(task.editSendDetail(token, params), observer);
    }

    @Override
    public void getDeliverList(String token, String cmp, String page, String limit, String oid, String column, String order, String onumber, String cname, String saler, String remark, String start, String end, String stockOut, BaseHttpObserver<DeliverBean> observer) {
        // Sends thirteen paging, sort and filter values, each under its own name. stockOut is sent
        // here but not by the overload at the end of the class, which sends product filters
        // instead.
        HashMap<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        params.put("page", page);
        params.put("limit", limit);
        params.put("oid", oid);
        params.put("column", column);
        params.put("order", order);
        params.put("onumber", onumber);
        params.put("cname", cname);
        params.put("saler", saler);
        params.put("remark", remark);
        params.put("start", start);
        params.put("end", end);
        params.put("stockOut", stockOut);
        HttpManager.commonBindObserver(task.getDeliverList(token, params), observer);

    }

    @Override
    public void getNeedSendOrderDetail(String token, String oid, BaseHttpObserver<List<AddDeliverBean>> observer) {
        HashMap<String, String> params = new HashMap<>();
        // Only the order id is sent; the items to send come back as a list of AddDeliverBean.
        params.put("oid", oid);
        HttpManager.commonBindObserver(task.getNeedSendOrderDetail(token, params), observer);
    }

    @Override
    public void listSendDetail(String token, String cmp, String page, String limit, String oid, String sdid, String column, String order, String onumber, String cname, String ename, String remark, String start, String end, String stockOut, BaseHttpObserver<DeliverDetailBean> observer) {
        // Sends the same keys as the first getDeliverList, except that ename replaces saler and
        // sdid is added. The result is a single DeliverDetailBean.
        HashMap<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        params.put("page", page);
        params.put("limit", limit);
        params.put("oid",oid);
        params.put("sdid", sdid);
        params.put("column", column);
        params.put("order", order);
        params.put("onumber", onumber);
        params.put("cname", cname);
        params.put("ename", ename);
        params.put("remark", remark);
        params.put("start", start);
        params.put("end", end);
        params.put("stockOut", stockOut);
        HttpManager.commonBindObserver(task.listSendDetail(token, params), observer);
    }

    @Override
    public void saveOrderDetailSend(String token, String cmp, String obId, String date, String remark, String detail, String stock, String wid, BaseHttpObserver<String> observer) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        // obId is sent under the key oid.
        params.put("oid", obId);
        params.put("date", date);
        params.put("remark", remark);
        params.put("detail", detail);
        params.put("stock", stock);
        params.put("wid", wid);
        HttpManager.commonBindObserver(task.saveOrderDetailSend(token, params), observer);
    }

    /** getDeliverList as JuShuiTanDeliverActivity calls it, with product filters. */
    public void getDeliverList(String token, String cmp, String page, String limit, String oid, String column, String order, String onumber, String cnumber, String saler, String remark, String start, String end, String sdid, String product, String color, String size, String style, BaseHttpObserver<DeliverBean> observer) {
        // Calls the same task.getDeliverList as the overriding version, but with a different key
        // set: cnumber instead of cname, sdid and the four product keys added, and no stockOut.
        // Both overloads take only Strings before the observer, so a caller picks one by argument
        // count: 19 here versus 15 for the other.
        HashMap<String, String> map = new HashMap<>();
        map.put("cmp", cmp);
        map.put("page", page);
        map.put("limit", limit);
        map.put("oid", oid);
        map.put("column", column);
        map.put("order", order);
        map.put("onumber", onumber);
        map.put("cnumber", cnumber);
        map.put("saler", saler);
        map.put("remark", remark);
        map.put("start", start);
        map.put("end", end);
        map.put("sdid", sdid);
        map.put("product", product);
        map.put("color", color);
        map.put("size", size);
        map.put("style", style);
        HttpManager.commonBindObserver(task.getDeliverList(token, map), observer);
    }
}
