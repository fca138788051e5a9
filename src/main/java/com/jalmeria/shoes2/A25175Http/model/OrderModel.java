/*
 * Declares the order calls. Each takes the token first and a BaseHttpObserver typed to the reply
 * bean last, and every value in between, counts and flags included, is a string. The by-customer,
 * by-employee and by-product queries each pair a paged summary call with a detail call. The detail
 * call takes one cid, eid or pid and repeats the summary's start, end, sendstate, model and
 * confirmed filters.
 */
package com.jalmeria.shoes2.A25175Http.model;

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
import java.util.List;
import com.jalmeria.shoes2.A25175Bean.Customer.CustomerOrderProductBean;
import com.jalmeria.shoes2.A25175Bean.Customer.CustomerSendProductBean;

/**
 * Calls of OrderManagerModel; every result reaches the caller through the observer.
 */
public interface OrderModel {
    /**
     * All trailing arguments are strings, so two swapped values such as date and expect still
     * compile; their position alone decides their meaning.
     */
    void addOrder(String token, String cmp, String emp, String number, String cid, String contact, String payed, String state, String accountid, String date, String expect, String remark, String detail, String pay, String free, String type, BaseHttpObserver<String> observer);
    /**
     * The argument order differs from addOrder: here date comes before accountid, while addOrder
     * takes accountid and then date. Detail, pay and free are passed as adddetail, addpay and
     * addfree.
     */
    void editOrder(String token, String cmp, String id, String emp, String cid, String contact, String payed, String state, String date, String accountid, String invoiceType, String remark, String adddetail, String addpay, String addfree, BaseHttpObserver<String> observer);
    void editOrderDetail(String token, String cmp, String id, String pid, String spid, String unit, String price, String valid, String remark, BaseHttpObserver<String> observer);
    void getOnumber(String token, String cmp, BaseHttpObserver<String> observer);
    void getOrderByCustomer(String token, String page, String limit, String cmp, String start, String end, String pcategory, String cucategory, String states, String cids, String cnumber, String cname, String pids, String notsend, String sendstate, String model, String confirmed, BaseHttpObserver<OrderByCustomerBean2> observer);
    /**
     * Takes no page or limit, and its observer receives a plain list, unlike the paged
     * getOrderByCustomer.
     */
    void getOrderByCustomerDetail(String token, String cmp, String cid, String start, String end, String sendstate, String model, String confirmed, BaseHttpObserver<List<OrderByCustomerDetailBean>> observer);
    void getOrderByEmployee(String token, String page, String limit, String cmp, String start, String end, String pcategory, String cucategory, String states, String cids, String pids, String emps, String enumber, String ename, String notsend, String sendstate, String model, String confirmed, BaseHttpObserver<OrderByEmployeeBean2> observer);
    void getOrderByEmployeeDetail(String token, String cmp, String eid, String start, String end, String sendstate, String model, String confirmed, BaseHttpObserver<List<OrderByEmployeeDetailBean>> observer);
    void getOrderByProduct(String token, String page, String limit, String cmp, String start, String end, String pcategory, String cucategory, String states, String cids, String pids, String pnumber, String pname, String spname, String notsend, String sendstate, String model, String confirmed, BaseHttpObserver<OrderByProductBean> observer);
    /**
     * Has the same parameter list as getOrderByProduct, so callers pass identical arguments. Only
     * the reply type differs: OrderByProductBean2 instead of OrderByProductBean.
     */
    void getOrderByProduct2(String token, String page, String limit, String cmp, String start, String end, String pcategory, String cucategory, String states, String cids, String pids, String pnumber, String pname, String spname, String notsend, String sendstate, String model, String confirmed, BaseHttpObserver<OrderByProductBean2> observer);
    void getOrderByProductDetail(String token, String cmp, String pid, String start, String end, String sendstate, String model, String confirmed, BaseHttpObserver<List<OrderByProductDetailBean>> observer);
    void getOrderDetail(String token, String id, BaseHttpObserver<OrderBean> observer);
    /**
     * The date range is named datestart and dateend here, while the by-customer, by-employee and
     * by-product queries use start and end.
     */
    void getOrderList(String token, String cmp, String page, String limit, String column, String order, String state, String payed, String number, String cust, String datestart, String dateend, String ename, String prod, String notsend, String remark, String type, BaseHttpObserver<EOrderBean> observer);
    void getStatisticDetail(String token, String cmp, String odids, BaseHttpObserver<List<StatisticDetailBean>> observer);
    void listProductW(String token, String cmp, String page, String limit, String warehouse, BaseHttpObserver<List<OrderByWarehouseBean>> observer);
    void setOrderDetailValid(String token, String ids, String valid, BaseHttpObserver<String> observer);
    /**
     * Unlike setOrderDetailValid, this call also takes cmp before ids.
     */
    void setOrderState(String token, String cmp, String ids, String state, BaseHttpObserver<String> observer);

    /**
     * The customer-side queries take no cmp. They use their own filter names, such as startTime,
     * endTime and the order and product fields, rather than the employee-side ones.
     */
    void getCustomerOrderProduct(String token, String page, String limit, String startTime, String endTime, String orderCode, String productCode, String customerOrder, String customerProduct, String orderName, String style, BaseHttpObserver<CustomerOrderProductBean> observer);
    void getCustomerSendProduct(String token, String page, String limit, String startTime, String endTime, String orderno, String color, String custname, String productno, String size, String notes, BaseHttpObserver<CustomerSendProductBean> observer);
}
