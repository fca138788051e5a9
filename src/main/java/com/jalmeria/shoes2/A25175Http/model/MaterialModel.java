package com.jalmeria.shoes2.A25175Http.model;

import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Material.ListOutRecordBean;
import com.jalmeria.shoes2.A25175Bean.Material.MOrderRecordBean;
import com.jalmeria.shoes2.A25175Bean.Material.MReturnRecordBean;
import com.jalmeria.shoes2.A25175Bean.Material.MStockRecordBean;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialDetailBean;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialListBean;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialProductBean;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialReturnListBean;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialWareListBean;
import com.jalmeria.shoes2.A25175Bean.Material.OutRecordDetailBean;
import com.jalmeria.shoes2.A25175Bean.Material.ProductListForWare;
import com.jalmeria.shoes2.A25175Bean.Material.SupplyAccountBean;
import com.jalmeria.shoes2.A25175Bean.Material.SupplyListBean;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import java.util.List;
import com.jalmeria.shoes2.A25175Bean.Material.JushuiTanMaterialBean;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialScanInBean;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialStockBean;
import com.jalmeria.shoes2.A25175Bean.ScanRecordBean;

/**
 * Calls of MaterialManagerModel; every result reaches the caller through the observer.
 */
public interface MaterialModel {
    void listSupply(String token, String page, String limit, String query, String number, String name, String phone, String address, String remark, String contact, String category, BaseHttpObserver<SupplyListBean> baseHttpObserver);
    void addSupply(String token, String number, String name, String contact, String phone, String mail, String district, String address, String remark, String beginBill, String beginReceive ,String category, BaseHttpObserver<String> baseHttpObserver);
    void editSupply(String token, String id, String number, String name, String contact, String phone, String mail, String district, String address, String remark, String beginBill, String beginReceive,String category, BaseHttpObserver<String> baseHttpObserver);
    void deleteSupply(String token, String deleteId, BaseHttpObserver<String> baseHttpObserver);
    void getProdClassify(String token, BaseHttpObserver<List<ChildrenBean>> baseHttpObserver);
    void getSupplyClassify(String token, BaseHttpObserver<List<ChildrenBean>> baseHttpObserver);
    void listWare(String token, String page, String limit, String name, String remark, BaseHttpObserver<MaterialWareListBean> baseHttpObserver);
    void deleteWare(String token, String deleteId, BaseHttpObserver<String> baseHttpObserver);
    void generateNum(String token,BaseHttpObserver<String> baseHttpObserver);
    void generateOrderNum(String token, BaseHttpObserver<String> baseHttpObserver);
    void listOrder(String token, String page, String limit, String number, String supplyName, String wid, String pname, String ename, String cname, String state, String start, String end, String remark, String column, String order, BaseHttpObserver<MaterialListBean> baseHttpObserver);
    void listProduct(String token, String page, String limit, String number, String name, String remark, String supply, String clazz, String column, String order, BaseHttpObserver<MaterialProductBean> baseHttpObserver);
    void createOrder(String token, String number, String supply, String date, String remark, String pid, String cid, String mwid, String state, String detail, String pay, String free, BaseHttpObserver<String> baseHttpObserver);
    void editOrder(String token, String id, String number, String supply, String date, String remark, String pid, String cid, String mwid, String state, String detail, String pay, String free, BaseHttpObserver<String> baseHttpObserver);
    void editOrderPass(String token, String id, String pass, String msg, BaseHttpObserver<String> baseHttpObserver);
    void deleteOrder(String token, String deleteId, BaseHttpObserver<String> baseHttpObserver);
    void orderDetail(String token, String id, BaseHttpObserver<MaterialDetailBean> baseHttpObserver);
    void editOrderDetil(String token, String id, String amount, String price, String present, String remark, BaseHttpObserver<String> baseHttpObserver);
    void generateInRecordNum(String token, BaseHttpObserver<String> baseHttpObserver);
    void createInRecord(String token, String number, String mwid, String eid, String remark, String date, String data, BaseHttpObserver<String> baseHttpObserver);
    void listInRecord(String token, String page, String limit, String number, String ware, String eid, String ename, String start, String end, String remark, String column, String order, BaseHttpObserver<ListOutRecordBean> baseHttpObserver);
    void listProductSpecByWare(String token, String page, String limit, String number, String name, String remark, String ware, String clazz, String spec, String column, String order, BaseHttpObserver<ProductListForWare> baseHttpObserver);
    void editInRecord(String token, String id, String number, String mwid, String eid, String remark, String date, String data, BaseHttpObserver<String> baseHttpObserver);
    void deleteInRecord(String token, String deleteId, BaseHttpObserver<String> baseHttpObserver);
    void orderInRecord(String token, String mwid, String date, String data, String id, BaseHttpObserver<Object> baseHttpObserver);
    void inRecordDetail(String token, String id, BaseHttpObserver<OutRecordDetailBean> baseHttpObserver);
    void generateOutRecordNum(String token, BaseHttpObserver<String> baseHttpObserver);
    void createOutRecord(String token, String number, String mwid, String eid, String remark, String date, String data, BaseHttpObserver<String> baseHttpObserver);
    void listOutRecord(String token, String page, String limit, String number, String ware, String eid, String ename, String start, String end, String remark, String column, String order, BaseHttpObserver<ListOutRecordBean> baseHttpObserver);
    void editOutRecord(String token, String id, String number, String mwid, String eid, String remark, String date, String data, BaseHttpObserver<String> baseHttpObserver);
    void deleteOutRecord(String token, String deleteId, BaseHttpObserver<String> baseHttpObserver);
    void outRecordDetail(String token, String id, BaseHttpObserver<OutRecordDetailBean> baseHttpObserver);
    void listRecord(String token, String page, String limit, String onumber, String number, String mnumber, String mname, String mspec, String start, String end, String oper, String modid, String ware, String remark, String ename, String column, String order, String type, BaseHttpObserver<MStockRecordBean> baseHttpObserver);
    void deleteRecord(String token, String deleteId, BaseHttpObserver<String> baseHttpObserver);
    void generateReturnNum(String token, BaseHttpObserver<String> baseHttpObserver);
    void createReturn(String token, String number, String supply, String date, String remark, String mwid, String detail, String pay, BaseHttpObserver<String> baseHttpObserver);
    void listReturn(String token, String page, String limit, String number, String supplyName, String wid, String ename, String start, String end, String remark, String column, String order, BaseHttpObserver<MaterialReturnListBean> baseHttpObserver);
    void editReturn(String token, String id, String number, String supply, String date, String remark, String mwid, String detail, String pay, BaseHttpObserver<String> baseHttpObserver);
    void deleteReturn(String token, String deleteId, BaseHttpObserver<String> baseHttpObserver);
    void deleteDetail(String token, String deleteId, BaseHttpObserver<String> baseHttpObserver);
    void supplyDetail(String token, String id, BaseHttpObserver<SupplyListBean.DataBean> baseHttpObserver);
    void supplyPayment(String token, String id, String start, String end, String page1, String limit1, String page2, String limit2, String page3, String limit3, String page4, String limit4, BaseHttpObserver<SupplyAccountBean> baseHttpObserver);
    void listMOrderRecord(String token, String page, String limit, String number, String supplyName, String ename, String start, String end, String remark, String column, String order, BaseHttpObserver<MOrderRecordBean> baseHttpObserver);
    void listMReturnRecord(String token, String page, String limit, String number, String supplyName, String ename, String start, String end, String remark, String column, String order, BaseHttpObserver<MReturnRecordBean> baseHttpObserver);

    // Calls the screens make that were missing here.
    void listJuPurchase(String token, String page, String limit, String startTime, String endTime, String keyword, String order, String defaultFilter, BaseHttpObserver<JushuiTanMaterialBean> observer);
    void getProductNum(String token, BaseHttpObserver<String> observer);
    void editProduct(String token, String id, String number, String name, String inter, String price, String packing, String cate, String supply, String barCode, String pinpai, String chandi, String weight, String spec1, String spec2, String specs, String img, String remark, BaseHttpObserver<String> observer);
    void addProduct(String token, String number, String name, String inter, String price, String packing, String cate, String supply, String barCode, String pinpai, String chandi, String weight, String spec1, String spec2, String specs, String img, String remark, BaseHttpObserver<String> observer);
    void addProductClassify(String token, String cmp, String name, String pid, String sort, BaseHttpObserver<String> observer);
    void deleteProductClassify(String token, String id, BaseHttpObserver<String> observer);
    void editProductClassify(String token, String id, String name, BaseHttpObserver<String> observer);
    void deleteProduct(String token, String cmp, String prodNo, BaseHttpObserver<String> observer);
    void materialScanIn(String token, String serialNumber, String warehouseId, String repeat, BaseHttpObserver<MaterialScanInBean> observer);
    void materialScanOut(String token, String scanCode, BaseHttpObserver<MaterialScanInBean> observer);
    void listProductSpec(String token, String page, String limit, String productClassId, String specName, String colorName, String isZero, String sizeName, String materialName, BaseHttpObserver<MaterialStockBean> observer);
    void addWare(String token, String wareName, String wareRemark, String department, BaseHttpObserver<String> observer);
    void editWare(String token, String id, String wareName, String wareRemark, String department, BaseHttpObserver<String> observer);
    void addSupplyClassify(String token, String cmp, String classifyName, String upClassifyId, String manager, BaseHttpObserver<String> observer);
    void deleteSupplyClassify(String token, String id, BaseHttpObserver<String> observer);
    void editSupplyClassify(String token, String id, String classifyName, BaseHttpObserver<String> observer);
    void juScanIn(String token, String c_serial, String supplier_id, String wp_id, String c_id, String po_id, String so_id, String cmp, BaseHttpObserver<List<ScanRecordBean>> observer);
    void empOutRecord(String token, String materialOrderId, BaseHttpObserver<String> observer);
}
