/*
 * Implements the account requests. Each call's non-token arguments go into a String map, and the
 * task's call goes with the observer to HttpManager.commonBindObserver. One lazily built shared
 * instance holds the AccountTask that HttpManager.getService returns, and every method reuses it.
 * The token travels apart from the map as the task method's first argument, and each map key is
 * the same as the parameter name it carries. Nothing here reads the reply, so results reach the
 * caller only through the observer.
 */
package com.jalmeria.shoes2.A25175Http.model.impl;

import com.jalmeria.shoes2.A25175Bean.Employee.AccountBean;
import com.jalmeria.shoes2.A25175Bean.Employee.AccountReportBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Employee.CustomerAccountBean2;
import com.jalmeria.shoes2.A25175Bean.Employee.OtherAccountBean;
import com.jalmeria.shoes2.A25175Bean.Employee.OtherFeeBean;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.HttpManager;
import com.jalmeria.shoes2.A25175Http.model.AccountModel;
import com.jalmeria.shoes2.A25175Http.task.AccountTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state beyond the task reference, so the single instance can be shared by every caller.
 */
public class AccountManagerModel implements AccountModel {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built object. Without
     * it, another thread could see a non-null reference before the constructor's assignment of
     * task is visible.
     */
    private static volatile AccountManagerModel instance;
    /**
     * Set once in the constructor and read by every request method; it is the only way requests
     * leave this class.
     */
    private AccountTask task;

    /**
     * Private, so getInstance is the only way to obtain an instance and getService runs only when
     * the singleton is built.
     */
    private AccountManagerModel() {
        task = HttpManager.getService(AccountTask.class);
    }

    public static final AccountManagerModel getInstance() {

        // The unlocked check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each building their own instance.
        if (instance == null) {
            synchronized (AccountManagerModel.class) {
                if (instance == null) {
                    instance = new AccountManagerModel();
                }
            }
        }
        return instance;
    }

    @Override
    public void addOtherFee(String token, String cmp, String data, BaseHttpObserver<String> observer) {

        // The pattern from here on is to put each non-token argument under its own name, then pass
        // the task's call and the observer together to commonBindObserver.
        HashMap<String, String> map = new HashMap<>();
        map.put("cmp", cmp);
        map.put("data", data);
        HttpManager.commonBindObserver(task.addOtherFee(token, map), observer);

    }

    @Override
    public void batchAddCustomerPayment(String token, String cmp, String data, BaseHttpObserver<String> observer) {

        HashMap<String, String> map = new HashMap<>();
        map.put("cmp", cmp);
        map.put("data", data);
        // The whole batch travels as one data String. This class neither builds nor checks its
        // format, so the caller must supply it ready to send.
        HttpManager.commonBindObserver(task.batchAddCustomerPayment(token, map), observer);

    }

    @Override
    public void batchAddPayment(String token, String cmp, String data, BaseHttpObserver<String> observer) {

        HashMap<String, String> map = new HashMap<>();
        map.put("cmp", cmp);
        map.put("data", data);
        HttpManager.commonBindObserver(task.batchAddPayment(token, map), observer);

    }

    /**
     * uuids is a single String, so any set of ids must already be joined by the caller before this
     * call.
     */
    @Override
    public void cancelCustomerPayment(String token, String uuids, BaseHttpObserver<String> observer) {

        HashMap<String, String> map = new HashMap<>();
        map.put("uuids", uuids);
        HttpManager.commonBindObserver(task.cancelCustomerPayment(token, map), observer);

    }

    @Override
    public void cancelOtherFee(String token, String deleteId, BaseHttpObserver<String> observer) {

        HashMap<String, String> map = new HashMap<>();
        map.put("deleteId", deleteId);
        HttpManager.commonBindObserver(task.cancelOtherFee(token, map), observer);

    }

    @Override
    public void cancelOtherPayment(String token, String ids, BaseHttpObserver<String> observer) {

        HashMap<String, String> map = new HashMap<>();
        map.put("ids", ids);
        HttpManager.commonBindObserver(task.cancelOtherPayment(token, map), observer);

    }

    /**
     * A null argument is still put into the map under its key, since HashMap accepts null values.
     * How a null field is then sent depends on the task call, not on this method.
     */
    @Override
    public void editCustomerPayment(String token, String uuid, String date, String pay, String free, String remark, BaseHttpObserver<String> observer) {

        HashMap<String, String> map = new HashMap<>();
        map.put("uuid", uuid);
        map.put("date", date);
        map.put("pay", pay);
        map.put("free", free);
        map.put("remark", remark);
        HttpManager.commonBindObserver(task.editCustomerPayment(token, map), observer);

    }

    @Override
    public void editOtherFee(String token, String id, String date, String cid, String amount, String title, String remark, BaseHttpObserver<String> observer) {

        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("date", date);
        map.put("cid", cid);
        map.put("amount", amount);
        map.put("title", title);
        map.put("remark", remark);
        HttpManager.commonBindObserver(task.editOtherFee(token, map), observer);

    }

    @Override
    public void editOtherPayment(String token, String id, String date, String supply, String amount, String balance, String remark, String type, BaseHttpObserver<String> observer) {

        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("date", date);
        map.put("supply", supply);
        map.put("amount", amount);
        map.put("balance", balance);
        map.put("remark", remark);
        map.put("type", type);
        HttpManager.commonBindObserver(task.editOtherPayment(token, map), observer);

    }

    /**
     * Ten values go into the map: cmp, page, limit, column, order, from, cid, category, title and
     * remark. HashMap keeps no order, so the keys, not the order of the puts, decide what the
     * request carries.
     */
    @Override
    public void getAccountList(String token, String cmp, String page, String limit, String column, String order, String from, String cid, String category, String title, String remark, BaseHttpObserver<AccountBean> observer) {

        HashMap<String, String> map = new HashMap<>();
        map.put("cmp", cmp);
        map.put("page", page);
        map.put("limit", limit);
        map.put("column", column);
        map.put("order", order);
        map.put("from", from);
        map.put("cid", cid);
        map.put("category", category);
        map.put("title", title);
        map.put("remark", remark);
        HttpManager.commonBindObserver(task.getAccountList(token, map), observer);

    }

    @Override
    public void getCustomerPayment(String token, String cmp, String page, String limit, String cid, String start, String end, BaseHttpObserver<CustomerAccountBean2> observer) {

        HashMap<String, String> map = new HashMap<>();
        map.put("cmp", cmp);
        map.put("page", page);
        map.put("limit", limit);
        map.put("cid", cid);
        map.put("start", start);
        map.put("end", end);
        HttpManager.commonBindObserver(task.getCustomerPayment(token, map), observer);

    }

    /**
     * cids and cucids are separate keys. Swapping the two String arguments compiles and silently
     * changes the filter.
     */
    @Override
    public void getNeedPayment(String token, String cmp, String page, String limit, String cids, String start, String end, String cucids, String showown, BaseHttpObserver<AccountReportBean> observer) {

        HashMap<String, String> map = new HashMap<>();
        map.put("cmp", cmp);
        map.put("page", page);
        map.put("limit", limit);
        map.put("cids", cids);
        map.put("start", start);
        map.put("end", end);
        map.put("cucids", cucids);
        map.put("showown", showown);
        HttpManager.commonBindObserver(task.getNeedPayment(token, map), observer);

    }

    /**
     * The only list result in this class: the observer is typed List<ChildrenBean> rather than a
     * wrapper bean.
     */
    @Override
    public void getPaymentClassify(String token, String cmp, BaseHttpObserver<List<ChildrenBean>> observer) {

        HashMap<String, String> map = new HashMap<>();
        map.put("cmp", cmp);
        HttpManager.commonBindObserver(task.getPaymentClassify(token, map), observer);

    }

    @Override
    public void listCustomerPayment(String token, String cmp, String page, String limit, String start, String end, String from, String cid, String onumber, String creator, String remark, String column, String order, BaseHttpObserver<AccountBean> observer) {

        HashMap<String, String> map = new HashMap<>();
        map.put("cmp", cmp);
        map.put("page", page);
        map.put("limit", limit);
        map.put("start", start);
        map.put("end", end);
        map.put("from", from);
        map.put("cid", cid);
        map.put("onumber", onumber);
        map.put("creator", creator);
        map.put("remark", remark);
        map.put("column", column);
        map.put("order", order);
        HttpManager.commonBindObserver(task.listCustomerPayment(token, map), observer);

    }

    /**
     * Unlike the other paged list methods here, no cmp entry is put into the map. The request
     * carries only paging, range, filter and sort values.
     */
    @Override
    public void listOtherFee(String token, String page, String limit, String start, String end, String cid, String title, String creator, String remark, String column, String order, BaseHttpObserver<OtherFeeBean> observer) {

        HashMap<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        map.put("start", start);
        map.put("end", end);
        map.put("cid", cid);
        map.put("title", title);
        map.put("creator", creator);
        map.put("remark", remark);
        map.put("column", column);
        map.put("order", order);
        HttpManager.commonBindObserver(task.listOtherFee(token, map), observer);

    }

    @Override
    public void listOtherPayment(String token, String cmp, String page, String limit, String start, String end, String column, String order, BaseHttpObserver<OtherAccountBean> observer) {

        HashMap<String, String> map = new HashMap<>();
        map.put("cmp", cmp);
        map.put("page", page);
        map.put("limit", limit);
        map.put("start", start);
        map.put("end", end);
        map.put("column", column);
        map.put("order", order);
        HttpManager.commonBindObserver(task.listOtherPayment(token, map), observer);

    }

    @Override
    public void addPaymentClassify(String token, String cmp, String parentNo, String pname, String rate, String orderBy, BaseHttpObserver<String> observer) {
        // Declared as Map rather than HashMap as in the methods above, but it follows the same
        // put-then-bind pattern.
        Map<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        params.put("parentNo", parentNo);
        params.put("pname", pname);
        params.put("rate", rate);
        params.put("orderBy", orderBy);
        HttpManager.commonBindObserver(task.addPaymentClassify(token, params), observer);
    }

    /**
     * Deletion sends only id, with no cmp, unlike the add and edit calls beside it.
     */
    @Override
    public void deletePaymentClassify(String token, String id, BaseHttpObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpManager.commonBindObserver(task.deletePaymentClassify(token, params), observer);
    }

    /**
     * Uses the same keys as addPaymentClassify plus id, so one form's values can feed both calls.
     */
    @Override
    public void editPaymentClassify(String token, String cmp, String id, String parentNo, String pname, String rate, String orderBy, BaseHttpObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        params.put("id", id);
        params.put("parentNo", parentNo);
        params.put("pname", pname);
        params.put("rate", rate);
        params.put("orderBy", orderBy);
        HttpManager.commonBindObserver(task.editPaymentClassify(token, params), observer);
    }
}
