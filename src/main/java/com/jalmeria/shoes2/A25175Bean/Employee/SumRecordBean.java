/*
 * Holds a summary record made of one SumBean of overall totals and a list of per-item ListBean
 * rows. Both parts are stored by reference and returned as is, with no copying and no
 * recomputation. The totals in SumBean therefore stay whatever was set, even if the list changes.
 * Figures come in three parallel groups, in, out and edit, each with a count, an amount, a parts
 * figure and a money value held as a String.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.util.List;

public class SumRecordBean {

    /**
     * Null until setSum is called.
     */
    private SumBean sum;

    public SumBean getSum() {
        return sum;
    }

    public void setSum(SumBean sum) {
        this.sum = sum;
    }

    /**
     * Row list. The setter keeps the given list object rather than a copy, and the list is null
     * until set.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested totals type, so it can be built without an outer SumRecordBean.
     */
    public static class SumBean {

        /**
         * sumin, sumout and sumedit are the three base totals. The amount and parts fields that
         * follow repeat the same in, out and edit pattern, all ints with a default of 0.
         */
        private int sumin;
        private int sumout;
        private int sumedit;
        private int suminamount;
        private int sumoutamount;
        private int sumeditamount;
        private int suminparts;
        private int sumoutparts;
        private int sumeditparts;
        /**
         * The money totals are Strings that put in, out or edit after the word price (sumpricein).
         * The row type puts it first instead (inmoney, outmoney, editmoney), so mapping rows onto
         * totals has to pair the names by hand.
         */
        private String sumpricein;
        private String sumpriceout;
        private String sumpriceedit;

        public int getSumin() {
            return sumin;
        }

        public void setSumin(int sumin) {
            this.sumin = sumin;
        }

        public int getSumout() {
            return sumout;
        }

        public void setSumout(int sumout) {
            this.sumout = sumout;
        }

        public int getSumedit() {
            return sumedit;
        }

        public void setSumedit(int sumedit) {
            this.sumedit = sumedit;
        }

        public int getSuminamount() {
            return suminamount;
        }

        public void setSuminamount(int suminamount) {
            this.suminamount = suminamount;
        }

        public int getSumoutamount() {
            return sumoutamount;
        }

        public void setSumoutamount(int sumoutamount) {
            this.sumoutamount = sumoutamount;
        }

        public int getSumeditamount() {
            return sumeditamount;
        }

        public void setSumeditamount(int sumeditamount) {
            this.sumeditamount = sumeditamount;
        }

        public int getSuminparts() {
            return suminparts;
        }

        public void setSuminparts(int suminparts) {
            this.suminparts = suminparts;
        }

        public int getSumoutparts() {
            return sumoutparts;
        }

        public void setSumoutparts(int sumoutparts) {
            this.sumoutparts = sumoutparts;
        }

        public int getSumeditparts() {
            return sumeditparts;
        }

        public void setSumeditparts(int sumeditparts) {
            this.sumeditparts = sumeditparts;
        }

        public String getSumpricein() {
            return sumpricein;
        }

        public void setSumpricein(String sumpricein) {
            this.sumpricein = sumpricein;
        }

        public String getSumpriceout() {
            return sumpriceout;
        }

        public void setSumpriceout(String sumpriceout) {
            this.sumpriceout = sumpriceout;
        }

        public String getSumpriceedit() {
            return sumpriceedit;
        }

        public void setSumpriceedit(String sumpriceedit) {
            this.sumpriceedit = sumpriceedit;
        }
    }

    /**
     * One row of the record. The fields named in, out and edit are plain names here, since none is
     * a Java keyword, and they give the accessors getIn, getOut and getEdit.
     */
    public static class ListBean {

        private String color;
        private int in;
        private int inamount;
        /**
         * inmoney, outmoney and editmoney are text, so this class does no arithmetic on them.
         */
        private String inmoney;
        private int inparts;
        private int out;
        private int outamount;
        private String outmoney;
        private int outparts;
        private int edit;
        private int editamount;
        private String editmoney;
        private int editparts;
        /**
         * pid, spid and wid are integer keys, while pnumber and wname are text. Nothing here
         * checks that they agree with each other.
         */
        private int pid;
        private String pname;
        private int spid;
        private int unit;
        private int punit;
        private String price;
        private String wname;
        private int wid;
        private String size;
        private String pnumber;
        /**
         * Text field with a getter and a setter. Empty or null values are accepted.
         */
        private String packword;

        public String getColor() {
            return color;
        }

        /**
         * Each setter overwrites just its own field and returns nothing, so the setters can be
         * called in any order.
         */
        public void setColor(String color) {
            this.color = color;
        }

        public int getIn() {
            return in;
        }

        public void setIn(int in) {
            this.in = in;
        }

        public int getInamount() {
            return inamount;
        }

        public void setInamount(int inamount) {
            this.inamount = inamount;
        }

        public String getInmoney() {
            return inmoney;
        }

        public void setInmoney(String inmoney) {
            this.inmoney = inmoney;
        }

        public int getInparts() {
            return inparts;
        }

        public void setInparts(int inparts) {
            this.inparts = inparts;
        }

        public int getOut() {
            return out;
        }

        public void setOut(int out) {
            this.out = out;
        }

        public int getOutamount() {
            return outamount;
        }

        public void setOutamount(int outamount) {
            this.outamount = outamount;
        }

        public String getOutmoney() {
            return outmoney;
        }

        public void setOutmoney(String outmoney) {
            this.outmoney = outmoney;
        }

        public int getOutparts() {
            return outparts;
        }

        public void setOutparts(int outparts) {
            this.outparts = outparts;
        }

        public int getEdit() {
            return edit;
        }

        public void setEdit(int edit) {
            this.edit = edit;
        }

        public int getEditamount() {
            return editamount;
        }

        public void setEditamount(int editamount) {
            this.editamount = editamount;
        }

        public String getEditmoney() {
            return editmoney;
        }

        public void setEditmoney(String editmoney) {
            this.editmoney = editmoney;
        }

        public int getEditparts() {
            return editparts;
        }

        public void setEditparts(int editparts) {
            this.editparts = editparts;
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

        public int getSpid() {
            return spid;
        }

        public void setSpid(int spid) {
            this.spid = spid;
        }

        public int getUnit() {
            return unit;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }

        public int getPunit() {
            return punit;
        }

        public void setPunit(int punit) {
            this.punit = punit;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getWname() {
            return wname;
        }

        public void setWname(String wname) {
            this.wname = wname;
        }

        public int getWid() {
            return wid;
        }

        public void setWid(int wid) {
            this.wid = wid;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getPnumber() {
            return pnumber;
        }

        public void setPnumber(String pnumber) {
            this.pnumber = pnumber;
        }

        public String getPackword() {
            return packword;
        }

        public void setPackword(String packword) {
            this.packword = packword;
        }

        /**
         * enames has a getter but no setter, and nothing in this class assigns it, so through this
         * class alone it reads null.
         */
        private String enames;

        public String getEnames() {
            return enames;
        }
    }
}
