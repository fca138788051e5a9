/*
 * Carries one product entry of a stock transfer with the same fields, constructor and accessors as
 * the stock-out entry bean. It also has a nested StockBeanConverter that maps the stock detail
 * list to one string and back. The converter writes each detail bean as Gson JSON followed by '~'
 * and reads by splitting on '~' and parsing each piece, so both methods must keep the same
 * separator and element type. null maps to null in both directions, and an empty list round-trips
 * through the empty string.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import com.google.gson.Gson;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class EStockTransferBean implements Serializable {
    /**
     * Fixes the serialization version. It differs from the stock-out bean's constant, and changing
     * it makes earlier serialized instances of this class unreadable.
     */
    static final long serialVersionUID = -15515458;
    private String spid;     //扫码后生成的产品唯一ID
    private String pid;
    private int unit;     //批向
    private int part;      //双
    private int stock;     //库存总量的单位
    private int stockAmount;     //库存的批数
    private int stockParts;     //库存的双数
    private int amount;     //转移的批数
    private int notSendAmount;     //待转移的批
    private int notSendParts;     //待转移的双数
    private int notSendUnit;     //待转移的指向
    private int shuang;     //计算单位为批和箱时，一箱的双数
    private int minstock;     //预警值
    private boolean isCheck;     //选中状态
    private String img;
    private String number;
    private String name;
    private String spec;
    private String size;
    private String color;
    private String packing;
    private int punit;          //规格单位
    private int normal;         //1批，2箱
    private String price;
    private String remark;
    private int selectWarehouse;
    /**
     * StockBeanConverter below maps lists of exactly this element type to and from a single
     * string.
     */
    private List<ProductBean.StockBean.DetailBean> stockBeans;
    private Long key;

    // Stores the stock detail list as "~"-separated JSON entries
    public static class StockBeanConverter implements PropertyConverter<List<ProductBean.StockBean.DetailBean>, String> {

        /**
         * Rebuilds the list from the stored text. For example, text holding two JSON objects, each
         * followed by '~', splits into two pieces because String.split drops the trailing empty
         * string after the last '~', which gives a list of two beans. A null column gives null,
         * not an empty list.
         */
        @Override
        public List<ProductBean.StockBean.DetailBean> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            // The empty check is needed because splitting an empty string yields one empty piece,
            // which would otherwise be handed to Gson; with the check, an empty column becomes an
            // empty list. The split does not look inside JSON strings, so the format holds only
            // while no serialized bean contains '~'.
            String[] stockBeanStrings = databaseValue.isEmpty() ? new String[0] : databaseValue.split("~");
            List<ProductBean.StockBean.DetailBean> stockBeans = new ArrayList<>();
            // Each piece is parsed on its own with a fresh Gson instance into one DetailBean, and
            // the pieces keep their stored order in the result.
            for (String stockBean : stockBeanStrings) {
                //json反序列化
                ProductBean.StockBean.DetailBean myBean = new Gson().fromJson(stockBean, ProductBean.StockBean.DetailBean.class);
                stockBeans.add(myBean);
            }
            return stockBeans;
        }

        /**
         * Serializes in list order, and the output is exactly the input that
         * convertToEntityProperty expects.
         */
        @Override
        public String convertToDatabaseValue(List<ProductBean.StockBean.DetailBean> entityProperty) {
            // Returning null here, rather than an empty string, keeps null and empty lists
            // distinct after a round trip.
            if (entityProperty == null) {
                return null;
            }
            StringBuilder buffer = new StringBuilder();
            for (ProductBean.StockBean.DetailBean myData : entityProperty) {
                //json序列化
                buffer.append(new Gson().toJson(myData, ProductBean.StockBean.DetailBean.class));
                // Every entry, including the last, is followed by '~', so one bean gives its JSON
                // plus a single '~' and two beans give two JSON texts, each ending with the
                // separator.
                buffer.append("~");
            }
            // An empty list never enters the loop and produces the empty string.
            return buffer.toString();
        }
    }

    /**
     * Leaves ints at 0, isCheck false and all references null; fields are then filled through
     * setters.
     */
    public EStockTransferBean() {
    }

    /**
     * Uses the same parameter order as the stock-out bean's constructor: key first, pid before
     * spid, with many adjacent int or String parameters. Swapped arguments of one type therefore
     * compile but land in the wrong fields.
     */
    public EStockTransferBean(Long key, String pid, String spid, int unit, String price, String remark,
            String img, String name, String spec, String number, int punit, int normal, String color,
            String size, String packing, int amount, int part, int shuang,
            List<ProductBean.StockBean.DetailBean> stockBeans, int stock, int stockAmount, int stockParts,
            int notSendAmount, int notSendParts, int notSendUnit, int minstock, boolean isCheck,
            int selectWarehouse) {
        this.spid = spid;
        this.pid = pid;
        this.unit = unit;
        this.part = part;
        this.stock = stock;
        this.stockAmount = stockAmount;
        this.stockParts = stockParts;
        this.amount = amount;
        this.notSendAmount = notSendAmount;
        this.notSendParts = notSendParts;
        this.notSendUnit = notSendUnit;
        this.shuang = shuang;
        this.minstock = minstock;
        this.isCheck = isCheck;
        this.img = img;
        this.number = number;
        this.name = name;
        this.spec = spec;
        this.size = size;
        this.color = color;
        this.packing = packing;
        this.punit = punit;
        this.normal = normal;
        this.price = price;
        this.remark = remark;
        this.selectWarehouse = selectWarehouse;
        // Keeps the caller's list reference; no copy is made.
        this.stockBeans = stockBeans;
        this.key = key;
    }

    public String getSpid() {
        return this.spid;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }

    public String getPid() {
        return this.pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getUnit() {
        return this.unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getPart() {
        return this.part;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public int getStock() {
        return this.stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getStockAmount() {
        return this.stockAmount;
    }

    public void setStockAmount(int stockAmount) {
        this.stockAmount = stockAmount;
    }

    public int getStockParts() {
        return this.stockParts;
    }

    public void setStockParts(int stockParts) {
        this.stockParts = stockParts;
    }

    public int getAmount() {
        return this.amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getNotSendAmount() {
        return this.notSendAmount;
    }

    public void setNotSendAmount(int notSendAmount) {
        this.notSendAmount = notSendAmount;
    }

    public int getNotSendParts() {
        return this.notSendParts;
    }

    public void setNotSendParts(int notSendParts) {
        this.notSendParts = notSendParts;
    }

    public int getNotSendUnit() {
        return this.notSendUnit;
    }

    public void setNotSendUnit(int notSendUnit) {
        this.notSendUnit = notSendUnit;
    }

    public int getShuang() {
        return this.shuang;
    }

    public void setShuang(int shuang) {
        this.shuang = shuang;
    }

    public int getMinstock() {
        return this.minstock;
    }

    public void setMinstock(int minstock) {
        this.minstock = minstock;
    }

    /**
     * The getIsCheck/setIsCheck accessor pair makes introspection report the property as isCheck.
     */
    public boolean getIsCheck() {
        return this.isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public String getImg() {
        return this.img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getNumber() {
        return this.number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpec() {
        return this.spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getSize() {
        return this.size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getColor() {
        return this.color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getPacking() {
        return this.packing;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    public int getPunit() {
        return this.punit;
    }

    public void setPunit(int punit) {
        this.punit = punit;
    }

    public int getNormal() {
        return this.normal;
    }

    public void setNormal(int normal) {
        this.normal = normal;
    }

    public String getPrice() {
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSelectWarehouse() {
        return this.selectWarehouse;
    }

    public void setSelectWarehouse(int selectWarehouse) {
        this.selectWarehouse = selectWarehouse;
    }

    /**
     * Returns the stored list itself, so edits through the result change this bean.
     */
    public List<ProductBean.StockBean.DetailBean> getStockBeans() {
        return this.stockBeans;
    }

    public void setStockBeans(List<ProductBean.StockBean.DetailBean> stockBeans) {
        this.stockBeans = stockBeans;
    }

    public Long getKey() {
        return this.key;
    }

    /**
     * null is accepted and leaves the key unset.
     */
    public void setKey(Long key) {
        this.key = key;
    }
}
