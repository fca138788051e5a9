/*
 * Holds one order as a tree of mutable, serializable value objects. The top-level class carries
 * scalar order fields, references to a CustomerBean, a ContactBean and an AccountBean, and four
 * lists of DetailBean, FreeBean, PayBean and AttachBean items, each typed by a static nested class
 * declared below. Every member is a plain field with a getter, and all but two have a setter that
 * stores the passed reference as is, so nothing is computed, validated or copied here. Code that
 * fills an instance and code that reads it share the same nested objects and lists, and any
 * consistency between fields, such as totals against lines, rests with that code.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable so an instance can pass through Java serialization, which only succeeds
 * while every non-transient field's runtime object is serializable too; each nested type below
 * implements it as well, and a new field type added here must do the same or writing the object
 * throws NotSerializableException.
 */
public class OrderBean implements Serializable {

    private String id;
    private String number;
    /**
     * customer, contact and account may be null; their getters hand back the shared instance, so
     * changing a field on the returned object changes this order as well.
     */
    private CustomerBean customer;
    private ContactBean contact;
    private AccountBean account;
    private String emp;
    private String empName;
    /**
     * Primitive int fields such as pri, state, totalUnit and sumPro default to 0 when never set,
     * so a reader cannot tell an unset value from an explicit 0.
     */
    private int pri;
    /**
     * cdate and date are plain strings; no format is enforced here, so parsing and comparing them
     * depends entirely on the text that was stored.
     */
    private String cdate;
    /**
     * sum, paySum and freeSum are kept as String rather than a number type, so any arithmetic
     * needs parsing by the caller, and a null or non-numeric string passes through this class
     * unchecked.
     */
    private String sum;
    private String paySum;
    /**
     * state is a bare int with no constants or range check, so any value a caller sets is accepted
     * and returned unchanged.
     */
    private int state;
    /**
     * totalUnit is a stored count, not computed from the detail list, so it can disagree with
     * those lines if one side changes without the other.
     */
    private int totalUnit;
    private String freeSum;
    private String expect;
    private String remark;
    /**
     * The invoice and bank fields are independent strings with no format or completeness check, so
     * any subset of them may be null while the others are filled.
     */
    private String invoice;
    private String invoicetype;
    private String invoicephone;
    private String invoiceaddress;
    private String taxidentification;
    private String bankaccountname;
    private String bankaccountnumber;
    private String bankname;
    /**
     * sumPro is stored like totalUnit and is not derived from detail either.
     */
    private int sumPro;
    private String date;
    private String payed;
    private String creatorName;
    /**
     * The four lists start as null until a setter runs, so callers looping over getDetail(),
     * getFree(), getPay() or getAttach() must handle null as well as an empty list.
     */
    private List<DetailBean> detail;
    private List<FreeBean> free;
    private List<PayBean> pay;
    private List<AttachBean> attach;

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public CustomerBean getCustomer() {
        return customer;
    }

    public ContactBean getContact() {
        return contact;
    }

    public AccountBean getAccount() {
        return account;
    }

    public String getEmp() {
        return emp;
    }

    public String getEmpName() {
        return empName;
    }

    public int getPri() {
        return pri;
    }

    public String getCdate() {
        return cdate;
    }

    public String getSum() {
        return sum;
    }

    public String getPaySum() {
        return paySum;
    }

    public int getState() {
        return state;
    }

    public int getTotalUnit() {
        return totalUnit;
    }

    public String getFreeSum() {
        return freeSum;
    }

    public String getExpect() {
        return expect;
    }

    public String getRemark() {
        return remark;
    }

    public String getInvoice() {
        return invoice;
    }

    public String getInvoicetype() {
        return invoicetype;
    }

    public String getInvoicephone() {
        return invoicephone;
    }

    public String getInvoiceaddress() {
        return invoiceaddress;
    }

    public String getTaxidentification() {
        return taxidentification;
    }

    public String getBankaccountname() {
        return bankaccountname;
    }

    public String getBankaccountnumber() {
        return bankaccountnumber;
    }

    public String getBankname() {
        return bankname;
    }

    public int getSumPro() {
        return sumPro;
    }

    public String getDate() {
        return date;
    }

    public String getPayed() {
        return payed;
    }

    public String getCreatorName() {
        return creatorName;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this order's lines directly.
     */
    public List<DetailBean> getDetail() {
        return detail;
    }

    public List<FreeBean> getFree() {
        return free;
    }

    public List<PayBean> getPay() {
        return pay;
    }

    public List<AttachBean> getAttach() {
        return attach;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
    }

    public void setContact(ContactBean contact) {
        this.contact = contact;
    }

    public void setAccount(AccountBean account) {
        this.account = account;
    }

    public void setEmp(String emp) {
        this.emp = emp;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public void setPri(int pri) {
        this.pri = pri;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public void setPaySum(String paySum) {
        this.paySum = paySum;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTotalUnit(int totalUnit) {
        this.totalUnit = totalUnit;
    }

    public void setFreeSum(String freeSum) {
        this.freeSum = freeSum;
    }

    public void setExpect(String expect) {
        this.expect = expect;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public void setInvoicetype(String invoicetype) {
        this.invoicetype = invoicetype;
    }

    public void setInvoicephone(String invoicephone) {
        this.invoicephone = invoicephone;
    }

    public void setInvoiceaddress(String invoiceaddress) {
        this.invoiceaddress = invoiceaddress;
    }

    public void setTaxidentification(String taxidentification) {
        this.taxidentification = taxidentification;
    }

    public void setBankaccountname(String bankaccountname) {
        this.bankaccountname = bankaccountname;
    }

    public void setBankaccountnumber(String bankaccountnumber) {
        this.bankaccountnumber = bankaccountnumber;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public void setSumPro(int sumPro) {
        this.sumPro = sumPro;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPayed(String payed) {
        this.payed = payed;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    /**
     * Keeps the caller's list reference, so later edits the caller makes to that list show up
     * here, and passing null puts the lines back to the unset state.
     */
    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    public void setFree(List<FreeBean> free) {
        this.free = free;
    }

    public void setPay(List<PayBean> pay) {
        this.pay = pay;
    }

    public void setAttach(List<AttachBean> attach) {
        this.attach = attach;
    }

    /**
     * Nested holder for id, name and number, all strings; being static it holds no link to an
     * enclosing order, so one instance can be created on its own or shared by several orders.
     */
    public static class CustomerBean implements Serializable {

        private String id;
        private String name;
        private String number;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }

    /**
     * Nested holder of contact fields, all strings except district, which is a list and so may
     * hold several entries, none, or be null.
     */
    public static class ContactBean implements Serializable {

        private String id;
        private String name;
        private String address;
        private String phone;
        private String transport;
        private String wechat;
        private String qq;
        private String main;
        private List<String> district;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public String getTransport() {
            return transport;
        }

        public String getWechat() {
            return wechat;
        }

        public String getQq() {
            return qq;
        }

        public String getMain() {
            return main;
        }

        /**
         * Returns the stored list directly, so callers share it with this contact and can change
         * it.
         */
        public List<String> getDistrict() {
            return district;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setTransport(String transport) {
            this.transport = transport;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public void setMain(String main) {
            this.main = main;
        }

        public void setDistrict(List<String> district) {
            this.district = district;
        }
    }

    /**
     * Nested holder with id, name, money and account; money is text like the order sums, so it
     * needs parsing before any calculation.
     */
    public static class AccountBean implements Serializable {

        private String id;
        private String name;
        private String money;
        private String account;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }

        public String getAccount() {
            return account;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setAccount(String account) {
            this.account = account;
        }
    }

    /**
     * One item of the order's detail list. Its counts (unit, parts, amount, the sended group, the
     * allNotSend group and the stock group) are independent ints with no checks between them, so
     * any relation among them holds only if the code that fills the bean keeps it.
     */
    public static class DetailBean implements Serializable {

        private String id;
        private String pid;
        private String pname;
        private int punit;
        private int parts;
        private int unit;
        private int amount;
        /**
         * price is a String while the counts around it are ints, so a line total needs the price
         * parsed first.
         */
        private String price;
        private int add;
        private int sended;
        private int sendedParts;
        private int sendedAmount;
        private int allNotSendUnit;
        private int allNotSendParts;
        private int allNotSendAmount;
        private int valid;
        private String color;
        private String size;
        private String packing;
        private String pspec;
        private String pnumber;
        private String remark;
        private String cdate;
        private String udate;
        /**
         * pcategory and img stay null unless set, and their getters return the stored lists
         * uncopied.
         */
        private List<String> pcategory;
        private List<String>img;

        /**
         * spid and the three stock counters form a group apart from the ordered counts above and
         * read as null and 0 until their setters run.
         */
        private String spid;
        private int stockParts;
        private int stockUnit;
        private int stockAmount;


        /**
         * Under JavaBeans naming, isNew() and setNew() describe a property called new rather than
         * isNew, so accessor-based tools see that name while field-based ones see isNew.
         */
        private boolean isNew;
        public int getAdd() {
            return add;
        }

        public int getAllNotSendAmount() {
            return allNotSendAmount;
        }

        public int getAllNotSendParts() {
            return allNotSendParts;
        }

        public int getAllNotSendUnit() {
            return allNotSendUnit;
        }

        public int getAmount() {
            return amount;
        }

        public String getCdate() {
            return cdate;
        }

        public String getColor() {
            return color;
        }

        public String getId() {
            return id;
        }

        public List<String> getImg() {
            return img;
        }

        public String getPacking() {
            return packing;
        }

        public int getParts() {
            return parts;
        }

        public List<String> getPcategory() {
            return pcategory;
        }

        public String getPid() {
            return pid;
        }

        public String getPname() {
            return pname;
        }

        public String getPnumber() {
            return pnumber;
        }

        public String getPrice() {
            return price;
        }

        public String getPspec() {
            return pspec;
        }

        public int getPunit() {
            return punit;
        }

        public String getRemark() {
            return remark;
        }

        public int getSended() {
            return sended;
        }

        public int getSendedAmount() {
            return sendedAmount;
        }

        public int getSendedParts() {
            return sendedParts;
        }

        public String getSize() {
            return size;
        }

        public String getSpid() {
            return spid;
        }

        public int getStockAmount() {
            return stockAmount;
        }

        public int getStockParts() {
            return stockParts;
        }

        public int getStockUnit() {
            return stockUnit;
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
        public boolean isNew()
        {
            return isNew;
        }

        public void setAdd(int add) {
            this.add = add;
        }

        public void setAllNotSendAmount(int allNotSendAmount) {
            this.allNotSendAmount = allNotSendAmount;
        }

        public void setAllNotSendParts(int allNotSendParts) {
            this.allNotSendParts = allNotSendParts;
        }

        public void setAllNotSendUnit(int allNotSendUnit) {
            this.allNotSendUnit = allNotSendUnit;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setCdate(String cdate) {
            this.cdate = cdate;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Stores the given list reference; later edits the caller makes to that list show through
         * getImg().
         */
        public void setImg(List<String>img) {
            this.img = img;
        }

        public void setPacking(String packing) {
            this.packing = packing;
        }

        public void setParts(int parts) {
            this.parts = parts;
        }

        public void setPcategory(List<String> pcategory) {
            this.pcategory = pcategory;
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

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPspec(String pspec) {
            this.pspec = pspec;
        }

        public void setPunit(int punit) {
            this.punit = punit;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSended(int sended) {
            this.sended = sended;
        }

        public void setSendedAmount(int sendedAmount) {
            this.sendedAmount = sendedAmount;
        }

        public void setSendedParts(int sendedParts) {
            this.sendedParts = sendedParts;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setSpid(String spid) {
            this.spid = spid;
        }

        public void setStockAmount(int stockAmount) {
            this.stockAmount = stockAmount;
        }

        public void setStockParts(int stockParts) {
            this.stockParts = stockParts;
        }

        public void setStockUnit(int stockUnit) {
            this.stockUnit = stockUnit;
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

        /**
         * The parameter is called aNew because new is a reserved word; it writes the isNew field
         * read by isNew().
         */
        public void setNew(boolean aNew) {
            isNew = aNew;
        }
    }

    /**
     * FreeBean and PayBean declare the same six fields with the same types, yet they are distinct
     * classes, so a List<FreeBean> cannot be passed to setPay and a change to one class does not
     * carry over to the other.
     */
    public static class FreeBean implements Serializable {

        private String id;
        private String money;
        private String date;
        private String creatorName;
        /**
         * balance and balanced are ints, unlike money, which is a String, so these two read 0 when
         * unset.
         */
        private int balance;
        private int balanced;

        public String getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public String getDate() {
            return date;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public int getBalance() {
            return balance;
        }

        public int getBalanced() {
            return balanced;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public void setBalanced(int balanced) {
            this.balanced = balanced;
        }
    }

    /**
     * Same shape as FreeBean; this type backs the order's pay list.
     */
    public static class PayBean implements Serializable {

        private String id;
        private String money;
        private String date;
        private String creatorName;
        private int balance;
        private int balanced;

        public String getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public String getDate() {
            return date;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public int getBalance() {
            return balance;
        }

        public int getBalanced() {
            return balanced;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public void setBalanced(int balanced) {
            this.balanced = balanced;
        }
    }

    /**
     * Attachment entry whose id is an int, unlike the String ids of the other nested types, so
     * code that handles ids uniformly across these beans must convert.
     */
    public static class AttachBean implements Serializable {

        private int id;
        private String name;
        private String path;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

    private int totalAmount;
    private int totalParts;

    /**
     * Returns totalAmount as stored; nothing in this class sums the detail lines to produce it,
     * and the same holds for totalParts below.
     */
    public int getTotalAmount() {
        return totalAmount;
    }

    public int getTotalParts() {
        return totalParts;
    }
}
