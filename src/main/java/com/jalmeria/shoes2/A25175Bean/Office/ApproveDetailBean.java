/*
 * The full record of one request. It holds the text fields of a list row plus content, account,
 * num, type and the ids cid, fid and fpid, along with three lists: attached files, sendEmp entries
 * and logInfo entries. The top-level fields, LogInfoBean and SendEmpBean have getters only, while
 * FileListBean can also be set field by field.
 */
package com.jalmeria.shoes2.A25175Bean.Office;

import java.util.List;

/**
 * Reply of emp/approve/getApproveDetail.
 */
public class ApproveDetailBean {
    private String account;
    private String amount;
    private String cname;
    private String content;
    private String end;
    /**
     * Attached files; each FileListBean has an id, a name and a path, and it is the only nested
     * type here with setters.
     */
    private List<FileListBean> fileList;
    private String fname;
    private String fpname;
    private String matter;
    private String remark;
    /**
     * sendEmp lists people by eid, enumber and ename; the field starts null, and nothing here
     * replaces it with an empty list.
     */
    private List<SendEmpBean> sendEmp;
    private String start;
    private int ttype;
    private String typename;
    /**
     * cid, fid and fpid are string ids kept beside the names cname, fname and fpname.
     */
    private String cid;
    private String fid;
    private String fpid;
    /**
     * logInfo holds entries with a date, ename, remark, apptiname and an int state each; like the
     * other lists, it starts null.
     */
    private List<LogInfoBean> logInfo;
    private String num;
    /**
     * send, state and ttype are ints, so a missing value reads as 0; type is a separate string.
     */
    private int send;
    private int state;
    private String type;

    public String getAccount() {
        return account;
    }

    public String getAmount() {
        return amount;
    }

    public String getCname() {
        return cname;
    }

    public String getContent() {
        return content;
    }

    public String getEnd() {
        return end;
    }

    public List<FileListBean> getFileList() {
        return fileList;
    }

    public String getFname() {
        return fname;
    }

    public String getFpname() {
        return fpname;
    }

    public String getMatter() {
        return matter;
    }

    public String getRemark() {
        return remark;
    }

    public List<SendEmpBean> getSendEmp() {
        return sendEmp;
    }

    public String getStart() {
        return start;
    }

    public int getTtype() {
        return ttype;
    }

    public String getTypename() {
        return typename;
    }

    public String getCid() {
        return cid;
    }

    public String getFid() {
        return fid;
    }

    public String getFpid() {
        return fpid;
    }

    public List<LogInfoBean> getLogInfo() {
        return logInfo;
    }

    public String getNum() {
        return num;
    }

    public int getSend() {
        return send;
    }

    public int getState() {
        return state;
    }

    public String getType() {
        return type;
    }

    /**
     * File entry with setters, so code can fill in or change id, name and path after reading.
     */
    public static class FileListBean {
        private String id;
        private String name;
        private String path;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

    /**
     * Read-only log entry; its state is an int that reads 0 when absent.
     */
    public static class LogInfoBean {
        private String apptiname;
        private String date;
        private String ename;
        private String remark;
        private int state;

        public String getApptiname() {
            return apptiname;
        }

        public String getDate() {
            return date;
        }

        public String getEname() {
            return ename;
        }

        public String getRemark() {
            return remark;
        }

        public int getState() {
            return state;
        }
    }

    /**
     * Read-only person entry identified by eid, with enumber and ename alongside.
     */
    public static class SendEmpBean {
        private String ename;
        private String enumber;
        private String eid;

        public String getEname() {
            return ename;
        }

        public String getEnumber() {
            return enumber;
        }

        public String getEid() {
            return eid;
        }
    }
}
