/*
 * Groups five nested summary objects, one per field, each holding a small set of String values
 * behind plain accessors. A caller builds each nested object, fills it, and attaches it through
 * the matching outer setter. A group that was never attached reads back as null, so readers must
 * check it before calling its getters. Every value is text, so counts and amounts need parsing
 * before any arithmetic.
 */
package com.jalmeria.shoes2.A25175Bean.PanelData;

public class PurchaseSumBean {

    private InPurchaseBean inPurchase;
    private OrderReturnBean orderReturn;
    private OutPurchaseBean outPurchase;
    private PurchaseBean purchase;
    private SupplyBean supply;

    public InPurchaseBean getInPurchase() {
        return inPurchase;
    }

    public OrderReturnBean getOrderReturn() {
        return orderReturn;
    }

    public OutPurchaseBean getOutPurchase() {
        return outPurchase;
    }

    public PurchaseBean getPurchase() {
        return purchase;
    }

    public SupplyBean getSupply() {
        return supply;
    }

    public void setInPurchase(InPurchaseBean inPurchase) {
        this.inPurchase = inPurchase;
    }

    public void setOrderReturn(OrderReturnBean orderReturn) {
        this.orderReturn = orderReturn;
    }

    public void setOutPurchase(OutPurchaseBean outPurchase) {
        this.outPurchase = outPurchase;
    }

    public void setPurchase(PurchaseBean purchase) {
        this.purchase = purchase;
    }

    public void setSupply(SupplyBean supply) {
        this.supply = supply;
    }

    /**
     * Static nested class, so it can be created on its own without a PurchaseSumBean instance.
     */
    public static class InPurchaseBean {

        private String amount;
        private String count;
        private String ordercount;

        public String getAmount() {
            return amount;
        }

        public String getCount() {
            return count;
        }

        public String getOrdercount() {
            return ordercount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setOrdercount(String ordercount) {
            this.ordercount = ordercount;
        }
    }

    /**
     * Has only amount and ordercount, with no count field, unlike InPurchaseBean and
     * OutPurchaseBean.
     */
    public static class OrderReturnBean {

        private String amount;
        private String ordercount;

        public String getAmount() {
            return amount;
        }

        public String getOrdercount() {
            return ordercount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setOrdercount(String ordercount) {
            this.ordercount = ordercount;
        }
    }

    /**
     * Has the same three fields as InPurchaseBean but is a separate type, so one cannot be
     * assigned where the other is expected.
     */
    public static class OutPurchaseBean {

        private String amount;
        private String count;
        private String ordercount;

        public String getAmount() {
            return amount;
        }

        public String getCount() {
            return count;
        }

        public String getOrdercount() {
            return ordercount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setOrdercount(String ordercount) {
            this.ordercount = ordercount;
        }
    }

    /**
     * fail, pass and ordercount are kept apart; no rule here makes fail plus pass equal
     * ordercount.
     */
    public static class PurchaseBean {

        private String fail;
        private String ordercount;
        private String pass;

        public String getFail() {
            return fail;
        }

        public String getOrdercount() {
            return ordercount;
        }

        public String getPass() {
            return pass;
        }

        public void setFail(String fail) {
            this.fail = fail;
        }

        public void setOrdercount(String ordercount) {
            this.ordercount = ordercount;
        }

        public void setPass(String pass) {
            this.pass = pass;
        }
    }

    /**
     * needPay and needReceive are independent strings, and neither is derived from count.
     */
    public static class SupplyBean {

        private String count;
        private String needPay;
        private String needReceive;

        public String getCount() {
            return count;
        }

        public String getNeedPay() {
            return needPay;
        }

        public String getNeedReceive() {
            return needReceive;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setNeedPay(String needPay) {
            this.needPay = needPay;
        }

        public void setNeedReceive(String needReceive) {
            this.needReceive = needReceive;
        }
    }
}
