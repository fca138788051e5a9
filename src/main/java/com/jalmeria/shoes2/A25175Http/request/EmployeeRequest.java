/*
 * Holds relative endpoint paths and request key names for login-user lookup, notices, feedback,
 * print settings, transport entries, employees and company accounts. Each nested class pairs one
 * PATH with a Params class of key constants, so an endpoint's address and its field names sit side
 * by side. Nothing here keeps state or needs a call order. Every member is a static final String
 * set from a literal, a compile-time constant that Java copies into each class reading it, so
 * callers must be recompiled when a value changes. Paths start with mobile/ or emp/, and the class
 * name does not show which.
 */
package com.jalmeria.shoes2.A25175Http.request;

/**
 * The outer class only namespaces the endpoint classes: a path is reached as
 * EmployeeRequest.getLabels.PATH and a key as EmployeeRequest.getRoles.Params.cmp.
 */
public class EmployeeRequest {
    public final static class getEmpInfo {
        /**
         * Same path as getCustomerInfo, and both Params classes define the same cmp and platform
         * keys, so the two classes produce identical requests for identical values.
         */
        public final static String PATH = "mobile/login/getLoginUser";

        /**
         * Every key constant in this file has a value equal to its field name, so the identifier
         * written in code is exactly the parameter name sent; keep the two equal when adding a
         * key.
         */
        public final static class Params {
            public final static String cmp = "cmp";
            public final static String platform = "platform";
        }
    }

    public final static class getCustomerInfo {
        public final static String PATH = "mobile/login/getLoginUser";

        public final static class Params {
            public final static String cmp = "cmp";
            public final static String platform = "platform";
        }
    }

    public final static class getOrderAmountInfo {
        public final static String PATH = "mobile/home/orderAmountInfo";

        public final static class Params {
            public final static String cmp = "cmp";
            public final static String start = "start";
            public final static String end = "end";
            public final static String mode = "mode";
        }
    }

    /**
     * page and limit are the paging keys shared by getCustomerList, getMessageList, listTransport
     * and listEmployee; getCompanyAccount has no paging keys and defines only query and cmp.
     */
    public final static class getCustomerList {
        public final static String PATH = "mobile/customer/listCustomer";

        public final static class Params {
            public final static String cmp = "cmp";
            public final static String page = "page";
            public final static String limit = "limit";
        }
    }

    public final static class getMessageList {
        public final static String PATH = "mobile/notice/getNotice";

        public final static class Params {
            public final static String cmp = "cmp";
            public final static String page = "page";
            public final static String limit = "limit";
            public final static String read = "read";
            public final static String label = "label";
        }
    }

    /**
     * The detail call defines only id, with no cmp or paging key, unlike getMessageList above.
     */
    public final static class getMessageDetail {
        public final static String PATH = "mobile/notice/getDetail";

        public final static class Params {
            public final static String id = "id";
        }
    }

    /**
     * The key here is files, plural, while setEmpImg below uses file; the strings differ, so one
     * cannot stand in for the other.
     */
    public final static class addFeedBack {
        public final static String PATH = "mobile/feedback/feedback";

        public final static class Params {
            public final static String name = "name";
            public final static String phone = "phone";
            public final static String content = "content";
            public final static String files = "files";
        }
    }

    /**
     * Targets mobile/employee/editEmployee and carries no id, whereas editEmployee2 targets
     * emp/employee/editEmployee and adds id, account, number, rank, roles and valid; the paths
     * differ only in their first segment, so choose by path, not by the class name's suffix.
     */
    public final static class editEmployee {
        public final static String PATH = "mobile/employee/editEmployee";

        public final static class Params {
            public final static String name = "name";
            public final static String phone = "phone";
            public final static String address = "address";
            public final static String pass = "pass";
            public final static String cmp = "cmp";
        }
    }

    public final static class getAndroid {
        public final static String PATH = "mobile/system/getAndroid";

        public final static class Params {
            public final static String cmp = "cmp";
            public final static String key = "key";
        }
    }

    /**
     * An empty Params class defines no keys for this call, as with getLabels and getPrintFooter; a
     * field added later needs its constant here so its name stays in one place.
     */
    public final static class getCustomerProduct {
        public final static String PATH = "mobile/system/getCustomerProduct";

        public final static class Params {
        }
    }

    public final static class getLabels {
        public final static String PATH = "mobile/notice/getLabels";

        public final static class Params {
        }
    }

    public final static class getPrintFooter {
        public final static String PATH = "mobile/system/getPrintFooter";

        public final static class Params {
        }
    }

    /**
     * Writes go to setPrintFooter with id and footers, while getPrintFooter above defines no keys;
     * both live under mobile/system/.
     */
    public final static class setPrintFooter {
        public final static String PATH = "mobile/system/setPrintFooter";

        public final static class Params {
            public final static String id = "id";
            public final static String footers = "footers";
        }
    }

    /**
     * getPrintTitle takes key alone, and setPrintTitle below sends the same key name plus title.
     */
    public final static class getPrintTitle {
        public final static String PATH = "mobile/system/getPrintTitle";

        public final static class Params {
            public final static String key = "key";
        }
    }

    public final static class setPrintTitle {
        public final static String PATH = "mobile/system/setPrintTitle";

        public final static class Params {
            public final static String key = "key";
            public final static String title = "title";
        }
    }

    /**
     * The write path starts with emp/ while getCustomerProduct reads from mobile/system/, so the
     * two halves of this pair use different prefixes; the setter also needs cmp and data, while
     * the getter defines no keys.
     */
    public final static class setCustomerProduct {
        public final static String PATH = "emp/system/setCustomerProduct";

        public final static class Params {
            public final static String cmp = "cmp";
            public final static String data = "data";
        }
    }

    public final static class setEmpImg {
        public final static String PATH = "emp/home/setEmpImg";

        public final static class Params {
            public final static String file = "file";
        }
    }

    /**
     * addTransport and editTransport define the same seven keys except that edit adds id;
     * listTransport filters only by name, phone and address, plus paging and cmp.
     */
    public final static class addTransport {
        public final static String PATH = "emp/customer/addTransport";

        public final static class Params {
            public final static String name = "name";
            public final static String phone = "phone";
            public final static String address = "address";
            public final static String district = "district";
            public final static String valid = "valid";
            public final static String sort = "sort";
            public final static String def = "def";
        }
    }

    public final static class listTransport {
        public final static String PATH = "emp/customer/listTransport";

        public final static class Params {
            public final static String name = "name";
            public final static String phone = "phone";
            public final static String address = "address";
            public final static String page = "page";
            public final static String limit = "limit";
            public final static String cmp = "cmp";
        }
    }

    public final static class editTransport {
        public final static String PATH = "emp/customer/editTransport";

        public final static class Params {
            public final static String id = "id";
            public final static String name = "name";
            public final static String phone = "phone";
            public final static String address = "address";
            public final static String district = "district";
            public final static String valid = "valid";
            public final static String sort = "sort";
            public final static String def = "def";
        }
    }

    /**
     * Deletion sends one deleteId key; deleteEmployee and deleteCompanyAccount use the same key
     * name.
     */
    public final static class deleteTransport {
        public final static String PATH = "emp/customer/deleteTransport";

        public final static class Params {
            public final static String deleteId = "deleteId";
        }
    }

    public final static class getEnumber {
        public final static String PATH = "emp/employee/getEnumber";

        public final static class Params {
            public final static String cmp = "cmp";
        }
    }

    /**
     * getRoles and addEmployee go to mobile/employee/, while getEnumber, listEmployee,
     * editEmployee2 and deleteEmployee go to emp/employee/, so the employee calls do not share one
     * prefix.
     */
    public final static class getRoles {
        public final static String PATH = "mobile/employee/getRoles";

        public final static class Params {
            public final static String all = "all";
            public final static String cmp = "cmp";
        }
    }

    public final static class addEmployee {
        public final static String PATH = "mobile/employee/addEmployee";

        public final static class Params {
            public final static String account = "account";
            public final static String pass = "pass";
            public final static String name = "name";
            public final static String number = "number";
            public final static String phone = "phone";
            public final static String address = "address";
            public final static String rank = "rank";
            public final static String roles = "roles";
            public final static String valid = "valid";
            public final static String cmp = "cmp";
        }
    }

    /**
     * listEmployee has a query key besides its per-field filters; order and column are request key
     * names here, not an order record, and are defined together.
     */
    public final static class listEmployee {
        public final static String PATH = "emp/employee/listEmployee";

        public final static class Params {
            public final static String query = "query";
            public final static String name = "name";
            public final static String phone = "phone";
            public final static String address = "address";
            public final static String page = "page";
            public final static String limit = "limit";
            public final static String rank = "rank";
            public final static String number = "number";
            public final static String roles = "roles";
            public final static String valid = "valid";
            public final static String order = "order";
            public final static String column = "column";
            public final static String cmp = "cmp";
        }
    }

    /**
     * Carries the same ten keys as addEmployee plus id.
     */
    public final static class editEmployee2 {
        public final static String PATH = "emp/employee/editEmployee";

        public final static class Params {
            public final static String id = "id";
            public final static String account = "account";
            public final static String pass = "pass";
            public final static String name = "name";
            public final static String number = "number";
            public final static String phone = "phone";
            public final static String address = "address";
            public final static String rank = "rank";
            public final static String roles = "roles";
            public final static String valid = "valid";
            public final static String cmp = "cmp";
        }
    }

    public final static class deleteEmployee {
        public final static String PATH = "emp/employee/deleteEmployee";

        public final static class Params {
            public final static String deleteId = "deleteId";
        }
    }

    /**
     * Edit and add for company accounts use different key sets: edit adds id, cdate, balance and
     * udate and has no cmp, while addCompanyAccount sends cmp; both share account, money, name,
     * date and isdefault.
     */
    public final static class editCompanyAccount {
        public final static String PATH = "emp/company/editCompanyAccount";

        public final static class Params {
            public final static String id = "id";
            public final static String account = "account";
            public final static String cdate = "cdate";
            public final static String balance = "balance";
            public final static String money = "money";
            public final static String name = "name";
            public final static String date = "date";
            public final static String udate = "udate";
            public final static String isdefault = "isdefault";
        }
    }

    public final static class addCompanyAccount {
        public final static String PATH = "emp/company/addCompanyAccount";

        public final static class Params {
            public final static String account = "account";
            public final static String money = "money";
            public final static String name = "name";
            public final static String date = "date";
            public final static String isdefault = "isdefault";
            public final static String cmp = "cmp";
        }
    }

    public final static class getCompanyAccount {
        public final static String PATH = "emp/company/getCompanyAccount";

        public final static class Params {
            public final static String query = "query";
            public final static String cmp = "cmp";
        }
    }

    public final static class deleteCompanyAccount {
        public final static String PATH = "emp/company/deleteCompanyAccount";

        public final static class Params {
            public final static String deleteId = "deleteId";
        }
    }

}
