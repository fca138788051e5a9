/*
 * Holds relative endpoint paths and request key names for products, wares, supply entries, orders,
 * returns, in and out records, record listings and supply payments, every path starting with
 * material/. Each nested class pairs a PATH with a Params class of key constants whose values
 * equal their field names, and an empty Params defines no key for that call. Classes are grouped
 * by path segment, such as material/supply/ and material/order/. Every member is a compile-time
 * String constant, so nothing here holds state or needs a call order, and callers pick up a
 * changed value only after recompiling.
 */
package com.jalmeria.shoes2.A25175Http.request;

/**
 * Only a namespace: MaterialRequest.listOrder.PATH gives a path and
 * MaterialRequest.listOrder.Params.state a key name.
 */
public class MaterialRequest {
    public final static class listProduct {
        public final static String PATH = "material/product/listProduct";

        public final static class Params {
            public final static String remark = "remark";
            public final static String number = "number";
            public final static String name = "name";
            public final static String supply = "supply";
            public final static String page = "page";
            public final static String limit = "limit";
            /**
             * column and order are defined as a pair here and in every other list class of this
             * file that has either; order is a request key name, not an order record.
             */
            public final static String column = "column";
            public final static String order = "order";
        }
    }

    /**
     * Empty Params: the call defines no keys. The same holds for getSupplyClassify and for each
     * generate class in this file.
     */
    public final static class getProdClassify {
        public final static String PATH = "material/product/getProdClassify";

        public final static class Params {
        }
    }

    /**
     * listWare filters by name and remark and pages with page and limit, with no column or order
     * keys.
     */
    public final static class listWare {
        public final static String PATH = "material/ware/listWare";

        public final static class Params {
            public final static String name = "name";
            public final static String remark = "remark";
            public final static String page = "page";
            public final static String limit = "limit";
        }
    }

    /**
     * addSupply's eleven keys are repeated by editSupply with id added; beginReceive and beginBill
     * are separate keys, not one combined field.
     */
    public final static class addSupply {
        public final static String PATH = "material/supply/addSupply";

        public final static class Params {
            public final static String category = "category";
            public final static String name = "name";
            public final static String number = "number";
            public final static String district = "district";
            public final static String address = "address";
            public final static String phone = "phone";
            public final static String contact = "contact";
            public final static String mail = "mail";
            public final static String remark = "remark";
            public final static String beginReceive = "beginReceive";
            public final static String beginBill = "beginBill";
        }
    }

    /**
     * Every delete class in this file, eight in all, sends a single deleteId key; none uses id.
     */
    public final static class deleteSupply {
        public final static String PATH = "material/supply/deleteSupply";

        public final static class Params {
            public final static String deleteId = "deleteId";
        }
    }

    public final static class editSupply {
        public final static String PATH = "material/supply/editSupply";

        public final static class Params {
            public final static String id = "id";
            public final static String category = "category";
            public final static String name = "name";
            public final static String number = "number";
            public final static String district = "district";
            public final static String address = "address";
            public final static String phone = "phone";
            public final static String contact = "contact";
            public final static String mail = "mail";
            public final static String remark = "remark";
            public final static String beginReceive = "beginReceive";
            public final static String beginBill = "beginBill";
        }
    }

    /**
     * This path ends in generateNum under material/supply/, and generateOrderNum below uses
     * material/order/generateNum; the last segments match, so the middle segment alone selects the
     * endpoint.
     */
    public final static class generateNum {
        public final static String PATH = "material/supply/generateNum";

        public final static class Params {
        }
    }

    /**
     * listSupply has a query key besides per-field filters for name, number, category, phone,
     * address, contact and remark, and pages with page and limit, but has no column or order keys.
     */
    public final static class listSupply {
        public final static String PATH = "material/supply/listSupply";

        public final static class Params {
            public final static String query = "query";
            public final static String name = "name";
            public final static String number = "number";
            public final static String category = "category";
            public final static String phone = "phone";
            public final static String address = "address";
            public final static String contact = "contact";
            public final static String remark = "remark";
            public final static String page = "page";
            public final static String limit = "limit";
        }
    }

    /**
     * supplyDetail, orderDetail, outRecordDetail and inRecordDetail each take only id.
     */
    public final static class supplyDetail {
        public final static String PATH = "material/supply/supplyDetail";

        public final static class Params {
            public final static String id = "id";
        }
    }

    /**
     * orderInRecord posts to its own path with id, date, data and mwid, which differs from
     * createInRecord's keys: it has id and lacks number, eid and remark.
     */
    public final static class orderInRecord {
        public final static String PATH = "material/order/orderInRecord";

        public final static class Params {
            public final static String id = "id";
            public final static String date = "date";
            public final static String data = "data";
            public final static String mwid = "mwid";
        }
    }

    /**
     * The record calls, createOutRecord, editOutRecord, createInRecord, editInRecord and
     * orderInRecord, use the key data where createOrder, editOrder, createReturn and editReturn
     * use detail; each class defines only its own name.
     */
    public final static class createOutRecord {
        public final static String PATH = "material/order/createOutRecord";

        public final static class Params {
            public final static String date = "date";
            public final static String number = "number";
            public final static String eid = "eid";
            public final static String remark = "remark";
            /**
             * Three different key names, mwid, wid and ware, appear across these calls: the create
             * and edit classes send mwid, listOrder and listReturn filter by wid, and the record
             * and spec lists filter by ware; each call defines only the one it uses.
             */
            public final static String mwid = "mwid";
            public final static String data = "data";
        }
    }

    /**
     * createOrder defines eleven keys, with pay, state and free next to detail; createReturn below
     * defines seven, lacking cid, pid, state and free.
     */
    public final static class createOrder {
        public final static String PATH = "material/order/createOrder";

        public final static class Params {
            public final static String mwid = "mwid";
            public final static String number = "number";
            public final static String supply = "supply";
            public final static String cid = "cid";
            public final static String pid = "pid";
            public final static String date = "date";
            public final static String remark = "remark";
            public final static String pay = "pay";
            public final static String state = "state";
            public final static String free = "free";
            public final static String detail = "detail";
        }
    }

    /**
     * Same keys as createOrder plus id.
     */
    public final static class editOrder {
        public final static String PATH = "material/order/editOrder";

        public final static class Params {
            public final static String id = "id";
            public final static String mwid = "mwid";
            public final static String number = "number";
            public final static String supply = "supply";
            public final static String cid = "cid";
            public final static String pid = "pid";
            public final static String date = "date";
            public final static String remark = "remark";
            public final static String pay = "pay";
            public final static String state = "state";
            public final static String free = "free";
            public final static String detail = "detail";
        }
    }

    /**
     * The path segment is generateNum, not generateOrderNum, so this class's name cannot be turned
     * into its path by rule.
     */
    public final static class generateOrderNum {
        public final static String PATH = "material/order/generateNum";

        public final static class Params {
        }
    }

    /**
     * listOrder offers filters in two parallel sets, pid, cid, eid and wid on one side and
     * pnumber, cnumber, enumber, supplyNumber, pname, cname, ename and supplyName on the other,
     * plus supply, number, remark, state, start and end, each as its own key; with paging and
     * sorting it defines twenty-two keys, the most in this file.
     */
    public final static class listOrder {
        public final static String PATH = "material/order/listOrder";

        public final static class Params {
            public final static String number = "number";
            public final static String supply = "supply";
            public final static String pid = "pid";
            public final static String cid = "cid";
            public final static String eid = "eid";
            public final static String wid = "wid";
            public final static String remark = "remark";
            public final static String state = "state";
            /**
             * start and end are two keys here, as in listDetail, listReturn, listOutRecord,
             * listInRecord, listRecord and supplyPayment, never one combined range value.
             */
            public final static String start = "start";
            public final static String end = "end";
            public final static String page = "page";
            public final static String limit = "limit";
            public final static String order = "order";
            public final static String column = "column";
            public final static String pnumber = "pnumber";
            public final static String cnumber = "cnumber";
            public final static String enumber = "enumber";
            public final static String supplyNumber = "supplyNumber";
            public final static String pname = "pname";
            public final static String cname = "cname";
            public final static String ename = "ename";
            public final static String supplyName = "supplyName";
        }
    }

    public final static class orderDetail {
        public final static String PATH = "material/order/orderDetail";

        public final static class Params {
            public final static String id = "id";
        }
    }

    public final static class createReturn {
        public final static String PATH = "material/order/createReturn";

        public final static class Params {
            public final static String supply = "supply";
            public final static String date = "date";
            public final static String pay = "pay";
            public final static String number = "number";
            public final static String remark = "remark";
            public final static String mwid = "mwid";
            public final static String detail = "detail";
        }
    }

    /**
     * Same keys as createReturn plus id.
     */
    public final static class editReturn {
        public final static String PATH = "material/order/editReturn";

        public final static class Params {
            public final static String id = "id";
            public final static String supply = "supply";
            public final static String date = "date";
            public final static String pay = "pay";
            public final static String number = "number";
            public final static String remark = "remark";
            public final static String mwid = "mwid";
            public final static String detail = "detail";
        }
    }

    public final static class generateReturnNum {
        public final static String PATH = "material/order/generateReturnNum";

        public final static class Params {
        }
    }

    /**
     * listDetail and listReturn differ only in a few keys: listDetail has type, while listReturn
     * has wid and eid instead; the other thirteen keys match.
     */
    public final static class listDetail {
        public final static String PATH = "material/order/listDetail";

        public final static class Params {
            public final static String order = "order";
            public final static String column = "column";
            public final static String limit = "limit";
            public final static String page = "page";
            public final static String ename = "ename";
            public final static String enumber = "enumber";
            public final static String number = "number";
            public final static String supplyName = "supplyName";
            public final static String supplyNumber = "supplyNumber";
            public final static String supply = "supply";
            public final static String remark = "remark";
            public final static String type = "type";
            public final static String start = "start";
            public final static String end = "end";
        }
    }

    public final static class listReturn {
        public final static String PATH = "material/order/listReturn";

        public final static class Params {
            public final static String order = "order";
            public final static String column = "column";
            public final static String limit = "limit";
            public final static String page = "page";
            public final static String ename = "ename";
            public final static String enumber = "enumber";
            public final static String number = "number";
            public final static String supplyName = "supplyName";
            public final static String supplyNumber = "supplyNumber";
            public final static String supply = "supply";
            public final static String remark = "remark";
            public final static String wid = "wid";
            public final static String start = "start";
            public final static String end = "end";
            public final static String eid = "eid";
        }
    }

    /**
     * Takes id with amount, price, present and remark, and none of the order-level keys such as
     * mwid or detail.
     */
    public final static class editOrderDetil {
        public final static String PATH = "material/order/editOrderDetil";

        public final static class Params {
            public final static String id = "id";
            public final static String amount = "amount";
            public final static String price = "price";
            public final static String present = "present";
            public final static String remark = "remark";
        }
    }

    /**
     * deleteOrder and deleteReturn send the same deleteId key and differ only by path.
     */
    public final static class deleteOrder {
        public final static String PATH = "material/order/deleteOrder";

        public final static class Params {
            public final static String deleteId = "deleteId";
        }
    }

    public final static class deleteReturn {
        public final static String PATH = "material/order/deleteReturn";

        public final static class Params {
            public final static String deleteId = "deleteId";
        }
    }

    /**
     * generateOutRecordNum and generateInRecordNum end in path segments that match their class
     * names, unlike generateOrderNum.
     */
    public final static class generateOutRecordNum {
        public final static String PATH = "material/order/generateOutRecordNum";

        public final static class Params {
        }
    }

    /**
     * Unlike listProduct, which filters by supply, this call filters by ware; its other seven keys
     * match listProduct's.
     */
    public final static class listProductSpecByWare {
        public final static String PATH = "material/order/listProductSpecByWare";

        public final static class Params {
            public final static String remark = "remark";
            public final static String number = "number";
            public final static String name = "name";
            public final static String ware = "ware";
            public final static String page = "page";
            public final static String limit = "limit";
            public final static String column = "column";
            public final static String order = "order";
        }
    }

    /**
     * listOutRecord and listInRecord define the same eleven keys, so code that fills one can fill
     * the other as long as it uses the matching PATH.
     */
    public final static class listOutRecord {
        public final static String PATH = "material/order/listOutRecord";

        public final static class Params {
            public final static String column = "column";
            public final static String number = "number";
            public final static String ename = "ename";
            public final static String eid = "eid";
            public final static String remark = "remark";
            public final static String start = "start";
            public final static String end = "end";
            public final static String page = "page";
            public final static String limit = "limit";
            public final static String order = "order";
            public final static String ware = "ware";
        }
    }

    /**
     * deleteOutRecord and deleteInRecord share deleteId but differ in path, so the record type is
     * chosen by PATH alone.
     */
    public final static class deleteOutRecord {
        public final static String PATH = "material/order/deleteOutRecord";

        public final static class Params {
            public final static String deleteId = "deleteId";
        }
    }

    public final static class outRecordDetail {
        public final static String PATH = "material/order/outRecordDetail";

        public final static class Params {
            public final static String id = "id";
        }
    }

    /**
     * Same keys as createOutRecord plus id.
     */
    public final static class editOutRecord {
        public final static String PATH = "material/order/editOutRecord";

        public final static class Params {
            public final static String id = "id";
            public final static String date = "date";
            public final static String number = "number";
            public final static String eid = "eid";
            public final static String remark = "remark";
            public final static String mwid = "mwid";
            public final static String data = "data";
        }
    }

    public final static class generateInRecordNum {
        public final static String PATH = "material/order/generateInRecordNum";

        public final static class Params {
        }
    }

    /**
     * createInRecord defines the same six keys as createOutRecord; only PATH tells the two apart.
     */
    public final static class createInRecord {
        public final static String PATH = "material/order/createInRecord";

        public final static class Params {
            public final static String date = "date";
            public final static String number = "number";
            public final static String eid = "eid";
            public final static String remark = "remark";
            public final static String mwid = "mwid";
            public final static String data = "data";
        }
    }

    public final static class listInRecord {
        public final static String PATH = "material/order/listInRecord";

        public final static class Params {
            public final static String column = "column";
            public final static String number = "number";
            public final static String ename = "ename";
            public final static String eid = "eid";
            public final static String remark = "remark";
            public final static String start = "start";
            public final static String end = "end";
            public final static String page = "page";
            public final static String limit = "limit";
            public final static String order = "order";
            public final static String ware = "ware";
        }
    }

    public final static class inRecordDetail {
        public final static String PATH = "material/order/inRecordDetail";

        public final static class Params {
            public final static String id = "id";
        }
    }

    public final static class deleteInRecord {
        public final static String PATH = "material/order/deleteInRecord";

        public final static class Params {
            public final static String deleteId = "deleteId";
        }
    }

    /**
     * Same keys as createInRecord plus id; the constants are declared in a different order, which
     * has no effect since only their values are read.
     */
    public final static class editInRecord {
        public final static String PATH = "material/order/editInRecord";

        public final static class Params {
            public final static String id = "id";
            public final static String number = "number";
            public final static String date = "date";
            public final static String eid = "eid";
            public final static String remark = "remark";
            public final static String mwid = "mwid";
            public final static String data = "data";
        }
    }

    /**
     * deleteWare shares the material/ware/ prefix with listWare.
     */
    public final static class deleteWare {
        public final static String PATH = "material/ware/deleteWare";

        public final static class Params {
            public final static String deleteId = "deleteId";
        }
    }

    /**
     * getSupplyClassify and getProdClassify live under different prefixes, material/supply/ and
     * material/product/, and neither defines keys.
     */
    public final static class getSupplyClassify {
        public final static String PATH = "material/supply/getSupplyClassify";

        public final static class Params {
        }
    }

    /**
     * listRecord defines seventeen keys, including ware, type, start and end, with mname, mnumber
     * and mspec alongside modid, onumber and oper; each maps to its own key with no grouping.
     */
    public final static class listRecord {
        public final static String PATH = "material/order/listRecord";

        public final static class Params {
            public final static String order = "order";
            public final static String column = "column";
            public final static String page = "page";
            public final static String limit = "limit";
            public final static String remark = "remark";
            public final static String type = "type";
            public final static String ware = "ware";
            public final static String mname = "mname";
            public final static String mnumber = "mnumber";
            public final static String mspec = "mspec";
            public final static String ename = "ename";
            public final static String modid = "modid";
            public final static String number = "number";
            public final static String onumber = "onumber";
            public final static String oper = "oper";
            public final static String start = "start";
            public final static String end = "end";
        }
    }

    public final static class deleteRecord {
        public final static String PATH = "material/order/deleteRecord";

        public final static class Params {
            public final static String deleteId = "deleteId";
        }
    }

    /**
     * deleteDetail and deleteRecord both use deleteId, but on different paths under
     * material/order/.
     */
    public final static class deleteDetail {
        public final static String PATH = "material/order/deleteDetail";

        public final static class Params {
            public final static String deleteId = "deleteId";
        }
    }

    /**
     * Takes id, msg and pass, with no order fields beyond id.
     */
    public final static class editOrderPass {
        public final static String PATH = "material/order/editOrderPass";

        public final static class Params {
            public final static String id = "id";
            public final static String msg = "msg";
            public final static String pass = "pass";
        }
    }

    /**
     * supplyPayment carries four separate paging pairs, page1 with limit1 through page4 with
     * limit4, so each pair is sent as its own two keys; with start, end and id that makes eleven
     * keys.
     */
    public final static class supplyPayment {
        public final static String PATH = "material/supply/supplyPayment";

        public final static class Params {
            public final static String start = "start";
            public final static String end = "end";
            public final static String page1 = "page1";
            public final static String limit1 = "limit1";
            public final static String page2 = "page2";
            public final static String limit2 = "limit2";
            public final static String page3 = "page3";
            public final static String limit3 = "limit3";
            public final static String page4 = "page4";
            public final static String limit4 = "limit4";
            public final static String id = "id";
        }
    }
}
