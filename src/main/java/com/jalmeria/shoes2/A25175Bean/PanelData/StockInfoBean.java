/*
 * Holds five String lists (instock, instockAmount, oustock, outstockAmount and pname), each with
 * its own getter and setter. Sizes are never compared, so matching entries by index is left to
 * callers. Getters return the stored lists, not copies.
 */
package com.jalmeria.shoes2.A25175Bean.PanelData;

import java.util.List;

public class StockInfoBean {

    /**
     * All five lists stay null until set; no empty list is supplied by default.
     */
    private List<String> instock;
    private List<String> instockAmount;
    private List<String> oustock;
    private List<String> outstockAmount;
    private List<String> pname;

    public List<String> getInstock() {
        return instock;
    }

    public List<String> getInstockAmount() {
        return instockAmount;
    }

    public List<String> getOustock() {
        return oustock;
    }

    public List<String> getOutstockAmount() {
        return outstockAmount;
    }

    public List<String> getPname() {
        return pname;
    }

    public void setInstock(List<String> instock) {
        this.instock = instock;
    }

    public void setInstockAmount(List<String> instockAmount) {
        this.instockAmount = instockAmount;
    }

    public void setOustock(List<String> oustock) {
        this.oustock = oustock;
    }

    public void setOutstockAmount(List<String> outstockAmount) {
        this.outstockAmount = outstockAmount;
    }

    public void setPname(List<String> pname) {
        this.pname = pname;
    }
}
