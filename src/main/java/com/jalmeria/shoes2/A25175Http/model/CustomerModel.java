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

/**
 * Results come back only through the observer; the type argument of each observer gives the data
 * shape, e.g. a List of CustomerBean2 for getCustomerList2.
 */
public interface CustomerModel {
    void getCustomerList2(String token, String curPage, String pageSize, String start_date, String end_date, String group_id, String pay_status, String singleGroupId, BaseHttpObserver<List<CustomerBean2>> mObserver);// 客户管理---获取客户列表
    /**
     * Twenty-two String arguments in a fixed order; a swapped pair still compiles and is sent as
     * is.
     */
    void addCustomer(String token, String vtype, String custom_class, String company_kind, String name, String C_Num, String company_name, String company_id, String landline, String C_Tel, String C_Link, String from, String C_Fax, String C_Addr, String C_BIC, String C_Brief, String C_Email, String C_Account, String Stock_Phone, String CGroup, String CRole, String remark, BaseHttpObserver<AddCustomerBean> mObserver);//客户管理---添加客户
    /**
     * Same argument list as addCustomer with customer_id inserted right after token, so calls
     * cannot be copied over unchanged.
     */
    void editCustomer(String token, String customer_id,String vtype, String custom_class, String company_kind, String name, String C_Num, String company_name, String company_id, String landline, String C_Tel, String C_Link, String from, String C_Fax, String C_Addr, String C_BIC, String C_Brief, String C_Email, String C_Account, String Stock_Phone, String CGroup, String CRole, String remark, BaseHttpObserver<AddCustomerBean> mObserver);//客户管理---编辑客户
    void listTransport(String token, String pageNum, String pageSize, String company_id, BaseHttpObserver<List<CompanyAccountBean>> mObserver);  //客户管理---获取物流列表
    void getCNumber(String token,String company_id, BaseHttpObserver<String> mObserver);//客户管理---获取客户编号
    void customerDetail(String token, String customer_id,String company_id, BaseHttpObserver<AddCustomerBean> mObserver);  //客户管理---查看客户详情
    void setCustomerValid(String token, String customer_id, String company_id,String valid, BaseHttpObserver<String> mObserver);  //客户管理---设置客户启用状态
    void deleteCustomer(String token,String customer_id,String company_id,  BaseHttpObserver<String> mObserver); //客户管理---删除客户
    void getCustomerDetail(String token, String customerId, BaseHttpObserver<CustomerDetailBean> mObserver); //获取客户详情
    void setCustomerRanksSetting(String token, String ranks, BaseHttpObserver<String> mObserver);  //设置客户等级设置
    void getCustomerRanksSetting(String token, String company_id, BaseHttpObserver<List<String>> mObserver);  //获取客户等级设置
    void getCustomerClassify(String token, String type, BaseHttpObserver<List<ChildrenBean>> mObserver);  //获取客户分类

    /**
     * Differs from EmployeeModel.getCustomerList in both arguments and order; from comes before
     * the page arguments here.
     */
    void getCustomerList(String token, String from, String curPage, String pageSize, String customer_id, String keyword, String start_date, String end_date, String company_id, BaseHttpObserver<List<CustomerBean>> mObserver);  //获取客户列表

    void getContactMapList(String token, String customerState, String shareState, String customerName, BaseHttpObserver<ContactMapBean> observer);
    void addCustomerClassify(String token, String cmp, String parentId, String customerClassName, String pageSize, String level, BaseHttpObserver<String> observer);
    void deleteCustomerClassify(String token, String id, BaseHttpObserver<String> observer);
    void editCustomerClassify(String token, String cmp, String id, String parentId, String customerClassName, String pageSize, String level, BaseHttpObserver<String> observer);
    void editContactMap(String token, String id, String customerId, String lat, String lng, String province, String city, String county, String district, String address, BaseHttpObserver<String> observer);
    void addContactMap(String token, String customerId, String lat, String lng, String province, String city, String county, String district, String address, BaseHttpObserver<String> observer);
}
