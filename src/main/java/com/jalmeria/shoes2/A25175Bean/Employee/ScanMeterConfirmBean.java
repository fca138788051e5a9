/*
 * Wraps a single int id, unlike the String ids of the other beans here, and reads 0 if it is never
 * set.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

/**
 * Reply of mobile/machine/scanCodeProcessConfirm, mobile/process/scanEmpProductProcessConfirm, mobile/process/scanProductProcessConfirm.
 */
public class ScanMeterConfirmBean {
    private int id;

    public int getId() {
        return id;
    }
}
