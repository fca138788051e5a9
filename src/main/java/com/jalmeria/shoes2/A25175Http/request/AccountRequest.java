/*
 * Holds the payment and fee endpoint paths and their request key names as String constants. Each
 * nested class pairs a PATH, relative to the service, with a Params class of key names. Callers
 * read them as, for example, AccountRequest.editOtherFee.PATH. The constant's value, not its Java
 * name, is what a request carries. The paths sit under either the emp/payment prefix or the
 * mobile/payment prefix.
 */
package com.jalmeria.shoes2.A25175Http.request;

/**
 * Has no fields or methods of its own; it only namespaces the nested constant classes, which are
 * static and need no instance.
 */
public class AccountRequest {
    //删除其它费用
    public static final class cancelOtherFee{
        /**
         * A delete needs only the deleteId key.
         */
        public static final String PATH="emp/payment/cancelOtherFee";
        public static final class Params{
            /**
             * The key is singular, so this request names one record.
             */
            public static final String deleteId="deleteId";
        }
    }
    //编辑其它费用
    public static final class editOtherFee{
        public static final String PATH="emp/payment/editOtherFee";
        public static final class Params{
            /**
             * Keys are listed alphabetically, matching the other Params classes in this file; id
             * picks the fee being edited.
             */
            public static final String amount="amount";
            public static final String cid="cid";
            public static final String date="date";
            public static final String id="id";
            public static final String remark="remark";
            public static final String title="title";
        }
    }
    //获取其它费用明细
    public static final class listOtherFee{
        /**
         * Supports paging with page and limit, date range filtering with start and end, and
         * sorting with column and order.
         */
        public static final String PATH="emp/payment/listOtherFee";
        public static final class Params{
            public static final String cid="cid";
            public static final String column="column";
            public static final String creator="creator";//录入人姓名
            public static final String end="end";
            public static final String limit="limit";
            public static final String order="order";//asc升序排序，desc降序排序
            public static final String page="page";
            public static final String remark="remark";
            public static final String start="start";
            public static final String title="title";
        }
    }
    //新增其它费用
    public static final class addOtherFee{
        /**
         * New fees arrive as one data string together with cmp, whereas editOtherFee sends each
         * field as its own key.
         */
        public static final String PATH="emp/payment/addOtherFee";
        public static final class Params{
            public static final String cmp="cmp";
            public static final String data="data";
        }
    }


    //编辑其它付款：emp/payment/editOtherPayment
    public static final class editOtherPayment{
        /**
         * Adds balance, supply and type to the edit; id selects the payment.
         */
        public static final String PATH="emp/payment/editOtherPayment";
        public static final class Params{
            public static final String amount="amount";
            public static final String balance="balance";
            public static final String date="date";
            public static final String id="id";
            public static final String remark="remark";
            public static final String supply="supply";
            public static final String type="type";
        }
    }
    //编辑客户付款：emp/payment/editCustomerPayment
    public static final class editCustomerPayment{
        /**
         * A customer payment is identified by uuid, not id, and carries separate pay and free
         * amounts.
         */
        public static final String PATH="emp/payment/editCustomerPayment";
        public static final class Params{
            public static final String date="date";
            public static final String free="free";
            public static final String pay="pay";
            public static final String remark="remark";
            public static final String uuid="uuid";
        }
    }
    //取消其它付款  mobile/payment/cancelOtherPayment
    public static final class cancelOtherPayment{
        /**
         * This path is under mobile/payment, although the matching edit uses emp/payment, so the
         * prefix cannot be inferred from the operation.
         */
        public static final String PATH="mobile/payment/cancelOtherPayment";
        public static final class Params{
            public static final String ids="ids";//要删除的其它付款记录uuid列表，用英文逗号隔开
        }
    }
    //取消客户付款  mobile/payment/cancelCustomerPayment
    public static final class cancelCustomerPayment{
        /**
         * Uses the plural key uuids, where cancelOtherPayment uses ids, and the two keys are not
         * interchangeable.
         */
        public static final String PATH="mobile/payment/cancelCustomerPayment";
        public static final class Params{
            public static final String uuids="uuids";//要删除的客户付款记录uuid列表
        }
    }

    //批量导入客户付款：mobile/payment/batchAddCustomerPayment
    public static final class batchAddCustomerPayment{
        /**
         * Imports come in as one data string holding a JSON array whose shape is shown on the data
         * key below, scoped by cmp.
         */
        public static final String PATH="mobile/payment/batchAddCustomerPayment";
        public static final class Params{
            public static final String cmp="cmp";//公司ID
            public static final String data="data";//[{"sdnumber":"fh20170515000001","cname":"客户名称","pay":"2.3400","free":"0.0000","date":"01-01","remark":"备注"}]
        }
    }
    //批量导入付款：mobile/payment/batchAddPayment
    public static final class batchAddPayment{
        /**
         * Same cmp and data layout as batchAddCustomerPayment, with different fields inside each
         * array element.
         */
        public static final String PATH="mobile/payment/batchAddPayment";
        public static final class Params{
            public static final String cmp="cmp";//公司ID
            public static final String data="data";//导入的数据,格式如：[{"category":"供应商在外付款类型","supply":"传入该供应商在外的名称","money":1234.5,"balance":0.00,"date":"01-11","remark":"备注"}]
        }
    }

    //获取付款账款类型：mobile/payment/getPaymentClassify
    public static final class getPaymentClassify{
        /**
         * Only the company ID is needed to fetch the payment categories.
         */
        public static final String PATH="mobile/payment/getPaymentClassify";
        public static final class Params{
            public static final String cmp="cmp";//公司ID
        }
    }
    //获取需付款列表：mobile/payment/getNeedPayment
    public static final class getNeedPayment{
        /**
         * cids and cucids both take comma-separated lists, and showown controls whether zero-debt
         * rows are included.
         */
        public static final String PATH="mobile/payment/getNeedPayment";
        public static final class Params{
            public static final String cids="cids";//筛选记录需要的客户ID,用半角英文逗号隔开
            public static final String cmp="cmp";//公司ID
            public static final String cucids="cucids";//筛选记录需要的客户分类ID,用半角英文逗号隔开
            public static final String end="end";//筛选结束清单的创建日期结束时间戳,时间戳格式如:1589911103343
            public static final String limit="limit";//每页显示记录数或返回记录数量
            public static final String page="page";//要查询的页码
            public static final String showown="showown";//0 不显示0欠款的记录,1 显示0欠款的记录
            public static final String start="start";//筛选开始清单的创建日期起始时间戳,时间戳格式如:1589911103342
        }
    }
    //获取客户付款明细：emp/payment/getCustomerPayment
    public static final class getCustomerPayment{
        /**
         * Filters by customer cid within company cmp, with day-precision start and end timestamps.
         */
        public static final String PATH="emp/payment/getCustomerPayment";

        public static final class Params{
            public static final String cid="cid";
            public static final String cmp="cmp";
            public static final String end="end";//筛选付款记录的创建日期结束时间戳,传入时精确到天的时间戳
            public static final String limit="limit";//每页显示记录数或返回记录数量
            public static final String page="page";//页码
            public static final String start="start";//筛选付款记录的创建日期起始时间戳,传入时精确到天的时间戳
        }
    }
    //获取其他付款明细：emp/payment/listOtherPayment
    public static final class listOtherPayment{
        /**
         * Here cid carries supplier IDs, unlike getCustomerPayment where it filters by customer.
         */
        public static final String PATH="emp/payment/listOtherPayment";
        public static final class Params{
            public static final String cid="cid";//筛选记录需要供应商ID,用半角英文逗号隔开
            public static final String cmp="cmp";//公司ID
            public static final String column="column";//排序的属性名(create_date创建日期，number账款编号，pay支付金额，free优惠金额，cname客户名称，cradte业务员，type账款账款类型，remark备注)
            public static final String end="end";//筛选付款记录的创建日期结束时间戳,传入时精确到天的时间戳
            public static final String limit="limit";//每页显示记录数或返回记录数量
            public static final String order="order";//排序的顺序(asc升序排序，desc降序排序)
            public static final String page="page";//页码
            public static final String start="start";//筛选付款记录的创建日期起始时间戳,传入时精确到天的时间戳
        }
    }
    //获取客户付款列表：mobile/payment/listCustomerPayment
    public static final class listCustomerPayment{
        /**
         * Adds creator, onumber, remark and from filters to the usual paging, date and sort keys.
         */
        public static final String PATH="mobile/payment/listCustomerPayment";

        public static final class Params{
            public static final String cid="cid";
            public static final String cmp="cmp";
            public static final String column="column";
            public static final String creator="creator";
            public static final String end="end";
            public static final String from="from";//建立账款前有数据0建立付款前，1已建立账款，2建立账款
            public static final String limit="limit";
            public static final String onumber="onumber";
            public static final String order="order";
            public static final String page="page";
            public static final String remark="remark";
            public static final String start="start";
        }
    }

    //获取账款列表：mobile/payment/listPayment
    public static final class getAccountList{
        /**
         * The class is named getAccountList but its path is listPayment, so look it up by path
         * rather than by class name.
         */
        public static final String PATH="mobile/payment/listPayment";
        public static final class Params{
            public static final String cmp="cmp";
            public static final String category="category";//账款类型 customer客户付款 supply供应商付款 others其它付款
            public static final String cid="cid";
            public static final String column="column";
            /**
             * Shares its name with the from key of listCustomerPayment; no meaning for it is given
             * here.
             */
            public static final String from="from";

            public static final String limit="limit";
            public static final String order="order";
            public static final String page="page";

            public static final String remark="remark";
            /**
             * title filters alongside remark; this class has no start or end date keys.
             */
            public static final String title="title";
        }
    }
}
