/*
 * Holds the delivery and shipment endpoint paths and their request key names as String constants,
 * one nested class per endpoint. Each class pairs a PATH with a Params class of keys. Most paths
 * are under mobile/order/send; listSendDetail is under emp/order/send.
 */
package com.jalmeria.shoes2.A25175Http.request;

/**
 * Only namespaces the nested constant classes; nothing here is instantiated.
 */
public class DeliverRequest {
    //取消已经出库的货物：mobile/order/send/cancelOrderDetailSend
    public static final class cancelOrderDetailSend{
        /**
         * Carries the items in data, with inRecord and remark alongside.
         */
        public static final String PATH="mobile/order/send/cancelOrderDetailSend";
        public static final class Params{
            public static final String data="data";
            public static final String inRecord="inRecord";
            public static final String remark="remark";
        }
    }
    //根据sdiid取消送货量：mobile/order/send/cancelSendItemUnit
    public static final class cancelSendItemUnit{
        /**
         * Targets one send item by sdiid and names the amount to cancel in cancelUnit.
         */
        public static final String PATH="mobile/order/send/cancelSendItemUnit";
        public static final class Params{
            public static final String cancelUnit="cancelUnit";
            public static final String sdiid="sdiid";
        }
    }
    //编辑送货清单的送货数：mobile/order/send/editSendDetail
    public static final class editSendDetail{
        /**
         * Uses the same sdiid key as cancelSendItemUnit but sets the sent amount directly through
         * sendedUnit.
         */
        public static final String PATH="mobile/order/send/editSendDetail";
        public static final class Params{
            public static final String sdiid="sdiid";
            public static final String sendedUnit="sendedUnit";
        }
    }
    //新增仓库发货出库单 mobile/order/send/addProductSend
    public static final class addProductSend{
        /**
         * Has exactly the same seven keys as addOrderSend; only the PATH tells the two requests
         * apart.
         */
        public static final String PATH="mobile/order/send/addProductSend";
        public static final class Params{
            public static final String cid="cid";
            public static final String cmp="cmp";
            public static final String date="date";
            public static final String detail="detail";
            public static final String remark="remark";
            public static final String stock="stock";
            public static final String wid="wid";
        }
    }
    //新增订单发货出库单 mobile/order/send/addOrderSend
    public static final class addOrderSend{
        /**
         * Key set matches addProductSend, so choosing the class is what selects the order-based
         * endpoint.
         */
        public static final String PATH="mobile/order/send/addOrderSend";
        public static final class Params{
            public static final String cid="cid";
            public static final String cmp="cmp";
            public static final String date="date";
            public static final String detail="detail";
            public static final String remark="remark";
            public static final String stock="stock";
            public static final String wid="wid";
        }
    }
    //生成订单发货记录：mobile/order/send/saveOrderDetailSend
    public static final class saveOrderDetailSend{
        /**
         * Uses oid where the two add classes use cid, and has no cid key.
         */
        public static final String PATH="mobile/order/send/saveOrderDetailSend";
        public static final class Params{
            public static final String cmp="cmp";
            public static final String date="date";
            public static final String detail="detail";
            public static final String oid="oid";
            public static final String remark="remark";
            public static final String stock="stock";
            public static final String wid="wid";
        }
    }
    //获取未出货订单数量 mobile/order/send/getNeedSendOrderDetail
    public static final class getNeedSendOrderDetail{
        /**
         * Needs only the order ID oid.
         */
        public static final String PATH="mobile/order/send/getNeedSendOrderDetail";
        public static final class Params{
            public static final String oid="oid";
        }
    }
    //获取送货清单详情
    public static final class listSendDetail{
        /**
         * Uses the key ename for the salesperson, while getDeliverList sends that filter under a
         * different key.
         */
        public static final String PATH="emp/order/send/listSendDetail";
        public static final class Params{
            public static final String cmp="cmp";//公司ID
            public static final String cname="cname";//客户名称
            public static final String column="column";//排序的属性名(create_date创建日期(默认)，send_number送货单号，customer_name客户名称，customer_address客户地址，remark备注，employee_name业务员，customer_phone客户电话，customer_number客户编号，order_number订单编号)
            public static final String ename="ename";//业务员名称
            public static final String end="end";//筛选送货清单的创建日期结束时间戳,传入时精确到天的时间戳
            public static final String limit="limit";//每页显示记录数
            public static final String oid="oid";//筛选送货清单需要的订单ID,用半角英文逗号隔开
            public static final String onumber="onumber";//订单编号
            public static final String order="order";//排序的顺序(asc升序排序，desc降序排序)
            public static final String page="page";//页码
            public static final String remark="remark";//备注
            public static final String sdid="sdid";//送货清单
            public static final String start="start";//筛选送货清单的创建日期起始时间戳,传入时精确到天的时间戳
            /**
             * The default of 3 is described here; whether that default applies is decided by the
             * server when the key is absent.
             */
            public static final String stockOut="stockOut";//送货清单是否出库1未出库,2已出库,3全部(默认)
        }
    }
    //获取发货列表：mobile/order/send/listSend
    public static final class getDeliverList{
        /**
         * Shares most keys with listSendDetail but has no sdid, and its oid takes a single order
         * ID.
         */
        public static final String PATH="mobile/order/send/listSend";
        public static final class Params{
            public static final String cmp="cmp";//公司ID
            public static final String cname="cname";//客户名称
            public static final String column="column";//排序的属性名(create_date创建日期(默认)，send_number送货单号，customer_name客户名称，customer_address客户地址，remark备注，employee_name业务员，customer_phone客户电话，customer_number客户编号，order_number订单编号)
            public static final String end="end";//筛选送货清单的创建日期结束时间戳,传入时精确到天的时间戳
            /**
             * The Java name is ename but the key sent is saler, so code using Params.ename puts
             * saler into the request.
             */
            public static final String ename="saler";//业务员名称
            public static final String limit="limit";//每页显示记录数
            public static final String oid="oid";//订单ID
            public static final String onumber="onumber";//订单编号
            public static final String order="order";//排序的顺序(asc升序排序，desc降序排序)
            public static final String page="page";//页码
            public static final String remark="remark";//备注
            public static final String start="start";//筛选送货清单的创建日期起始时间戳,传入时精确到天的时间戳
            public static final String stockOut="stockOut";//送货清单是否出库1未出库,2已出库,3全部(默认)
        }
    }
}
