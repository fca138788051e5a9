/*
 * Holds string constants for the stock and warehouse requests. Each nested class pairs one PATH,
 * written without a leading slash, with a Params class whose constants are the form field names
 * that request sends. Nothing here builds or sends a request, and the classes only group names, so
 * reading a constant creates no state. Paths fall under two prefixes, emp/ and mobile/. A path
 * here can differ from a same-named call declared elsewhere, so check a path against its endpoint
 * rather than matching it by name.
 */
package com.jalmeria.shoes2.A25175Http.request;

/**
 * Has no instances or fields of its own, and every member is a static nested class, so code reads
 * constants as WareHouseRequest.getProductStock.PATH and the like.
 */
public class WareHouseRequest {


    /**
     * Takes the same three keys as getWarehouseList2 below but posts to emp/product/listWareD, so
     * swapping one class for the other changes only the endpoint and keeps the parameter map.
     */
    public static final class getWarehouseList { //获取仓库列表
        public static final String PATH = "emp/product/listWareD";

        public static final class Params {
            public static final String page = "page";
            public static final String limit = "limit";
            public static final String name = "name";
        }
    }

    public static final class getWarehouseList2 { //获取仓库列表
        public static final String PATH = "emp/product/listWarehouse";

        public static final class Params {
            public static final String page = "page";
            public static final String limit = "limit";
            public static final String name = "name";
        }
    }

    /**
     * wid, code, cid and codeIndex reappear with identical values in scanOutRecord, so the same
     * map entries serve both scan requests.
     */
    public static final class scanInRecord { //入库编号
        public static final String PATH = "mobile/stock/scanInRecord";

        public static final class Params {
            public static final String wid = "wid";
            public static final String code = "code";
            public static final String cid = "cid";
            public static final String codeIndex = "codeIndex";
            public static final String a = "a";
        }
    }

    /**
     * Adds oid, sdid and send to the inbound scan keys and, unlike scanInRecord, declares no a
     * key.
     */
    public static final class scanOutRecord { //出库编号
        public static final String PATH = "mobile/stock/scanOutRecord";

        public static final class Params {
            public static final String wid = "wid";
            public static final String oid = "oid";
            public static final String sdid = "sdid";
            public static final String send = "send";
            public static final String code = "code";
            public static final String cid = "cid";
            public static final String codeIndex = "codeIndex";

        }
    }

    /**
     * A paged list with a date pair named datestart and dateend and a column/order sort pair.
     * getCollectionDetails and sumRecord name their range start and end instead.
     */
    public static final class getWaitSendOrder {
        public static final String PATH = "mobile/stock/getWaitSendOrder";

        public static final class Params {
            public static final String page = "page";
            public static final String limit = "limit";
            public static final String oid = "oid";
            public static final String datestart = "datestart";
            public static final String dateend = "dateend";
            public static final String cust = "cust";
            public static final String number = "number";
            public static final String cmp = "cmp";
            public static final String remark = "remark";
            public static final String column = "column";
            public static final String order = "order";
        }

    }

    /**
     * Its path is under mobile/stock, not the mobile/order/send path of
     * DeliverTask.getNeedSendOrderDetail, so the two same-named calls reach different endpoints.
     */
    public static final class getNeedSendOrderDetail {
        public static final String PATH = "mobile/stock/getNeedSendOrderDetail";

        public static final class Params {
            public static final String oid = "oid";
            public static final String cmp = "cmp";
            public static final String odid = "odid";
        }

    }

    /**
     * Has the widest key set in this class: paging, a start/end range, wid, the product keys
     * color, size, type, category, pnumber and pname, and cmp, which the order requests above also
     * use.
     */
    public static final class getCollectionDetails {
        public static final String PATH = "mobile/stock/getCollectionDetails";

        public static final class Params {
            public static final String page = "page";
            public static final String limit = "limit";
            public static final String start = "start";
            public static final String end = "end";
            public static final String wid = "wid";
            public static final String color = "color";
            public static final String type = "type";
            public static final String size = "size";
            public static final String category = "category";
            public static final String pnumber = "pnumber";
            public static final String pname = "pname";
            /**
             * The constant is spelled lable, but its value, which is the key actually sent, is
             * "label", the same as getProductStock.Params.label. Code must still refer to it as
             * lable here.
             */
            public static final String lable = "label";
            public static final String note = "note";
            public static final String cnumber = "cnumber";
            public static final String cmp = "cmp";
            public static final String cname = "cname";
            public static final String ename = "ename";
        }
    }

    /**
     * Shares wid, color, size, pid, send and confirmed with getProductStockDetail. That class
     * posts to emp/product instead of mobile/stock and has no paging or sort keys.
     */
    public static final class getProductStock {
        public static final String PATH = "mobile/stock/getProductStock";

        public static final class Params {
            public static final String wid = "wid";
            public static final String color = "color";
            public static final String size = "size";
            public static final String category = "category";
            public static final String pnumber = "pnumber";
            public static final String pname = "pname";
            public static final String label = "label";
            public static final String send = "send";
            public static final String confirmed = "confirmed";
            public static final String pid = "pid";
            public static final String column = "column";
            public static final String order = "order";
            public static final String page = "page";
            public static final String limit = "limit";
        }
    }

    /**
     * addInboundRecord and addOutboundRecord send the same detail, date, cid and oper keys. The
     * outbound map differs only by the generateSend entry.
     */
    public static final class addInboundRecord {
        public static final String PATH = "mobile/stock/addInboundRecord";

        public static final class Params {
            public static final String detail = "detail";
            public static final String date = "date";
            public static final String cid = "cid";
            public static final String oper = "oper";

        }
    }

    public static final class addOutboundRecord {
        public static final String PATH = "mobile/stock/addOutboundRecord";

        public static final class Params {
            public static final String detail = "detail";
            public static final String date = "date";
            public static final String cid = "cid";
            public static final String oper = "oper";
            public static final String generateSend = "generateSend";

        }
    }

    /**
     * Takes only srid, the same key editScanRecord sends first.
     */
    public static final class cancelScanRecord {
        public static final String PATH = "mobile/stock/cancelScanRecord";

        public static final class Params {
            public static final String srid = "srid";
        }
    }

    /**
     * Uses the same paging and sort keys as getProductStock, plus a start/end range rather than
     * getWaitSendOrder's datestart/dateend pair.
     */
    public static final class sumRecord {
        public static final String PATH = "mobile/stock/sumRecord";

        public static final class Params {
            public static final String wid = "wid";
            public static final String pid = "pid";
            public static final String start = "start";
            public static final String end = "end";
            public static final String pnumber = "pnumber";
            public static final String pname = "pname";
            public static final String column = "column";
            public static final String order = "order";
            public static final String page = "page";
            public static final String limit = "limit";
        }
    }

    /**
     * The only request in this class whose single key is the plain id. Its path is under
     * emp/order/send, like getProductNotSendOrderDetail.
     */
    public static final class getCustomerNotSendOrderDetail {
        public static final String PATH = "emp/order/send/getCustomerNotSendOrderDetail";

        public static final class Params {
            public static final String id = "id";
        }
    }


    /**
     * Identifies the record by srid, as cancelScanRecord does, and sends spid, pid, price, note
     * and srUnit alongside it.
     */
    public static final class editScanRecord {
        public static final String PATH = "mobile/stock/editScanRecord";

        public static final class Params {
            public static final String srid = "srid";
            public static final String spid = "spid";
            public static final String pid = "pid";
            public static final String price = "price";
            public static final String note = "note";
            public static final String srUnit = "srUnit";
        }
    }

    /**
     * Has the same wid, color, size, pid, send and confirmed keys as getProductStock but posts to
     * emp/product, with no paging.
     */
    public static final class getProductStockDetail {
        public static final String PATH = "emp/product/getProductStockDetail";

        public static final class Params {
            public static final String wid = "wid";
            public static final String color = "color";
            public static final String size = "size";
            public static final String pid = "pid";
            public static final String send = "send";
            public static final String confirmed = "confirmed";
        }
    }

    /**
     * Declares just two keys, date and data, where the other write requests here have one key per
     * field.
     */
    public static final class stockTransfer {  //库存转移

        public static final String PATH = "emp/product/stockTransfer";

        public static final class Params {
            public static final String date = "date";
            public static final String data = "data";
        }
    }

    /**
     * Sends needSend and warehouseInStock next to query and the usual page/limit pair.
     * warehouseInStock also appears in getProductNotSendOrderDetail.
     */
    public static final class getProductSpecByWare {  //按仓库获取配码信息

        public static final String PATH = "emp/product/getProductSpecByWare";

        public static final class Params {
            public static final String query = "query";
            public static final String needSend = "needSend";
            public static final String warehouseInStock = "warehouseInStock";
            public static final String page = "page";
            public static final String limit = "limit";
        }
    }

    /**
     * prods and warehouseInStock are its only keys, and its path is under emp/order/send, not
     * emp/product.
     */
    public static final class getProductNotSendOrderDetail {  //获取未发对应待发订单明细

        public static final String PATH = "emp/order/send/getProductNotSendOrderDetail";

        public static final class Params {
            public static final String prods = "prods";
            public static final String warehouseInStock = "warehouseInStock";
        }
    }


}
