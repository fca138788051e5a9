/*
 * Collects product and production-plan endpoints. Product queries sit under mobile/product, while
 * the plan paths sit under emp/process. Each nested class supplies a PATH literal and a Params
 * class of key literals, inlined by Java into referencing classes.
 */
package com.jalmeria.shoes2.A25175Http.request;

public class ProductRequest {
    public static final class getProductList {
        /**
         * The leaf is getList. Filters include category, year, barCode, normal, name, spec, number
         * and label, next to column, order, page and limit.
         */
        public static final String PATH = "mobile/product/getList";
        public static final class Params {
            public static final String cmp = "cmp";
            public static final String column = "column";
            public static final String order = "order";
            public static final String page = "page";
            public static final String limit = "limit";
            public static final String category = "category";
            public static final String year = "year";
            public static final String barCode = "barCode";
            public static final String normal = "normal";
            public static final String name = "name";
            public static final String spec = "spec";
            public static final String number = "number";
            public static final String label = "label";
        }
    }
    public static final class getGeneralSetting {
        /**
         * Takes only cmp; getProdClassify below does the same.
         */
        public static final String PATH = "mobile/product/getGeneralSetting";
        public static final class Params {
            public static final String cmp = "cmp";
        }
    }
    public static final class getProductDetail {
        /**
         * The class is getProductDetail but the leaf is productDetail. It takes a single id.
         */
        public static final String PATH = "mobile/product/productDetail";
        public static final class Params {
            public static final String id = "id";
        }
    }
    public static final class getProdClassify {
        public static final String PATH = "mobile/product/getProdClassify";
        public static final class Params {
            public static final String cmp = "cmp";
        }
    }

    public static final class generatePlanNumber {
        /**
         * Takes only cmp. The plan number itself is sent later through the number key of addPlan
         * or editPlan.
         */
        public static final String PATH = "emp/process/generatePlanNumber";
        public static final class Params {
            public static final String cmp = "cmp";
        }
    }
    public static final class addPlan {
        /**
         * addPlan and editPlan share date, number, note and detail. addPlan adds cmp, and editPlan
         * has id in its place.
         */
        public static final String PATH = "emp/process/addPlan";
        public static final class Params {
            public static final String cmp = "cmp";
            public static final String date = "date";
            public static final String number = "number";
            public static final String note = "note";
            public static final String detail = "detail";
        }
    }
    public static final class listPlan {
        /**
         * Paged by page and limit with no column or order keys. Filters are start, end, number,
         * pnumber, pname, pid, color and size.
         */
        public static final String PATH = "emp/process/listPlan";
        public static final class Params {
            public static final String page = "page";
            public static final String limit = "limit";
            public static final String start = "start";
            public static final String end = "end";
            public static final String number = "number";
            public static final String pnumber = "pnumber";
            public static final String pname = "pname";
            public static final String pid = "pid";
            public static final String color = "color";
            public static final String size = "size";
        }
    }
    public static final class planDetail {
        public static final String PATH = "emp/process/planDetail";
        public static final class Params {
            public static final String id = "id";
        }
    }
    public static final class editPlan {
        public static final String PATH = "emp/process/editPlan";
        public static final class Params {
            public static final String id = "id";
            public static final String date = "date";
            public static final String number = "number";
            public static final String note = "note";
            public static final String detail = "detail";
        }
    }
    public static final class deletePlan {
        public static final String PATH = "emp/process/deletePlan";
        public static final class Params {
            /**
             * The key is deleteId, not the id that planDetail and editPlan use.
             */
            public static final String deleteId = "deleteId";
        }
    }
}
