package com.jalmeria.shoes2.A25175Http.model;

import com.jalmeria.shoes2.A25175Bean.Customer.CustomerInfoBean;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.A25175Bean.Employee.CustomerBean;
import com.jalmeria.shoes2.A25175Bean.Employee.EmployeeBean;
import com.jalmeria.shoes2.A25175Bean.Employee.EmployeeInfoBean;
import com.jalmeria.shoes2.A25175Bean.Employee.MessageBean;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderAmountBean;
import com.jalmeria.shoes2.A25175Bean.Employee.RolesBean;
import com.jalmeria.shoes2.A25175Bean.Employee.SystemPackingBean;
import com.jalmeria.shoes2.A25175Bean.Employee.TransportBean;
import com.jalmeria.shoes2.A25175Bean.HeadInfoBean;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;

import java.util.List;

/**
 * All calls are asynchronous: each returns void and delivers its data, or an ApiException, through
 * the given observer.
 */
public interface EmployeeModel {
    /**
     * Fourteen String arguments before the observer, with the filters query to valid between
     * limit and column; a swapped pair still compiles.
     */
    void listEmployee(String token, String cmp, String page, String limit, String query, String roles,
                      String rank, String number, String name, String phone, String address, String valid,
                      String column, String order, BaseHttpObserver<List<EmployeeBean>> observer); //获取员工管理列表

    /**
     * Takes only cmp and the page arguments, unlike CustomerModel.getCustomerList with its
     * category, number, name and contact filters.
     */
    void getCustomerList(String token, String cmp, String page, String limit, BaseHttpObserver<List<CustomerBean>> observer);  //获取客户列表

    void getAndroid(String token, String cmp, String key, BaseHttpObserver<String> observer);

    void getRoles(String token, String cmp, String all, BaseHttpObserver<List<RolesBean>> observer); //获取角色列表

    void addCompanyAccount(String token, String cmp, String date, String money, String name, String account, String isDefault, BaseHttpObserver<String> observer);//添加帐号

    /**
     * Compared with addCompanyAccount, takes id in place of cmp and adds cdate, udate and
     * balance.
     */
    void editCompanyAccount(String token, String id, String date, String cdate, String udate, String money, String balance, String name, String account, String isDefault, BaseHttpObserver<String> observer);//编辑帐号

    void deleteCompanyAccount(String token, String deleteId, BaseHttpObserver<String> observer); //删除帐号

    void getEmpInfo(String token, String cmp, BaseHttpObserver<EmployeeInfoBean> observer); //获取员工回显信息

    /**
     * editEmployee2 takes the same fields plus id, roles, rank, number, account and valid.
     */
    void editEmployee(String token, String cmp, String name, String phone, String pass, String address, BaseHttpObserver<String> observer);

    void editEmployee2(String token, String cmp, String id, String roles, String rank, String number, String name, String phone, String account, String pass, String address, String valid, BaseHttpObserver<String> observer);

    void getCustomerInfo(String token, String cmp, BaseHttpObserver<CustomerInfoBean> observer);  //客户信息

    void getPrintTitle(String token, String key, BaseHttpObserver<String> observer); //获取打印标题命名

    void setPrintTitle(String token, String key, String title, BaseHttpObserver<String> observer);//设置 打印标题命名

    void getPrintFooter(String token, BaseHttpObserver<List<HeadInfoBean>> observer); //获取打印小标题

    void setPrintFooter(String token, String id, String footers, BaseHttpObserver<String> observer); //设置打印小标题

    void getMessageList(String token, String cmp, String page, String limit, String read, String label, BaseHttpObserver<List<MessageBean>> observer);  //获取消息列表

    void getMessageDetail(String token, String id, BaseHttpObserver<MessageBean> observer); //获取消息详情

    /**
     * files is the only List argument in this interface; every other input is a String.
     */
    void addFeedBack(String token, String name, String phone, String content, List<String> files, BaseHttpObserver<String> observer); //提交反馈消息

    void getLabels(String token, BaseHttpObserver<List<String>> observer); //获取用户打印配置文件

    void getOrderAmountInfo(String token, String cmp, String mode, String start, String end, BaseHttpObserver<OrderAmountBean> observer);  //获取订单总金额

    void getCustomerProduct(String token, BaseHttpObserver<SystemPackingBean> observer); //获取生产配置信息

    void setCustomerProduct(String token, String cmp, String data, BaseHttpObserver<String> observer); //设置生产配置信息

    void getEnumber(String token, String cmp, BaseHttpObserver<String> observer);  //员工管理---获取员工编号最新编号

    void setEmpImg(String token, String filePath, BaseHttpObserver<String> observer);  //账户管理---设置头像图片

    /**
     * The same fields as editEmployee2 without id.
     */
    void addEmployee(String token, String cmp, String roles, String rank, String number, String name, String phone, String account,  String pass, String address, String valid, BaseHttpObserver<String> observer); //员工管理---添加员工

    void deleteEmployee(String token, String deleteId, BaseHttpObserver<String> observer); //员工管理---删除员工

    void listTransport(String token, String cmp, String page, String limit, String name, String phone, String address, BaseHttpObserver<List<TransportBean>> observer); //物流管理---获取物流列表

    /**
     * The same fields as addTransport, with id after token.
     */
    void editTransport(String token, String id, String name, String district, String address, String phone, String def, String sort, String valid, BaseHttpObserver<String> observer);//物流管理---编辑物流

    void addTransport(String token, String name, String district, String address, String phone, String def, String sort, String valid, BaseHttpObserver<String> observer);  //物流管理---新增物流

    void deleteTransport(String token, String deleteId, BaseHttpObserver<String> observer); //物流管理---删除物流

    void getCompanyAccount(String token, String cmp, String query, BaseHttpObserver<List<CompanyAccountBean>> observer); //账户管理---获取企业账户列表

}
