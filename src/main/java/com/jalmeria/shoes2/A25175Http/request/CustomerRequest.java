/*
 * Holds the customer endpoint paths and their request key names as String constants, grouped one
 * nested class per endpoint. Each class gives a PATH and a Params class listing the keys to send.
 * Paths are under mobile/customer, except setCustomerRanksSetting, which is under emp/customer.
 */
package com.jalmeria.shoes2.A25175Http.request;

/**
 * No state or behaviour; it only groups the static constant classes below.
 */
public class CustomerRequest {
    //设置客户等级:emp/customer/setCustomerRanksSetting
    public static final class setCustomerRanksSetting{
        /**
         * Writes all ranks through one ranks key, while getCustomerRanksSetting reads them from a
         * mobile/customer path.
         */
        public static final String PATH="emp/customer/setCustomerRanksSetting";
        public static final class Params{
            public static final String ranks="ranks";
        }
    }

    //获取物流方式：mobile/customer/listTransport
    public static final class listTransport{
        /**
         * Paged with page and limit within company cmp.
         */
        public static final String PATH="mobile/customer/listTransport";
        public static final class Params{
            public static final String cmp="cmp";//公司ID
            public static final String limit="limit";//每页显示记录数或返回记录数量
            public static final String page="page";//要查询的页码
        }
    }
    //获取客户详情：mobile/customer/customerDetail
    public static final class customerDetail{
        /**
         * Shares its PATH with getCustomerDetail further down; this variant also declares cmp.
         */
        public static final String PATH="mobile/customer/customerDetail";
        public static final class Params{
            public static final String cmp="cmp";//公司ID
            public static final String id="id";//客户ID
        }
    }
    //编辑客户：mobile/customer/editCustomer
    public static final class editCustomer{
        /**
         * Declares the same twenty-one keys as addCustomer, plus id to pick the customer.
         */
        public static final String PATH="mobile/customer/editCustomer";
        public static final class Params{
            public static final String bankaccountnumber="bankaccountnumber";//开户行账号(非登录账号)
            public static final String bankname="bankname";//开户行
            public static final String beginBill="beginBill";//期初账单
            public static final String category="category";//客户类别或订单类型
            public static final String cmp="cmp";//公司ID
            public static final String cname="cname";//客户名称
            public static final String cnumber="cnumber";//客户编号
            public static final String contacts="contacts";//联系人
            public static final String emp="emp";//业务员
            public static final String end="end";//期末账单
            public static final String id="id";//客户ID
            public static final String invoice="invoice";//开票抬头
            public static final String invoiceaddress="invoiceaddress";//发票地址
            public static final String invoicephone="invoicephone";//发票电话
            /**
             * Together with username, sets the customer's login credentials, separate from the
             * bank account number.
             */
            public static final String password="password";//登录密码
            public static final String phone="phone";//联系电话
            public static final String rank="rank";//客户等级
            public static final String remark="remark";//备注
            public static final String start="start";//期初账单
            public static final String taxIdentification="taxIdentification";//税务登记号
            public static final String username="username";//登录账号
            /**
             * The valid key is also used by setCustomerValid to switch a customer on or off.
             */
            public static final String valid="valid";//客户是否有效true有效false无效
        }
    }
    //删除客户：mobile/customer/deleteCustomer
    public static final class deleteCustomer{
        /**
         * The key is deleteIds, whereas setCustomerValid uses ids.
         */
        public static final String PATH="mobile/customer/deleteCustomer";
        public static final class Params{
            public static final String cmp="cmp";//公司ID
            public static final String deleteIds="deleteIds";//要删除的客户ID
        }
    }
    //设置客户状态：mobile/customer/setCustomerValid
    public static final class setCustomerValid{
        /**
         * Toggles validity for the customers in ids in one request, using the true or false text
         * in valid.
         */
        public static final String PATH="mobile/customer/setCustomerValid";
        public static final class Params{
            public static final String cmp="cmp";//公司ID
            public static final String ids="ids";//要禁用或启用的客户ID
            public static final String valid="valid";//客户是否有效true有效false无效
        }
    }

    //获取客户类别：mobile/customer/getCustomerClassify
    public static final class getCustomerClassify{
        /**
         * Only cmp is needed to list the customer categories.
         */
        public static final String PATH="mobile/customer/getCustomerClassify";
        public static final class Params{
            public static final String cmp="cmp";//公司ID
        }
    }
    //获取客户等级信息：mobile/customer/getCustomerRanksSetting
    public static final class getCustomerRanksSetting{
        /**
         * Read counterpart of setCustomerRanksSetting.
         */
        public static final String PATH="mobile/customer/getCustomerRanksSetting";
        public static final class Params{
            public static final String cmp="cmp";//公司ID
        }
    }

    //获取客户编号：mobile/customer/getCNumber
    public static final class getCNumber{
        /**
         * Fetches a customer number within company cmp.
         */
        public static final String PATH="mobile/customer/getCNumber";
        public static final class Params{
            public static final String cmp="cmp";//公司ID
        }
    }

    //新增客户：mobile/customer/addCustomer
    public static final class addCustomer{
        /**
         * Same keys as editCustomer minus id, since the record does not exist yet.
         */
        public static final String PATH="mobile/customer/addCustomer";
        public static final class Params{
            public static final String bankaccountnumber="bankaccountnumber";//开户行账号(非登录账号)
            public static final String bankname="bankname";
            public static final String beginBill="beginBill";
            public static final String category="category";
            public static final String cmp="cmp";
            public static final String cname="cname";
            public static final String cnumber="cnumber";
            public static final String contacts="contacts";
            public static final String emp="emp";
            public static final String end="end";
            public static final String invoice="invoice";
            public static final String invoiceaddress="invoiceaddress";
            public static final String invoicephone="invoicephone";
            public static final String password="password";
            public static final String phone="phone";
            public static final String rank="rank";
            public static final String remark="remark";
            public static final String start="start";
            public static final String taxIdentification="taxIdentification";
            public static final String username="username";
            public static final String valid="valid";
        }
    }

    //获取客户详情：mobile/customer/customerDetail
    public static final class getCustomerDetail{
        /**
         * Same path as customerDetail but declares only id, so requests built from this class
         * carry no cmp.
         */
        public static final String PATH="mobile/customer/customerDetail";
        public static final class Params{
            public static final String id="id";
        }
    }

    //获取客户信息（包含所欠款项）：mobile/customer/listCustomerInfo
    public static final class getCustomerList2{
        /**
         * Reads listCustomerInfo, not listCustomer. It filters by phone where getCustomerList uses
         * contactname and contactphone.
         */
        public static final String PATH="mobile/customer/listCustomerInfo";
        public static final class Params{
            public static final String category="category";
            public static final String cmp="cmp";//公司ID
            public static final String cname="cname";//客户名称
            public static final String cnumber="cnumber";//客户编号
            public static final String limit="limit";//每页显示记录数或返回记录数量
            public static final String page="page";//要查询的页码
            public static final String phone="phone";//联系电话
        }
    }

    //获取客户列表：mobile/customer/listCustomer
    public static final class getCustomerList{
        /**
         * Paged customer list; category and cmp carry no inline notes, unlike the other keys.
         */
        public static final String PATH="mobile/customer/listCustomer";
        public static final class Params{
            public static final String category="category";
            public static final String cmp="cmp";
            public static final String cname="cname";//客户名称（支持模糊查询）
            public static final String cnumber="cnumber";//客户编号
            public static final String contactname="contactname";//联系人
            public static final String contactphone="contactphone";//联系电话
            public static final String limit="limit";
            public static final String page="page";
        }
    }
}
