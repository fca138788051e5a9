/*
 * Declares the product, plan, classify and general-setting calls. Each returns nothing and reports
 * through a BaseHttpObserver whose type argument is the reply bean. The token is always the first
 * argument.
 */
package com.jalmeria.shoes2.A25175Http.model;

import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Product.PlanBean;
import com.jalmeria.shoes2.A25175Bean.Product.PlanDetailBean;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.A25175Bean.Product.ProductLableBean;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import java.util.List;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean2;

/**
 * Calls of ProductManagerModel; every result reaches the caller through the observer.
 */
public interface ProductModel {
    void addPlan(String token, String cmp, String date, String number, String detail, String note, BaseHttpObserver<String> observer);
    void deletePlan(String token, String deleteId, BaseHttpObserver<String> observer);
    void editPlan(String token, String id, String date, String number, String detail, String note, BaseHttpObserver<String> observer);
    void generatePlanNumber(String token, String cmp, BaseHttpObserver<String> observer);
    void getGeneralSetting(String token, String cmp, BaseHttpObserver<ProductLableBean> observer);
    void getProdClassify(String token, String cmp, BaseHttpObserver<List<ChildrenBean>> observer);
    void getProductDetail(String token, String id, BaseHttpObserver<ProductBean> observer);
    /**
     * Paged like listPlan, yet the observer gets a bare List<ProductBean> instead of a wrapper
     * bean such as PlanBean.
     */
    void getProductList(String token, String page, String limit, String cmp, String column, String order, String normal, String label, String year, String number, String name, String category, String spec, String barCode, BaseHttpObserver<List<ProductBean>> observer);
    /**
     * Takes no cmp, unlike getProductList, and filters plans by product fields such as pnumber,
     * pname, color and size.
     */
    void listPlan(String token, String page, String limit, String start, String end, String number, String pnumber, String pname, String pid, String color, String size, BaseHttpObserver<PlanBean> observer);
    void planDetail(String token, String id, BaseHttpObserver<PlanDetailBean> observer);

    /**
     * The only call here whose input is a list rather than strings; the observer gets a list of
     * strings back.
     */
    void uploadImg(String token, List<String> paths, BaseHttpObserver<List<String>> observer);
    /**
     * Same input as getProductDetail, but the reply is read into ProductBean2.
     */
    void getProductDetail2(String token, String id, BaseHttpObserver<ProductBean2> observer);
    void addProduct(String token, String cmp, String news, String name, String barCode, String classid, String date, String keyword, String fpspec, String basesize, String packsize, String packunit, String acquisition, String retail, String store, String positions, String safetys, String minimum, String value, String image, String display, String valid, String open, String forbid, String forbid2, String specs, String tabSpec, BaseHttpObserver<String> observer);
    /**
     * Takes addProduct's arguments with id inserted after cmp and setPrice inserted between
     * forbid2 and specs. Every other argument keeps its relative position.
     */
    void editProduct(String token, String cmp, String id, String news, String name, String barCode, String classid, String date, String keyword, String fpspec, String basesize, String packsize, String packunit, String acquisition, String retail, String store, String positions, String safetys, String minimum, String value, String image, String display, String valid, String open, String forbid, String forbid2, String setPrice, String specs, String tabSpec, BaseHttpObserver<String> observer);
    /**
     * getPnumber and generatePlanNumber both take only token and cmp and reply with a single
     * string.
     */
    void getPnumber(String token, String cmp, BaseHttpObserver<String> observer);
    void addProductClassify(String token, String cmp, String pid, String name, String orderNum, String type, BaseHttpObserver<String> observer);
    /**
     * Matches addProductClassify with id added after cmp.
     */
    void editProductClassify(String token, String cmp, String id, String pid, String name, String orderNum, String type, BaseHttpObserver<String> observer);
    void deleteProductClassify(String token, String id, BaseHttpObserver<String> observer);
    void deleteProduct(String token, String id, BaseHttpObserver<String> observer);
    /**
     * setGeneralSetting, setGeneralSetting2 and setGeneralSetting3 share token and cmp and differ
     * only in the last value: label, color or size.
     */
    void setGeneralSetting2(String token, String cmp, String color, BaseHttpObserver<String> observer);
    void setGeneralSetting(String token, String cmp, String label, BaseHttpObserver<String> observer);
    void setGeneralSetting3(String token, String cmp, String size, BaseHttpObserver<String> observer);
}
