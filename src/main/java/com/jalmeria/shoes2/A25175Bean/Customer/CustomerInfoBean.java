/*
 * Holds one customer record as plain mutable properties: contact and address text, bank and
 * invoice details, owner strings, a nested bill summary and a list of contacts, each read and
 * written through a matching getter and setter with no checks. Nothing is computed or validated;
 * every value, including the bill figures, is kept exactly as the String or int it was given. The
 * two nested classes are static, so either can be created and filled on its own before being
 * attached through setBill or setContact.
 */
package com.jalmeria.shoes2.A25175Bean.Customer;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a new instance has null in every object
 * field and 0 in id and valid until the setters run.
 */
public class CustomerInfoBean {
    private String address;
    private String bankaccountname;
    private String bankaccountnumber;
    private String bankname;
    private String beginBill;
    /**
     * Holds a reference, not a copy: setBill stores the given BillBean, so later changes made
     * through that object show up when getBill is read.
     */
    private BillBean bill;
    private String category;
    /**
     * categoryName and district keep the caller's List itself; null is accepted and returned
     * unchanged, so readers must check for null before iterating.
     */
    private List<String> categoryName;
    private String cmpName;
    private String cname;
    private String cnumber;
    /**
     * Each element is a static ContactBean; the list is neither copied nor checked, so it may be
     * null, empty or hold duplicate contacts.
     */
    private List<ContactBean> contact;
    private List<String> district;
    private String emp;
    private String empName;
    private String end;
    /**
     * id and valid are primitive ints, so an unset value reads as 0 and can never be null, unlike
     * the String fields around them.
     */
    private int id;
    private String img;
    private String invoice;
    private String invoiceaddress;
    private String invoicephone;
    private String phone;
    private String rank;
    private String remark;
    private String start;
    private String taxIdentification;
    private String token;
    private String transport;
    private String type;
    private String username;
    private int valid;

    public String getAddress() {
        return this.address;
    }

    public String getBankaccountname() {
        return this.bankaccountname;
    }

    public String getBankaccountnumber() {
        return this.bankaccountnumber;
    }

    public String getBankname() {
        return this.bankname;
    }

    public String getBeginBill() {
        return this.beginBill;
    }

    public BillBean getBill() {
        return this.bill;
    }

    public String getCategory() {
        return this.category;
    }

    public List<String> getCategoryName() {
        return this.categoryName;
    }

    public String getCmpName() {
        return this.cmpName;
    }

    public String getCname() {
        return this.cname;
    }

    public String getCnumber() {
        return this.cnumber;
    }

    /**
     * Returns the stored list itself; adding or removing entries through it changes this bean's
     * contacts directly.
     */
    public List<ContactBean> getContact() {
        return this.contact;
    }

    public List<String> getDistrict() {
        return this.district;
    }

    public String getEmp() {
        return this.emp;
    }

    public String getEmpName() {
        return this.empName;
    }

    public String getEnd() {
        return this.end;
    }

    public int getId() {
        return this.id;
    }

    public String getImg() {
        return this.img;
    }

    public String getInvoice() {
        return this.invoice;
    }

    public String getInvoiceaddress() {
        return this.invoiceaddress;
    }

    public String getInvoicephone() {
        return this.invoicephone;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getRank() {
        return this.rank;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getStart() {
        return this.start;
    }

    public String getTaxIdentification() {
        return this.taxIdentification;
    }

    public String getToken() {
        return this.token;
    }

    public String getTransport() {
        return this.transport;
    }

    public String getType() {
        return this.type;
    }

    public String getUsername() {
        return this.username;
    }

    public int getValid() {
        return this.valid;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public void setBeginBill(String beginBill) {
        this.beginBill = beginBill;
    }

    public void setBill(BillBean bill) {
        this.bill = bill;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryName(List<String> categoryName) {
        this.categoryName = categoryName;
    }

    public void setCmpName(String cmpName) {
        this.cmpName = cmpName;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setCnumber(String cnumber) {
        this.cnumber = cnumber;
    }

    /**
     * No copy or null check is made; passing null clears the contacts, and passing a shared list
     * lets other holders of that list alter this bean.
     */
    public void setContact(List<ContactBean> contact) {
        this.contact = contact;
    }

    public void setDistrict(List<String> district) {
        this.district = district;
    }

    public void setEmp(String emp) {
        this.emp = emp;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public void setInvoiceaddress(String invoiceaddress) {
        this.invoiceaddress = invoiceaddress;
    }

    public void setInvoicephone(String invoicephone) {
        this.invoicephone = invoicephone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setTaxIdentification(String taxIdentification) {
        this.taxIdentification = taxIdentification;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTransport(String transport) {
        this.transport = transport;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    /**
     * Five bill figures, each kept as a String exactly as set; no arithmetic ties total to
     * beginbill, bill, free or pay, so keeping them consistent is up to whoever fills the bean.
     */
    public static class BillBean {
        /**
         * This beginbill is separate from the outer beginBill field; setting one does not update
         * the other.
         */
        private String beginbill;
        private String bill;
        private String free;
        private String pay;
        private String total;

        public String getBeginbill() {
            return this.beginbill;
        }

        public String getBill() {
            return this.bill;
        }

        public String getFree() {
            return this.free;
        }

        public String getPay() {
            return this.pay;
        }

        public String getTotal() {
            return this.total;
        }

        public void setBeginbill(String beginbill) {
            this.beginbill = beginbill;
        }

        public void setBill(String bill) {
            this.bill = bill;
        }

        public void setFree(String free) {
            this.free = free;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }

    /**
     * Static, so it needs no enclosing CustomerInfoBean instance; a ContactBean can be built and
     * filled before being placed in the list passed to setContact.
     */
    public static class ContactBean {
        private String address;
        /**
         * A per-contact district list, independent of the customer-level district list and stored
         * by reference as given.
         */
        private List<String> district;
        private int id;
        /**
         * main is a plain int defaulting to 0; nothing here limits its range or relates it to
         * other contacts in the same list.
         */
        private int main;
        private String name;
        private String phone;
        private String qq;
        private String transport;
        private String wechat;

        public String getAddress() {
            return this.address;
        }

        public List<String> getDistrict() {
            return this.district;
        }

        public int getId() {
            return this.id;
        }

        public int getMain() {
            return this.main;
        }

        public String getName() {
            return this.name;
        }

        public String getPhone() {
            return this.phone;
        }

        public String getQq() {
            return this.qq;
        }

        public String getTransport() {
            return this.transport;
        }

        public String getWechat() {
            return this.wechat;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setDistrict(List<String> district) {
            this.district = district;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMain(int main) {
            this.main = main;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public void setTransport(String transport) {
            this.transport = transport;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }
    }
}
