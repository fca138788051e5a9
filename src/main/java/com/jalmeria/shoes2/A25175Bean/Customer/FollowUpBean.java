/*
 * Holds a mutable two-level record: a top-level total string plus a list of DataBean entries. Each
 * DataBean carries string fields and two nested lists, one of AudioListBean and one of
 * FileListBean. Every type is a plain JavaBean with a default constructor and a getter/setter pair
 * per field, so values are only filled in through setters and read back through getters, with no
 * validation, conversion or derived state. All fields start as null until set. The nested types
 * are static, so they can be created without an enclosing instance.
 */
package com.jalmeria.shoes2.A25175Bean.Customer;

import java.util.List;

public class FollowUpBean {

    /**
     * Stored as text, not a number, and nothing here checks that it matches the size of data, so
     * callers must not assume the two agree.
     */
    private String total;
    /**
     * Null until setData is called; setData stores the reference it is given and getData hands
     * that same list back, so changes made through either reference show up in the bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getTotal() {
        return total;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Static nested type, so instances exist independently of any FollowUpBean; every field is a
     * String except the two lists, and nothing links cid, cmid or the other fields to each other.
     */
    public static class DataBean {

        private String cid;
        private String cmid;
        private String cmvalue;
        private String cname;
        private String cnumber;
        private String date;
        private String ename;
        private String enumber;
        private String id;
        private String info;
        /**
         * Both lists stay null, not empty, until their setters run, so code iterating them must
         * check for null first.
         */
        private List<AudioListBean> audioList;
        private List<FileListBean> fileList;

        public List<AudioListBean> getAudioList() {
            return audioList;
        }

        public String getCid() {
            return cid;
        }

        public String getCmid() {
            return cmid;
        }

        public String getCmvalue() {
            return cmvalue;
        }

        public String getCname() {
            return cname;
        }

        public String getCnumber() {
            return cnumber;
        }

        public String getDate() {
            return date;
        }

        public String getEname() {
            return ename;
        }

        public String getEnumber() {
            return enumber;
        }

        public List<FileListBean> getFileList() {
            return fileList;
        }

        public String getId() {
            return id;
        }

        public String getInfo() {
            return info;
        }

        public void setAudioList(List<AudioListBean> audioList) {
            this.audioList = audioList;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setCmid(String cmid) {
            this.cmid = cmid;
        }

        public void setCmvalue(String cmvalue) {
            this.cmvalue = cmvalue;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public void setCnumber(String cnumber) {
            this.cnumber = cnumber;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public void setEnumber(String enumber) {
            this.enumber = enumber;
        }

        public void setFileList(List<FileListBean> fileList) {
            this.fileList = fileList;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        /**
         * Plain holder for three strings; no field is derived from another.
         */
        public static class FileListBean {
            private String id;
            private String name;
            private String path;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPath() {
                return path;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }

        /**
         * All five fields are text, including len and size, so comparing or summing them
         * numerically means parsing each string first; a null or unparsable value fails at that
         * point, not here.
         */
        public static class AudioListBean {
            private String cdate;
            private String id;
            private String len;
            private String path;
            private String size;

            public String getCdate() {
                return cdate;
            }

            public String getId() {
                return id;
            }

            public String getLen() {
                return len;
            }

            public String getPath() {
                return path;
            }

            public String getSize() {
                return size;
            }

            public void setCdate(String cdate) {
                this.cdate = cdate;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLen(String len) {
                this.len = len;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public void setSize(String size) {
                this.size = size;
            }
        }
    }
}
