/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.jalmeria.shoes2.A25175Bean.PanelData;

public class SpreadStockBean {
}
