/*
 * Turns material-management operations into calls on one shared MaterialTask. The areas covered
 * are supplier records, warehouses, purchase orders and their detail lines, stock-in and stock-out
 * records, purchase returns, supplier statements, product and category upkeep, and code scanning.
 * Nearly every method copies its String arguments into a new HashMap under fixed keys and passes
 * the token and that map to the MaterialTask method of matching name. The others send only the
 * token. Every method then hands the task's return value, with the caller's BaseHttpObserver, to
 * HttpManager.commonBindObserver. Methods return nothing, so results and errors reach callers only
 * through that observer.
 */
package com.jalmeria.shoes2.A25175Http.model.impl;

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
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.HttpManager;
import com.jalmeria.shoes2.A25175Http.model.MaterialModel;
import com.jalmeria.shoes2.A25175Http.task.MaterialTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.jalmeria.shoes2.A25175Bean.Material.JushuiTanMaterialBean;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialScanInBean;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialStockBean;
import com.jalmeria.shoes2.A25175Bean.ScanRecordBean;

/**
 * The only instance state is the MaterialTask reference. Each method that sends parameters builds
 * its own local map, so concurrent calls on the one shared instance never write to a common map.
 */
public class MaterialManagerModel implements MaterialModel {

    /**
     * Assigned once, in the private constructor, and never reassigned. Every method below
     * dereferences it, so all requests from this class go through the same MaterialTask object.
     */
    private MaterialTask task;
    /**
     * volatile makes the constructor's write to task visible to any thread that sees a non-null
     * value at the unlocked first check in getInstance. Without it, that check could observe the
     * reference before construction had finished.
     */
    private static volatile MaterialManagerModel instance = null;

    /**
     * Private, so getInstance is the only way to obtain an object. The MaterialTask is fetched
     * here once rather than per call.
     */
    private MaterialManagerModel() {
        // Whatever HttpManager.getService returns for MaterialTask.class is kept for the lifetime
        // of the single instance. Nothing in this class fetches it again.
        task = HttpManager.getService(MaterialTask.class);
    }

    public static final MaterialManagerModel getInstance() {
        // First check, without the lock: once instance is set, later calls return it without
        // taking the class monitor.
        if (instance == null) {
            synchronized (MaterialManagerModel.class) {
                // Second check, under the lock. Two threads that both saw null at the first check
                // enter here one after the other. The first creates the object; the second finds
                // it already set and skips construction, so at most one MaterialManagerModel is
                // ever built.
                if (instance == null) {
                    instance = new MaterialManagerModel();
                }
            }
        }
        return instance;
    }

    /**
     * Sends ten filter keys, from page to category, plus the token. No value is checked, trimmed
     * or defaulted here, so the task receives each string exactly as the caller passed it.
     */
    @Override
    public void listSupply(String token, String page, String limit, String query, String number, String name, String phone, String address, String remark, String contact, String category, BaseHttpObserver<SupplyListBean> baseHttpObserver) {
        // HashMap accepts null values, so a null filter is stored under its key rather than
        // rejected at this point. HashMap iteration does not follow insertion order, so the order
        // of these put calls carries no meaning for the request.
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("page", page);
        keyValue.put("limit", limit);
        keyValue.put("query", query);
        keyValue.put("number", number);
        keyValue.put("name", name);
        keyValue.put("phone", phone);
        keyValue.put("address", address);
        keyValue.put("remark", remark);
        keyValue.put("contact", contact);
        keyValue.put("category", category);
        
        // The result arrives only through baseHttpObserver, typed to SupplyListBean; this method
        // itself returns nothing and holds no reference to the call afterwards.
        HttpManager.commonBindObserver(task.listSupply(token,keyValue),baseHttpObserver);
    }

    /**
     * Sends eleven supplier fields, with "beginBill" and "beginReceive" as plain Strings that are
     * not parsed or validated here. The observer is typed to String, so the caller gets a plain
     * string back, not a bean.
     */
    @Override
    public void addSupply(String token, String number, String name, String contact, String phone, String mail, String district, String address, String remark, String beginBill, String beginReceive ,String category, BaseHttpObserver<String> baseHttpObserver) {
        Map<String, String> keyValue = new HashMap<>();

        keyValue.put("number", number);

        keyValue.put("name", name);

        keyValue.put("contact", contact);

        keyValue.put("phone", phone);

        keyValue.put("mail", mail);

        keyValue.put("district", district);

        keyValue.put("address", address);

        keyValue.put("remark", remark);

        keyValue.put("beginBill", beginBill);

        keyValue.put("beginReceive", beginReceive);
        
        keyValue.put("category", category);

        HttpManager.commonBindObserver(task.addSupply(token,keyValue),baseHttpObserver);
    }

    /**
     * Sends the same eleven keys as addSupply plus "id", through task.editSupply. A key added to
     * or renamed in one of the two methods is not picked up by the other automatically.
     */
    @Override
    public void editSupply(String token, String id, String number, String name, String contact, String phone, String mail, String district, String address, String remark, String beginBill, String beginReceive,String category, BaseHttpObserver<String> baseHttpObserver) {
        Map<String, String> keyValue = new HashMap<>();

        keyValue.put("id", id);

        keyValue.put("number", number);

        keyValue.put("name", name);

        keyValue.put("contact", contact);

        keyValue.put("phone", phone);

        keyValue.put("mail", mail);

        keyValue.put("district", district);

        keyValue.put("address", address);

        keyValue.put("remark", remark);

        keyValue.put("beginBill", beginBill);

        keyValue.put("beginReceive", beginReceive);
        keyValue.put("category", category);

        HttpManager.commonBindObserver(task.editSupply(token,keyValue),baseHttpObserver);
    }

    /**
     * Sends one "deleteId" key. deleteWare, deleteOrder, deleteInRecord, deleteOutRecord,
     * deleteRecord, deleteReturn and deleteDetail use the same key name. The two classify
     * deletions further down send "id" instead, and deleteProduct sends "cmp" and "prodNo".
     */
    @Override
    public void deleteSupply(String token, String deleteId, BaseHttpObserver<String> baseHttpObserver) {
        Map<String, String> keyValue = new HashMap<>();

        keyValue.put("deleteId", deleteId);

        HttpManager.commonBindObserver(task.deleteSupply(token,keyValue),baseHttpObserver);
    }

    //获取物料的分类
    @Override
    public void getProdClassify(String token, BaseHttpObserver<List<ChildrenBean>> baseHttpObserver) {
        // Token-only request: no map is built, and the category list comes back as a List of
        // ChildrenBean.
        HttpManager.commonBindObserver(task.getProdClassify(token),baseHttpObserver);
    }
    //获取供应商的分类
    @Override
    public void getSupplyClassify(String token, BaseHttpObserver<List<ChildrenBean>> baseHttpObserver){
        // Same shape and result type as getProdClassify, but through task.getSupplyClassify. The
        // two lists come from different task methods and are not interchangeable.
        HttpManager.commonBindObserver(task.getSupplyClassify(token),baseHttpObserver);
    }

    //--------------------仓库档案
    @Override
    public void listWare(String token, String page, String limit, String name, String remark, BaseHttpObserver<MaterialWareListBean> baseHttpObserver) {
        // Filters on "name" and "remark" only. addWare and editWare send those same two keys, from
        // parameters named wareName and wareRemark.
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("page", page);
        keyValue.put("limit", limit);
        keyValue.put("name", name);
        keyValue.put("remark", remark);
        HttpManager.commonBindObserver(task.listWare(token, keyValue), baseHttpObserver);
    }

    /**
     * Sends one "deleteId" key through task.deleteWare. The observer receives a String result.
     */
    @Override
    public void deleteWare(String token, String deleteId, BaseHttpObserver<String> baseHttpObserver) {
        Map<String, String> keyValue = new HashMap<>();

        keyValue.put("deleteId", deleteId);

        HttpManager.commonBindObserver(task.deleteWare(token, keyValue), baseHttpObserver);
    }
    //---------------------------采购管理
    @Override
    public void generateNum(String token,BaseHttpObserver<String> baseHttpObserver) {
        // Token-only request yielding a String. generateOrderNum, generateInRecordNum,
        // generateOutRecordNum, generateReturnNum and getProductNum share this shape, each through
        // its own task method.
        HttpManager.commonBindObserver(task.generateNum(token), baseHttpObserver);
    }

    /**
     * Takes the same argument types and result type as generateNum but calls a different task
     * method. Swapping one for the other would still compile while calling a different endpoint.
     */
    @Override
    public void generateOrderNum(String token, BaseHttpObserver<String> baseHttpObserver) {
        HttpManager.commonBindObserver(task.generateOrderNum(token), baseHttpObserver);
    }

    /**
     * Sends fourteen keys, including "state", a date range under "start" and "end", and the sort
     * pair "column" and "order". Several other list methods here reuse the same date and sort key
     * names.
     */
    @Override
    public void listOrder(String token, String page, String limit, String number, String supplyName, String wid, String pname, String ename, String cname, String state, String start, String end, String remark, String column, String order, BaseHttpObserver<MaterialListBean> baseHttpObserver) {
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("page", page);
        keyValue.put("limit", limit);
        keyValue.put("number", number);
        keyValue.put("supplyName", supplyName);
        keyValue.put("wid", wid);
        keyValue.put("pname", pname);

        keyValue.put("ename", ename);
        keyValue.put("cname", cname);
        keyValue.put("state", state);
        keyValue.put("start", start);
        keyValue.put("end", end);
        keyValue.put("remark", remark);
        keyValue.put("column", column);
        keyValue.put("order", order);
        HttpManager.commonBindObserver(task.listOrder(token, keyValue), baseHttpObserver);
    }

    @Override
    public void listProduct(String token, String page, String limit, String number, String name, String remark, String supply, String clazz, String column, String order, BaseHttpObserver<MaterialProductBean> baseHttpObserver) {
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("page", page);
        keyValue.put("limit", limit);
        keyValue.put("number", number);
        keyValue.put("name", name);
        keyValue.put("remark", remark);
        keyValue.put("supply", supply);
        keyValue.put("clazz", clazz);
        keyValue.put("column", column);
        keyValue.put("order", order);
        HttpManager.commonBindObserver(task.listProduct(token, keyValue), baseHttpObserver);
    }

    /**
     * Sends eleven keys. "detail" travels as a single String, so whatever structure it holds must
     * already be serialised by the caller. This method neither builds nor inspects it, and the
     * same applies to "pay" and "free".
     */
    @Override
    public void createOrder(String token, String number, String supply, String date, String remark, String pid, String cid, String mwid, String state, String detail, String pay, String free, BaseHttpObserver<String> baseHttpObserver) {
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("number", number);
        keyValue.put("supply", supply);
        keyValue.put("date", date);
        keyValue.put("remark", remark);
        keyValue.put("pid", pid);
        keyValue.put("cid", cid);
        keyValue.put("mwid", mwid);
        keyValue.put("state", state);
        keyValue.put("detail", detail);

        keyValue.put("pay", pay);
        keyValue.put("free", free);
        HttpManager.commonBindObserver(task.createOrder(token, keyValue), baseHttpObserver);
    }

    /**
     * Sends createOrder's eleven keys plus "id", through task.editOrder instead of
     * task.createOrder.
     */
    @Override
    public void editOrder(String token, String id, String number, String supply, String date, String remark, String pid, String cid, String mwid, String state, String detail, String pay, String free, BaseHttpObserver<String> baseHttpObserver) {
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("id", id);
        keyValue.put("number", number);
        keyValue.put("supply", supply);
        keyValue.put("date", date);
        keyValue.put("remark", remark);
        keyValue.put("pid", pid);
        keyValue.put("cid", cid);
        keyValue.put("mwid", mwid);
        keyValue.put("state", state);
        keyValue.put("detail", detail);

        keyValue.put("pay", pay);
        keyValue.put("free", free);
        HttpManager.commonBindObserver(task.editOrder(token, keyValue), baseHttpObserver);
    }

    /**
     * Sends only id, pass and msg, apart from editOrder. Calling it therefore does not resend the
     * order's other fields.
     */
    @Override
    public void editOrderPass(String token, String id, String pass, String msg, BaseHttpObserver<String> baseHttpObserver) {
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("id", id);
        keyValue.put("pass", pass);
        keyValue.put("msg", msg);
        HttpManager.commonBindObserver(task.editOrderPass(token, keyValue), baseHttpObserver);
    }

    /**
     * Sends one "deleteId" key, through task.deleteOrder.
     */
    @Override
    public void deleteOrder(String token, String deleteId, BaseHttpObserver<String> baseHttpObserver) {
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("deleteId", deleteId);
        HttpManager.commonBindObserver(task.deleteOrder(token, keyValue), baseHttpObserver);
    }

    /**
     * Looks up by a single "id" key and returns MaterialDetailBean, a different type from the
     * MaterialListBean that listOrder yields.
     */
    @Override
    public void orderDetail(String token, String id, BaseHttpObserver<MaterialDetailBean> baseHttpObserver) {
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("id", id);
        HttpManager.commonBindObserver(task.orderDetail(token, keyValue), baseHttpObserver);
    }

    /**
     * Sends id, amount, price, present and remark as Strings. No numeric parsing happens here, so
     * a malformed amount or price is not caught before it reaches the task.
     */
    @Override
    public void editOrderDetil(String token, String id, String amount, String price, String present, String remark, BaseHttpObserver<String> baseHttpObserver) {
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("id", id);
        keyValue.put("amount", amount);
        keyValue.put("price", price);
        keyValue.put("present", present);
        keyValue.put("remark", remark);
        HttpManager.commonBindObserver(task.editOrderDetil(token, keyValue), baseHttpObserver);
    }

    //-----------------------------------------入库单管理----------------------------
    @Override
    public void generateInRecordNum(String token, BaseHttpObserver<String> baseHttpObserver) {
        // Token-only request with a String result, through task.generateInRecordNum.
        HttpManager.commonBindObserver(task.generateInRecordNum(token), baseHttpObserver);
    }

    /**
     * Sends the same six keys as createOutRecord: number, mwid, eid, remark, date and data. Only
     * the task method called tells the two apart. As with createOrder's "detail", "data" is one
     * caller-built String.
     */
    @Override
    public void createInRecord(String token, String number, String mwid, String eid, String remark, String date, String data, BaseHttpObserver<String> baseHttpObserver) {
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("number", number);
        keyValue.put("mwid", mwid);
        keyValue.put("eid", eid);
        keyValue.put("remark", remark);
        keyValue.put("date", date);
        keyValue.put("data", data);
        HttpManager.commonBindObserver(task.createInRecord(token, keyValue), baseHttpObserver);
    }

    /**
     * Its eleven keys and its result type, ListOutRecordBean, are identical to listOutRecord's.
     * Only the task method differs, so the caller's choice of method alone decides which set of
     * records is asked for.
     */
    @Override
    public void listInRecord(String token, String page, String limit, String number, String ware, String eid, String ename, String start, String end, String remark, String column, String order, BaseHttpObserver<ListOutRecordBean> baseHttpObserver) {
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("page", page);
        keyValue.put("limit", limit);
        keyValue.put("number", number);
        keyValue.put("ware", ware);
        keyValue.put("eid", eid);
        keyValue.put("ename", ename);
        keyValue.put("start", start);
        keyValue.put("end", end);
        keyValue.put("remark", remark);
        keyValue.put("column", column);
        keyValue.put("order", order);
        HttpManager.commonBindObserver(task.listInRecord(token, keyValue), baseHttpObserver);
    }

    /**
     * Adds "ware" and "spec" to the product filters and omits "supply". Its result type is
     * ProductListForWare rather than MaterialProductBean.
     */
    @Override
    public void listProductSpecByWare(String token, String page, String limit, String number, String name, String remark, String ware, String clazz, String spec, String column, String order, BaseHttpObserver<ProductListForWare> baseHttpObserver) {
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("page", page);
        keyValue.put("limit", limit);
        keyValue.put("number", number);
        keyValue.put("name", name);
        keyValue.put("remark", remark);
        keyValue.put("ware", ware);
        keyValue.put("clazz", clazz);
        keyValue.put("spec", spec);
        keyValue.put("column", column);
        keyValue.put("order", order);
        HttpManager.commonBindObserver(task.listProductSpecByWare(token, keyValue), baseHttpObserver);
    }

    /**
     * Sends createInRecord's six keys plus "id", through task.editInRecord.
     */
    @Override
    public void editInRecord(String token, String id, String number, String mwid, String eid, String remark, String date, String data, BaseHttpObserver<String> baseHttpObserver) {
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("id", id);
        keyValue.put("number", number);
        keyValue.put("mwid", mwid);
        keyValue.put("eid", eid);
        keyValue.put("remark", remark);
        keyValue.put("date", date);
        keyValue.put("data", data);
        HttpManager.commonBindObserver(task.editInRecord(token, keyValue), baseHttpObserver);
    }

    /**
     * Sends one "deleteId" key, through task.deleteInRecord.
     */
    @Override
    public void deleteInRecord(String token, String deleteId, BaseHttpObserver<String> baseHttpObserver) {
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("deleteId", deleteId);
        HttpManager.commonBindObserver(task.deleteInRecord(token, keyValue), baseHttpObserver);
    }

    /**
     * The only method here whose observer is typed to Object, so the caller gets the result
     * without a specific bean type. It sends mwid, date, data and id; "id" comes last in the
     * parameter list but goes out as an ordinary key.
     */
    @Override
    public void orderInRecord(String token, String mwid, String date, String data, String id, BaseHttpObserver<Object> baseHttpObserver) {
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("mwid", mwid);
        keyValue.put("date", date);
        keyValue.put("data", data);
        keyValue.put("id", id);
        HttpManager.commonBindObserver(task.orderInRecord(token, keyValue), baseHttpObserver);
    }

    /**
     * Looks up by "id" and returns OutRecordDetailBean, the same type that outRecordDetail
     * returns.
     */
    @Override
    public void inRecordDetail(String token, String id, BaseHttpObserver<OutRecordDetailBean> baseHttpObserver) {
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("id", id);
        HttpManager.commonBindObserver(task.inRecordDetail(token, keyValue), baseHttpObserver);
    }

    //-------------------------------出库单管理----------------------------

    @Override
    public void generateOutRecordNum(String token, BaseHttpObserver<String> baseHttpObserver) {
        // Token-only request with a String result, through task.generateOutRecordNum.
        HttpManager.commonBindObserver(task.generateOutRecordNum(token), baseHttpObserver);
    }

    /**
     * Key set mirrors createInRecord. "data" is passed through as one String that the caller must
     * already have composed.
     */
    @Override
    public void createOutRecord(String token, String number, String mwid, String eid, String remark, String date, String data, BaseHttpObserver<String> baseHttpObserver) {
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("number", number);
        keyValue.put("mwid", mwid);
        keyValue.put("eid", eid);
        keyValue.put("remark", remark);
        keyValue.put("date", date);
        keyValue.put("data", data);
        HttpManager.commonBindObserver(task.createOutRecord(token, keyValue), baseHttpObserver);
    }

    /**
     * Same eleven keys and ListOutRecordBean result as listInRecord, through task.listOutRecord.
     */
    @Override
    public void listOutRecord(String token, String page, String limit, String number, String ware, String eid, String ename, String start, String end, String remark, String column, String order, BaseHttpObserver<ListOutRecordBean> baseHttpObserver) {
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("page", page);
        keyValue.put("limit", limit);
        keyValue.put("number", number);
        keyValue.put("ware", ware);
        keyValue.put("eid", eid);
        keyValue.put("ename", ename);
        keyValue.put("start", start);
        keyValue.put("end", end);
        keyValue.put("remark", remark);
        keyValue.put("column", column);
        keyValue.put("order", order);
        HttpManager.commonBindObserver(task.listOutRecord(token, keyValue), baseHttpObserver);
    }

    /**
     * Sends createOutRecord's six keys plus "id".
     */
    @Override
    public void editOutRecord(String token, String id, String number, String mwid, String eid, String remark, String date, String data, BaseHttpObserver<String> baseHttpObserver) {
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("id", id);
        keyValue.put("number", number);
        keyValue.put("mwid", mwid);
        keyValue.put("eid", eid);
        keyValue.put("remark", remark);
        keyValue.put("date", date);
        keyValue.put("data", data);
        HttpManager.commonBindObserver(task.editOutRecord(token, keyValue), baseHttpObserver);
    }

    /**
     * Sends one "deleteId" key, through task.deleteOutRecord.
     */
    @Override
    public void deleteOutRecord(String token, String deleteId, BaseHttpObserver<String> baseHttpObserver) {
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("deleteId", deleteId);
        HttpManager.commonBindObserver(task.deleteOutRecord(token, keyValue), baseHttpObserver);
    }

    /**
     * Sends a single "id" key; the OutRecordDetailBean result type is shared with inRecordDetail.
     */
    @Override
    public void outRecordDetail(String token, String id, BaseHttpObserver<OutRecordDetailBean> baseHttpObserver) {
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("id", id);
        HttpManager.commonBindObserver(task.outRecordDetail(token, keyValue), baseHttpObserver);
    }

    //---------------------------物料进出库-------------------------------
    @Override
    public void listRecord(String token, String page, String limit, String onumber, String number, String mnumber, String mname, String mspec, String start, String end, String oper, String modid, String ware, String remark, String ename, String column, String order, String type, BaseHttpObserver<MStockRecordBean> baseHttpObserver) {
        // Sends seventeen keys. Here "type" comes from the caller, unlike listMOrderRecord and
        // listMReturnRecord, which fix it in code. "onumber", "number" and "mnumber" are three
        // separate keys, so each filter must be passed in its own argument position.
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("page", page);
        keyValue.put("limit", limit);
        keyValue.put("onumber", onumber);
        keyValue.put("number", number);
        keyValue.put("mnumber", mnumber);
        keyValue.put("mname", mname);
        keyValue.put("mspec", mspec);
        keyValue.put("start", start);
        keyValue.put("end", end);
        keyValue.put("oper", oper);
        keyValue.put("modid", modid);
        keyValue.put("ware", ware);
        keyValue.put("remark", remark);
        keyValue.put("ename", ename);
        keyValue.put("column", column);
        keyValue.put("order", order);
        keyValue.put("type", type);
        HttpManager.commonBindObserver(task.listRecord(token, keyValue), baseHttpObserver);
    }

    /**
     * Sends one "deleteId" key, through task.deleteRecord.
     */
    @Override
    public void deleteRecord(String token, String deleteId, BaseHttpObserver<String> baseHttpObserver) {
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("deleteId", deleteId);
        HttpManager.commonBindObserver(task.deleteRecord(token, keyValue), baseHttpObserver);
    }

    //----------------------------采购退货------------------------------------

    @Override
    public void generateReturnNum(String token, BaseHttpObserver<String> baseHttpObserver) {
        // Token-only request with a String result, through task.generateReturnNum.
        HttpManager.commonBindObserver(task.generateReturnNum(token), baseHttpObserver);
    }

    /**
     * Sends createOrder's keys without "pid", "cid", "state" and "free", leaving seven. "detail"
     * and "pay" are passed as the caller's Strings.
     */
    @Override
    public void createReturn(String token, String number, String supply, String date, String remark, String mwid, String detail, String pay, BaseHttpObserver<String> baseHttpObserver) {
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("number", number);
        keyValue.put("supply", supply);
        keyValue.put("date", date);
        keyValue.put("remark", remark);
        keyValue.put("mwid", mwid);
        keyValue.put("detail", detail);
        keyValue.put("pay", pay);
        HttpManager.commonBindObserver(task.createReturn(token, keyValue), baseHttpObserver);
    }

    /**
     * Uses listOrder's filters minus "pname", "cname" and "state", eleven keys in all, and returns
     * MaterialReturnListBean.
     */
    @Override
    public void listReturn(String token, String page, String limit, String number, String supplyName, String wid, String ename, String start, String end, String remark, String column, String order, BaseHttpObserver<MaterialReturnListBean> baseHttpObserver) {
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("page", page);
        keyValue.put("limit", limit);
        keyValue.put("number", number);
        keyValue.put("supplyName", supplyName);
        keyValue.put("wid", wid);
        keyValue.put("ename", ename);
        keyValue.put("start", start);
        keyValue.put("end", end);
        keyValue.put("remark", remark);
        keyValue.put("column", column);
        keyValue.put("order", order);
        HttpManager.commonBindObserver(task.listReturn(token, keyValue), baseHttpObserver);
    }

    /**
     * Sends createReturn's seven keys plus "id".
     */
    @Override
    public void editReturn(String token, String id, String number, String supply, String date, String remark, String mwid, String detail, String pay, BaseHttpObserver<String> baseHttpObserver) {
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("id", id);
        keyValue.put("number", number);
        keyValue.put("supply", supply);
        keyValue.put("date", date);
        keyValue.put("remark", remark);
        keyValue.put("mwid", mwid);
        keyValue.put("detail", detail);
        keyValue.put("pay", pay);
        HttpManager.commonBindObserver(task.editReturn(token, keyValue), baseHttpObserver);
    }

    /**
     * Sends one "deleteId" key, through task.deleteReturn.
     */
    @Override
    public void deleteReturn(String token, String deleteId, BaseHttpObserver<String> baseHttpObserver) {
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("deleteId", deleteId);
        HttpManager.commonBindObserver(task.deleteReturn(token, keyValue), baseHttpObserver);
    }

    /**
     * Sends a "deleteId" key through its own task.deleteDetail. Nothing in this method ties the id
     * to any particular kind of record.
     */
    @Override
    public void deleteDetail(String token, String deleteId, BaseHttpObserver<String> baseHttpObserver) {
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("deleteId", deleteId);
        HttpManager.commonBindObserver(task.deleteDetail(token, keyValue), baseHttpObserver);
    }

    //----------------------------供应商对账---------------------------------------

    @Override
    public void supplyDetail(String token, String id, BaseHttpObserver<SupplyListBean.DataBean> baseHttpObserver) {
        // Looks up by a single "id" key. The result is typed to the nested SupplyListBean.DataBean
        // rather than to a separate detail bean.
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("id", id);
        HttpManager.commonBindObserver(task.supplyDetail(token, keyValue), baseHttpObserver);
    }

    /**
     * One request carries id, a start/end range and four page/limit pairs numbered 1 to 4, side by
     * side. Changing any one pair still resends all eleven keys.
     */
    @Override
    public void supplyPayment(String token, String id, String start, String end, String page1, String limit1, String page2, String limit2, String page3, String limit3, String page4, String limit4, BaseHttpObserver<SupplyAccountBean> baseHttpObserver) {
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("id", id);
        keyValue.put("start", start);
        keyValue.put("end", end);
        keyValue.put("page1", page1);
        keyValue.put("limit1", limit1);
        keyValue.put("page2", page2);
        keyValue.put("limit2", limit2);
        keyValue.put("page3", page3);
        keyValue.put("limit3", limit3);
        keyValue.put("page4", page4);
        keyValue.put("limit4", limit4);
        HttpManager.commonBindObserver(task.supplyPayment(token, keyValue), baseHttpObserver);
    }

    // Purchase order records, queried with type "1"
    @Override
    public void listMOrderRecord(String token, String page, String limit, String number, String supplyName, String ename, String start, String end, String remark, String column, String order, BaseHttpObserver<MOrderRecordBean> baseHttpObserver) {
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("page", page);
        keyValue.put("limit", limit);
        keyValue.put("number", number);
        keyValue.put("supplyName", supplyName);
        keyValue.put("ename", ename);
        keyValue.put("start", start);
        keyValue.put("end", end);
        keyValue.put("remark", remark);
        keyValue.put("column", column);
        keyValue.put("order", order);
        // Set here rather than taken from the caller, so this method cannot query other type
        // values; listRecord is the method whose type is a parameter.
        keyValue.put("type", "1");
        HttpManager.commonBindObserver(task.listMOrderRecord(token, keyValue), baseHttpObserver);
    }

    // Purchase return records, queried with type "2"
    @Override
    public void listMReturnRecord(String token, String page, String limit, String number, String supplyName, String ename, String start, String end, String remark, String column, String order, BaseHttpObserver<MReturnRecordBean> baseHttpObserver) {
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("page", page);
        keyValue.put("limit", limit);
        keyValue.put("number", number);
        keyValue.put("supplyName", supplyName);
        keyValue.put("ename", ename);
        keyValue.put("start", start);
        keyValue.put("end", end);
        keyValue.put("remark", remark);
        keyValue.put("column", column);
        keyValue.put("order", order);
        // Apart from this constant, the method matches listMOrderRecord key for key. It calls
        // task.listMReturnRecord and returns MReturnRecordBean.
        keyValue.put("type", "2");
        HttpManager.commonBindObserver(task.listMReturnRecord(token, keyValue), baseHttpObserver);
    }

    /**
     * Uses "startTime" and "endTime" rather than the "start"/"end" keys of the other list methods,
     * and adds "keyword" and "defaultFilter". Renaming any of these keys changes what the request
     * carries.
     */
    @Override
    public void listJuPurchase(String token, String page, String limit, String startTime, String endTime, String keyword, String order, String defaultFilter, BaseHttpObserver<JushuiTanMaterialBean> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("keyword", keyword);
        params.put("order", order);
        params.put("defaultFilter", defaultFilter);
        HttpManager.commonBindObserver(task.listJuPurchase(token, params), observer);
    }

    /**
     * Token-only request yielding a String, through task.getProductNum.
     */
    @Override
    public void getProductNum(String token, BaseHttpObserver<String> observer) {
        HttpManager.commonBindObserver(task.getProductNum(token), observer);
    }

    /**
     * Sends seventeen keys: addProduct's sixteen plus "id". Every value, including price and
     * weight, goes out as the caller's String, with no parsing here.
     */
    @Override
    public void editProduct(String token, String id, String number, String name, String inter, String price, String packing, String cate, String supply, String barCode, String pinpai, String chandi, String weight, String spec1, String spec2, String specs, String img, String remark, BaseHttpObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("number", number);
        params.put("name", name);
        params.put("inter", inter);
        params.put("price", price);
        params.put("packing", packing);
        params.put("cate", cate);
        params.put("supply", supply);
        params.put("barCode", barCode);
        params.put("pinpai", pinpai);
        params.put("chandi", chandi);
        params.put("weight", weight);
        params.put("spec1", spec1);
        params.put("spec2", spec2);
        params.put("specs", specs);
        params.put("img", img);
        params.put("remark", remark);
        HttpManager.commonBindObserver(task.editProduct(token, params), observer);
    }

    /**
     * Sends sixteen keys; "img" is one String like the rest. No field is checked for null or
     * emptiness before the task is called.
     */
    @Override
    public void addProduct(String token, String number, String name, String inter, String price, String packing, String cate, String supply, String barCode, String pinpai, String chandi, String weight, String spec1, String spec2, String specs, String img, String remark, BaseHttpObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("number", number);
        params.put("name", name);
        params.put("inter", inter);
        params.put("price", price);
        params.put("packing", packing);
        params.put("cate", cate);
        params.put("supply", supply);
        params.put("barCode", barCode);
        params.put("pinpai", pinpai);
        params.put("chandi", chandi);
        params.put("weight", weight);
        params.put("spec1", spec1);
        params.put("spec2", spec2);
        params.put("specs", specs);
        params.put("img", img);
        params.put("remark", remark);
        HttpManager.commonBindObserver(task.addProduct(token, params), observer);
    }

    /**
     * Sends cmp, name, pid and sort. The supplier counterpart, addSupplyClassify, sends "manager"
     * where this one sends "sort".
     */
    @Override
    public void addProductClassify(String token, String cmp, String name, String pid, String sort, BaseHttpObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        params.put("name", name);
        params.put("pid", pid);
        params.put("sort", sort);
        HttpManager.commonBindObserver(task.addProductClassify(token, params), observer);
    }

    /**
     * Sends a single "id" key, not the "deleteId" key used by most other deletions.
     */
    @Override
    public void deleteProductClassify(String token, String id, BaseHttpObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpManager.commonBindObserver(task.deleteProductClassify(token, params), observer);
    }

    /**
     * Only "id" and "name" are sent, so this method can rename a category but not move or re-sort
     * it.
     */
    @Override
    public void editProductClassify(String token, String id, String name, BaseHttpObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("name", name);
        HttpManager.commonBindObserver(task.editProductClassify(token, params), observer);
    }

    /**
     * The product is identified by the pair cmp and prodNo rather than by an id key, unlike the
     * other deletions in this class.
     */
    @Override
    public void deleteProduct(String token, String cmp, String prodNo, BaseHttpObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        params.put("prodNo", prodNo);
        HttpManager.commonBindObserver(task.deleteProduct(token, params), observer);
    }

    /**
     * Sends serialNumber, warehouseId and repeat. "repeat" is passed as the caller's String, with
     * no default applied here.
     */
    @Override
    public void materialScanIn(String token, String serialNumber, String warehouseId, String repeat, BaseHttpObserver<MaterialScanInBean> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("serialNumber", serialNumber);
        params.put("warehouseId", warehouseId);
        params.put("repeat", repeat);
        HttpManager.commonBindObserver(task.materialScanIn(token, params), observer);
    }

    /**
     * Sends only "scanCode", not the serialNumber/warehouseId pair used by materialScanIn. It
     * still returns its result as MaterialScanInBean.
     */
    @Override
    public void materialScanOut(String token, String scanCode, BaseHttpObserver<MaterialScanInBean> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("scanCode", scanCode);
        HttpManager.commonBindObserver(task.materialScanOut(token, params), observer);
    }

    /**
     * Sends eight keys, including "isZero", passed as a String flag exactly as given. The result
     * is MaterialStockBean.
     */
    @Override
    public void listProductSpec(String token, String page, String limit, String productClassId, String specName, String colorName, String isZero, String sizeName, String materialName, BaseHttpObserver<MaterialStockBean> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        params.put("productClassId", productClassId);
        params.put("specName", specName);
        params.put("colorName", colorName);
        params.put("isZero", isZero);
        params.put("sizeName", sizeName);
        params.put("materialName", materialName);
        HttpManager.commonBindObserver(task.listProductSpec(token, params), observer);
    }

    @Override
    public void addWare(String token, String wareName, String wareRemark, String department, BaseHttpObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        // The parameter wareName goes out as "name" and wareRemark as "remark", the keys listWare
        // filters on. Renaming the parameters leaves the request unchanged; renaming these keys
        // does not.
        params.put("name", wareName);
        params.put("remark", wareRemark);
        params.put("department", department);
        HttpManager.commonBindObserver(task.addWare(token, params), observer);
    }

    /**
     * Sends addWare's three keys plus "id", with the same parameter-to-key renaming.
     */
    @Override
    public void editWare(String token, String id, String wareName, String wareRemark, String department, BaseHttpObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("name", wareName);
        params.put("remark", wareRemark);
        params.put("department", department);
        HttpManager.commonBindObserver(task.editWare(token, params), observer);
    }

    @Override
    public void addSupplyClassify(String token, String cmp, String classifyName, String upClassifyId, String manager, BaseHttpObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        params.put("name", classifyName); // the keys of the sibling addProductClassify/editProductClassify
        // upClassifyId is sent under "pid", so the parameter name never appears in the request.
        params.put("pid", upClassifyId);
        params.put("manager", manager);
        HttpManager.commonBindObserver(task.addSupplyClassify(token, params), observer);
    }

    /**
     * Sends a single "id" key, like deleteProductClassify, through task.deleteSupplyClassify.
     */
    @Override
    public void deleteSupplyClassify(String token, String id, BaseHttpObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpManager.commonBindObserver(task.deleteSupplyClassify(token, params), observer);
    }

    /**
     * Sends only "id" and "name", mirroring editProductClassify but through
     * task.editSupplyClassify.
     */
    @Override
    public void editSupplyClassify(String token, String id, String classifyName, BaseHttpObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("name", classifyName); // the keys of the sibling addProductClassify/editProductClassify
        HttpManager.commonBindObserver(task.editSupplyClassify(token, params), observer);
    }

    /**
     * Keys here are snake_case (c_serial, supplier_id, wp_id, c_id, po_id, so_id) and match the
     * parameter names exactly. The result is a List of ScanRecordBean rather than a single bean.
     */
    @Override
    public void juScanIn(String token, String c_serial, String supplier_id, String wp_id, String c_id, String po_id, String so_id, String cmp, BaseHttpObserver<List<ScanRecordBean>> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("c_serial", c_serial);
        params.put("supplier_id", supplier_id);
        params.put("wp_id", wp_id);
        params.put("c_id", c_id);
        params.put("po_id", po_id);
        params.put("so_id", so_id);
        params.put("cmp", cmp);
        HttpManager.commonBindObserver(task.juScanIn(token, params), observer);
    }

    /**
     * Sends one "materialOrderId" key. The observer receives a String.
     */
    @Override
    public void empOutRecord(String token, String materialOrderId, BaseHttpObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("materialOrderId", materialOrderId);
        HttpManager.commonBindObserver(task.empOutRecord(token, params), observer);
    }

    /** listProduct as MaterialManagmentActivity calls it, with its wider filter set. */
    public void listProduct(String token, String page, String limit, String keyword, String customerId, String dateBegin, String dateEnd, String departmentId, String color, String material, String size, String formula, String clazz, String sort, String sortBy, BaseHttpObserver<MaterialProductBean> observer) {
        // Shares only page, limit, clazz, column and order with the eleven-argument listProduct.
        // The rest (keyword, customerId, start, end, departmentId, color, material, size, formula)
        // are filters that version never sends.
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        map.put("keyword", keyword);
        map.put("customerId", customerId);
        // dateBegin and dateEnd are sent as "start" and "end", the date-range keys the other list
        // methods use, not under their parameter names.
        map.put("start", dateBegin);
        map.put("end", dateEnd);
        map.put("departmentId", departmentId);
        map.put("color", color);
        map.put("material", material);
        map.put("size", size);
        map.put("formula", formula);
        map.put("clazz", clazz);
        // sort becomes "column" and sortBy becomes "order", matching the sort keys of the other
        // list methods.
        map.put("column", sort);
        map.put("order", sortBy);
        // Calls the same task.listProduct as the eleven-argument version, so one task method
        // receives either key set, depending on which overload built the map.
        HttpManager.commonBindObserver(task.listProduct(token, map), observer);
    }
}
