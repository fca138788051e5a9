/*
 * Declares customer management operations: customer lists and records, categories, rank settings,
 * enabled state, logistics and map contacts. Each call returns nothing and hands its payload to
 * the typed BaseHttpObserver passed last, so the observer's type argument must match the endpoint.
 */
package com.jalmeria.shoes2.A25175Http.model;

import com.jalmeria.shoes2.A25175Bean.Employee.AddCustomerBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.A25175Bean.Employee.CustomerBean;
import com.jalmeria.shoes2.A25175Bean.Employee.CustomerBean2;
import com.jalmeria.shoes2.A25175Bean.Employee.CustomerDetailBean;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;

import java.util.List;
import com.jalmeria.shoes2.A25175Bean.Customer.ContactMapBean;

public interface CustomerModel {
    /**
     * Filters by phone and yields CustomerBean2, whereas getCustomerList filters by contact name
     * and contact phone and yields CustomerBean.
     */
    void getCustomerList2(String token, String cmp, String page, String limit, String category, String cnumber, String cname, String phone, BaseHttpObserver<List<CustomerBean2>> observer);// 客户管理---获取客户列表
    /**
     * Twenty-two String arguments precede the observer, so a swapped pair still compiles; the
     * result comes back as an AddCustomerBean.
     */
    void addCustomer(String token, String cmp, String category, String rank, String start, String end, String cnumber, String cname, String beginBill, String emp, String phone, String username, String password, String invoice, String invoicephone, String invoiceaddress, String taxIdentification, String bankname, String bankaccountnumber, String remark, String valid, String contacts, BaseHttpObserver<AddCustomerBean> observer);//客户管理---添加客户
    /**
     * Same argument list as addCustomer with id inserted right after cmp, so calls cannot be
     * copied over unchanged.
     */
    void editCustomer(String token, String cmp,String id, String category, String rank, String start, String end, String cnumber, String cname, String beginBill, String emp, String phone, String username, String password, String invoice, String invoicephone, String invoiceaddress, String taxIdentification, String bankname, String bankaccountnumber, String remark, String valid, String contacts, BaseHttpObserver<AddCustomerBean> observer);//客户管理---编辑客户
    /**
     * Results arrive as CompanyAccountBean items, and only cmp, page and limit are sent.
     */
    void listTransport(String token, String cmp, String page, String limit, BaseHttpObserver<List<CompanyAccountBean>> observer);  //客户管理---获取物流列表
    void getCNumber(String token,String cmp, BaseHttpObserver<String> observer);//客户管理---获取客户编号
    /**
     * Takes cmp and id and yields AddCustomerBean, while getCustomerDetail takes only id and
     * yields CustomerDetailBean.
     */
    void customerDetail(String token, String cmp,String id, BaseHttpObserver<AddCustomerBean> observer);  //客户管理---查看客户详情
    /**
     * valid comes right after ids here, whereas addCustomer and editCustomer put it just before
     * contacts.
     */
    void setCustomerValid(String token, String cmp, String ids,String valid, BaseHttpObserver<String> observer);  //客户管理---设置客户启用状态
    void deleteCustomer(String token,String cmp,String deleteIds,  BaseHttpObserver<String> observer); //客户管理---删除客户
    void getCustomerDetail(String token, String id, BaseHttpObserver<CustomerDetailBean> observer); //获取客户详情
    /**
     * Ranks are sent as one string but read back by getCustomerRanksSetting as a list of strings.
     */
    void setCustomerRanksSetting(String token, String ranks, BaseHttpObserver<String> observer);  //设置客户等级设置
    void getCustomerRanksSetting(String token, String cmp, BaseHttpObserver<List<String>> observer);  //获取客户等级设置
    void getCustomerClassify(String token, String cmp, BaseHttpObserver<List<ChildrenBean>> observer);  //获取客户分类

    /**
     * Differs from EmployeeModel.getCustomerList, which takes only cmp and the page arguments;
     * here the category, number, name and contact filters follow them.
     */
    void getCustomerList(String token, String cmp, String page, String limit, String category, String cnumber, String cname, String contactname, String contactPhone, BaseHttpObserver<List<CustomerBean>> observer);  //获取客户列表

    /**
     * Takes no cmp, unlike most calls in this interface, and yields a single ContactMapBean rather
     * than a list.
     */
    void getContactMapList(String token, String customerState, String shareState, String customerName, BaseHttpObserver<ContactMapBean> observer);
    void addCustomerClassify(String token, String cmp, String parentId, String customerClassName, String pageSize, String level, BaseHttpObserver<String> observer);
    void deleteCustomerClassify(String token, String id, BaseHttpObserver<String> observer);
    /**
     * Same fields as addCustomerClassify with id inserted after cmp; deleteCustomerClassify needs
     * only id.
     */
    void editCustomerClassify(String token, String cmp, String id, String parentId, String customerClassName, String pageSize, String level, BaseHttpObserver<String> observer);
    /**
     * Same fields as addContactMap with id inserted after token, so every later argument shifts by
     * one position.
     */
    void editContactMap(String token, String id, String customerId, String lat, String lng, String province, String city, String county, String district, String address, BaseHttpObserver<String> observer);
    void addContactMap(String token, String customerId, String lat, String lng, String province, String city, String county, String district, String address, BaseHttpObserver<String> observer);
}
