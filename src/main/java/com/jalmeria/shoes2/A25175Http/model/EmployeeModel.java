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
     * Fourteen String arguments before the observer, with order_by, orderBy_type, tx_sub, tx_pay
     * and isIM after company_id; a swapped pair still compiles.
     */
    void listEmployee(String token, String curPage, String pageSize, String start_date, String end_date, String keyword,
                      String pay_status, String group_id, String company_id, String order_by, String orderBy_type, String tx_sub,
                      String tx_pay, String isIM, BaseHttpObserver<List<EmployeeBean>> mObserver); //获取员工管理列表

    /**
     * Takes only page arguments and customer_name, unlike CustomerModel.getCustomerList with its
     * date and company filters.
     */
    void getCustomerList(String token, String pageNum, String pageSize, String customer_name, BaseHttpObserver<List<CustomerBean>> mObserver);  //获取客户列表

    void getAndroid(String token, String company_id, String version, BaseHttpObserver<String> mObserver);

    void getRoles(String token, String pageNum, String pageSize, BaseHttpObserver<List<RolesBean>> mObserver); //获取角色列表

    void addCompanyAccount(String token, String vstatus, String vGroup, String vname, String vPass, String AVName, String TelStr, BaseHttpObserver<String> mObserver);//添加帐号

    /**
     * Compared with addCompanyAccount, adds company_account_id after token and role_id and
     * companyId at the end.
     */
    void editCompanyAccount(String token, String company_account_id, String vstatus, String vGroup, String vname, String vPass, String AVName, String TelStr, String role_id, String companyId, BaseHttpObserver<String> mObserver);//编辑帐号

    void deleteCompanyAccount(String token, String id, BaseHttpObserver<String> mObserver); //删除帐号

    void getEmpInfo(String token, String registerId, BaseHttpObserver<EmployeeInfoBean> mObserver); //获取员工回显信息

    /**
     * editEmployee2 takes the same account fields, with phone, nickName and notice ahead of them
     * and feedBack, fixForm and fixFormUrl after companyId.
     */
    void editEmployee(String token, String vstatus, String vGroup, String vname, String vPass, String companyId, BaseHttpObserver<String> mObserver);

    void editEmployee2(String token, String phone, String nickName, String notice, String vstatus, String vGroup, String vname, String vPass, String companyId, String feedBack, String fixForm, String fixFormUrl, BaseHttpObserver<String> mObserver);

    void getCustomerInfo(String token, String customerId, BaseHttpObserver<CustomerInfoBean> mObserver);  //客户信息

    void getPrintTitle(String token, String companyId, BaseHttpObserver<String> mObserver); //获取打印标题命名

    void setPrintTitle(String token, String companyId, String printTitle, BaseHttpObserver<String> mObserver);//设置 打印标题命名

    void getPrintFooter(String token, BaseHttpObserver<List<HeadInfoBean>> mObserver); //获取打印小标题

    void setPrintFooter(String token, String companyId, String logo_img, BaseHttpObserver<String> mObserver); //设置打印小标题

    void getMessageList(String token, String pageNum, String pageSize, String start_date, String end_date, String remark, BaseHttpObserver<List<MessageBean>> mObserver);  //获取消息列表

    void getMessageDetail(String token, String messageId, BaseHttpObserver<MessageBean> mObserver); //获取消息详情

    /**
     * imgs is the only List argument in this interface; every other input is a String.
     */
    void addFeedBack(String token, String remark, String type, String fixForm, List<String> imgs, BaseHttpObserver<String> mObserver); //提交反馈消息

    void getLabels(String token, BaseHttpObserver<List<String>> mObserver); //获取用户打印配置文件

    void getOrderAmountInfo(String token, String order_id, String order_kind, String type, String price, BaseHttpObserver<OrderAmountBean> mObserver);  //获取订单总金额

    void getCustomerProduct(String token, BaseHttpObserver<SystemPackingBean> mObserver); //获取生产配置信息

    void setCustomerProduct(String token, String company_id, String production_setting, BaseHttpObserver<String> mObserver); //设置生产配置信息

    void getEnumber(String token, String company_id, BaseHttpObserver<String> mObserver);  //员工管理---获取员工编号最新编号

    void setEmpImg(String token, String account_img, BaseHttpObserver<String> mObserver);  //账户管理---设置头像图片

    /**
     * role_id follows companyId here, while editCompanyAccount puts it before companyId.
     */
    void addEmployee(String token, String vstatus, String vGroup, String vname, String vPass, String companyId, String role_id, String phone,  String TelStr, String nickname, String remark, BaseHttpObserver<String> mObserver); //员工管理---添加员工

    void deleteEmployee(String token, String id, BaseHttpObserver<String> mObserver); //员工管理---删除员工

    void listTransport(String token, String pageNum, String pageSize, String start_date, String end_date, String keyword, String company_id, BaseHttpObserver<List<TransportBean>> mObserver); //物流管理---获取物流列表

    /**
     * Takes trans_id and company_id but no haveDriver, which addTransport does take.
     */
    void editTransport(String token, String trans_id, String pickDate, String chargeDate, String carInfo, String haveMoney, String moneyNum, String remark, String company_id, BaseHttpObserver<String> mObserver);//物流管理---编辑物流

    void addTransport(String token, String pickDate, String chargeDate, String carInfo, String haveDriver, String haveMoney, String moneyNum, String remark, BaseHttpObserver<String> mObserver);  //物流管理---新增物流

    void deleteTransport(String token, String trans_id, BaseHttpObserver<String> mObserver); //物流管理---删除物流

    void getCompanyAccount(String token, String company_id, String keyword, BaseHttpObserver<List<CompanyAccountBean>> mObserver); //账户管理---获取企业账户列表

}
