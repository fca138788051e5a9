/*
 * Holds a list of scan records together with summary figures: sumAmount, sumParts, sumUnit,
 * sumPrice and total. Each DataBean row describes one record, with its product variant, process
 * and next process, employee and customer strings, two text prices, and quantity fields. A row can
 * also hold an emps list of per-employee entries, each with its own open flag and price1. None of
 * the three classes implements Serializable. Every value is stored exactly as set, so the sums and
 * the rows agree only if the code that fills the object keeps them in step.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.util.List;

public class ScanMeterRecordBean {

    /**
     * Never computed from data; for example, two rows with amounts 3 and 5 leave sumAmount at 0
     * unless setSumAmount(8) is called.
     */
    private int sumAmount;
    private int sumParts;
    /**
     * Text, unlike the int sums, so adding it to other figures requires parsing.
     */
    private String sumPrice;
    private int sumUnit;
    /**
     * Independent of data.size(); both are set separately.
     */
    private int total;
    /**
     * Null until setData is called; the getter returns this same list, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public int getSumAmount() {
        return sumAmount;
    }

    public int getSumParts() {
        return sumParts;
    }

    public String getSumPrice() {
        return sumPrice;
    }

    public int getSumUnit() {
        return sumUnit;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setSumAmount(int sumAmount) {
        this.sumAmount = sumAmount;
    }

    public void setSumParts(int sumParts) {
        this.sumParts = sumParts;
    }

    public void setSumPrice(String sumPrice) {
        this.sumPrice = sumPrice;
    }

    public void setSumUnit(int sumUnit) {
        this.sumUnit = sumUnit;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One record row; id, pid and spid are Strings here, while ScanMeterBean and ScanInBean hold
     * id and pid as ints, so matching across them needs conversion.
     */
    public static class DataBean {

        /**
         * amount, parts and unit are separate ints, and none is derived from the others or from
         * punit.
         */
        private int amount;
        private String cname;
        private String cnumber;
        private String code;
        private String color;
        private String cuid;
        private String date;
        private String ename;
        private String enumber;
        private String id;
        private String mname;
        /**
         * A String, while the current process is given as an int processId plus a name; nothing
         * here relates the two.
         */
        private String nextProcess;
        private String number;
        /**
         * Row-level flag, independent of the open value on each emps entry.
         */
        private int open;
        private int parts;
        private String pid;
        private String pname;
        private String pnumber;
        /**
         * Both prices are text; each emps entry has its own price1, which is not tied to the
         * row's.
         */
        private String price1;
        private String price2;
        private int processId;
        private String processName;
        /**
         * Stored apart from unit, with no relation between them enforced.
         */
        private int punit;
        private String size;
        private String spid;
        private int unit;
        /**
         * The field and its nested type share the name emps, which Java allows because type and
         * variable names live in separate namespaces; the list is null until setEmps.
         */
        private List<emps> emps;

        public int getAmount() {
            return amount;
        }

        public String getCname() {
            return cname;
        }

        public String getCnumber() {
            return cnumber;
        }

        public String getCode() {
            return code;
        }

        public String getColor() {
            return color;
        }

        public String getCuid() {
            return cuid;
        }

        public String getDate() {
            return date;
        }

        public List<emps> getEmps() {
            return emps;
        }

        public String getEname() {
            return ename;
        }

        public String getEnumber() {
            return enumber;
        }

        public String getId() {
            return id;
        }

        public String getMname() {
            return mname;
        }

        public String getNextProcess() {
            return nextProcess;
        }

        public String getNumber() {
            return number;
        }

        public int getOpen() {
            return open;
        }

        public int getParts() {
            return parts;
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

        public String getPrice1() {
            return price1;
        }

        public String getPrice2() {
            return price2;
        }

        public int getProcessId() {
            return processId;
        }

        public String getProcessName() {
            return processName;
        }

        public int getPunit() {
            return punit;
        }

        public String getSize() {
            return size;
        }

        public String getSpid() {
            return spid;
        }

        public int getUnit() {
            return unit;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public void setCnumber(String cnumber) {
            this.cnumber = cnumber;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setCuid(String cuid) {
            this.cuid = cuid;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setEmps(List<emps> emps) {
            this.emps = emps;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public void setEnumber(String enumber) {
            this.enumber = enumber;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMname(String mname) {
            this.mname = mname;
        }

        public void setNextProcess(String nextProcess) {
            this.nextProcess = nextProcess;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setOpen(int open) {
            this.open = open;
        }

        public void setParts(int parts) {
            this.parts = parts;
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

        public void setPrice1(String price1) {
            this.price1 = price1;
        }

        public void setPrice2(String price2) {
            this.price2 = price2;
        }

        public void setProcessId(int processId) {
            this.processId = processId;
        }

        public void setProcessName(String processName) {
            this.processName = processName;
        }

        public void setPunit(int punit) {
            this.punit = punit;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setSpid(String spid) {
            this.spid = spid;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }

        /**
         * One employee attached to a row: eid is an int id, while the row's own ename and enumber
         * strings come without an id.
         */
        public static class emps {

            private int eid;
            private String ename;
            private String enumber;
            /**
             * An int rather than a boolean, so any number can be stored; nothing here interprets
             * it.
             */
            private int open;
            /**
             * Text price specific to this employee, with no format check.
             */
            private String price1;

            public int getEid() {
                return eid;
            }

            public String getEname() {
                return ename;
            }

            public String getEnumber() {
                return enumber;
            }

            public int getOpen() {
                return open;
            }

            public String getPrice1() {
                return price1;
            }

            public void setEid(int eid) {
                this.eid = eid;
            }

            public void setEname(String ename) {
                this.ename = ename;
            }

            public void setEnumber(String enumber) {
                this.enumber = enumber;
            }

            public void setOpen(int open) {
                this.open = open;
            }

            public void setPrice1(String price1) {
                this.price1 = price1;
            }
        }

        /**
         * Strings start null and needPrint starts at 0 on a new row; their getters return whatever
         * the fields hold.
         */
        private String basePack;
        private String packing;
        private String snumber;
        /**
         * An int, so any nonzero value reads back as is; nothing here interprets it as true or
         * false.
         */
        private int needPrint;

        public String getBasePack() {
            return basePack;
        }

        public String getPacking() {
            return packing;
        }

        public String getSnumber() {
            return snumber;
        }

        public int getNeedPrint() {
            return needPrint;
        }
    }
}
