/*
 * Holds a total and a list of DataBean records as plain mutable state: a caller fills it through
 * the setters, and readers get back exactly the references that were stored. Nothing links total
 * to the list, so total may differ from data.size(), and neither field is checked. The outer class
 * and its nested record type both implement Serializable, so a filled instance can go through Java
 * serialization as long as the supplied List implementation is serializable too.
 */
package com.jalmeria.shoes2.A25175Bean.Office;

import java.io.Serializable;
import java.util.List;

public class HolidayBean implements Serializable {

    /**
     * Defaults to 0 until setTotal runs, and is never updated when data changes.
     */
    private int total;
    /**
     * Null until setData runs, so callers must check it before iterating.
     */
    private List<DataBean> data;

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * bean's content.
     */
    public List<DataBean> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static, so records can be created without an outer instance. The String fields get no
     * parsing or format check. festival and type are ints that default to 0, so an unset value
     * cannot be told apart from an explicit 0.
     */
    public static class DataBean implements Serializable {

        private String cdate;
        private String eid;
        private String ename;
        private String end;
        private String enumber;
        private int festival;
        private String id;
        private String remark;
        private String rest;
        private String sstitle;
        private String start;
        private String title;
        private int type;

        public String getCdate() {
            return cdate;
        }

        public String getEid() {
            return eid;
        }

        public String getEname() {
            return ename;
        }

        public String getEnd() {
            return end;
        }

        public String getEnumber() {
            return enumber;
        }

        public int getFestival() {
            return festival;
        }

        public String getId() {
            return id;
        }

        public String getRemark() {
            return remark;
        }

        public String getRest() {
            return rest;
        }

        public String getSstitle() {
            return sstitle;
        }

        public String getStart() {
            return start;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setCdate(String cdate) {
            this.cdate = cdate;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setEnumber(String enumber) {
            this.enumber = enumber;
        }

        public void setFestival(int festival) {
            this.festival = festival;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setRest(String rest) {
            this.rest = rest;
        }

        public void setSstitle(String sstitle) {
            this.sstitle = sstitle;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
