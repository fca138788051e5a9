package com.jalmeria.shoes2.A25175Http.model;

import com.jalmeria.shoes2.A25175Bean.Employee.AccountBean;
import com.jalmeria.shoes2.A25175Bean.Employee.AccountReportBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Employee.CustomerAccountBean2;
import com.jalmeria.shoes2.A25175Bean.Employee.OtherAccountBean;
import com.jalmeria.shoes2.A25175Bean.Employee.OtherFeeBean;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;

import java.util.List;

/**
 * Every call returns nothing; the result arrives later through the observer's next, failures
 * through its error, and the observer's type argument is the shape of data.
 */
public interface AccountModel {
    /**
     * Eleven String arguments precede the observer, so a swapped pair still compiles; keep the
     * declared order.
     */
    void getAccountList(String token, String curPage, String pageSize, String start_date, String end_date, String group_id, String pay_status,String type, String muJinP, String paymentOrReceiptt, String singleGroupId, BaseHttpObserver<AccountBean> mObserver);

    /**
     * Thirteen Strings, with keyword and customerId right after the dates; match the order exactly
     * at each call site.
     */
    void listCustomerPayment(String token, String pageNum, String pageSize, String start_date, String end_date, String keyword,String customerId,
                             String group_id,String pay_status,String company_id,String muJinP, String paymentOrReceiptt, String singleGroupId, BaseHttpObserver<AccountBean> mObserver);

    void getCustomerPayment(String token, String curPage, String pageSize, String start_date, String end_date, String pay_status, String id, BaseHttpObserver<CustomerAccountBean2> mObserver);      //获取客户账户详情

    void getPaymentClassify(String token, String type, BaseHttpObserver<List<ChildrenBean>> mObserver); //获取应付种类(应收应付分类)

    void batchAddPayment(String token, String customer_ids, String amount, BaseHttpObserver<String> mObserver);  //批量记录应付

    void batchAddCustomerPayment(String token, String cids, String money, BaseHttpObserver<String> mObserver); //批量给客户收款

    void addOtherFee(String token, String name, String money, BaseHttpObserver<String> mObserver); //添加其它收支

    void editOtherFee(String token, String otherFee_id, String money, String remark, String vType,String type, String pay_time, BaseHttpObserver<String> mObserver); //编辑其它收支

    void cancelOtherFee(String token, String feeId, BaseHttpObserver<String> mObserver); //取消其它收支

    void listOtherFee(String token, String pageNum, String pageSize, String start_date, String end_date, String keyword, String pay_status, String company_id,  String group_id, String muJinP, String paymentOrReceiptt, BaseHttpObserver<OtherFeeBean> mObserver); //获取其它收支列表

    void getNeedPayment(String token, String pageNum, String pageSize, String start_date, String end_date, String keyword, String pay_status, String company_id, String group_id, BaseHttpObserver<AccountReportBean> mObserver); //获取应收应付金额

    void editCustomerPayment(String token, String paymentId, String money, String remark, String houseId, String pay_time, BaseHttpObserver<String> mObserver); //编辑客户收款

    void cancelCustomerPayment(String token, String PaymentId, BaseHttpObserver<String> mObserver); //取消客户收款

    void cancelOtherPayment(String token, String recordId, BaseHttpObserver<String> mObserver);

    void listOtherPayment(String token, String pageNum, String pageSize, String start_date, String end_date, String keyword, String pay_status, String company_id, BaseHttpObserver<OtherAccountBean> mObserver);

    /**
     * money is the last String here but directly follows the id in editOtherFee, so the two edits
     * are not interchangeable.
     */
    void editOtherPayment(String token,String id,String vBank_ID, String pay_status,String pay_time,String remark, String vType, String money, BaseHttpObserver<String> mObserver);

    void addPaymentClassify(String token, String cmp, String parentNo, String pname, String rate, String orderBy, BaseHttpObserver<String> observer);
    void deletePaymentClassify(String token, String id, BaseHttpObserver<String> observer);
    void editPaymentClassify(String token, String cmp, String id, String parentNo, String pname, String rate, String orderBy, BaseHttpObserver<String> observer);
}
