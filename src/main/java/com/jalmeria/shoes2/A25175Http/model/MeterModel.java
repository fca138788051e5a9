package com.jalmeria.shoes2.A25175Http.model;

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

import java.util.List;
import com.jalmeria.shoes2.A25175Bean.Meter.ManufactureRecordBean;
import com.jalmeria.shoes2.A25175Bean.Meter.ProcessModelBean;
import com.jalmeria.shoes2.A25175Bean.Meter.ScanQrCodeConfirmBean;
import com.jalmeria.shoes2.A25175Bean.Meter.ScanQrcodeBean;
import com.jalmeria.shoes2.A25175Bean.Meter.ScanReocrdMonthStatisicBean;

/**
 * Every method returns void and takes the session token first and a BaseHttpObserver last, so a
 * result or error reaches the caller only through that observer, typed by the bean it carries. All
 * other arguments, counts and dates included, are Strings, so the compiler cannot catch two
 * swapped arguments; keep call sites in the declared order. The record list methods share one long
 * filter list but not one layout: listMachineScanRecord adds srid, msid and snumber before the
 * dates and mid after prid, listQrCodeScanRecord puts the dates first and adds eid, pid, enumber
 * and snumber, and listEmpProcessScanRecord ends with emp where listProcessScanRecord ends with
 * cnumber and cname. Scanning comes in pairs: a scan method returning ScanMeterBean and a confirm
 * method taking processId and cuid and returning ScanMeterConfirmBean; the employee scan and
 * confirm also take emp.
 */
public interface MeterModel {

    //编辑工序管理扫码记录
    void editQrCodeScanRecord(String token, String srIds, String price1, String price2, String unit, String pid, String spid, BaseHttpObserver<String> observer);

    //编辑机台工序扫码记录
    void editMachineScanRecord(String token, String srIds, String price1, String price2, String unit, String pid, String spid, BaseHttpObserver<String> observer);


    //取消工序的扫码记录
    void cancelMachineScanRecord(String token, String id, String delAfter, BaseHttpObserver<String> observer);

    //取消工序管理中的扫码记录
    void cancelQrCodeScanRecord(String token, String id, String delAfter, BaseHttpObserver<String> observer);

    //获取工序扫码查询列表
    void listProcessScanRecord(String token, String page, String limit, String number, String start, String end, String pnumber, String pname, String ename, String prid, String column, String order, String color, String size, String label, String complete, String category, String cnumber, String cname, BaseHttpObserver<ScanMeterRecordBean> observer);

    //获取机台绑定的工序列表
    void listMachineScanRecord(String token, String page, String limit, String srid, String number, String msid, String snumber, String start, String end, String pnumber, String pname, String ename, String prid, String mid, String column, String order, String color, String size, String label, String complete, String category, BaseHttpObserver<ScanMeterRecordBean> observer);

    //获取工序管理扫码列表
    void listQrCodeScanRecord(String token, String page, String limit, String start, String end, String number, String pnumber, String pname, String prid, String eid, String pid, String color, String size, String label, String category, String enumber, String ename, String snumber, String column, String order, BaseHttpObserver<ScanMeterRecordBean> observer);

    //自定义获取工序扫码查询列表
    void searchProcessScanRecord(String token, String cmp, String code, BaseHttpObserver<ScanMeterRecordBean> observer);

    //工序卡片确认
    void scanCodeProcessConfirm(String token, String msid, String siId, String processId, String cuid, BaseHttpObserver<ScanMeterConfirmBean> observer);

    //工序二维码扫描
    void scanCodeProcess(String token, String msid, String code, BaseHttpObserver<ScanMeterBean> observer);

    //产品二维码确认
    void scanProductProcessConfirm(String token, String srId, String processId, String cuid, BaseHttpObserver<ScanMeterConfirmBean> observer);

    //产品二维码扫描
    void scanProductProcess(String token, String code, BaseHttpObserver<ScanMeterBean> observer);

    //获取仪表盘数据
    void panelData(String token, String cmp, BaseHttpObserver<PanelDataBean> observer);

    //扫码工序--员工确认通过
    void scanEmpProductProcessConfirm(String token, String emp, String srId, String processId, String cuid, BaseHttpObserver<ScanMeterConfirmBean> observer);

    //扫码工序--扫码员工二维码
    void scanEmpProductProcess(String token, String emp, String code, BaseHttpObserver<ScanMeterBean> observer);

    //员工签到扫码
    void signIn(String token, String code, BaseHttpObserver<SignInfoBean> observer);

    //获取本机员工签到信息
    void signInfo(String token, String cmp, BaseHttpObserver<SignInfoBean> observer);

    //本机员工签出
    void signOut(String token, BaseHttpObserver<String> observer);

    //获取员工在本机的工序
    void listEmpProcessScanRecord(String token, String page, String limit, String number, String start, String end, String pnumber, String pname, String ename, String prid, String column, String order, String color, String size, String label, String complete, String category, String emp, BaseHttpObserver<ScanMeterRecordBean> observer);

    //获取本机码表设置
    void getMeterSet(String token, String cmp, BaseHttpObserver<MeterSetBean> observer);

    //将扫码记录生成出库单
    void processIn(String token, String mCode, String code, String cid, String wid, BaseHttpObserver<ProcessInBean> observer);

    //新二维码带出的二维码信息查询
    void mixCodeIsValid(String token, String mCode, BaseHttpObserver<MixCodeBean> observer);

    //获取本机绑定的机台组织
    void listMachine(String token, String cmp, BaseHttpObserver<MachineBean> observer);

    //获取本机新二维码可选的工序检索
    void listProcess(String token, String name, String valid, String column, String order, BaseHttpObserver<List<ProcessBean>> observer);

    //获取本机员工信息
    void empQrInfo(String token,String qrcode,  BaseHttpObserver<EmployeeInfoBean> observer);

    //获取本机员工以上级为界限查看工序列表
    void getQrCodeScanRecordSumGroupByEmp(String token,String start, String end, BaseHttpObserver<MeterCheckByEmpBean> observer);

    //获取本组显示的员工字段信息
    void getFilterCondition(String token, String start, String end, BaseHttpObserver<FilterConditionBean> observer);

    //删除排班计划
    void deleteScheduleEmp(String token, String mseid, BaseHttpObserver<String> observer);

    void cancelQrCodeScanRecord2(String token, String id, BaseHttpObserver<String> observer);
    void scanQrCode(String token, String keyCode, BaseHttpObserver<ScanQrcodeBean> observer);
    void scanQrCodeConfirm(String token, String siid, String processid, String prType, String unit, BaseHttpObserver<ScanQrCodeConfirmBean> observer);
    void listScanRecord(String token, String page, String limit, String style, String startDate, String endDate, String warehouseId, String orderNo, String cmp, String sort, String order, String size, String color, String labels, String categoryId, String productCode, String customerName, String batchNo, String number, String isFail, BaseHttpObserver<ManufactureRecordBean> observer);
    void editScanRecord(String token, String id, String unit, String failUnit, BaseHttpObserver<String> observer);
    void setNeedTprint(String token, String bagEffect, BaseHttpObserver<String> observer);
    void getScanReocrdMonthStatisic(String token, BaseHttpObserver<ScanReocrdMonthStatisicBean> observer);
    void listProcess2(String token, String one_role, String more_role, String keyword, BaseHttpObserver<List<ProcessModelBean.ProcessBean>> observer);
    void listTemplate(String token, String personal_share, String sharedIds, String keyword, BaseHttpObserver<List<ProcessModelBean>> observer);
    void setProductProcess(String token, String productId, String processJson, BaseHttpObserver<String> observer);
}
