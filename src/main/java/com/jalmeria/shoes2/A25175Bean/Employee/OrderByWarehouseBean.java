/*
 * Holds one item record as a tree of plain values: the top-level fields, a list of SpecsBean
 * entries that each carry their own list of StockWBean entries, and a single StockBean with a list
 * of DetailBean rows. Every class in the tree implements Serializable, so the whole graph can go
 * through Java serialization as long as the stored List implementations are serializable too. No
 * method computes anything. Each getter returns the field as stored and each setter overwrites it,
 * so unset references stay null and unset ints stay 0.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.io.Serializable;
import java.util.List;

/**
 * There is no serialVersionUID, so the JVM derives one from the class shape. Adding, removing or
 * retyping a field makes earlier serialized copies fail to load with InvalidClassException.
 */
public class OrderByWarehouseBean implements Serializable {

    /**
     * spec and specs are separate fields. Setting one leaves the other untouched, and nothing here
     * keeps them consistent.
     */
    private String spec;
    private String category;
    private String warehouseName;
    private String cdate;
    /**
     * price, retail and minstock are held as Strings, so any arithmetic or comparison needs
     * parsing outside this class.
     */
    private String price;
    private String code;
    private String udate;
    private String number;
    private String name;
    /**
     * normal, warehouse, display, unit, valid and existProcess default to 0 until set, so an unset
     * value cannot be told apart from an explicit 0.
     */
    private int normal;
    private String packing;
    private String remark;
    private String retail;
    /**
     * minstock is a String here but an int in SpecsBean, so comparing the two levels requires
     * converting one side.
     */
    private String minstock;
    /**
     * warehouse is an int here while StockBean keeps its wid as a String, so matching them needs a
     * conversion.
     */
    private int warehouse;
    private String typename;
    private int id;
    private String year;
    private int display;
    private int unit;
    private int valid;
    /**
     * specs, label, img and categorys start as null because no constructor or setter creates an
     * empty list. Callers iterating them must check for null first.
     */
    private List<SpecsBean> specs;
    private int existProcess;
    /**
     * stock holds a single StockBean object, whereas SpecsBean has an int field also named stock;
     * the two are unrelated.
     */
    private StockBean stock;
    private List<String> label;
    private List<String> img;
    private List<String> categorys;

    public String getSpec() {
        return spec;
    }

    public String getCategory() {
        return category;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public String getCdate() {
        return cdate;
    }

    public String getPrice() {
        return price;
    }

    public String getCode() {
        return code;
    }

    public String getUdate() {
        return udate;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public int getNormal() {
        return normal;
    }

    public String getPacking() {
        return packing;
    }

    public String getRemark() {
        return remark;
    }

    public String getRetail() {
        return retail;
    }

    public String getMinstock() {
        return minstock;
    }

    public int getWarehouse() {
        return warehouse;
    }

    public String getTypename() {
        return typename;
    }

    public int getId() {
        return id;
    }

    public String getYear() {
        return year;
    }

    public int getDisplay() {
        return display;
    }

    public int getUnit() {
        return unit;
    }

    public int getValid() {
        return valid;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean's contents.
     */
    public List<SpecsBean> getSpecs() {
        return specs;
    }

    public int getExistProcess() {
        return existProcess;
    }

    public StockBean getStock() {
        return stock;
    }

    public List<String> getLabel() {
        return label;
    }

    public List<String> getImg() {
        return img;
    }

    public List<String> getCategorys() {
        return categorys;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setUdate(String udate) {
        this.udate = udate;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNormal(int normal) {
        this.normal = normal;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRetail(String retail) {
        this.retail = retail;
    }

    public void setMinstock(String minstock) {
        this.minstock = minstock;
    }

    public void setWarehouse(int warehouse) {
        this.warehouse = warehouse;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here. For serialization to succeed, that list class must itself be serializable.
     */
    public void setSpecs(List<SpecsBean> specs) {
        this.specs = specs;
    }

    public void setExistProcess(int existProcess) {
        this.existProcess = existProcess;
    }

    /**
     * Passing null clears the nested stock record, and getStock then returns null.
     */
    public void setStock(StockBean stock) {
        this.stock = stock;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public void setCategorys(List<String> categorys) {
        this.categorys = categorys;
    }

    /**
     * Describes one entry of specs and nests its own list of StockWBean entries, giving a
     * three-level tree under the outer bean.
     */
    public static class SpecsBean implements Serializable {

        private String code;
        private int id;
        /**
         * Unlike the outer bean, minstock and stock here are ints, while price, retail and packing
         * remain Strings.
         */
        private int minstock;
        private String price;
        private String packing;
        /**
         * stock, stockAmount and stockParts are set independently. No method sums or derives one
         * from another, so they agree only if the source supplies consistent values.
         */
        private int stock;
        private String retail;
        private int stockAmount;
        private int wid;
        private String color;
        private int stockParts;
        private int valid;
        private String size;
        private int unit;
        /**
         * The notSendParts, notSendUnit and notSendAmount trio is stored the same way, with no
         * check against the stock figures.
         */
        private int notSendParts;
        private int notSendUnit;
        private int notSendAmount;
        /**
         * stockW and img default to null rather than to empty lists.
         */
        private List<StockWBean> stockW;
        private List<String> img;

        public String getCode() {
            return code;
        }

        public int getId() {
            return id;
        }

        public int getMinstock() {
            return minstock;
        }

        public String getPrice() {
            return price;
        }

        public String getPacking() {
            return packing;
        }

        public int getStock() {
            return stock;
        }

        public String getRetail() {
            return retail;
        }

        public int getStockAmount() {
            return stockAmount;
        }

        public int getWid() {
            return wid;
        }

        public String getColor() {
            return color;
        }

        public int getStockParts() {
            return stockParts;
        }

        public int getValid() {
            return valid;
        }

        public String getSize() {
            return size;
        }

        public int getUnit() {
            return unit;
        }

        public int getNotSendParts() {
            return notSendParts;
        }

        public int getNotSendUnit() {
            return notSendUnit;
        }

        public int getNotSendAmount() {
            return notSendAmount;
        }

        /**
         * Hands back the same list reference that setStockW stored, so edits through it affect
         * this entry.
         */
        public List<StockWBean> getStockW() {
            return stockW;
        }

        public List<String> getImg() {
            return img;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMinstock(int minstock) {
            this.minstock = minstock;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPacking(String packing) {
            this.packing = packing;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setRetail(String retail) {
            this.retail = retail;
        }

        public void setStockAmount(int stockAmount) {
            this.stockAmount = stockAmount;
        }

        public void setWid(int wid) {
            this.wid = wid;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setStockParts(int stockParts) {
            this.stockParts = stockParts;
        }

        public void setValid(int valid) {
            this.valid = valid;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }

        public void setNotSendParts(int notSendParts) {
            this.notSendParts = notSendParts;
        }

        public void setNotSendUnit(int notSendUnit) {
            this.notSendUnit = notSendUnit;
        }

        public void setNotSendAmount(int notSendAmount) {
            this.notSendAmount = notSendAmount;
        }

        public void setStockW(List<StockWBean> stockW) {
            this.stockW = stockW;
        }

        public void setImg(List<String> img) {
            this.img = img;
        }

        /**
         * Because StockWBean is static, instances exist without any enclosing SpecsBean. Outside
         * this file it is named OrderByWarehouseBean.SpecsBean.StockWBean.
         */
        public static class StockWBean implements Serializable {

            private int stock;
            private String name;
            private int id;
            /**
             * negative is an int with no range check; any value set is kept as given.
             */
            private int negative;

            public int getStock() {
                return stock;
            }

            public String getName() {
                return name;
            }

            public int getId() {
                return id;
            }

            public int getNegative() {
                return negative;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setNegative(int negative) {
                this.negative = negative;
            }
        }
    }

    /**
     * This is the single nested record behind getStock, and it carries its own list of DetailBean
     * rows.
     */
    public static class StockBean implements Serializable {

        private int stockParts;
        private String pname;
        private int pid;
        private String pprice;
        private int stockAmount;
        /**
         * wid is a String here but an int in SpecsBean and DetailBean, so equality across levels
         * needs conversion. pprice is likewise a String while pid is an int.
         */
        private String wid;
        private String wname;
        private String pnumber;
        private int stock;
        /**
         * detail is null until setDetail is called.
         */
        private List<DetailBean> detail;

        public int getStockParts() {
            return stockParts;
        }

        public String getPname() {
            return pname;
        }

        public int getPid() {
            return pid;
        }

        public String getPprice() {
            return pprice;
        }

        public int getStockAmount() {
            return stockAmount;
        }

        public String getWid() {
            return wid;
        }

        public String getWname() {
            return wname;
        }

        public String getPnumber() {
            return pnumber;
        }

        public int getStock() {
            return stock;
        }

        /**
         * Returns the stored list itself, so removing a row through it removes it from this
         * record.
         */
        public List<DetailBean> getDetail() {
            return detail;
        }

        public void setStockParts(int stockParts) {
            this.stockParts = stockParts;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setPprice(String pprice) {
            this.pprice = pprice;
        }

        public void setStockAmount(int stockAmount) {
            this.stockAmount = stockAmount;
        }

        public void setWid(String wid) {
            this.wid = wid;
        }

        public void setWname(String wname) {
            this.wname = wname;
        }

        public void setPnumber(String pnumber) {
            this.pnumber = pnumber;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        /**
         * Each row repeats several StockBean fields (pid, pname, pnumber, wid, wname), but nothing
         * links a row to its parent. A row's values can therefore differ from the parent's if the
         * source sends them that way.
         */
        public static class DetailBean implements Serializable {

            private int stockParts;
            private String size;
            /**
             * sumPrice is stored as given. Nothing here multiplies sprice by a quantity, so
             * sumPrice is not recomputed when other fields change.
             */
            private String sumPrice;
            /**
             * wid is an int in this row but a String in the enclosing StockBean.
             */
            private int wid;
            private String pnumber;
            private int stockAmount;
            private int pid;
            private String color;
            private int stock;
            private String wname;
            private String sprice;
            private String pname;

            public int getStockParts() {
                return stockParts;
            }

            public String getSize() {
                return size;
            }

            public String getSumPrice() {
                return sumPrice;
            }

            public int getWid() {
                return wid;
            }

            public String getPnumber() {
                return pnumber;
            }

            public int getStockAmount() {
                return stockAmount;
            }

            public int getPid() {
                return pid;
            }

            public String getColor() {
                return color;
            }

            public int getStock() {
                return stock;
            }

            public String getWname() {
                return wname;
            }

            public String getSprice() {
                return sprice;
            }

            public String getPname() {
                return pname;
            }

            public void setStockParts(int stockParts) {
                this.stockParts = stockParts;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public void setSumPrice(String sumPrice) {
                this.sumPrice = sumPrice;
            }

            public void setWid(int wid) {
                this.wid = wid;
            }

            public void setPnumber(String pnumber) {
                this.pnumber = pnumber;
            }

            public void setStockAmount(int stockAmount) {
                this.stockAmount = stockAmount;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            public void setWname(String wname) {
                this.wname = wname;
            }

            public void setSprice(String sprice) {
                this.sprice = sprice;
            }

            /**
             * Like every setter in this tree, it accepts null and does no trimming or validation.
             */
            public void setPname(String pname) {
                this.pname = pname;
            }
        }
    }
}
