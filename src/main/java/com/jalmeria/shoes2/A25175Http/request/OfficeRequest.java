/*
 * Holds string constants for the office endpoints of a server API. Each nested class pairs a PATH,
 * the relative URL of one endpoint, with a Params class that lists the form field names that
 * endpoint takes. The PATH strings have the same text as the @POST paths in OfficeTask, but that
 * interface writes its paths as literals, so renaming one here leaves the real request unchanged
 * and the two files must be kept in step by hand. Nothing here holds state or builds requests;
 * callers read the constants directly.
 */
package com.jalmeria.shoes2.A25175Http.request;

/**
 * Every member is a static final String, so its value is inlined at compile time into any class
 * that reads it, and changing one means recompiling those readers.
 */
public class OfficeRequest {

    /**
     * 页面 emp/salary/score/getAchieveList
     */
    public final static class getAchieveList {
        public final static String PATH = "emp/salary/score/getAchieveList";

        /**
         * Each constant's value equals its own identifier, so it only guards map keys against
         * typos; the server sees the string, not the Java name.
         */
        public final static class Params {
            public final static String remark = "remark";
            public final static String eids = "eids";
            public final static String enumber = "enumber";
            public final static String start = "start";
            public final static String cmp = "cmp";
            public final static String end = "end";
            /**
             * page and limit are the paging pair in every list endpoint here: getAchieveList,
             * getApproveModelList, getApproveList and getHolidayList.
             */
            public final static String page = "page";
            public final static String limit = "limit";
            public final static String ename = "ename";
        }
    }

    /**
     * 页面 emp/salary/score/addAchieve
     */
    public final static class addAchieve {
        public final static String PATH = "emp/salary/score/addAchieve";

        public final static class Params {
            public final static String amount = "amount";
            public final static String date = "date";
            public final static String remark = "remark";
            /**
             * eid names a single employee here, while the list query filters by the plural eids.
             */
            public final static String eid = "eid";
            public final static String cmp = "cmp";
            public final static String month = "month";
            public final static String year = "year";
        }
    }


    /**
     * 页面 emp/salary/score/deleteAchieve
     */
    public final static class deleteAchieve {
        public final static String PATH = "emp/salary/score/deleteAchieve";

        public final static class Params {
            public final static String ids = "ids";
        }
    }

    /**
     * 页面 emp/salary/score/editAchieve
     */
    public final static class editAchieve {
        public final static String PATH = "emp/salary/score/editAchieve";

        public final static class Params {
            public final static String amount = "amount";
            public final static String date = "date";
            public final static String remark = "remark";
            public final static String id = "id";
            public final static String eid = "eid";
            public final static String month = "month";
            public final static String year = "year";
        }
    }


    /**
     * 页面 emp/approve/getApproveModelList
     */
    public final static class getApproveModelList {
        public final static String PATH = "emp/approve/getApproveModelList";

        public final static class Params {
            public final static String page = "page";
            public final static String limit = "limit";
        }
    }

    /**
     * 页面 emp/system/uploadAndroid
     */
    public final static class uploadAndroid {
        public final static String PATH = "emp/system/uploadAndroid";

        public final static class Params {
        }
    }

    /**
     * 页面 emp/approve/upload
     */
    public final static class upload {
        public final static String PATH = "emp/approve/upload";

        public final static class Params {
        }
    }

    /**
     * 页面 emp/approve/createApprove
     */
    public final static class createApprove {
        public final static String PATH = "emp/approve/createApprove";

        public final static class Params {
            public final static String type = "type";
            public final static String matter = "matter";
            public final static String content = "content";
            public final static String appfpid = "appfpid";
            public final static String attachid = "attachid";
            public final static String send = "send";
            public final static String start = "start";
            public final static String end = "end";
            public final static String sendEid = "sendEid";
            public final static String cid = "cid";
            public final static String amount = "amount";
            public final static String account = "account";
            public final static String remark = "remark";
            public final static String appfid = "appfid";
        }
    }

    /**
     * 页面 emp/approve/getApproveList
     */
    public final static class getApproveList {
        public final static String PATH = "emp/approve/getApproveList";

        public final static class Params {
            public final static String type = "type";
            public final static String matter = "matter";
            public final static String state = "state";
            public final static String page = "page";
            public final static String limit = "limit";
        }
    }

    /**
     * 页面 emp/approve/editApprove
     */
    public final static class editApprove {
        public final static String PATH = "emp/approve/editApprove";

        public final static class Params {
            public final static String id = "id";
            public final static String appfid = "appfid";
            public final static String type = "type";
            public final static String matter = "matter";
            public final static String content = "content";
            public final static String start = "start";
            public final static String appfpid = "appfpid";
            public final static String end = "end";
            public final static String send = "send";
            public final static String sendEid = "sendEid";
            public final static String cid = "cid";
            public final static String amount = "amount";
            public final static String account = "account";
            public final static String remark = "remark";
            /**
             * Only editApprove has this key; createApprove uses attachid instead.
             */
            public final static String addattach = "addattach";
        }
    }

    /**
     * 页面 emp/approve/deleteApprove
     */
    public final static class deleteApprove {
        public final static String PATH = "emp/approve/deleteApprove";

        public final static class Params {
            public final static String ids = "ids";
        }
    }

    /**
     * 页面 emp/approve/deleteAttach
     */
    public final static class deleteAttach {
        public final static String PATH = "emp/approve/deleteAttach";

        public final static class Params {
            public final static String ids = "ids";
        }
    }

    /**
     * 页面 emp/approve/getApproveDetail
     */
    public final static class getApproveDetail {
        public final static String PATH = "emp/approve/getApproveDetail";

        public final static class Params {
            public final static String id = "id";
        }
    }

    /**
     * 页面 emp/approve/passApprove
     */
    public final static class passApprove {
        public final static String PATH = "emp/approve/passApprove";

        public final static class Params {
            public final static String pass = "pass";
            public final static String reply = "reply";
            public final static String ids = "ids";
            public final static String number = "number";
        }
    }

    /**
     * 页面 emp/employee/getEmployeeClassify
     */
    public final static class getEmployeeClassify {
        public final static String PATH = "emp/employee/getEmployeeClassify";

        public final static class Params {
        }
    }

    /**
     * 页面 emp/approve/getApproveFeeList
     */
    public final static class getApproveFeeList {
        public final static String PATH = "emp/approve/getApproveFeeList";

        public final static class Params {
            public final static String cid = "cid";
        }
    }

    /**
     * 页面 emp/attendance/getCurrentAccounting
     */
    public final static class getCurrentAccounting {
        public final static String PATH = "emp/attendance/getCurrentAccounting";

        public final static class Params {
            public final static String cmp = "cmp";
            public final static String month = "month";
            public final static String year = "year";
        }
    }

    /**
     * 页面 emp/holiday/addHoliday
     */
    public final static class addHoliday {
        public final static String PATH = "emp/holiday/addHoliday";

        public final static class Params {
            public final static String rest = "rest";
            public final static String remark = "remark";
            public final static String festival = "festival";
            public final static String start = "start";
            public final static String end = "end";
            public final static String type = "type";
            public final static String title = "title";
        }
    }


    /**
     * 页面 emp/holiday/getHolidayList
     */
    public final static class getHolidayList {
        public final static String PATH = "emp/holiday/getHolidayList";

        public final static class Params {
            public final static String remark = "remark";
            public final static String festival = "festival";
            public final static String start = "start";
            public final static String end = "end";
            public final static String page = "page";
            public final static String limit = "limit";
            public final static String type = "type";
            public final static String title = "title";
        }
    }

    /**
     * 页面 emp/holiday/deleteHoliday
     */
    public final static class deleteHoliday {
        public final static String PATH = "emp/holiday/deleteHoliday";

        public final static class Params {
            public final static String ids = "ids";
        }
    }

    /**
     * 页面 emp/holiday/editHoliday
     */
    public final static class editHoliday {
        public final static String PATH = "emp/holiday/editHoliday";

        public final static class Params {
            public final static String id = "id";
            public final static String rest = "rest";
            public final static String remark = "remark";
            public final static String festival = "festival";
            public final static String start = "start";
            public final static String end = "end";
            public final static String type = "type";
            public final static String title = "title";
        }
    }

}
