/*
 * Declares the account and payment operations: payment lists, payment categories, other income and
 * expense, and amounts due. Every call takes a token first and returns nothing, delivering its
 * result to the BaseHttpObserver last in the list, whose type parameter fixes the payload
 * expected.
 */
package com.jalmeria.shoes2.A25175Http.model;

import com.jalmeria.shoes2.A25175Bean.Employee.AccountBean;
import com.jalmeria.shoes2.A25175Bean.Employee.AccountReportBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Employee.CustomerAccountBean2;
import com.jalmeria.shoes2.A25175Bean.Employee.OtherAccountBean;
import com.jalmeria.shoes2.A25175Bean.Employee.OtherFeeBean;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;

import java.util.List;

public interface AccountModel {
    /**
     * Unlike listCustomerPayment, column and order come directly after limit here rather than near
     * the end.
     */
    void getAccountList(String token, String cmp, String page, String limit, String column, String order, String from,String cid, String category, String title, String remark, BaseHttpObserver<AccountBean> observer);

    /**
     * Thirteen Strings, with from and cid right after the dates; match the order exactly at each
     * call site.
     */
    void listCustomerPayment(String token, String cmp, String page, String limit, String start, String end,String from,
                             String cid,String onumber,String creator,String remark, String column, String order, BaseHttpObserver<AccountBean> observer);

    /**
     * cid precedes start and end here, the reverse of listCustomerPayment, where the dates come
     * first.
     */
    void getCustomerPayment(String token, String cmp, String page, String limit, String cid, String start, String end, BaseHttpObserver<CustomerAccountBean2> observer);      //获取客户账户详情

    void getPaymentClassify(String token, String cmp, BaseHttpObserver<List<ChildrenBean>> observer); //获取应付种类(应收应付分类)

    /**
     * This call and the next two take cmp and one data string rather than separate fields.
     */
    void batchAddPayment(String token, String cmp, String data, BaseHttpObserver<String> observer);  //批量记录应付

    void batchAddCustomerPayment(String token, String cmp, String data, BaseHttpObserver<String> observer); //批量给客户收款

    void addOtherFee(String token, String cmp, String data, BaseHttpObserver<String> observer); //添加其它收支

    /**
     * Editing takes each field separately and no cmp, while addOtherFee takes cmp and a single
     * data string.
     */
    void editOtherFee(String token, String id, String date, String cid, String amount,String title, String remark, BaseHttpObserver<String> observer); //编辑其它收支

    void cancelOtherFee(String token, String deleteId, BaseHttpObserver<String> observer); //取消其它收支

    /**
     * Has no cmp argument, unlike listOtherPayment, and puts further strings between the dates and
     * column.
     */
    void listOtherFee(String token, String page, String limit, String start, String end, String cid, String title, String creator,  String remark, String column, String order, BaseHttpObserver<OtherFeeBean> observer); //获取其它收支列表

    /**
     * cids and cucids are distinct arguments on either side of the dates; keep them apart when
     * calling.
     */
    void getNeedPayment(String token, String cmp, String page, String limit, String cids, String start, String end, String cucids, String showown, BaseHttpObserver<AccountReportBean> observer); //获取应收应付金额

    void editCustomerPayment(String token, String uuid, String date, String pay, String free, String remark, BaseHttpObserver<String> observer); //编辑客户收款

    /**
     * Takes uuids while editCustomerPayment takes a single uuid.
     */
    void cancelCustomerPayment(String token, String uuids, BaseHttpObserver<String> observer); //取消客户收款

    void cancelOtherPayment(String token, String ids, BaseHttpObserver<String> observer);

    void listOtherPayment(String token, String cmp, String page, String limit, String start, String end, String column, String order, BaseHttpObserver<OtherAccountBean> observer);

    /**
     * Takes supply, balance and type where editOtherFee takes cid and title, so the two edits are
     * not interchangeable.
     */
    void editOtherPayment(String token,String id,String date, String supply,String amount,String balance, String remark, String type, BaseHttpObserver<String> observer);

    void addPaymentClassify(String token, String cmp, String parentNo, String pname, String rate, String orderBy, BaseHttpObserver<String> observer);
    /**
     * Deleting needs only id, while editPaymentClassify repeats the addPaymentClassify fields with
     * id inserted after cmp.
     */
    void deletePaymentClassify(String token, String id, BaseHttpObserver<String> observer);
    void editPaymentClassify(String token, String cmp, String id, String parentNo, String pname, String rate, String orderBy, BaseHttpObserver<String> observer);
}
