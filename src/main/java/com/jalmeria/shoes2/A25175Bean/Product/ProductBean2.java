/*
 * A Serializable product record. It holds names and codes, prices, stock and packing fields, image
 * and label lists, warehouse fields, and lists of processes, specs and tab specs. The process list
 * reuses ProcessModelBean.ProcessBean, so that type's fields and setters apply to each entry.
 * Every field is read through a getter, and none can be set here.
 */
package com.jalmeria.shoes2.A25175Bean.Product;

import java.util.List;
import java.io.Serializable;
import com.jalmeria.shoes2.A25175Bean.Meter.ProcessModelBean;

public class ProductBean2 implements Serializable {
    private String name;
    /**
     * banProcessIn, display, normal, out and valid are int codes, and each reads 0 when missing.
     */
    private int banProcessIn;
    private String basePack;
    private String category;
    /**
     * categorys is a list kept beside the single category string; nothing here keeps the two in
     * step.
     */
    private List<String> categorys;
    private String code;
    private int display;
    /**
     * img and label are string lists that stay null, not empty, when never filled.
     */
    private List<String> img;
    private List<String> label;
    /**
     * minstock, price and retail are strings, so numeric checks or sums need parsing first.
     */
    private String minstock;
    private int normal;
    private String number;
    private int out;
    private String packing;
    private String pos;
    private String price;
    /**
     * Entries are ProcessModelBean.ProcessBean, the same type ProcessModelBean uses, so any change
     * to that class changes what this list holds.
     */
    private List<ProcessModelBean.ProcessBean> process;
    private String remark;
    private String retail;
    private String spec;
    private List<SpecsBean> specs;
    private List<TabSpecBean> tabSpec;
    private String unit;
    private int valid;
    /**
     * warehouse and warehouseName are separate strings; this class does not derive one from the
     * other.
     */
    private String warehouse;
    private String warehouseName;
    private String year;

    public String getName() {
        return name;
    }

    public int getBanProcessIn() {
        return banProcessIn;
    }

    public String getBasePack() {
        return basePack;
    }

    public String getCategory() {
        return category;
    }

    public List<String> getCategorys() {
        return categorys;
    }

    public String getCode() {
        return code;
    }

    public int getDisplay() {
        return display;
    }

    public List<String> getImg() {
        return img;
    }

    public List<String> getLabel() {
        return label;
    }

    public String getMinstock() {
        return minstock;
    }

    public int getNormal() {
        return normal;
    }

    public String getNumber() {
        return number;
    }

    public int getOut() {
        return out;
    }

    public String getPacking() {
        return packing;
    }

    public String getPos() {
        return pos;
    }

    public String getPrice() {
        return price;
    }

    public List<ProcessModelBean.ProcessBean> getProcess() {
        return process;
    }

    public String getRemark() {
        return remark;
    }

    public String getRetail() {
        return retail;
    }

    public String getSpec() {
        return spec;
    }

    public List<SpecsBean> getSpecs() {
        return specs;
    }

    public List<TabSpecBean> getTabSpec() {
        return tabSpec;
    }

    public String getUnit() {
        return unit;
    }

    public int getValid() {
        return valid;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public String getYear() {
        return year;
    }

    public static class SpecsBean implements Serializable {
    }

    public static class TabSpecBean implements Serializable {
    }
}
