/*
 * Collects the groups shown together: two series inside CodeCountBean, one in ScanCountBean, a
 * TodayUnitBean of counts, and two lists of record rows. CancelBean, MakeUpBean and ScanCountBean
 * each pair a List<String> named data with a List<Integer> named ydata, and WorkingRecordBean
 * nests a list of ProcessBean entries. Every member stores and returns values unchanged, so unset
 * references are null and unset ints are 0.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.util.List;

/**
 * 工作台数据
 */
public class PanelDataBean {

    /**
     * All five top-level fields are null until set. An instance built without scanRecord, for
     * example, returns null from getScanRecord rather than an empty list.
     */
    private CodeCountBean codeCount;
    private ScanCountBean scanCount;
    private TodayUnitBean todayUnit;
    private List<ScanRecordBean> scanRecord;
    private List<WorkingRecordBean> workingRecord;

    public CodeCountBean getCodeCount() {
        return codeCount;
    }

    public void setCodeCount(CodeCountBean codeCount) {
        this.codeCount = codeCount;
    }

    public ScanCountBean getScanCount() {
        return scanCount;
    }

    public void setScanCount(ScanCountBean scanCount) {
        this.scanCount = scanCount;
    }

    public TodayUnitBean getTodayUnit() {
        return todayUnit;
    }

    public void setTodayUnit(TodayUnitBean todayUnit) {
        this.todayUnit = todayUnit;
    }

    public List<ScanRecordBean> getScanRecord() {
        return scanRecord;
    }

    public void setScanRecord(List<ScanRecordBean> scanRecord) {
        this.scanRecord = scanRecord;
    }

    public List<WorkingRecordBean> getWorkingRecord() {
        return workingRecord;
    }

    public void setWorkingRecord(List<WorkingRecordBean> workingRecord) {
        this.workingRecord = workingRecord;
    }

    public static class CodeCountBean {

        /**
         * cancel and makeUp have identical shapes but are distinct classes, so a CancelBean cannot
         * be assigned to the makeUp field or the reverse.
         */
        private CancelBean cancel;
        private MakeUpBean makeUp;

        public CancelBean getCancel() {
            return cancel;
        }

        public void setCancel(CancelBean cancel) {
            this.cancel = cancel;
        }

        public MakeUpBean getMakeUp() {
            return makeUp;
        }

        public void setMakeUp(MakeUpBean makeUp) {
            this.makeUp = makeUp;
        }

        public static class CancelBean {

            private List<String> data;
            /**
             * ydata holds boxed Integers, so a null element throws NullPointerException when
             * unboxed to int. Nothing keeps its length equal to the length of data.
             */
            private List<Integer> ydata;


            /**
             * This explicit no-argument constructor matches the default one. It must stay if
             * another constructor is ever added, or code that creates instances without arguments
             * would stop compiling.
             */
            public CancelBean(){}


            public List<String> getData() {
                return data;
            }

            public void setData(List<String> data) {
                this.data = data;
            }



            public List<Integer> getYdata() {
                return ydata;
            }

            public void setYdata(List<Integer> ydata) {
                this.ydata = ydata;
            }
        }

        /**
         * MakeUpBean repeats CancelBean field for field, so a change to one shape has to be made
         * in the other by hand.
         */
        public static class MakeUpBean {

            private List<String> data;
            private List<Integer> ydata;

            public MakeUpBean(){}


            public List<String> getData() {
                return data;
            }

            public void setData(List<String> data) {
                this.data = data;
            }



            public List<Integer> getYdata() {
                return ydata;
            }

            public void setYdata(List<Integer> ydata) {
                this.ydata = ydata;
            }
        }
    }

    /**
     * ScanCountBean has the same data and ydata pair as the two CodeCountBean series but sits
     * directly on PanelDataBean.
     */
    public static class ScanCountBean {

        private List<String> data;
        private List<Integer> ydata;

        public ScanCountBean(){}


        public List<String> getData() {
            return data;
        }

        public void setData(List<String> data) {
            this.data = data;
        }



        public List<Integer> getYdata() {
            return ydata;
        }

        public void setYdata(List<Integer> ydata) {
            this.ydata = ydata;
        }
    }

    public static class TodayUnitBean {

        /**
         * per and basePacking are Strings, while todayComplete, totalUnit and completeUnit are
         * ints. No method computes per from the counts, so per is only as current as the last
         * setPer call.
         */
        private String per;
        private String basePacking;
        /**
         * The three counts default to 0, so an unset count looks the same as a count of zero.
         */
        private int todayComplete;
        private int totalUnit;
        private int completeUnit;

        public TodayUnitBean(){}

        public String getPer() {
            return per;
        }

        public void setPer(String per) {
            this.per = per;
        }

        public String getBasePacking() {
            return basePacking;
        }

        public void setBasePacking(String basePacking) {
            this.basePacking = basePacking;
        }

        public int getTodayComplete() {
            return todayComplete;
        }

        public void setTodayComplete(int todayComplete) {
            this.todayComplete = todayComplete;
        }

        public int getTotalUnit() {
            return totalUnit;
        }

        public void setTotalUnit(int totalUnit) {
            this.totalUnit = totalUnit;
        }

        public int getCompleteUnit() {
            return completeUnit;
        }

        public void setCompleteUnit(int completeUnit) {
            this.completeUnit = completeUnit;
        }
    }

    /**
     * Each row carries todayUnitSum alongside its own unit. The sum is stored as given and is not
     * recomputed from other rows.
     */
    public static class ScanRecordBean {

        private String number;
        private String pnumber;
        private int unit;
        private String date;
        private String ename;
        private String enumber;
        private int todayUnitSum;
        private String pname;
        /**
         * prName and pname are separate fields with separate accessors.
         */
        private String prName;

        public ScanRecordBean(){}

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getPnumber() {
            return pnumber;
        }

        public void setPnumber(String pnumber) {
            this.pnumber = pnumber;
        }

        public int getUnit() {
            return unit;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public String getEnumber() {
            return enumber;
        }

        public void setEnumber(String enumber) {
            this.enumber = enumber;
        }

        public int getTodayUnitSum() {
            return todayUnitSum;
        }

        public void setTodayUnitSum(int todayUnitSum) {
            this.todayUnitSum = todayUnitSum;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }



        public String getPrName() {
            return prName;
        }

        public void setPrName(String prName) {
            this.prName = prName;
        }
    }

    public static class WorkingRecordBean {

        /**
         * per, pname and pnumber repeat names used in TodayUnitBean and ScanRecordBean, but each
         * class keeps its own values with no shared state.
         */
        private String per;
        private String pname;
        private String pnumber;
        private int totalUnit;
        /**
         * process is null until setProcess is called, and getProcess returns the stored list
         * itself.
         */
        private List<ProcessBean> process;

        public WorkingRecordBean(){}

        public String getPer() {
            return per;
        }

        public void setPer(String per) {
            this.per = per;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getPnumber() {
            return pnumber;
        }

        public void setPnumber(String pnumber) {
            this.pnumber = pnumber;
        }

        public int getTotalUnit() {
            return totalUnit;
        }

        public void setTotalUnit(int totalUnit) {
            this.totalUnit = totalUnit;
        }

        public List<ProcessBean> getProcess() {
            return process;
        }

        public void setProcess(List<ProcessBean> process) {
            this.process = process;
        }

        /**
         * Nested two levels deep, it is named PanelDataBean.WorkingRecordBean.ProcessBean from
         * outside this file.
         */
        public static class ProcessBean {

            private String per;
            private String name;
            private int unit;

            public ProcessBean(){}


            public String getPer() {
                return per;
            }

            public void setPer(String per) {
                this.per = per;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getUnit() {
                return unit;
            }

            /**
             * unit accepts any int, including negatives, without checks.
             */
            public void setUnit(int unit) {
                this.unit = unit;
            }
        }
    }
}
