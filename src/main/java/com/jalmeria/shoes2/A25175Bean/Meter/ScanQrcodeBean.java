/*
 * Describes one scanned item: its colour, size, pname and pnumber, an siid string and a list of
 * process entries. Each ProcessesBean reports a process and its processName along with complete,
 * unit, maxUnit and failUnit values. Every field is read through a getter and none can be set
 * here.
 */
package com.jalmeria.shoes2.A25175Bean.Meter;

import java.util.List;

public class ScanQrcodeBean {
    private String color;
    private String pname;
    private String pnumber;
    private List<ProcessesBean> processes;
    private String siid;
    private String size;

    public String getColor() {
        return color;
    }

    public String getPname() {
        return pname;
    }

    public String getPnumber() {
        return pnumber;
    }

    public List<ProcessesBean> getProcesses() {
        return processes;
    }

    public String getSiid() {
        return siid;
    }

    public String getSize() {
        return size;
    }

    /**
     * Every count here is a string, so comparing unit with maxUnit or failUnit needs parsing
     * first; a missing field is null.
     */
    public static class ProcessesBean {
        private String complete;
        private String failUnit;
        private String maxUnit;
        private String process;
        private String processName;
        private String unit;

        public String getComplete() {
            return complete;
        }

        public String getFailUnit() {
            return failUnit;
        }

        public String getMaxUnit() {
            return maxUnit;
        }

        public String getProcess() {
            return process;
        }

        public String getProcessName() {
            return processName;
        }

        public String getUnit() {
            return unit;
        }
    }
}
