/*
 * Groups a stock detail result into one summary object and a list of row objects, both nested
 * static classes of this holder. The outer object only stores references: getTotal and getList
 * return the very instances passed to the setters, so a change made through one holder of a
 * reference is seen by every other. TotalBean carries in, out and edit aggregates with money
 * values as Strings. ListBean carries per-row identifiers, quantities and flags. Neither computes
 * anything, so the totals are never recomputed from the list.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.util.List;

public class StockDetailBean {

    /**
     * Null until setTotal is called. Callers reading totals should expect null when no summary was
     * provided.
     */
    private TotalBean total;
    /**
     * Row list. It is null when never set, and an empty list is kept as given rather than
     * replaced.
     */
    private List<ListBean> list;

    public TotalBean getTotal() {
        return total;
    }

    public void setTotal(TotalBean total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list object itself, not a copy, so later edits to that list show up
     * here.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Summary block. Because it is static, it has no link to an enclosing StockDetailBean and can
     * be created on its own.
     */
    public static class TotalBean {

        /**
         * The int sums come in matching in and out pairs for amount, unit and parts, plus plain
         * and edit variants. Each is an independent field. No rule ties them together; for
         * example, amountsum is not computed as inamountsum minus outamountsum.
         */
        private int inamountsum;
        private int outamountsum;
        private int inunitsum;
        private int outunitsum;
        private int inpartssum;
        private int outpartssum;
        private int amountsum;
        private int unitsum;
        /**
         * All money-like sums here (sumprice, insumprice, outsumprice, editsumprice and outmoney)
         * are Strings. They carry whatever text was set and default to null rather than 0.
         */
        private String sumprice;
        private String insumprice;
        private String outsumprice;
        private String editsumprice;
        /**
         * The edit totals run parallel to the in and out totals for amount, unit and parts, and
         * they too are plain ints with a default of 0.
         */
        private int editamountsum;
        private int editunitsum;
        private int editpartssum;
        /**
         * Text value with its own getter and setter, separate from outsumprice. The class does not
         * relate the two.
         */
        private String outmoney;

        /**
         * The accessors below pass values straight through. An int setter stores any value it is
         * given, including a negative one, unchanged.
         */
        public int getInamountsum() {
            return inamountsum;
        }

        public void setInamountsum(int inamountsum) {
            this.inamountsum = inamountsum;
        }

        public int getOutamountsum() {
            return outamountsum;
        }

        public void setOutamountsum(int outamountsum) {
            this.outamountsum = outamountsum;
        }

        public int getInunitsum() {
            return inunitsum;
        }

        public void setInunitsum(int inunitsum) {
            this.inunitsum = inunitsum;
        }

        public int getOutunitsum() {
            return outunitsum;
        }

        public void setOutunitsum(int outunitsum) {
            this.outunitsum = outunitsum;
        }

        public int getInpartssum() {
            return inpartssum;
        }

        public void setInpartssum(int inpartssum) {
            this.inpartssum = inpartssum;
        }

        public int getOutpartssum() {
            return outpartssum;
        }

        public void setOutpartssum(int outpartssum) {
            this.outpartssum = outpartssum;
        }

        public int getAmountsum() {
            return amountsum;
        }

        public void setAmountsum(int amountsum) {
            this.amountsum = amountsum;
        }

        public int getUnitsum() {
            return unitsum;
        }

        public void setUnitsum(int unitsum) {
            this.unitsum = unitsum;
        }

        public String getSumprice() {
            return sumprice;
        }

        public void setSumprice(String sumprice) {
            this.sumprice = sumprice;
        }

        public String getInsumprice() {
            return insumprice;
        }

        public void setInsumprice(String insumprice) {
            this.insumprice = insumprice;
        }

        public String getOutsumprice() {
            return outsumprice;
        }

        public void setOutsumprice(String outsumprice) {
            this.outsumprice = outsumprice;
        }

        public String getEditsumprice() {
            return editsumprice;
        }

        public void setEditsumprice(String editsumprice) {
            this.editsumprice = editsumprice;
        }

        public int getEditamountsum() {
            return editamountsum;
        }

        public void setEditamountsum(int editamountsum) {
            this.editamountsum = editamountsum;
        }

        public int getEditunitsum() {
            return editunitsum;
        }

        public void setEditunitsum(int editunitsum) {
            this.editunitsum = editunitsum;
        }

        public int getEditpartssum() {
            return editpartssum;
        }

        public void setEditpartssum(int editpartssum) {
            this.editpartssum = editpartssum;
        }

        public String getOutmoney() {
            return outmoney;
        }

        public void setOutmoney(String outmoney) {
            this.outmoney = outmoney;
        }
    }

    /**
     * One row of the detail list. Like TotalBean it is static and holds no reference back to the
     * outer object, so rows can be built and reused independently.
     */
    public static class ListBean {

        private String cname;
        private String cnumber;
        private String code;
        private String ename;
        private String enumber;
        /**
         * id is text, while pid, spid and wid are ints. Comparing id with those keys needs an
         * explicit conversion by the caller.
         */
        private String id;
        private String note;
        private String onumber;
        private String oper;
        private String oremark;
        /**
         * Integer stored exactly as set, with a default of 0. The class attaches no meaning to
         * particular values.
         */
        private int out;
        private int pid;
        private String pname;
        private String pnumber;
        private String ppack;
        private String price;
        private int spid;
        /**
         * srAmount and srParts have state counterparts, srStateAmount and srStateParts, next to
         * srunit and srstateunit. Each is a plain int with a default of 0, and no method keeps
         * these pairs consistent.
         */
        private int srAmount;
        private int srParts;
        private int srStateAmount;
        private int srStateParts;
        private int srunit;
        /**
         * stockUnit, unit and punit are three separate unit-like ints. None of them is derived
         * from another here.
         */
        private int stockUnit;
        private int unit;
        private int wid;
        private String wname;
        private String color;
        private String size;
        private String sinumber;
        /**
         * editable and valid are ints rather than booleans, so any value, not only 0 and 1, can be
         * stored and returned.
         */
        private int editable;
        private String date;
        private int valid;
        private int amount;
        private int punit;
        /**
         * Integer type code, stored and returned unchanged.
         */
        private int type;
        /**
         * This name is all lower case, unlike srStateAmount and srStateParts, which makes its
         * accessors getSrstateunit and setSrstateunit. Renaming the field changes those method
         * names.
         */
        private int srstateunit;

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getCnumber() {
            return cnumber;
        }

        public void setCnumber(String cnumber) {
            this.cnumber = cnumber;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public String getEnumber() {
            return enumber;
        }

        public void setEnumber(String enumber) {
            this.enumber = enumber;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getOnumber() {
            return onumber;
        }

        public void setOnumber(String onumber) {
            this.onumber = onumber;
        }

        public String getOper() {
            return oper;
        }

        public void setOper(String oper) {
            this.oper = oper;
        }

        public String getOremark() {
            return oremark;
        }

        public void setOremark(String oremark) {
            this.oremark = oremark;
        }

        public int getOut() {
            return out;
        }

        public void setOut(int out) {
            this.out = out;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getPnumber() {
            return pnumber;
        }

        public void setPnumber(String pnumber) {
            this.pnumber = pnumber;
        }

        public String getPpack() {
            return ppack;
        }

        public void setPpack(String ppack) {
            this.ppack = ppack;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getSpid() {
            return spid;
        }

        public void setSpid(int spid) {
            this.spid = spid;
        }

        public int getSrAmount() {
            return srAmount;
        }

        public void setSrAmount(int srAmount) {
            this.srAmount = srAmount;
        }

        public int getSrParts() {
            return srParts;
        }

        public void setSrParts(int srParts) {
            this.srParts = srParts;
        }

        public int getSrStateAmount() {
            return srStateAmount;
        }

        public void setSrStateAmount(int srStateAmount) {
            this.srStateAmount = srStateAmount;
        }

        public int getSrStateParts() {
            return srStateParts;
        }

        public void setSrStateParts(int srStateParts) {
            this.srStateParts = srStateParts;
        }

        public int getSrunit() {
            return srunit;
        }

        public void setSrunit(int srunit) {
            this.srunit = srunit;
        }

        public int getStockUnit() {
            return stockUnit;
        }

        public void setStockUnit(int stockUnit) {
            this.stockUnit = stockUnit;
        }

        public int getUnit() {
            return unit;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }

        public int getWid() {
            return wid;
        }

        public void setWid(int wid) {
            this.wid = wid;
        }

        public String getWname() {
            return wname;
        }

        public void setWname(String wname) {
            this.wname = wname;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getSinumber() {
            return sinumber;
        }

        public void setSinumber(String sinumber) {
            this.sinumber = sinumber;
        }

        public int getEditable() {
            return editable;
        }

        public void setEditable(int editable) {
            this.editable = editable;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getValid() {
            return valid;
        }

        public void setValid(int valid) {
            this.valid = valid;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getPunit() {
            return punit;
        }

        public void setPunit(int punit) {
            this.punit = punit;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getSrstateunit() {
            return srstateunit;
        }

        /**
         * Like every other accessor of the row type, this setter replaces only its own field.
         */
        public void setSrstateunit(int srstateunit) {
            this.srstateunit = srstateunit;
        }
    }
}
