/*
 * Groups the request paths for machine scanning, process scanning, sign-in, the dashboard and
 * meter settings. Each nested class pairs a PATH string with a Params class whose constants are
 * the request keys for that path. Nothing in this file builds or sends a request. Every member is
 * a static final String set from a literal, so Java inlines the value into each class that
 * references it; changing a path or key therefore needs those classes recompiled too. Every PATH
 * starts with a module segment (mobile, emp or panel) and has no leading slash.
 */
package com.jalmeria.shoes2.A25175Http.request;

/**
 * Holds only nested endpoint classes. For example, MeterRequest.signIn.PATH yields
 * "mobile/machine/signIn" and MeterRequest.signIn.Params.code yields the key "code".
 */
public class MeterRequest {
    /**
     * Lists scan records under mobile/machine, but its PATH leaf is listQrCodeScanRecord. The
     * listQrCodeScanRecord class below uses the same leaf under emp/process, so only the prefix
     * tells the two endpoints apart.
     */
    public static final class listMachineScanRecord {
        public static final String PATH = "mobile/machine/listQrCodeScanRecord";
        public static final class Params {
            /**
             * page, limit, column and order appear together in each paged scan-record list in this
             * file: this class, listProcessScanRecord, listEmpProcessScanRecord and
             * listQrCodeScanRecord.
             */
            public static final String page = "page";
            public static final String limit = "limit";
            public static final String column = "column";
            public static final String order = "order";
            public static final String msid = "msid";
            /**
             * The Java name is code but the key sent is "number". A value set through Params.code
             * goes out under number, unlike scanCodeProcess.Params.code, which sends "code".
             */
            public static final String code = "number";
            /**
             * start and end also make up the whole key set of getQrCodeScanRecordSumGroupByEmp and
             * getFilterCondition further down.
             */
            public static final String start = "start";
            public static final String end  = "end";
            public static final String mid = "mid";
            public static final String pnumber = "pnumber";
            public static final String pname = "pname";
            public static final String prid = "prid";
            public static final String snumber = "snumber";
            public static final String srid = "srid";
            public static final String category = "category";
            public static final String label = "label";
            public static final String complete = "complete";
            public static final String color = "color";
            public static final String onumber = "onumber";
            public static final String mname = "mname";
            public static final String ename = "ename";
            public static final String size = "size";
            public static final String role = "role";

        }
    }
    /**
     * Uses the same keys, id and delAfter, as cancelQrCodeScanRecord, but that class points at
     * mobile/process. The two paths are therefore not interchangeable even though their Params
     * match.
     */
    public static final class cancelMachineScanRecord {
        public static final String PATH = "mobile/machine/cancelQrCodeScanRecord";
        public static final class Params {
            public static final String id = "id";
            public static final String delAfter = "delAfter";
        }
    }
    /**
     * Declares the same six keys as editQrCodeScanRecord under emp/process. Each class keeps its
     * own copies, so renaming a key in one leaves the other unchanged.
     */
    public static final class editMachineScanRecord {
        public static final String PATH = "mobile/machine/editQrCodeScanRecord";
        public static final class Params {
            public static final String pid = "pid";
            public static final String price1 = "price1";
            public static final String price2 = "price2";
            public static final String spid = "spid";
            public static final String unit = "unit";
            public static final String srIds = "srIds";
        }
    }
    /**
     * Takes code and msid. Here code maps to the literal "code", not "number".
     */
    public static final class scanCodeProcess {
        public static final String PATH = "mobile/machine/scanCodeProcess";
        public static final class Params {
            public static final String code = "code";
            public static final String msid = "msid";
        }
    }
    /**
     * Repeats the msid key from scanCodeProcess and adds processId and siId, so a caller can pass
     * the same msid value to both paths.
     */
    public static final class scanCodeProcessConfirm {
        public static final String PATH = "mobile/machine/scanCodeProcessConfirm";
        public static final class Params {
            public static final String msid = "msid";
            public static final String processId = "processId";
            public static final String siId = "siId";
        }
    }
    /**
     * signInfo and listMachine each take only cmp.
     */
    public static final class signInfo {
        public static final String PATH = "mobile/machine/signInfo";
        public static final class Params {
            public static final String cmp = "cmp";
        }
    }
    /**
     * Sign-in takes a single key, code.
     */
    public static final class signIn {
        public static final String PATH = "mobile/machine/signIn";
        public static final class Params {
            public static final String code = "code";
        }
    }
    public static final class signOut {
        public static final String PATH = "mobile/machine/signOut";
        /**
         * Declares no keys, matching the PATH-plus-Params shape of the other endpoints with
         * nothing to send.
         */
        public static final class Params {
        }
    }
    public static final class listMachine {
        public static final String PATH = "mobile/machine/listMachine";
        public static final class Params {
            public static final String cmp = "cmp";
        }
    }
    /**
     * Takes a single key, mseid.
     */
    public static final class deleteScheduleEmp {
        public static final String PATH = "mobile/machine/deleteScheduleEmp";
        public static final class Params {
            public static final String mseid = "mseid";
        }
    }

    //仪表
    public static final class panelData {
        /**
         * The only PATH in this file under panel rather than mobile or emp. Its only key is cmp.
         */
        public static final String PATH = "panel/panelData";
        public static final class Params {
            public static final String cmp = "cmp";
        }
    }
    /**
     * Has order and column like the scan-record lists but no page or limit, plus the keys valid
     * and name.
     */
    public static final class listProcess {
        public static final String PATH = "mobile/process/listProcess";
        public static final class Params {
            public static final String order = "order";
            public static final String column = "column";
            public static final String valid = "valid";
            public static final String name = "name";
        }
    }
    /**
     * Takes code and cmp; code here sends the literal "code".
     */
    public static final class searchProcessScanRecord {
        public static final String PATH = "mobile/process/searchProcessScanRecord";
        public static final class Params {
            public static final String code = "code";
            public static final String cmp = "cmp";
        }
    }
    public static final class cancelQrCodeScanRecord {
        /**
         * Process-side counterpart of cancelMachineScanRecord, with the same id and delAfter keys
         * under mobile/process.
         */
        public static final String PATH = "mobile/process/cancelQrCodeScanRecord";
        public static final class Params {
            public static final String id = "id";
            public static final String delAfter = "delAfter";
        }
    }
    /**
     * Close to the key set of listMachineScanRecord for mobile/process. It adds cnumber and cname
     * and drops msid, mid, snumber, srid, onumber, mname and role.
     */
    public static final class listProcessScanRecord {
        public static final String PATH = "mobile/process/listProcessScanRecord";
        public static final class Params {
            public static final String page = "page";
            public static final String limit = "limit";
            public static final String column = "column";
            public static final String order = "order";
            public static final String cnumber = "cnumber";
            public static final String cname = "cname";
            /**
             * As in listMachineScanRecord, the Java name code sends the key "number".
             */
            public static final String code = "number";
            public static final String start = "start";
            public static final String end  = "end";
            public static final String pnumber = "pnumber";
            public static final String pname = "pname";
            public static final String prid = "prid";
            public static final String category = "category";
            public static final String label = "label";
            public static final String complete = "complete";
            public static final String color = "color";
            public static final String ename = "ename";
            public static final String size = "size";

        }
    }

    /**
     * Takes only code, without the msid that the machine-side scanCodeProcess carries.
     */
    public static final class scanProductProcess {
        public static final String PATH = "mobile/process/scanProductProcess";
        public static final class Params {
            public static final String code = "code";
        }
    }
    /**
     * Takes processId, srId and cuid. None of these keys appears in scanProductProcess, so nothing
     * here repeats a key from that request.
     */
    public static final class scanProductProcessConfirm {
        public static final String PATH = "mobile/process/scanProductProcessConfirm";
        public static final class Params {
            public static final String processId = "processId";
            public static final String srId = "srId";
            public static final String cuid = "cuid";
        }
    }
    /**
     * The key is spelled qrcode, not code as in the scan paths around it.
     */
    public static final class empQrInfo {
        public static final String PATH = "mobile/process/empQrInfo";
        public static final class Params {
            public static final String qrcode = "qrcode";
        }
    }
    /**
     * Same as scanProductProcess plus an emp key.
     */
    public static final class scanEmpProductProcess {
        public static final String PATH = "mobile/process/scanEmpProductProcess";
        public static final class Params {
            public static final String code = "code";
            public static final String emp = "emp";
        }
    }
    /**
     * Same three keys as scanProductProcessConfirm plus emp, matching the extra key of
     * scanEmpProductProcess.
     */
    public static final class scanEmpProductProcessConfirm {
        public static final String PATH = "mobile/process/scanEmpProductProcessConfirm";
        public static final class Params {
            public static final String processId = "processId";
            public static final String srId = "srId";
            public static final String cuid = "cuid";
            public static final String emp = "emp";
        }
    }
    /**
     * Equals the key set of listProcessScanRecord minus cnumber and cname, plus emp.
     */
    public static final class listEmpProcessScanRecord {
        public static final String PATH = "mobile/process/listEmpProcessScanRecord";
        public static final class Params {
            public static final String page = "page";
            public static final String limit = "limit";
            public static final String emp = "emp";
            public static final String column = "column";
            public static final String order = "order";
            /**
             * Again the Java name code sends "number".
             */
            public static final String code = "number";
            public static final String start = "start";
            public static final String end  = "end";
            public static final String pnumber = "pnumber";
            public static final String pname = "pname";
            public static final String prid = "prid";
            public static final String category = "category";
            public static final String label = "label";
            public static final String complete = "complete";
            public static final String color = "color";
            public static final String ename = "ename";
            public static final String size = "size";
        }
    }
    /**
     * mixCodeIsValid takes only mCode. processIn below sends the same mCode key together with
     * code, wid and cid.
     */
    public static final class mixCodeIsValid {
        public static final String PATH = "mobile/process/mixCodeIsValid";
        public static final class Params {
            public static final String mCode = "mCode";
        }
    }
    public static final class processIn {
        public static final String PATH = "mobile/process/processIn";
        public static final class Params {
            public static final String code = "code";
            public static final String wid = "wid";
            public static final String mCode = "mCode";
            public static final String cid = "cid";
        }
    }

    //仪表批量修改价格

    public static final class listQrCodeScanRecord {
        /**
         * Lists scan records under emp/process. Here the Java name and the key are both number,
         * and the employee keys are eid and enumber instead of emp. It also has pid and snumber
         * but no complete.
         */
        public static final String PATH = "emp/process/listQrCodeScanRecord";
        public static final class Params {
            public static final String page = "page";
            public static final String limit = "limit";
            public static final String column = "column";
            public static final String order = "order";
            public static final String eid = "eid";
            public static final String number = "number";
            public static final String start = "start";
            public static final String end  = "end";
            public static final String category = "category";
            public static final String label = "label";
            public static final String color = "color";
            public static final String ename = "ename";
            public static final String size = "size";
            public static final String enumber = "enumber";

            public static final String prid = "prid";
            public static final String pid = "pid";
            public static final String snumber = "snumber";
            public static final String pnumber = "pnumber";
            public static final String pname = "pname";
        }
    }

    /**
     * Same six keys as editMachineScanRecord; only the mobile/machine versus emp/process prefix
     * differs.
     */
    public static final class editQrCodeScanRecord {
        public static final String PATH = "emp/process/editQrCodeScanRecord";
        public static final class Params {
            public static final String pid = "pid";
            public static final String price1 = "price1";
            public static final String price2 = "price2";
            public static final String spid = "spid";
            public static final String unit = "unit";
            public static final String srIds = "srIds";
        }
    }

    public static final class getQrCodeScanRecordSumGroupByEmp {
        /**
         * Its only keys are start and end.
         */
        public static final String PATH = "emp/process/getQrCodeScanRecordSumGroupByEmp";
        public static final class Params {
            public static final String start = "start";
            public static final String end  = "end";
        }
    }

    //设置
    public static final class getMeterSet {
        /**
         * The only PATH in this file under emp/system; it takes cmp alone.
         */
        public static final String PATH = "emp/system/getMeterSet";
        public static final class Params {
            public static final String cmp = "cmp";
        }
    }

    public static final class getFilterCondition {
        /**
         * Takes the same start and end pair as getQrCodeScanRecordSumGroupByEmp, also under
         * emp/process.
         */
        public static final String PATH = "emp/process/getFilterCondition";
        public static final class Params {
            public static final String start = "start";
            public static final String end  = "end";
        }
    }

}
