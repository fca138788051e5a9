package com.jalmeria.shoes2.A25175Http.model.impl;

import com.jalmeria.shoes2.A25175Bean.Employee.EmployeeInfoBean;
import com.jalmeria.shoes2.A25175Bean.Employee.MixCodeBean;
import com.jalmeria.shoes2.A25175Bean.Employee.PanelDataBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ProcessBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ProcessInBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ScanMeterBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ScanMeterConfirmBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ScanMeterRecordBean;
import com.jalmeria.shoes2.A25175Bean.Meter.FilterConditionBean;
import com.jalmeria.shoes2.A25175Bean.Meter.MachineBean;
import com.jalmeria.shoes2.A25175Bean.Meter.MeterCheckByEmpBean;
import com.jalmeria.shoes2.A25175Bean.Meter.MeterSetBean;
import com.jalmeria.shoes2.A25175Bean.Meter.SignInfoBean;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.HttpManager;
import com.jalmeria.shoes2.A25175Http.model.MeterModel;
import com.jalmeria.shoes2.A25175Http.task.MeterTask;

import java.util.HashMap;
import java.util.List;
import com.jalmeria.shoes2.A25175Bean.Meter.ManufactureRecordBean;
import com.jalmeria.shoes2.A25175Bean.Meter.ProcessModelBean;
import com.jalmeria.shoes2.A25175Bean.Meter.ScanQrCodeConfirmBean;
import com.jalmeria.shoes2.A25175Bean.Meter.ScanQrcodeBean;
import com.jalmeria.shoes2.A25175Bean.Meter.ScanReocrdMonthStatisicBean;
import java.util.Map;

/**
 * Every method here builds a new HashMap of request fields from its arguments and passes
 * MeterTask's call, together with the caller's observer, to HttpManager.commonBindObserver.
 * Nothing is returned; results and errors reach the caller only through that observer.
 */
public class MeterManagerModel implements MeterModel {
    private static volatile MeterManagerModel instance;
    /**
     * The constructor is private, so getInstance is the only way to obtain this model.
     */
    private MeterManagerModel(){}
    /**
     * This field initializer runs inside the private constructor, so the single instance obtains
     * its MeterTask once and reuses it for every request.
     */
    private MeterTask task = HttpManager.getService(MeterTask.class);

    /**
     * The unlocked null check lets later calls skip the lock. The second check inside the
     * synchronized block stops two threads that both saw null from each building an instance.
     */
    public final static MeterManagerModel getInstance() {
        if (instance == null) {
            synchronized (MeterManagerModel.class) {
                if (instance == null) {
                    instance = new MeterManagerModel();
                }
            }
        }
        return instance;
    }


    /**
     * 取消机台扫码记录
     *
     * @param token    token
     * @param id       id
     * @param delAfter delAfter
     */
    @Override
    public void cancelMachineScanRecord(String token, String id, String delAfter, BaseHttpObserver<String> observer) {
        // Each call gets its own map, so no request sees another's fields. The map keys are the
        // field names passed to MeterTask and are case-sensitive. HashMap accepts null values, so
        // a null argument is stored as an entry instead of throwing here.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("delAfter", delAfter);
        // The token travels as its own argument and is never put in the map. This method and
        // cancelQrCodeScanRecord differ only in the MeterTask method they call, so parameter
        // changes should be made in both.
        HttpManager.commonBindObserver(task.cancelMachineScanRecord(token, map), observer);
    }

    /**
     * 取消二维码扫码记录
     *
     * @param token    token
     * @param id       id
     * @param delAfter delAfter
     */
    @Override
    public void cancelQrCodeScanRecord(String token, String id, String delAfter, BaseHttpObserver<String> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("delAfter", delAfter);
        HttpManager.commonBindObserver(task.cancelQrCodeScanRecord(token, map), observer);
    }

    /**
     * 删除排班员工信息
     *
     * @param token token
     * @param mseid mseid
     */
    @Override
    public void deleteScheduleEmp(String token, String mseid, BaseHttpObserver<String> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mseid", mseid);
        HttpManager.commonBindObserver(task.deleteScheduleEmp(token, map), observer);
    }

    /**
     * 编辑机台扫码记录
     *
     * @param token  token
     * @param srIds  srIds
     * @param price1 price1
     * @param price2 price2
     * @param unit   unit
     * @param pid    pid
     * @param spid   spid
     */
    @Override
    public void editMachineScanRecord(String token, String srIds, String price1, String price2, String unit, String pid, String spid, BaseHttpObserver<String> observer) {
        // The price, unit and id values are passed through exactly as the caller gives them.
        // Nothing here parses, trims or checks them, so any formatting must be done by the caller.
        HashMap<String, String> map = new HashMap<>();
        map.put("srIds", srIds);
        map.put("price1", price1);
        map.put("price2", price2);
        map.put("unit", unit);
        map.put("pid", pid);
        map.put("spid", spid);
        HttpManager.commonBindObserver(task.editMachineScanRecord(token, map), observer);
    }

    /**
     * 编辑二维码扫码记录
     *
     * @param token  token
     * @param srIds  srIds
     * @param price1 price1
     * @param price2 price2
     * @param unit   unit
     * @param pid    pid
     * @param spid   spid
     */
    @Override
    public void editQrCodeScanRecord(String token, String srIds, String price1, String price2, String unit, String pid, String spid, BaseHttpObserver<String> observer) {
        HashMap<String, String> map = new HashMap<>();
        // These keys match editMachineScanRecord one for one; only the MeterTask method differs.
        map.put("srIds", srIds);
        map.put("price1", price1);
        map.put("price2", price2);
        map.put("unit", unit);
        map.put("pid", pid);
        map.put("spid", spid);
        HttpManager.commonBindObserver(task.editQrCodeScanRecord(token, map), observer);
    }

    /**
     * 获取员工二维码信息
     *
     * @param token  token
     * @param qrcode 二维码
     */
    @Override
    public void empQrInfo(String token, String qrcode, BaseHttpObserver<EmployeeInfoBean> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("qrcode", qrcode);
        HttpManager.commonBindObserver(task.empQrInfo(token, map), observer);
    }

    /**
     * 获取筛选各项条件
     *
     * @param token token
     * @param start 开始时间
     * @param end   结束时间
     */
    @Override
    public void getFilterCondition(String token, String start, String end, BaseHttpObserver<FilterConditionBean> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("start", start);
        map.put("end", end);
        HttpManager.commonBindObserver(task.getFilterCondition(token, map), observer);
    }

    /**
     * 获取计米模式
     *
     * @param token token
     * @param cmp   cmp
     */
    @Override
    public void getMeterSet(String token, String cmp, BaseHttpObserver<MeterSetBean> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("cmp", cmp);
        HttpManager.commonBindObserver(task.getMeterSet(token, map), observer);
    }

    /**
     * 按员工查询二维码扫码记录
     *
     * @param token token
     * @param start 开始时间
     * @param end   结束时间
     */
    @Override
    public void getQrCodeScanRecordSumGroupByEmp(String token, String start, String end, BaseHttpObserver<MeterCheckByEmpBean> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("start", start);
        map.put("end", end);
        HttpManager.commonBindObserver(task.getQrCodeScanRecordSumGroupByEmp(token, map), observer);
    }

    /**
     * 员工工序扫码记录
     *
     * @param token     token
     * @param number    number
     * @param ename     ename
     * @param pnumber   pnumber
     * @param pname     pname
     * @param column    column
     * @param order     order
     * @param color     color
     * @param size      size
     * @param label     label
     * @param start     start
     * @param end       end
     * @param complete  complete
     * @param category  category
     * @param emp       emp
     */
    @Override
    public void listEmpProcessScanRecord(String token, String page, String limit, String number, String start, String end, String pnumber,
                                         String pname, String ename, String prid, String column, String order, String color, String size, String label,
                                         String complete, String category, String emp, BaseHttpObserver<ScanMeterRecordBean> observer) {
        // page and limit go out as the caller's strings with no default or range check, so paging
        // values must be valid before this call. HashMap does not keep insertion order, so the
        // order of these puts has no effect.
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        map.put("number", number);
        map.put("start", start);
        map.put("end", end);
        map.put("pnumber", pnumber);
        map.put("pname", pname);
        map.put("ename", ename);
        map.put("prid", prid);
        map.put("column", column);
        map.put("order", order);
        map.put("color", color);
        map.put("size", size);
        map.put("label", label);
        map.put("complete", complete);
        map.put("category", category);
        // This request sends "emp" as a filter; listMachineScanRecord has no such key and filters
        // by msid and mid instead.
        map.put("emp", emp);
        HttpManager.commonBindObserver(task.listEmpProcessScanRecord(token, map), observer);
    }

    /**
     * 查询机台
     *
     * @param token token
     * @param cmp   cmp
     */
    @Override
    public void listMachine(String token, String cmp, BaseHttpObserver<MachineBean> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("cmp", cmp);
        HttpManager.commonBindObserver(task.listMachine(token, map), observer);
    }

    /**
     * 查看机台扫码记录
     *
     * @param token    token
     * @param srid     srid
     * @param number   number
     * @param snumber  snumber
     * @param pname    pname
     * @param pnumber  pnumber
     * @param prid     prid
     * @param column   column
     * @param order    order
     * @param color    color
     * @param size     size
     * @param complete complete
     * @param category category
     */
    @Override
    public void listMachineScanRecord(String token, String page, String limit, String srid, String number, String msid, String snumber,
                                      String start, String end, String pnumber, String pname, String ename, String prid, String mid, String column,
                                      String order, String color, String size, String label, String complete, String category, BaseHttpObserver<ScanMeterRecordBean> observer) {
        // The "srid" key here is all lower case, while the confirm calls use "srId". Because keys
        // are case-sensitive, these are two distinct request fields.
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        map.put("srid", srid);
        map.put("number", number);
        map.put("msid", msid);
        map.put("snumber", snumber);
        map.put("start", start);
        map.put("end", end);
        map.put("pnumber", pnumber);
        map.put("pname", pname);
        map.put("ename", ename);
        map.put("prid", prid);
        map.put("mid", mid);
        map.put("column", column);
        map.put("order", order);
        map.put("color", color);
        map.put("size", size);
        map.put("label", label);
        map.put("complete", complete);
        map.put("category", category);
        HttpManager.commonBindObserver(task.listMachineScanRecord(token, map), observer);
    }

    /**
     * 查询工序
     *
     * @param token   token
     * @param name    name
     * @param valid   是否可用
     * @param column  column
     * @param order   order
     */
    @Override
    public void listProcess(String token, String name, String valid, String column, String order, BaseHttpObserver<List<ProcessBean>> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("valid", valid);
        // column and order are passed through unchanged. No sort field or direction is checked
        // here.
        map.put("column", column);
        map.put("order", order);
        HttpManager.commonBindObserver(task.listProcess(token, map), observer);
    }

    /**
     * 工序扫码记录
     *
     * @param token     token
     * @param page      page
     * @param limit     limit
     * @param number    number
     * @param ename     ename
     * @param pnumber   pnumber
     * @param prid      prid
     * @param column    column
     * @param order     order
     * @param color     color
     * @param size      size
     * @param complete  complete
     * @param category  category
     * @param cnumber   cnumber
     * @param cname     cname
     */
    @Override
    public void listProcessScanRecord(String token, String page, String limit, String number, String start, String end, String pnumber, String pname,
                                      String ename, String prid, String column, String order, String color, String size, String label, String complete,
                                      String category, String cnumber, String cname, BaseHttpObserver<ScanMeterRecordBean> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        map.put("number", number);
        map.put("start", start);
        map.put("end", end);
        map.put("pnumber", pnumber);
        map.put("pname", pname);
        map.put("ename", ename);
        map.put("prid", prid);
        map.put("column", column);
        map.put("order", order);
        map.put("color", color);
        map.put("size", size);
        map.put("label", label);
        map.put("complete", complete);
        map.put("category", category);
        // cnumber and cname appear only in this request among the scan-record lists.
        map.put("cnumber", cnumber);
        map.put("cname", cname);
        HttpManager.commonBindObserver(task.listProcessScanRecord(token, map), observer);
    }

    /**
     * 查询二维码扫码记录
     *
     * @param token    token
     * @param page     page
     * @param limit    limit
     * @param start    start
     * @param end      end
     * @param number   number
     * @param pnumber  pnumber
     * @param pname    pname
     * @param prid     prid
     * @param eid      eid
     * @param pid      pid
     * @param color    color
     * @param size     size
     * @param category category
     * @param enumber  enumber
     * @param ename    ename
     * @param snumber  snumber
     * @param column   column
     * @param order    order
     */
    @Override
    public void listQrCodeScanRecord(String token, String page, String limit, String start, String end, String number, String pnumber, String pname, String prid,
                                     String eid, String pid, String color, String size, String label, String category, String enumber, String ename, String snumber, String column, String order, BaseHttpObserver<ScanMeterRecordBean> observer) {
        // The parameter order here differs from the other list methods: start and end come right
        // after limit. Callers must match this signature, not the one used by
        // listProcessScanRecord.
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        map.put("start", start);
        map.put("end", end);
        map.put("number", number);
        map.put("pnumber", pnumber);
        map.put("pname", pname);
        map.put("prid", prid);
        map.put("eid", eid);
        map.put("pid", pid);
        map.put("color", color);
        map.put("size", size);
        map.put("label", label);
        map.put("category", category);
        map.put("enumber", enumber);
        map.put("ename", ename);
        map.put("snumber", snumber);
        map.put("column", column);
        map.put("order", order);
        HttpManager.commonBindObserver(task.listQrCodeScanRecord(token, map), observer);
    }

    /**
     * 验证混工单是否有效
     *
     * @param token token
     * @param mCode mCode
     */
    @Override
    public void mixCodeIsValid(String token, String mCode, BaseHttpObserver<MixCodeBean> observer) {
        HashMap<String, String> map = new HashMap<>();
        // The key is "mCode" with a capital C, the same field name that processIn sends.
        map.put("mCode", mCode);
        HttpManager.commonBindObserver(task.mixCodeIsValid(token, map), observer);
    }

    /**
     * 获取统计面板数据
     *
     * @param token token
     * @param cmp cmp
     */
    @Override
    public void panelData(String token, String cmp, BaseHttpObserver<PanelDataBean> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("cmp", cmp);
        HttpManager.commonBindObserver(task.panelData(token, map), observer);
    }

    /**
     * 工序入场
     *
     * @param token token
     * @param mCode mCode
     * @param code code
     * @param cid cid
     * @param wid wid
     */
    @Override
    public void processIn(String token, String mCode, String code, String cid, String wid, BaseHttpObserver<ProcessInBean> observer) {
        HashMap<String, String> map = new HashMap<>();
        // mCode and code are separate fields; each is sent as given, and none of the four values
        // is required here.
        map.put("mCode", mCode);
        map.put("code", code);
        map.put("cid", cid);
        map.put("wid", wid);
        HttpManager.commonBindObserver(task.processIn(token, map), observer);
    }

    /**
     * 扫描机台码工序
     *
     * @param token token
     * @param msid msid
     * @param code code
     */
    @Override
    public void scanCodeProcess(String token, String msid, String code, BaseHttpObserver<ScanMeterBean> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("msid", msid);
        map.put("code", code);
        HttpManager.commonBindObserver(task.scanCodeProcess(token, map), observer);
    }

    /**
     * 扫描机台码确认
     *
     * @param token token
     * @param msid msid
     * @param siId siId
     * @param processId processId
     * @param cuid cuid
     */
    @Override
    public void scanCodeProcessConfirm(String token, String msid, String siId, String processId, String cuid, BaseHttpObserver<ScanMeterConfirmBean> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("msid", msid);
        // siId is the key for this machine confirmation, where the product confirmations send
        // srId. The picked customer goes as cuid, as in those.
        map.put("siId", siId);
        map.put("processId", processId);
        map.put("cuid", cuid);
        HttpManager.commonBindObserver(task.scanCodeProcessConfirm(token, map), observer);
    }

    /**
     * 扫描员工产品工序
     *
     * @param token token
     * @param emp emp
     * @param code code
     */
    @Override
    public void scanEmpProductProcess(String token, String emp, String code, BaseHttpObserver<ScanMeterBean> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("emp", emp);
        map.put("code", code);
        HttpManager.commonBindObserver(task.scanEmpProductProcess(token, map), observer);
    }

    /**
     * 扫描员工产品工序确认
     *
     * @param token token
     * @param emp emp
     * @param srId srId
     * @param processId processId
     * @param cuid cuid
     */
    @Override
    public void scanEmpProductProcessConfirm(String token, String emp, String srId, String processId, String cuid, BaseHttpObserver<ScanMeterConfirmBean> observer) {
        // This is the employee variant of scanProductProcessConfirm: the same srId, processId and
        // cuid keys plus "emp".
        HashMap<String, String> map = new HashMap<>();
        map.put("emp", emp);
        map.put("srId", srId);
        map.put("processId", processId);
        map.put("cuid", cuid);
        HttpManager.commonBindObserver(task.scanEmpProductProcessConfirm(token, map), observer);
    }

    /**
     * 扫描产品工序
     *
     * @param token token
     * @param code code
     */
    @Override
    public void scanProductProcess(String token, String code, BaseHttpObserver<ScanMeterBean> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", code);
        HttpManager.commonBindObserver(task.scanProductProcess(token, map), observer);
    }

    /**
     * 扫描产品工序确认
     *
     * @param token token
     * @param srId srId
     * @param processId processId
     * @param cuid cuid
     */
    @Override
    public void scanProductProcessConfirm(String token, String srId, String processId, String cuid, BaseHttpObserver<ScanMeterConfirmBean> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("srId", srId);
        map.put("processId", processId);
        map.put("cuid", cuid);
        HttpManager.commonBindObserver(task.scanProductProcessConfirm(token, map), observer);
    }

    /**
     * 搜索工序扫码记录
     *
     * @param token token
     * @param cmp cmp
     * @param code code
     */
    @Override
    public void searchProcessScanRecord(String token, String cmp, String code, BaseHttpObserver<ScanMeterRecordBean> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("cmp", cmp);
        map.put("code", code);
        HttpManager.commonBindObserver(task.searchProcessScanRecord(token, map), observer);
    }

    /**
     * 员工签到
     *
     * @param token token
     * @param code code
     */
    @Override
    public void signIn(String token, String code, BaseHttpObserver<SignInfoBean> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", code);
        HttpManager.commonBindObserver(task.signIn(token, map), observer);
    }

    /**
     * 签到信息
     *
     * @param token token
     * @param cmp cmp
     */
    @Override
    public void signInfo(String token, String cmp, BaseHttpObserver<SignInfoBean> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("cmp", cmp);
        HttpManager.commonBindObserver(task.signInfo(token, map), observer);
    }

    /**
     * 员工退出
     *
     * @param token token
     */
    @Override
    public void signOut(String token, BaseHttpObserver<String> observer) {
        // Sign-out sends only the token; no field map is built.
        HttpManager.commonBindObserver(task.signOut(token), observer);
    }

    @Override
    public void cancelQrCodeScanRecord2(String token, String id, BaseHttpObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpManager.commonBindObserver(task.cancelQrCodeScanRecord2(token, params), observer);
    }

    @Override
    public void scanQrCode(String token, String keyCode, BaseHttpObserver<ScanQrcodeBean> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("keyCode", keyCode);
        HttpManager.commonBindObserver(task.scanQrCode(token, params), observer);
    }

    @Override
    public void scanQrCodeConfirm(String token, String siid, String processid, String prType, String unit, BaseHttpObserver<ScanQrCodeConfirmBean> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("siid", siid);
        params.put("processid", processid);
        params.put("prType", prType);
        params.put("unit", unit);
        HttpManager.commonBindObserver(task.scanQrCodeConfirm(token, params), observer);
    }

    @Override
    public void listScanRecord(String token, String page, String limit, String style, String startDate, String endDate, String warehouseId, String orderNo, String cmp, String sort, String order, String size, String color, String labels, String categoryId, String productCode, String customerName, String batchNo, String number, String isFail, BaseHttpObserver<ManufactureRecordBean> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        params.put("style", style);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("warehouseId", warehouseId);
        params.put("orderNo", orderNo);
        params.put("cmp", cmp);
        params.put("sort", sort);
        params.put("order", order);
        params.put("size", size);
        params.put("color", color);
        params.put("labels", labels);
        params.put("categoryId", categoryId);
        params.put("productCode", productCode);
        params.put("customerName", customerName);
        params.put("batchNo", batchNo);
        params.put("number", number);
        params.put("isFail", isFail);
        HttpManager.commonBindObserver(task.listScanRecord(token, params), observer);
    }

    @Override
    public void editScanRecord(String token, String id, String unit, String failUnit, BaseHttpObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("unit", unit);
        params.put("failUnit", failUnit);
        HttpManager.commonBindObserver(task.editScanRecord(token, params), observer);
    }

    @Override
    public void setNeedTprint(String token, String bagEffect, BaseHttpObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("bagEffect", bagEffect);
        HttpManager.commonBindObserver(task.setNeedTprint(token, params), observer);
    }

    @Override
    public void getScanReocrdMonthStatisic(String token, BaseHttpObserver<ScanReocrdMonthStatisicBean> observer) {
        HttpManager.commonBindObserver(task.getScanReocrdMonthStatisic(token), observer);
    }

    @Override
    public void listProcess2(String token, String one_role, String more_role, String keyword, BaseHttpObserver<List<ProcessModelBean.ProcessBean>> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("one_role", one_role);
        params.put("more_role", more_role);
        params.put("keyword", keyword);
        HttpManager.commonBindObserver(task.listProcess2(token, params), observer);
    }

    @Override
    public void listTemplate(String token, String personal_share, String sharedIds, String keyword, BaseHttpObserver<List<ProcessModelBean>> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("personal_share", personal_share);
        params.put("sharedIds", sharedIds);
        params.put("keyword", keyword);
        HttpManager.commonBindObserver(task.listTemplate(token, params), observer);
    }

    @Override
    public void setProductProcess(String token, String productId, String processJson, BaseHttpObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("productId", productId);
        params.put("processJson", processJson);
        HttpManager.commonBindObserver(task.setProductProcess(token, params), observer);
    }

    /** listProcessScanRecord as MeterListActivity2 calls it: product and employee by id, plus its own filters. */
    public void listProcessScanRecord(String token, String page, String limit, String number, String start, String end, String pid, String eid,
                                      String prid, String column, String order, String color, String size, String label, String complete,
                                      String category, String cid, String serialNumber, String displayAll, String role, String notCompletePrid,
                                      String keyword, BaseHttpObserver<ScanMeterRecordBean> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        map.put("number", number);
        map.put("start", start);
        map.put("end", end);
        map.put("pid", pid);
        map.put("eid", eid);
        map.put("prid", prid);
        map.put("column", column);
        map.put("order", order);
        map.put("color", color);
        map.put("size", size);
        map.put("label", label);
        map.put("complete", complete);
        map.put("category", category);
        map.put("cid", cid);
        map.put("serialNumber", serialNumber);
        map.put("displayAll", displayAll);
        map.put("role", role);
        map.put("notCompletePrid", notCompletePrid);
        map.put("keyword", keyword);
        HttpManager.commonBindObserver(task.listProcessScanRecord(token, map), observer);
    }
}
