/*
 * Implements OfficeModel as a singleton that forwards each call to an OfficeTask service obtained
 * from HttpManager. An ordinary method copies its string arguments into a new HashMap under the
 * key names the server reads. It then asks the task for the call with the token and that map, and
 * hands that call and the caller's observer to HttpManager.commonBindObserver. The two upload
 * methods instead build a map of RequestBody parts from a file on disk. Apart from the shared task
 * no state is kept between calls, so no call order is required.
 */
package com.jalmeria.shoes2.A25175Http.model.impl;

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
import com.jalmeria.shoes2.A25175Http.HttpManager;
import com.jalmeria.shoes2.A25175Http.model.OfficeModel;
import com.jalmeria.shoes2.A25175Http.task.OfficeTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfficeManagerModel implements OfficeModel {

    /**
     * Set once in the constructor and shared by every method of the single instance.
     */
    private OfficeTask task;
    /**
     * volatile is needed for the double-checked locking in getInstance: without it another thread
     * could see a non-null reference before the constructor's write to task is visible.
     */
    private static volatile OfficeManagerModel instance;

    /**
     * Private so that getInstance is the only way to get an object, which keeps a single
     * OfficeTask for all callers.
     */
    private OfficeManagerModel() {
        task = HttpManager.getService(OfficeTask.class);
    }

    public static final OfficeManagerModel getInstance() {
        // The first check avoids taking the lock once the instance exists; the second, inside the
        // lock, stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (OfficeManagerModel.class) {
                if (instance == null) {
                    instance = new OfficeManagerModel();
                }
            }
        }
        return instance;
    }

    /**
     * The map keys must match the field names the server reads, so renaming a parameter changes
     * nothing on the wire, but changing a key string changes the request.
     */
    @Override
    public void addAchieve(String token, String cmp, String eid, String year, String month, String date, String amount, String remark, BaseHttpObserver<String> observer) {
        // A fresh map per call means concurrent calls never share request data.
        Map<String, String> map = new HashMap<>();
        map.put("cmp", cmp);
        map.put("eid", eid);
        map.put("year", year);
        map.put("month", month);
        map.put("date", date);
        map.put("amount", amount);
        map.put("remark", remark);
        // The method returns nothing; any outcome reaches the caller only through observer, by way
        // of commonBindObserver.
        HttpManager.commonBindObserver(task.addAchieve(token, map), observer);
    }

    @Override
    public void editAchieve(String token, String id, String eid, String year, String month, String date, String amount, String remark, BaseHttpObserver<String> observer) {
        Map<String, String> map = new HashMap<>();
        // editAchieve sends id in place of cmp, and does not send cmp at all.
        map.put("id", id);
        map.put("eid", eid);
        map.put("year", year);
        map.put("month", month);
        map.put("date", date);
        map.put("amount", amount);
        map.put("remark", remark);
        HttpManager.commonBindObserver(task.editAchieve(token, map), observer);
    }

    @Override
    public void deleteAchieve(String token, String ids, BaseHttpObserver<String> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("ids", ids);
        HttpManager.commonBindObserver(task.deleteAchieve(token, map), observer);
    }

    @Override
    public void getAchieveList(String token, String cmp, String page, String limit, String start, String end, String eids, String enumber, String ename, String remark, BaseHttpObserver<AchieveBean> observer) {
        // Every filter is put even when the caller passes null; HashMap accepts null values, so
        // what reaches the server for a null depends on how OfficeTask declares the map.
        Map<String, String> map = new HashMap<>();
        map.put("cmp", cmp);
        map.put("page", page);
        map.put("limit", limit);
        map.put("start", start);
        map.put("end", end);
        map.put("eids", eids);
        map.put("enumber", enumber);
        map.put("ename", ename);
        map.put("remark", remark);
        HttpManager.commonBindObserver(task.getAchieveList(token, map), observer);
    }

    @Override
    public void addHoliday(String token, String start, String end, String type, String festival, String title, String rest, String remark, BaseHttpObserver<String> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("start", start);
        map.put("end", end);
        map.put("type", type);
        map.put("festival", festival);
        map.put("title", title);
        map.put("rest", rest);
        map.put("remark", remark);
        HttpManager.commonBindObserver(task.addHoliday(token, map), observer);
    }

    @Override
    public void deleteHoliday(String token, String ids, BaseHttpObserver<String> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("ids", ids);
        HttpManager.commonBindObserver(task.deleteHoliday(token, map), observer);
    }

    @Override
    public void editHoliday(String token, String id, String start, String end, String type, String festival, String title, String rest, String remark, BaseHttpObserver<String> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("start", start);
        map.put("end", end);
        map.put("type", type);
        map.put("festival", festival);
        map.put("title", title);
        map.put("rest", rest);
        map.put("remark", remark);
        HttpManager.commonBindObserver(task.editHoliday(token, map), observer);
    }

    @Override
    public void getHolidayList(String token, String page, String limit, String start, String end, String title, String type, String festival, String remark, BaseHttpObserver<HolidayBean> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        map.put("start", start);
        map.put("end", end);
        map.put("title", title);
        map.put("type", type);
        map.put("festival", festival);
        map.put("remark", remark);
        HttpManager.commonBindObserver(task.getHolidayList(token, map), observer);
    }

    @Override
    public void createApprove(String token, String start, String end, String matter, String amount, String type, String content, String attachId, String sendEid, String send, String account, String cid, String appFpId, String appFid, String remark, BaseHttpObserver<String> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("start", start);
        map.put("end", end);
        map.put("matter", matter);
        map.put("amount", amount);
        map.put("type", type);
        map.put("content", content);
        // createApprove sends attachId under "attachid", and key casing is mixed, with "sendEid"
        // in camel case but "appfpid" and "appfid" in lower case, so each key must be kept exactly
        // as written.
        map.put("attachid", attachId);
        map.put("sendEid", sendEid);
        map.put("send", send);
        map.put("account", account);
        map.put("cid", cid);
        map.put("appfpid", appFpId);
        map.put("appfid", appFid);
        map.put("remark", remark);
        HttpManager.commonBindObserver(task.createApprove(token, map), observer);
    }

    @Override
    public void deleteApprove(String token, String ids, BaseHttpObserver<String> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("ids", ids);
        HttpManager.commonBindObserver(task.deleteApprove(token, map), observer);
    }

    @Override
    public void editApprove(String token, String id, String start, String end, String matter, String amount, String type, String content, String addAttach, String sendEid, String send, String account, String cid, String appFpId, String appFid, String remark, BaseHttpObserver<String> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("start", start);
        map.put("end", end);
        map.put("matter", matter);
        map.put("amount", amount);
        map.put("type", type);
        map.put("content", content);
        // The key here is "addattach", not the "attachid" that createApprove uses.
        map.put("addattach", addAttach);
        map.put("sendEid", sendEid);
        map.put("send", send);
        map.put("account", account);
        map.put("cid", cid);
        map.put("appfpid", appFpId);
        map.put("appfid", appFid);
        map.put("remark", remark);
        HttpManager.commonBindObserver(task.editApprove(token, map), observer);
    }

    @Override
    public void getApproveList(String token, String page, String limit, String type, String matter, String state, BaseHttpObserver<ApproveBean> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        map.put("type", type);
        map.put("matter", matter);
        map.put("state", state);
        HttpManager.commonBindObserver(task.getApproveList(token, map), observer);
    }

    @Override
    public void getApproveModelList(String token, String page, String limit, BaseHttpObserver<ApproveModelBean> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        HttpManager.commonBindObserver(task.getApproveModelList(token, map), observer);
    }

    @Override
    public void deleteAttach(String token, String ids, BaseHttpObserver<String> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("ids", ids);
        HttpManager.commonBindObserver(task.deleteAttach(token, map), observer);
    }

    /**
     * The file is wrapped as one part typed multipart/form-data, and the server reply is expected
     * as a list of AdBean.
     */
    @Override
    public void upload(String token, String filePath, BaseHttpObserver<List<AdBean>> observer) {
        Map<String, RequestBody> params = new HashMap<>();
        // Only the last path segment becomes the part's file name: for dir/a.jpg, getName returns
        // a.jpg, so the key below is file\"; filename=\"a.jpg.
        File file = new File(filePath);
        // The path is not checked here; RequestBody.create with a File reads the file only when
        // the body is written, so a missing or unreadable file fails then, not at this line.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // the key carries the file name into the multipart Content-Disposition header
        params.put("file\"; filename=\"" + file.getName(), requestBody);
        HttpManager.commonBindObserver(task.upload(token, params), observer);
    }

    /**
     * Builds the same single part under the same key form, but labels it image/jpg whatever the
     * file's actual type, and expects one AdBean back.
     */
    @Override
    public void uploadAndroid(String token, String filePath, BaseHttpObserver<AdBean> observer) {
        Map<String, RequestBody> params = new HashMap<>();
        File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        params.put("file\"; filename=\"" + file.getName(), requestBody);
        HttpManager.commonBindObserver(task.uploadAndroid(token, params), observer);
    }

    @Override
    public void getEmployeeClassify(String token, BaseHttpObserver<List<ChildrenBean>> observer) {
        // No parameters are added, so the map is sent empty and the token is the only input.
        Map<String, String> params = new HashMap<>();
        HttpManager.commonBindObserver(task.getEmployeeClassify(token, params), observer);
    }

    @Override
    public void getApproveDetail(String token, String id, BaseHttpObserver<ApproveDetailBean> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpManager.commonBindObserver(task.getApproveDetail(token, params), observer);
    }

    @Override
    public void passApprove(String token, String ids, String number, String reply, String pass, BaseHttpObserver<String> observer) {
        // ids, number, reply and pass are forwarded as given; this method does not check what
        // values pass may take.
        Map<String, String> params = new HashMap<>();
        params.put("ids", ids);
        params.put("number", number);
        params.put("reply", reply);
        params.put("pass", pass);
        HttpManager.commonBindObserver(task.passApprove(token, params), observer);
    }

    @Override
    public void getApproveFeeList(String token, String cid, BaseHttpObserver<ApproveFeeBean> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", cid);
        HttpManager.commonBindObserver(task.getApproveFeeList(token, params), observer);
    }

    @Override
    public void getCurrentAccounting(String token, String cmp, String year, String month, BaseHttpObserver<PersonalAccountBean> observer) {
        // year and month are separate strings sent exactly as the caller formats them; no padding
        // or range check happens here.
        Map<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        params.put("year", year);
        params.put("month", month);
        HttpManager.commonBindObserver(task.getCurrentAccounting(token, params), observer);
    }

}
