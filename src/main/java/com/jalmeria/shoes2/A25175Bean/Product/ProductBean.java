/*
 * Holds one product record as plain mutable state with a getter and a setter per field and no
 * logic of its own. The nested types hang off it: a product owns a list of SpecsBean entries and
 * one StockBean, and each StockBean owns a list of DetailBean rows. No method derives one field
 * from another, so every total, count or price must be computed and kept consistent by the caller.
 * All four classes implement Serializable, so the whole graph can be written with Java
 * serialization if the list objects placed in it are serializable too.
 */
package com.jalmeria.shoes2.A25175Bean.Product;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-arg constructor is used and every field starts at
 * its Java default: 0 for the ints, null for the Strings, lists and stockW. An unset quantity
 * therefore reads as 0, the same as a real zero.
 */
public class ProductBean implements Serializable{

    /**
     * The int category and the categorys list are separate fields, and setting one never changes
     * the other.
     */
    private int category;
    /**
     * Dates are kept as raw Strings; nothing here parses or checks their format, so any text,
     * including null, is stored as given.
     */
    private String cdate;
    private String code;
    private String id;
    private int minstock;
    private String name;
    private int normal;
    /**
     * stock, stockAmount and stockParts are independent ints; no setter recomputes one from the
     * others, so a caller that changes one must update the rest itself.
     */
    private int stockAmount;
    private int stockParts;
    private String number;
    /**
     * The three notSend counters are separate from the stock counters and from each other; nothing
     * here keeps them in step.
     */
    private int notSendUnit;
    private int notSendParts;
    private int notSendAmount;
    private String packing;
    /**
     * price and retail are Strings, so no arithmetic or rounding happens in this class; a caller
     * that needs numbers must parse them and handle text that does not parse.
     */
    private String price;
    private String remark;
    private String retail;
    private String spec;
    private int stock;
    /**
     * A single StockBean reference, null until setStockW is called.
     */
    private StockBean stockW;
    private String udate;
    private int unit;
    private int valid;
    private String warehouseName;
    private String year;
    /**
     * All four lists stay null until their setters run, so callers must check for null before
     * iterating.
     */
    private List<String> categorys;
    private List<String> label;
    private List<SpecsBean> specs;
    private List<String> img;
    private int display;

    public int getCategory() {
        return category;
    }

    /**
     * Returns the stored list object itself, so adding to or removing from the result changes this
     * bean's contents.
     */
    public List<String> getCategorys() {
        return categorys;
    }

    public String getCdate() {
        return cdate;
    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public List<String> getImg() {
        return img;
    }

    public List<String> getLabel() {
        return label;
    }

    public int getMinstock() {
        return minstock;
    }

    public String getName() {
        return name;
    }

    public int getNormal() {
        return normal;
    }

    public String getNumber() {
        return number;
    }

    public String getPacking() {
        return packing;
    }

    public String getPrice() {
        return price;
    }

    public String getRemark() {
        return remark;
    }

    public String getRetail() {
        return retail;
    }

    public String getSpec() {
        return spec;
    }

    public List<SpecsBean> getSpecs() {
        return specs;
    }

    public int getStock() {
        return stock;
    }

    /**
     * Returns the live nested object, so changing its fields changes this product's stock data
     * too.
     */
    public StockBean getStockW() {
        return stockW;
    }

    public String getUdate() {
        return udate;
    }

    public int getUnit() {
        return unit;
    }

    public int getValid() {
        return valid;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public String getYear() {
        return year;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    /**
     * Stores the given reference without copying it, so later changes the caller makes to that
     * list show up here; null is accepted and simply stored.
     */
    public void setCategorys(List<String> categorys) {
        this.categorys = categorys;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Same sharing rule as the other list setters: the bean keeps the caller's list, not a copy.
     */
    public void setImg(List<String> img) {
        this.img = img;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public void setMinstock(int minstock) {
        this.minstock = minstock;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNormal(int normal) {
        this.normal = normal;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRetail(String retail) {
        this.retail = retail;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    /**
     * Keeps the caller's list object; entries added to it later become part of this product.
     */
    public void setSpecs(List<SpecsBean> specs) {
        this.specs = specs;
    }

    /**
     * Any int is accepted, including negatives; no check against minstock or the other stock
     * fields is made.
     */
    public void setStock(int stock) {
        this.stock = stock;
    }

    /**
     * Replaces the whole StockBean reference; passing null clears it.
     */
    public void setStockW(StockBean stockW) {
        this.stockW = stockW;
    }

    public void setUdate(String udate) {
        this.udate = udate;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Returns the stored value as last set; nothing here derives it from notSendParts or
     * notSendUnit.
     */
    public int getNotSendAmount() {
        return notSendAmount;
    }

    public int getNotSendParts() {
        return notSendParts;
    }

    public int getNotSendUnit() {
        return notSendUnit;
    }

    public void setNotSendAmount(int notSendAmount) {
        this.notSendAmount = notSendAmount;
    }

    public void setNotSendParts(int notSendParts) {
        this.notSendParts = notSendParts;
    }

    public void setNotSendUnit(int notSendUnit) {
        this.notSendUnit = notSendUnit;
    }

    public int getStockAmount() {
        return stockAmount;
    }

    public int getStockParts() {
        return stockParts;
    }

    /**
     * Sets only this field; stock and stockParts keep their old values.
     */
    public void setStockAmount(int stockAmount) {
        this.stockAmount = stockAmount;
    }

    public void setStockParts(int stockParts) {
        this.stockParts = stockParts;
    }

    public int getDisplay() {
        return display;
    }

    /**
     * display is a plain int; no set of allowed values is checked.
     */
    public void setDisplay(int display) {
        this.display = display;
    }

    /**
     * A static nested class, so instances are built without an enclosing ProductBean and hold no
     * reference to one. Each entry pairs a color and a size string with its own quantity, price
     * and stock fields; none of its values are derived from the parent product's fields.
     */
    public static class SpecsBean implements Serializable{

        private int amount;
        private String code;
        private String color;
        private String id;
        private int minstock;
        private String packing;
        private int part;
        private String price;
        private String retail;
        /**
         * shuang is a plain int, with no link to amount or part in this class.
         */
        private int shuang;
        private String size;
        private int stock;
        private int stockAmount;
        private int stockParts;
        private int unit;
        private int valid;
        /**
         * Defaults to null like the parent's img list; it is a separate list from the product's
         * own images.
         */
        private List<String> img;
        private int notSendAmount;
        private int notSendParts;
        private int notSendUnit;

        public int getAmount() {
            return amount;
        }

        public String getCode() {
            return code;
        }

        public String getColor() {
            return color;
        }

        public String getId() {
            return id;
        }

        public int getMinstock() {
            return minstock;
        }

        public String getPacking() {
            return packing;
        }

        public int getPart() {
            return part;
        }

        public String getPrice() {
            return price;
        }

        public String getRetail() {
            return retail;
        }

        public int getShuang() {
            return shuang;
        }

        public String getSize() {
            return size;
        }

        public int getStock() {
            return stock;
        }

        public int getStockAmount() {
            return stockAmount;
        }

        public int getStockParts() {
            return stockParts;
        }

        public int getUnit() {
            return unit;
        }

        public int getValid() {
            return valid;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMinstock(int minstock) {
            this.minstock = minstock;
        }

        public void setPacking(String packing) {
            this.packing = packing;
        }

        public void setPart(int part) {
            this.part = part;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRetail(String retail) {
            this.retail = retail;
        }

        public void setShuang(int shuang) {
            this.shuang = shuang;
        }

        public void setSize(String size) {
            this.size = size;
        }

        /**
         * Accepts any int; no relation to stockAmount, stockParts or minstock is checked.
         */
        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setStockAmount(int stockAmount) {
            this.stockAmount = stockAmount;
        }

        public void setStockParts(int stockParts) {
            this.stockParts = stockParts;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }

        public void setValid(int valid) {
            this.valid = valid;
        }

        public List<String> getImg() {
            return img;
        }

        /**
         * Keeps the caller's list object without copying it.
         */
        public void setImg(List<String> img) {
            this.img = img;
        }

        public int getNotSendAmount() {
            return notSendAmount;
        }

        public int getNotSendParts() {
            return notSendParts;
        }

        public int getNotSendUnit() {
            return notSendUnit;
        }

        public void setNotSendAmount(int notSendAmount) {
            this.notSendAmount = notSendAmount;
        }

        public void setNotSendParts(int notSendParts) {
            this.notSendParts = notSendParts;
        }

        public void setNotSendUnit(int notSendUnit) {
            this.notSendUnit = notSendUnit;
        }

        /**
         * Declared after the accessors, but the position has no effect on behaviour. It has only a
         * getter here and nothing in this class assigns it, so within these methods it keeps its
         * default of 0.
         */
        private int needStockOutUnit;

        /**
         * With no matching setter, JavaBeans introspection sees needStockOutUnit as a read-only
         * property.
         */
        public int getNeedStockOutUnit() {
            return needStockOutUnit;
        }
    }

    /**
     * Holds one stock record with a list of DetailBean rows. Here pid and wid are Strings while
     * DetailBean declares them as ints, so code that matches a stock record to its rows must
     * convert between the two types.
     */
    public static class StockBean implements Serializable{

        private String pid;
        private String pname;
        private String pnumber;
        private String pprice;
        private int stock;
        private String wid;
        private String wname;
        private int stockAmount;
        private int stockParts;
        /**
         * Null until setDetail is called; an empty list and null are different states that callers
         * may have to handle separately.
         */
        private List<DetailBean> detail;

        public String getPid() {
            return pid;
        }

        public String getPname() {
            return pname;
        }

        public String getPnumber() {
            return pnumber;
        }

        public String getPprice() {
            return pprice;
        }

        public int getStock() {
            return stock;
        }

        public String getWid() {
            return wid;
        }

        public String getWname() {
            return wname;
        }

        public int getStockAmount() {
            return stockAmount;
        }

        public int getStockParts() {
            return stockParts;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public void setPnumber(String pnumber) {
            this.pnumber = pnumber;
        }

        public void setPprice(String pprice) {
            this.pprice = pprice;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setWid(String wid) {
            this.wid = wid;
        }

        public void setWname(String wname) {
            this.wname = wname;
        }

        public void setStockAmount(int stockAmount) {
            this.stockAmount = stockAmount;
        }

        public void setStockParts(int stockParts) {
            this.stockParts = stockParts;
        }

        /**
         * Returns the stored list itself, so changes through it change this StockBean.
         */
        public List<DetailBean> getDetail() {
            return detail;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        /**
         * Each row carries its own color, size, price text and several groups of counters (in
         * stock, ordered, sent and not sent, each with its own fields). No counter is computed
         * from another, so stock here is not checked against the in, sent or not-sent values.
         */
        public static class DetailBean implements Serializable{

            private String color;
            private int inStock;
            private int inStockAmount;
            private int inStockParts;
            private int notSendAmount;
            private int notSendParts;
            private int notSendUnit;
            private int odAmount;
            private int odParts;
            private int odUnit;
            /**
             * pid and wid are ints in this class, unlike the String pid and wid in the enclosing
             * StockBean.
             */
            private int pid;
            private String pname;
            private String pnumber;
            private int punit;
            private int sendedAmount;
            private int sendedParts;
            private int sendedUnit;
            private String size;
            /**
             * sprice and sumPrice are separate Strings; sumPrice is not computed from sprice and
             * any quantity, so the caller must supply a consistent value.
             */
            private String sprice;
            private int stock;
            private int stockAmount;
            private int stockParts;
            private String sumPrice;
            private int wid;
            private String wname;

            public String getColor() {
                return color;
            }

            public int getInStock() {
                return inStock;
            }

            public int getInStockAmount() {
                return inStockAmount;
            }

            public int getInStockParts() {
                return inStockParts;
            }

            public int getNotSendAmount() {
                return notSendAmount;
            }

            public int getNotSendParts() {
                return notSendParts;
            }

            public int getNotSendUnit() {
                return notSendUnit;
            }

            public int getOdAmount() {
                return odAmount;
            }

            public int getOdParts() {
                return odParts;
            }

            public int getOdUnit() {
                return odUnit;
            }

            public int getPid() {
                return pid;
            }

            public String getPname() {
                return pname;
            }

            public String getPnumber() {
                return pnumber;
            }

            public int getPunit() {
                return punit;
            }

            public int getSendedAmount() {
                return sendedAmount;
            }

            public int getSendedParts() {
                return sendedParts;
            }

            public int getSendedUnit() {
                return sendedUnit;
            }

            public String getSize() {
                return size;
            }

            public String getSprice() {
                return sprice;
            }

            public int getStock() {
                return stock;
            }

            public int getStockAmount() {
                return stockAmount;
            }

            public int getStockParts() {
                return stockParts;
            }

            public String getSumPrice() {
                return sumPrice;
            }

            public int getWid() {
                return wid;
            }

            public String getWname() {
                return wname;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setInStock(int inStock) {
                this.inStock = inStock;
            }

            public void setInStockAmount(int inStockAmount) {
                this.inStockAmount = inStockAmount;
            }

            public void setInStockParts(int inStockParts) {
                this.inStockParts = inStockParts;
            }

            public void setNotSendAmount(int notSendAmount) {
                this.notSendAmount = notSendAmount;
            }

            public void setNotSendParts(int notSendParts) {
                this.notSendParts = notSendParts;
            }

            public void setNotSendUnit(int notSendUnit) {
                this.notSendUnit = notSendUnit;
            }

            public void setOdAmount(int odAmount) {
                this.odAmount = odAmount;
            }

            public void setOdParts(int odParts) {
                this.odParts = odParts;
            }

            public void setOdUnit(int odUnit) {
                this.odUnit = odUnit;
            }

            /**
             * Takes an int, so an identifier held as text elsewhere must be parsed first.
             */
            public void setPid(int pid) {
                this.pid = pid;
            }

            public void setPname(String pname) {
                this.pname = pname;
            }

            public void setPnumber(String pnumber) {
                this.pnumber = pnumber;
            }

            public void setPunit(int punit) {
                this.punit = punit;
            }

            public void setSendedAmount(int sendedAmount) {
                this.sendedAmount = sendedAmount;
            }

            public void setSendedParts(int sendedParts) {
                this.sendedParts = sendedParts;
            }

            public void setSendedUnit(int sendedUnit) {
                this.sendedUnit = sendedUnit;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public void setSprice(String sprice) {
                this.sprice = sprice;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            public void setStockAmount(int stockAmount) {
                this.stockAmount = stockAmount;
            }

            public void setStockParts(int stockParts) {
                this.stockParts = stockParts;
            }

            /**
             * Stores the text as given; nothing checks it against sprice.
             */
            public void setSumPrice(String sumPrice) {
                this.sumPrice = sumPrice;
            }

            /**
             * Same int type as setPid, unlike the String wid setter on StockBean.
             */
            public void setWid(int wid) {
                this.wid = wid;
            }

            public void setWname(String wname) {
                this.wname = wname;
            }
        }
    }
}
