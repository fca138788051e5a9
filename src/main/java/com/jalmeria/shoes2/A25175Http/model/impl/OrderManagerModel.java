/*
 * Turns each order call into a map of named string parameters. It then hands the matching
 * OrderTask request, with the caller's observer, to HttpManager.commonBindObserver. No method
 * returns a value, so results reach the caller only through the observer. getInstance lazily
 * creates one shared instance, which holds the single OrderTask taken from HttpManager.getService
 * in the constructor. Every method reads that field but builds its own fresh HashMap, so calls
 * share no request state and may be made in any order. The token is always its own argument to the
 * task method and is never put into the map.
 */
package com.jalmeria.shoes2.A25175Http.model.impl;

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
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.HttpManager;
import com.jalmeria.shoes2.A25175Http.model.OrderModel;
import com.jalmeria.shoes2.A25175Http.task.OrderTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.jalmeria.shoes2.A25175Bean.Customer.CustomerOrderProductBean;
import com.jalmeria.shoes2.A25175Bean.Customer.CustomerSendProductBean;

/**
 * 订单管理
 */
public class OrderManagerModel implements OrderModel {

    /**
     * Set once in the private constructor and only read after that, so every request made through
     * the instance goes through this one task object.
     */
    private OrderTask task;
    /**
     * volatile so that a thread which sees a non-null value in the unlocked first check of
     * getInstance also sees the fully built object and its task field.
     */
    private static volatile OrderManagerModel instance;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists. The
     * inner test, repeated under the class lock, stops two threads that both saw null from each
     * building an instance.
     */
    public static final OrderManagerModel getInstance() {
        if (instance == null) {
            synchronized (OrderManagerModel.class) {
                if (instance == null) {
                    instance = new OrderManagerModel();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to get the object, which keeps the class to a single
     * instance and a single task.
     */
    private OrderManagerModel() {
        task = HttpManager.getService(OrderTask.class);
    }

    @Override
    public void addOrder(String token,
                         String cmp,
                         String emp,
                         String number,
                         String cid,
                         String contact,
                         String payed,
                         String state, String accountid, String date, String expect, String remark, String detail, String pay, String free, String type, BaseHttpObserver<String> observer) {
        // HashMap accepts null values, so a null argument is stored under its key rather than
        // rejected here. The map also keeps no insertion order, so the order of the puts below has
        // no effect; the same holds for every method in this class.
        Map<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        params.put("emp", emp);
        params.put("number", number);
        params.put("cid", cid);
        params.put("contact", contact);
        params.put("payed", payed);
        params.put("state", state);
        params.put("accountid", accountid);
        params.put("date", date);
        params.put("expect", expect);
        params.put("remark", remark);
        params.put("detail", detail);
        params.put("pay", pay);
        params.put("free", free);
        params.put("type", type);
        HttpManager.commonBindObserver(task.addOrder(token, params), observer);
    }

    /**
     * Unlike addOrder, this sends id and has no number, expect, detail, pay, free or type keys. It
     * sends adddetail, addpay and addfree in place of the last three and adds invoicetype.
     */
    @Override
    public void editOrder(String token, String cmp, String id, String emp, String cid, String contact, String payed, String state, String date, String accountid, String invoiceType, String remark, String adddetail, String addpay, String addfree, BaseHttpObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        params.put("id", id);
        params.put("emp", emp);
        params.put("cid", cid);
        params.put("contact", contact);
        params.put("payed", payed);
        params.put("state", state);
        params.put("date", date);
        params.put("accountid", accountid);
        // The Java parameter is invoiceType but the key is all lower case, invoicetype; making the
        // key match the parameter's spelling would change what the request carries.
        params.put("invoicetype", invoiceType);
        params.put("remark", remark);
        params.put("adddetail", adddetail);
        params.put("addpay", addpay);
        params.put("addfree", addfree);
        HttpManager.commonBindObserver(task.editOrder(token, params), observer);
    }

    /**
     * Sends cmp and id with pid, spid, unit, price, valid and remark. All of them are plain
     * strings, so any numeric formatting of price or unit is up to the caller.
     */
    @Override
    public void editOrderDetail(String token, String cmp, String id, String pid, String spid, String unit, String price, String valid, String remark, BaseHttpObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        params.put("id", id);
        params.put("pid", pid);
        params.put("spid", spid);
        params.put("unit", unit);
        params.put("price", price);
        params.put("valid", valid);
        params.put("remark", remark);
        HttpManager.commonBindObserver(task.editOrderDetail(token, params), observer);
    }

    /**
     * Only cmp is sent, and the result reaches the observer as a String.
     */
    @Override
    public void getOnumber(String token, String cmp, BaseHttpObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        HttpManager.commonBindObserver(task.getOnumber(token, params), observer);
    }

    /**
     * Paged query: page and limit pass through as given, with no check here that they are numbers
     * or positive. The filter keys match getOrderByEmployee and getOrderByProduct except for
     * cnumber and cname, which only this query sends.
     */
    @Override
    public void getOrderByCustomer(String token, String page, String limit, String cmp, String start, String end, String pcategory, String cucategory, String states, String cids, String cnumber, String cname, String pids, String notsend, String sendstate, String model, String confirmed, BaseHttpObserver<OrderByCustomerBean2> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        params.put("cmp", cmp);
        params.put("start", start);
        params.put("end", end);
        params.put("pcategory", pcategory);
        params.put("cucategory", cucategory);
        params.put("states", states);
        params.put("cids", cids);
        params.put("cnumber", cnumber);
        params.put("cname", cname);
        params.put("pids", pids);
        params.put("notsend", notsend);
        params.put("sendstate", sendstate);
        params.put("model", model);
        params.put("confirmed", confirmed);
        HttpManager.commonBindObserver(task.getOrderByCustomer(token, params), observer);
    }


    /**
     * Drill-down for one cid. start, end, sendstate, model and confirmed repeat filters from
     * getOrderByCustomer, so passing the values used for the list keeps both in step. No page or
     * limit is sent, and the result is a List of OrderByCustomerDetailBean.
     */
    @Override
    public void getOrderByCustomerDetail(String token, String cmp, String cid, String start, String end, String sendstate, String model, String confirmed, BaseHttpObserver<List<OrderByCustomerDetailBean>> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        params.put("cid", cid);
        params.put("start", start);
        params.put("end", end);
        params.put("sendstate", sendstate);
        params.put("model", model);
        params.put("confirmed", confirmed);
        HttpManager.commonBindObserver(task.getOrderByCustomerDetail(token, params), observer);
    }

    /**
     * Uses the same shared filters as getOrderByCustomer, with emps, enumber and ename in place of
     * cnumber and cname. The result arrives as an OrderByEmployeeBean2.
     */
    @Override
    public void getOrderByEmployee(String token, String page, String limit, String cmp, String start, String end, String pcategory, String cucategory, String states, String cids, String pids, String emps, String enumber, String ename, String notsend, String sendstate, String model, String confirmed, BaseHttpObserver<OrderByEmployeeBean2> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        params.put("cmp", cmp);
        params.put("start", start);
        params.put("end", end);
        params.put("pcategory", pcategory);
        params.put("cucategory", cucategory);
        params.put("states", states);
        params.put("cids", cids);
        params.put("pids", pids);
        params.put("emps", emps);
        params.put("enumber", enumber);
        params.put("ename", ename);
        params.put("notsend", notsend);
        params.put("sendstate", sendstate);
        params.put("model", model);
        params.put("confirmed", confirmed);
        HttpManager.commonBindObserver(task.getOrderByEmployee(token, params), observer);
    }

    /**
     * Selects by eid rather than the emps string used by getOrderByEmployee, and sends no page or
     * limit.
     */
    @Override
    public void getOrderByEmployeeDetail(String token, String cmp, String eid, String start, String end, String sendstate, String model, String confirmed, BaseHttpObserver<List<OrderByEmployeeDetailBean>> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        params.put("eid", eid);
        params.put("start", start);
        params.put("end", end);
        params.put("sendstate", sendstate);
        params.put("model", model);
        params.put("confirmed", confirmed);
        HttpManager.commonBindObserver(task.getOrderByEmployeeDetail(token, params), observer);
    }

    /**
     * getOrderByProduct and getOrderByProduct2 build identical maps. They differ only in the task
     * method called and in whether the observer receives an OrderByProductBean or an
     * OrderByProductBean2, so a new filter has to be added to both methods separately.
     */
    @Override
    public void getOrderByProduct(String token, String page, String limit, String cmp, String start, String end, String pcategory, String cucategory, String states, String cids, String pids, String pnumber, String pname, String spname, String notsend, String sendstate, String model, String confirmed, BaseHttpObserver<OrderByProductBean> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        params.put("cmp", cmp);
        params.put("start", start);
        params.put("end", end);
        params.put("pcategory", pcategory);
        params.put("cucategory", cucategory);
        params.put("states", states);
        params.put("cids", cids);
        params.put("pids", pids);
        params.put("pnumber", pnumber);
        params.put("pname", pname);
        params.put("spname", spname);
        params.put("notsend", notsend);
        params.put("sendstate", sendstate);
        params.put("model", model);
        params.put("confirmed", confirmed);
        HttpManager.commonBindObserver(task.getOrderByProduct(token, params), observer);
    }

    @Override
    public void getOrderByProduct2(String token, String page, String limit, String cmp, String start, String end, String pcategory, String cucategory, String states, String cids, String pids, String pnumber, String pname, String spname, String notsend, String sendstate, String model, String confirmed, BaseHttpObserver<OrderByProductBean2> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        params.put("cmp", cmp);
        params.put("start", start);
        params.put("end", end);
        params.put("pcategory", pcategory);
        params.put("cucategory", cucategory);
        params.put("states", states);
        params.put("cids", cids);
        params.put("pids", pids);
        params.put("pnumber", pnumber);
        params.put("pname", pname);
        params.put("spname", spname);
        params.put("notsend", notsend);
        params.put("sendstate", sendstate);
        params.put("model", model);
        params.put("confirmed", confirmed);
        HttpManager.commonBindObserver(task.getOrderByProduct2(token, params), observer);
    }


    /**
     * Drill-down by pid with the same date, sendstate, model and confirmed keys as the customer
     * and employee detail calls, and again no paging keys.
     */
    @Override
    public void getOrderByProductDetail(String token, String cmp, String pid, String start, String end, String sendstate, String model, String confirmed, BaseHttpObserver<List<OrderByProductDetailBean>> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        params.put("pid", pid);
        params.put("start", start);
        params.put("end", end);
        params.put("sendstate", sendstate);
        params.put("model", model);
        params.put("confirmed", confirmed);
        HttpManager.commonBindObserver(task.getOrderByProductDetail(token, params), observer);
    }

    /**
     * Only id is sent, with no cmp, unlike most calls in this class.
     */
    @Override
    public void getOrderDetail(String token, String id, BaseHttpObserver<OrderBean> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpManager.commonBindObserver(task.getOrderDetail(token, params), observer);
    }

    /**
     * Date keys here are datestart and dateend, not the start and end used by the by-customer,
     * by-employee and by-product queries. column and order pass straight through unchanged.
     */
    @Override
    public void getOrderList(String token, String cmp, String page, String limit, String column, String order, String state, String payed, String number, String cust, String datestart, String dateend, String ename, String prod, String notsend, String remark, String type, BaseHttpObserver<EOrderBean> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        params.put("page", page);
        params.put("limit", limit);
        params.put("column", column);
        params.put("order", order);
        params.put("state", state);
        params.put("payed", payed);
        params.put("number", number);
        params.put("cust", cust);
        params.put("datestart", datestart);
        params.put("dateend", dateend);
        // enumber is always sent as an empty string. The method takes no argument for it, so among
        // the employee keys only ename comes from the caller.
        params.put("enumber", "");
        params.put("ename", ename);
        params.put("prod", prod);
        params.put("notsend", notsend);
        params.put("remark", remark);
        params.put("type", type);
        HttpManager.commonBindObserver(task.getOrderList(token, params), observer);
    }

    /**
     * odids is one string; if it is to hold several ids, the caller must already have combined
     * them into that string.
     */
    @Override
    public void getStatisticDetail(String token, String cmp, String odids, BaseHttpObserver<List<StatisticDetailBean>> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        params.put("odids", odids);
        HttpManager.commonBindObserver(task.getStatisticDetail(token, params), observer);
    }

    /**
     * This overload sends only cmp, page, limit and warehouse. The eight-argument overload at the
     * end of the class adds keyword and category and calls the same task.listProductW.
     */
    @Override
    public void listProductW(String token, String cmp, String page, String limit, String warehouse, BaseHttpObserver<List<OrderByWarehouseBean>> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        params.put("page", page);
        params.put("limit", limit);
        params.put("warehouse", warehouse);
        HttpManager.commonBindObserver(task.listProductW(token, params), observer);
    }

    /**
     * Sends only ids and valid, with no cmp; ids is a single string, so several ids must already
     * be joined by the caller.
     */
    @Override
    public void setOrderDetailValid(String token, String ids, String valid, BaseHttpObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("ids", ids);
        params.put("valid", valid);
        HttpManager.commonBindObserver(task.setOrderDetailValid(token, params), observer);
    }

    /**
     * Sends cmp, ids and state. As in setOrderDetailValid, ids arrives as one string and is passed
     * on untouched.
     */
    @Override
    public void setOrderState(String token, String cmp, String ids, String state, BaseHttpObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        params.put("ids", ids);
        params.put("state", state);
        HttpManager.commonBindObserver(task.setOrderState(token, params), observer);
    }

    /**
     * Unlike the employee-side queries, this sends no cmp and uses camel-case keys such as
     * startTime, endTime and orderCode. The spelling must stay exactly as written, because it is
     * what the request carries.
     */
    @Override
    public void getCustomerOrderProduct(String token, String page, String limit, String startTime, String endTime, String orderCode, String productCode, String customerOrder, String customerProduct, String orderName, String style, BaseHttpObserver<CustomerOrderProductBean> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("orderCode", orderCode);
        params.put("productCode", productCode);
        params.put("customerOrder", customerOrder);
        params.put("customerProduct", customerProduct);
        params.put("orderName", orderName);
        params.put("style", style);
        HttpManager.commonBindObserver(task.getCustomerOrderProduct(token, params), observer);
    }

    /**
     * Shares page, limit, startTime and endTime with getCustomerOrderProduct, but its other keys
     * are all lower case: orderno, custname, productno, color, size and notes.
     */
    @Override
    public void getCustomerSendProduct(String token, String page, String limit, String startTime, String endTime, String orderno, String color, String custname, String productno, String size, String notes, BaseHttpObserver<CustomerSendProductBean> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("orderno", orderno);
        params.put("color", color);
        params.put("custname", custname);
        params.put("productno", productno);
        params.put("size", size);
        params.put("notes", notes);
        HttpManager.commonBindObserver(task.getCustomerSendProduct(token, params), observer);
    }

    /** listProductW for the screens that also filter by keyword and category. */
    public void listProductW(String token, String cmp, String page, String limit, String keyword, String category, String warehouse, BaseHttpObserver<List<OrderByWarehouseBean>> observer) {
        // Overloads the interface version by arity, eight parameters against six, so a call site
        // reaches this one only by also passing keyword and category.
        Map<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        params.put("page", page);
        params.put("limit", limit);
        params.put("keyword", keyword);
        params.put("category", category);
        params.put("warehouse", warehouse);
        HttpManager.commonBindObserver(task.listProductW(token, params), observer);
    }
}
