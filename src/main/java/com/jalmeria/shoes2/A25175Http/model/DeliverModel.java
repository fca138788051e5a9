/*
 * Declares the delivery calls as void methods that take the token first and a typed
 * BaseHttpObserver last. Every argument in between, including page, limit and dates, is a string,
 * so callers convert numbers to text before calling.
 */
package com.jalmeria.shoes2.A25175Http.model;

import com.jalmeria.shoes2.A25175Bean.Employee.AddDeliverBean;
import com.jalmeria.shoes2.A25175Bean.Employee.DeliverBean;
import com.jalmeria.shoes2.A25175Bean.Employee.DeliverDetailBean;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import java.util.List;

/**
 * Calls of DeliverManagerModel; every result reaches the caller through the observer.
 */
public interface DeliverModel {
    void addOrderSend(String token, String cmp, String cid, String date, String remark, String detail, String stock, String wid, BaseHttpObserver<String> observer);
    /**
     * Unlike the other send calls, this observer expects a list of strings rather than a single
     * string.
     */
    void addProductSend(String token, String cmp, String obody, String date, String remark, String detail, String stock, String wid, BaseHttpObserver<List<String>> observer);
    void cancelOrderDetailSend(String token, String data, String remark, String recordType, BaseHttpObserver<String> observer);
    void cancelSendItemUnit(String token, String id, String cancelUnit, BaseHttpObserver<String> observer);
    void editSendDetail(String token, String id, String sentUnit, BaseHttpObserver<String> observer);
    /**
     * Paging and sorting by column and order come before the text filters, and stockOut closes the
     * list; every one of them is a string.
     */
    void getDeliverList(String token, String cmp, String page, String limit, String oid, String column, String order, String onumber, String cname, String saler, String remark, String start, String end, String stockOut, BaseHttpObserver<DeliverBean> observer);
    void getNeedSendOrderDetail(String token, String oid, BaseHttpObserver<List<AddDeliverBean>> observer);
    /**
     * Mirrors getDeliverList's arguments but inserts sdid after oid and has ename where that call
     * has saler. An argument list therefore cannot be copied from one call to the other.
     */
    void listSendDetail(String token, String cmp, String page, String limit, String oid, String sdid, String column, String order, String onumber, String cname, String ename, String remark, String start, String end, String stockOut, BaseHttpObserver<DeliverDetailBean> observer);
    void saveOrderDetailSend(String token, String cmp, String obId, String date, String remark, String detail, String stock, String wid, BaseHttpObserver<String> observer);
}
