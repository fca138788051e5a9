/*
 * Lists the home dashboard endpoints, each a PATH under emp/home with a Params class of literal
 * key constants. Five of them (getDaysOrder, getOrderCount, getDaysCollection, getPaymentInfo and
 * getDaysPayment) take the same start, end and type keys. getStateOrder, getMeterSum and
 * getSumPayment declare empty Params, keeping the same shape with no keys.
 */
package com.jalmeria.shoes2.A25175Http.request;

public class PanelRequest {
    //订单排程仪表转
    public static final class getDaysOrder {
        /**
         * start, end and type here match the key set of the four other dated dashboard endpoints
         * below.
         */
        public static final String PATH = "emp/home/getDaysOrder";
        public static final class Params {
            public static final String start = "start";
            public static final String end = "end";
            public static final String type = "type";
        }
    }
    public static final class getOrderCount {
        public static final String PATH = "emp/home/getOrderCount";
        public static final class Params {
            public static final String start = "start";
            public static final String end = "end";
            public static final String type = "type";
        }
    }
    public static final class getStateOrder {
        public static final String PATH = "emp/home/getStateOrder";
        /**
         * Declares no keys; the same holds for getMeterSum and getSumPayment.
         */
        public static final class Params {
        }
    }
    public static final class getMeterSum {
        public static final String PATH = "emp/home/getMeterSum";
        public static final class Params {
        }
    }
    public static final class getDaysCollection {
        public static final String PATH = "emp/home/getDaysCollection";
        public static final class Params {
            public static final String start = "start";
            public static final String end = "end";
            public static final String type = "type";
        }
    }
    public static final class getPaymentInfo {
        public static final String PATH = "emp/home/getPaymentInfo";
        public static final class Params {
            public static final String start = "start";
            public static final String end = "end";
            public static final String type = "type";
        }
    }
    public static final class getDaysPayment {
        public static final String PATH = "emp/home/getDaysPayment";
        public static final class Params {
            public static final String start = "start";
            public static final String end = "end";
            public static final String type = "type";
        }
    }
    public static final class getSumPayment {
        public static final String PATH = "emp/home/getSumPayment";
        public static final class Params {
        }
    }
}
