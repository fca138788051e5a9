/*
 * Holds one editable cart line: product text values, quantity ints, a list of stock detail
 * entries, stock figures and a check flag, each with a plain getter and setter. It offers a
 * no-argument constructor and a full one taking every field in declaration order, so a row can
 * either be built empty and filled or rebuilt in one call. The nested converter has an empty body
 * and inherits all its behaviour from EStockTransferBean's, which keeps the stockBeans column
 * format identical between the two tables.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;

import java.io.Serializable;
import java.util.List;

/**
 * Cart line of the customer order cart (ECartActivity), stored in table ELOCAL_PRODUCT_BEAN.
 * Same columns as EStockTransferBean; key is the row id, null until inserted.
 */
public class ELocalProductBean implements Serializable {
    /**
     * The fixed value keeps Java serialization compatible across changes Java treats as
     * compatible, such as adding a field; removing it would make the runtime compute a value from
     * the class shape instead.
     */
    static final long serialVersionUID = -15515460L;
    /**
     * Boxed so that null is possible; unboxing a null key, as in long k = bean.getKey(), throws
     * NullPointerException.
     */
    private Long key;
    private String pid;
    private String spid;
    private int unit;
    private String price;
    private String remark;
    private String img;
    private String name;
    private String spec;
    private String number;
    private int punit;
    private int normal;
    private String color;
    private String size;
    private String packing;
    private int amount;
    private int part;
    private int shuang;
    /**
     * Serializing a bean also serializes this list and its elements, so they must be serializable
     * too or writing fails with NotSerializableException.
     */
    private List<ProductBean.StockBean.DetailBean> stockBeans;
    private int stock;
    private int stockAmount;
    private int stockParts;
    private int notSendAmount;
    private int notSendParts;
    private int notSendUnit;
    private int minstock;
    /**
     * Paired with getIsCheck and setIsCheck, so bean introspection sees a property named isCheck
     * rather than check.
     */
    private boolean isCheck;
    private int selectWarehouse;

    /** Stores stockBeans in one TEXT column, the same way as EStockTransferBean. */
    public static class StockBeanConverter extends EStockTransferBean.StockBeanConverter {
    }

    /**
     * Leaves every String, the list and the key null, the ints 0 and isCheck false, so a caller
     * must set each value it needs.
     */
    public ELocalProductBean() {
    }

    /**
     * Arguments are assigned in declaration order with no checks; several ints sit side by side
     * (punit and normal; amount, part and shuang; the seven from stock to minstock), so swapping
     * two compiles silently. The list is stored as passed, so caller and bean share it.
     */
    public ELocalProductBean(Long key, String pid, String spid, int unit, String price, String remark, String img, String name, String spec, String number, int punit, int normal, String color, String size, String packing, int amount, int part, int shuang, List<ProductBean.StockBean.DetailBean> stockBeans, int stock, int stockAmount, int stockParts, int notSendAmount, int notSendParts, int notSendUnit, int minstock, boolean isCheck, int selectWarehouse) {
        this.key = key;
        this.pid = pid;
        this.spid = spid;
        this.unit = unit;
        this.price = price;
        this.remark = remark;
        this.img = img;
        this.name = name;
        this.spec = spec;
        this.number = number;
        this.punit = punit;
        this.normal = normal;
        this.color = color;
        this.size = size;
        this.packing = packing;
        this.amount = amount;
        this.part = part;
        this.shuang = shuang;
        this.stockBeans = stockBeans;
        this.stock = stock;
        this.stockAmount = stockAmount;
        this.stockParts = stockParts;
        this.notSendAmount = notSendAmount;
        this.notSendParts = notSendParts;
        this.notSendUnit = notSendUnit;
        this.minstock = minstock;
        this.isCheck = isCheck;
        this.selectWarehouse = selectWarehouse;
    }

    public Long getKey() {
        return this.key;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public String getPid() {
        return this.pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getSpid() {
        return this.spid;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }

    public int getUnit() {
        return this.unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public String getPrice() {
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getImg() {
        return this.img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpec() {
        return this.spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getNumber() {
        return this.number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getPunit() {
        return this.punit;
    }

    public void setPunit(int punit) {
        this.punit = punit;
    }

    public int getNormal() {
        return this.normal;
    }

    public void setNormal(int normal) {
        this.normal = normal;
    }

    public String getColor() {
        return this.color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSize() {
        return this.size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getPacking() {
        return this.packing;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    public int getAmount() {
        return this.amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getPart() {
        return this.part;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public int getShuang() {
        return this.shuang;
    }

    public void setShuang(int shuang) {
        this.shuang = shuang;
    }

    /**
     * Returns the stored list itself; adding or removing entries through it changes this bean's
     * stockBeans without calling the setter.
     */
    public List<ProductBean.StockBean.DetailBean> getStockBeans() {
        return this.stockBeans;
    }

    /**
     * Stores the reference as given and accepts null; later changes the caller makes to that list
     * show up in this bean.
     */
    public void setStockBeans(List<ProductBean.StockBean.DetailBean> stockBeans) {
        this.stockBeans = stockBeans;
    }

    public int getStock() {
        return this.stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getStockAmount() {
        return this.stockAmount;
    }

    public void setStockAmount(int stockAmount) {
        this.stockAmount = stockAmount;
    }

    public int getStockParts() {
        return this.stockParts;
    }

    public void setStockParts(int stockParts) {
        this.stockParts = stockParts;
    }

    public int getNotSendAmount() {
        return this.notSendAmount;
    }

    public void setNotSendAmount(int notSendAmount) {
        this.notSendAmount = notSendAmount;
    }

    public int getNotSendParts() {
        return this.notSendParts;
    }

    public void setNotSendParts(int notSendParts) {
        this.notSendParts = notSendParts;
    }

    public int getNotSendUnit() {
        return this.notSendUnit;
    }

    public void setNotSendUnit(int notSendUnit) {
        this.notSendUnit = notSendUnit;
    }

    public int getMinstock() {
        return this.minstock;
    }

    public void setMinstock(int minstock) {
        this.minstock = minstock;
    }

    public boolean getIsCheck() {
        return this.isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    /**
     * selectWarehouse is a plain int with no bounds check, defaulting to 0.
     */
    public int getSelectWarehouse() {
        return this.selectWarehouse;
    }

    public void setSelectWarehouse(int selectWarehouse) {
        this.selectWarehouse = selectWarehouse;
    }
}
