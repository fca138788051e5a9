package com.jalmeria.shoes2.printer;

/**
 * Command set a connected printer understands: receipts (ESC/POS), CPCL or TSC labels.
 */
public enum PrinterType {
    ESC, CPCL, TSC
}
