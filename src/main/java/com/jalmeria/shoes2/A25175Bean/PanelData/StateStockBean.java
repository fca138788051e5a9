/*
 * Holds four String values with plain accessors: editTotalRecordUnit, inRecordUnit, outRecordUnit
 * and stockUnit. None is computed from the others, so stockUnit does not change when an in or out
 * value is set. Each field is null until set.
 */
package com.jalmeria.shoes2.A25175Bean.PanelData;

public class StateStockBean {

    private String editTotalRecordUnit;
    private String inRecordUnit;
    private String outRecordUnit;
    private String stockUnit;

    public String getEditTotalRecordUnit() {
        return editTotalRecordUnit;
    }

    public String getInRecordUnit() {
        return inRecordUnit;
    }

    public String getOutRecordUnit() {
        return outRecordUnit;
    }

    public String getStockUnit() {
        return stockUnit;
    }

    public void setEditTotalRecordUnit(String editTotalRecordUnit) {
        this.editTotalRecordUnit = editTotalRecordUnit;
    }

    public void setInRecordUnit(String inRecordUnit) {
        this.inRecordUnit = inRecordUnit;
    }

    public void setOutRecordUnit(String outRecordUnit) {
        this.outRecordUnit = outRecordUnit;
    }

    public void setStockUnit(String stockUnit) {
        this.stockUnit = stockUnit;
    }
}
