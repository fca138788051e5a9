/*
 * Two string lists, day and night, with getters only; both stay null unless something outside the
 * class fills them.
 */
package com.jalmeria.shoes2.A25175Bean.Meter;

import java.util.List;

/**
 * Reply of emp/system/getMeterSet.
 */
public class MeterSetBean {
    private List<String> day;
    private List<String> night;

    public List<String> getDay() {
        return day;
    }

    public List<String> getNight() {
        return night;
    }
}
