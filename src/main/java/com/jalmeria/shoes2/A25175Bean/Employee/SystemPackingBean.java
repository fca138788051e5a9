/*
 * Holds packing and pricing settings as plain fields. The first four fields have getter and setter
 * pairs, while the last five have getters only.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.util.List;

public class SystemPackingBean {

    private String basicPack;

    /**
     * An int, so it reads 0 when never set.
     */
    private int categoryNeed;

    private String defaultPack;

    /**
     * List of integers kept by reference. It is null until setUnitSet is called.
     */
    private List<Integer> unitSet;

    public String getBasicPack() {
        return basicPack;
    }

    public void setBasicPack(String basicPack) {
        this.basicPack = basicPack;
    }

    public int getCategoryNeed() {
        return categoryNeed;
    }

    public void setCategoryNeed(int categoryNeed) {
        this.categoryNeed = categoryNeed;
    }

    public String getDefaultPack() {
        return defaultPack;
    }

    public void setDefaultPack(String defaultPack) {
        this.defaultPack = defaultPack;
    }

    public List<Integer> getUnitSet() {
        return unitSet;
    }

    public void setUnitSet(List<Integer> unitSet) {
        this.unitSet = unitSet;
    }

    /**
     * Nothing in this class assigns these five fields, so their getters return null unless the
     * fields are filled by some path other than a setter.
     */
    private String price1;
    private String price2;
    private String defaultUnit;
    private String tradePrice;
    private String warehouse;

    public String getPrice1() {
        return price1;
    }

    public String getPrice2() {
        return price2;
    }

    public String getDefaultUnit() {
        return defaultUnit;
    }

    public String getTradePrice() {
        return tradePrice;
    }

    public String getWarehouse() {
        return warehouse;
    }
}
