/*
 * Describes the order, order-statistics and warehouse product-list endpoints as PATH strings with
 * matching Params key constants, all literal static finals that Java inlines into the classes that
 * use them. Several class names differ from their PATH leaf, such as getOrderList pointing at
 * listOrder and getOrderByProduct at orderStatisticByProd. Look up an endpoint by its PATH value,
 * not its class name. Key spelling also varies by endpoint: the order list uses datestart and
 * dateend where the statistics endpoints use start and end.
 */
package com.jalmeria.shoes2.A25175Http.request;

public class OrderRequest {

    /**
     * The class name is getOrderList but the PATH leaf is listOrder. Besides paging and sort keys,
     * it accepts notsend, type, state, payed, remark, prod, cust, ename, enumber and number.
     */
    public static final class getOrderList {
        public static final String PATH = "mobile/order/listOrder";
        public static final class Params {
            public static final String cmp = "cmp";
            public static final String page = "page";
            public static final String column = "column";
            public static final String order = "order";
            public static final String notsend = "notsend";
            public static final String type = "type";
            public static final String ename = "ename";
            public static final String enumber = "enumber";
            public static final String number = "number";
            public static final String state = "state";
            /**
             * datestart and dateend are used only by this list. The statistics endpoints below
             * take start and end instead.
             */
            public static final String datestart = "datestart";
            public static final String dateend = "dateend";
            public static final String limit = "limit";
            public static final String remark = "remark";
            public static final String prod = "prod";
            public static final String cust = "cust";
            public static final String payed = "payed";
        }
    }

    public static final class getOnumber {
        /**
         * Its only key is cmp.
         */
        public static final String PATH = "mobile/order/getOnumber";
        public static final class Params {
            public static final String cmp = "cmp";
        }
    }
    public static final class getOrderDetail {
        /**
         * The class is getOrderDetail but the leaf is orderDetail. It takes a single id.
         */
        public static final String PATH = "mobile/order/orderDetail";
        public static final class Params {
            public static final String id = "id";
        }
    }

    public static final class getStatisticDetail {
        /**
         * Pairs cmp with the plural key odids.
         */
        public static final String PATH = "mobile/order/getStatisticDetail";
        public static final class Params {
            public static final String cmp = "cmp";
            public static final String odids = "odids";
        }
    }
    /**
     * 订单
     */
    public static final class addOrder {
        /**
         * Creation uses number, free, pay and detail, plus six invoice and bank keys. editOrder
         * uses addfree, addpay and adddetail instead and keeps only invoicetype. An edit request
         * built from addOrder.Params would therefore send keys that editOrder does not declare.
         */
        public static final String PATH = "mobile/order/addOrder";
        public static final class Params {
            public static final String cmp = "cmp";
            public static final String number = "number";
            public static final String state = "state";
            public static final String cid = "cid";
            public static final String accountid = "accountid";
            public static final String date = "date";
            public static final String invoice = "invoice";
            public static final String remark = "remark";
            public static final String attach = "attach";
            public static final String free = "free";
            public static final String pri = "pri";
            public static final String payed = "payed";
            public static final String pay = "pay";
            public static final String expect = "expect";
            public static final String detail = "detail";
            public static final String type = "type";
            public static final String emp = "emp";
            public static final String contact = "contact";

            /**
             * This invoice and bank group is declared here in full. Of the six, editOrder has only
             * invoicetype.
             */
            public static final String invoicetype = "invoicetype";
            public static final String invoiceaddress = "invoiceaddress";
            public static final String invoicephone = "invoicephone";
            public static final String bankname = "bankname";
            public static final String bankaccountnumber = "bankaccountnumber";
            public static final String taxidentification = "taxidentification";
        }
    }

    public static final class editOrder {
        /**
         * Lacks number, attach, pri, expect, type and invoice from addOrder, and adds id.
         */
        public static final String PATH = "mobile/order/editOrder";
        public static final class Params {
            public static final String cmp = "cmp";
            public static final String id = "id";
            public static final String cid = "cid";
            public static final String accountid = "accountid";
            public static final String date = "date";
            public static final String contact = "contact";
            public static final String remark = "remark";
            public static final String addfree = "addfree";
            public static final String addpay = "addpay";
            public static final String payed = "payed";
            public static final String state = "state";
            public static final String adddetail = "adddetail";
            public static final String invoicetype = "invoicetype";
            public static final String emp = "emp";
        }
    }
    public static final class setOrderState {
        /**
         * Takes the plural key ids with a single state, alongside cmp.
         */
        public static final String PATH = "mobile/order/setOrderState";
        public static final class Params {
            public static final String cmp = "cmp";
            public static final String ids = "ids";
            public static final String state = "state";
        }
    }
    public static final class editOrderDetail {
        /**
         * Can also send valid, the same key that setOrderDetailValid uses. setOrderDetailValid
         * takes ids rather than id and has no cmp.
         */
        public static final String PATH = "mobile/order/editOrderDetail";
        public static final class Params {
            public static final String cmp = "cmp";
            public static final String id = "id";
            public static final String spid = "spid";
            public static final String unit = "unit";
            public static final String price = "price";
            public static final String pid = "pid";
            public static final String valid = "valid";
            public static final String remark = "remark";
        }
    }
    public static final class setOrderDetailValid {
        public static final String PATH = "mobile/order/setOrderDetailValid";
        public static final class Params {
            public static final String ids = "ids";
            public static final String valid = "valid";
        }
    }

    //产品模块
    public static final class listProductW {
        /**
         * Declared among the order requests, but its PATH sits under emp/product. It takes cmp,
         * page, limit and warehouse.
         */
        public static final String PATH = "emp/product/listProductW";
        public static final class Params {
            public static final String cmp = "cmp";
            public static final String page = "page";
            public static final String limit = "limit";
            public static final String warehouse = "warehouse";
        }
    }

    //订单统计
    public static final class getOrderByProduct {
        /**
         * The class is getOrderByProduct but the leaf is orderStatisticByProd. The three
         * statistics classes share cmp, confirmed, start, end, page, limit, cids, pids, notsend,
         * pcategory, cucategory, states, sendstate and model. They differ only in their name and
         * number keys.
         */
        public static final String PATH = "mobile/order/orderStatisticByProd";
        public static final class Params {
            public static final String cmp = "cmp";
            public static final String confirmed = "confirmed";
            public static final String start = "start";
            public static final String end = "end";
            public static final String page = "page";
            public static final String limit = "limit";
            public static final String cids = "cids";
            public static final String pids = "pids";
            public static final String pname = "pname";
            public static final String pnumber = "pnumber";
            /**
             * spname appears only in the product statistic.
             */
            public static final String spname = "spname";
            public static final String notsend = "notsend";
            public static final String pcategory = "pcategory";
            public static final String cucategory = "cucategory";
            public static final String states = "states";
            public static final String sendstate = "sendstate";
            public static final String model = "model";
        }
    }
    public static final class getOrderByProductDetail {
        /**
         * Each statistic has a Detail twin that drops paging and list filters. It keeps cmp,
         * confirmed, start, end, model and sendstate and adds one id key: pid here, cid for
         * customers and eid for employees.
         */
        public static final String PATH = "mobile/order/orderStatisticByProdDetail";
        public static final class Params {
            public static final String cmp = "cmp";
            public static final String confirmed = "confirmed";
            public static final String start = "start";
            public static final String end = "end";
            public static final String model = "model";
            public static final String pid = "pid";
            public static final String sendstate = "sendstate";
        }
    }
    public static final class getOrderByCustomer {
        /**
         * Uses cname and cnumber where the product statistic uses pname, pnumber and spname.
         */
        public static final String PATH = "mobile/order/orderStatisticByCust";
        public static final class Params {
            public static final String cmp = "cmp";
            public static final String confirmed = "confirmed";
            public static final String start = "start";
            public static final String end = "end";
            public static final String page = "page";
            public static final String limit = "limit";
            public static final String cids = "cids";
            public static final String pids = "pids";
            public static final String cname = "cname";
            public static final String cnumber = "cnumber";
            public static final String notsend = "notsend";
            public static final String pcategory = "pcategory";
            public static final String cucategory = "cucategory";
            public static final String states = "states";
            public static final String sendstate = "sendstate";
            public static final String model = "model";
        }
    }
    public static final class getOrderByCustomerDetail {
        /**
         * Same key set as the product detail, with cid in place of pid.
         */
        public static final String PATH = "mobile/order/orderStatisticByCustDetail";
        public static final class Params {
            public static final String cmp = "cmp";
            public static final String confirmed = "confirmed";
            public static final String start = "start";
            public static final String end = "end";
            public static final String model = "model";
            public static final String cid = "cid";
            public static final String sendstate = "sendstate";
        }
    }
    public static final class getOrderByEmployee {
        /**
         * Uses ename and enumber, and adds emps, a key neither the product nor the customer
         * statistic declares.
         */
        public static final String PATH = "mobile/order/orderStatisticByEmp";
        public static final class Params {
            public static final String cmp = "cmp";
            public static final String confirmed = "confirmed";
            public static final String start = "start";
            public static final String end = "end";
            public static final String page = "page";
            public static final String limit = "limit";
            public static final String cids = "cids";
            public static final String pids = "pids";
            public static final String ename = "ename";
            public static final String enumber = "enumber";
            public static final String notsend = "notsend";
            public static final String pcategory = "pcategory";
            public static final String cucategory = "cucategory";
            public static final String states = "states";
            public static final String sendstate = "sendstate";
            public static final String model = "model";
            public static final String emps = "emps";
        }
    }
    public static final class getOrderByEmployeeDetail {
        /**
         * Same key set as the other two details, with eid as its id key.
         */
        public static final String PATH = "mobile/order/orderStatisticByEmpDetail";
        public static final class Params {
            public static final String cmp = "cmp";
            public static final String confirmed = "confirmed";
            public static final String start = "start";
            public static final String end = "end";
            public static final String model = "model";
            public static final String eid = "eid";
            public static final String sendstate = "sendstate";
        }
    }
}
