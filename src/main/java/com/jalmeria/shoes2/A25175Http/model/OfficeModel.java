/*
 * Declares the office operations of the HTTP layer: achievement records, holidays, approval
 * requests with their attachments, fees and model lists, employee classify data, and a monthly
 * accounting lookup. Every method takes the auth token first and a BaseHttpObserver last and
 * returns nothing, so a caller gets its result only through the observer. Almost every value
 * travels as a string, which leaves parsing and format checks to the caller and the server.
 */
package com.jalmeria.shoes2.A25175Http.model;

import com.jalmeria.shoes2.A25175Bean.AdBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Office.AchieveBean;
import com.jalmeria.shoes2.A25175Bean.Office.ApproveBean;
import com.jalmeria.shoes2.A25175Bean.Office.ApproveDetailBean;
import com.jalmeria.shoes2.A25175Bean.Office.ApproveFeeBean;
import com.jalmeria.shoes2.A25175Bean.Office.ApproveModelBean;
import com.jalmeria.shoes2.A25175Bean.Office.HolidayBean;
import com.jalmeria.shoes2.A25175Bean.Office.PersonalAccountBean;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;

import java.util.List;

/**
 * OfficeManagerModel implements this by copying each method's parameters into a request map under
 * fixed key names.
 */
public interface OfficeModel {

    /**
     * The create, edit, delete and pass methods all use BaseHttpObserver<String>, so their result
     * reaches the observer as a plain String rather than a typed bean.
     */
    void addAchieve(String token, String cmp, String eid, String year, String month, String date, String amount, String remark, BaseHttpObserver<String> observer);

    void editAchieve(String token, String id, String eid, String year, String month, String date, String amount, String remark, BaseHttpObserver<String> observer);

    /**
     * ids is one string sent unchanged under the key "ids"; any list format for several ids must
     * already be built by the caller.
     */
    void deleteAchieve(String token, String ids, BaseHttpObserver<String> observer);

    /**
     * List queries take page and limit as strings together with filter fields; each filter is put
     * into the request map whatever its value.
     */
    void getAchieveList(String token, String cmp, String page, String limit, String start, String end, String eids, String enumber, String ename, String remark, BaseHttpObserver<AchieveBean> observer);

    void addHoliday(String token, String start, String end, String type, String festival, String title, String rest, String remark, BaseHttpObserver<String> observer);

    void deleteHoliday(String token, String ids, BaseHttpObserver<String> observer);

    void editHoliday(String token, String id, String start, String end, String type, String festival, String title, String rest, String remark, BaseHttpObserver<String> observer);

    void getHolidayList(String token, String page, String limit, String start, String end, String title, String type, String festival, String remark, BaseHttpObserver<HolidayBean> observer);

    void createApprove(String token, String start, String end, String matter, String amount, String type, String content, String attachId, String sendEid, String send, String account, String cid, String appFpId, String appFid, String remark, BaseHttpObserver<String> observer);

    void deleteApprove(String token, String ids, BaseHttpObserver<String> observer);

    void editApprove(String token, String id, String start, String end, String matter, String amount, String type, String content, String addAttach, String sendEid, String send, String account, String cid, String appFpId, String appFid, String remark, BaseHttpObserver<String> observer);

    void getApproveList(String token, String page, String limit, String type, String matter, String state, BaseHttpObserver<ApproveBean> observer);

    void getApproveModelList(String token, String page, String limit, BaseHttpObserver<ApproveModelBean> observer);

    void deleteAttach(String token, String ids, BaseHttpObserver<String> observer);

    /**
     * upload and uploadAndroid both send the file at filePath, but upload expects a list of AdBean
     * back while uploadAndroid expects a single one.
     */
    void upload(String token, String filePath, BaseHttpObserver<List<AdBean>> observer);

    void uploadAndroid(String token, String filePath, BaseHttpObserver<AdBean> observer);

    void getEmployeeClassify(String token, BaseHttpObserver<List<ChildrenBean>> observer);

    void getApproveDetail(String token, String id, BaseHttpObserver<ApproveDetailBean> observer);

    void passApprove(String token, String ids, String number, String reply, String pass, BaseHttpObserver<String> observer);

    void getApproveFeeList(String token, String cid, BaseHttpObserver<ApproveFeeBean> observer);

    void getCurrentAccounting(String token, String cmp, String year, String month, BaseHttpObserver<PersonalAccountBean> observer);
}
