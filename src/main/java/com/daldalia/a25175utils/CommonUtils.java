package com.daldalia.a25175utils;

import java.math.BigDecimal;

/**
 * Text and money helpers. The base operations come from StringUtil: isEmpty(String),
 * formatPrice(float) (two decimals), toPlainNumber(String) (plain decimal text) and
 * formatThousands(long) (comma grouping). The other names below are the names the callers use
 * for those same operations:
 * <ul>
 * <li>float to two-decimal text: round, formatFloat, floatToString, toDecimal, toAmount,
 * roundMoney, roundPrice, roundFloat, roundAmount, roundTwoDecimals, roundToTwoDecimals;</li>
 * <li>decimal text to plain text: format, formatDecimal, formatAmount, formatMoney,
 * formatPrice(String), formatNumber(String), toDecimal(String), toPlainString, toPlainDecimal, toAmountString,
 * toDecimalString;</li>
 * <li>integer part with thousands separators: formatInteger, formatIntegerPart, formatNumber,
 * formatWithComma, groupThousands, addThousandSeparator.</li>
 * </ul>
 */
public class CommonUtils extends StringUtil {

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /** Empty, or only white space. */
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

    /**
     * Plain decimal text with its integer part grouped and its minus sign kept, which
     * formatThousands(long) loses for "-0": "-0.50" gives "-0.50", "-1234.50" gives "-1,234.50".
     */
    public static String formatSignedAmount(String plain) {
        int dot = plain.indexOf(".");
        return (plain.startsWith("-") ? "-" : "") + formatThousands(Math.abs(Long.parseLong(plain.substring(0, dot)))) + plain.substring(dot);
    }

    /** A whole count typed in a field; empty text counts as 0. */
    public static int parseIntOrZero(String text) {
        return isEmpty(text) ? 0 : Integer.parseInt(text);
    }

    /** "12.50" gives "12.5", "3.00" gives "3". */
    public static String stripTrailingZeros(String number) {
        return new BigDecimal(number).stripTrailingZeros().toPlainString();
    }

    // float -> two-decimal text

    public static String round(float value) {
        return formatPrice(value);
    }

    public static String formatFloat(float value) {
        return formatPrice(value);
    }

    public static String floatToString(float value) {
        return formatPrice(value);
    }

    public static String toDecimal(float value) {
        return formatPrice(value);
    }

    public static String toAmount(float value) {
        return formatPrice(value);
    }

    public static String roundMoney(float value) {
        return formatPrice(value);
    }

    public static String roundPrice(float value) {
        return formatPrice(value);
    }

    public static String roundFloat(float value) {
        return formatPrice(value);
    }

    public static String roundAmount(float value) {
        return formatPrice(value);
    }

    public static String roundTwoDecimals(float value) {
        return formatPrice(value);
    }

    public static String roundToTwoDecimals(float value) {
        return formatPrice(value);
    }

    // decimal text -> plain text

    public static String format(String number) {
        return toPlainNumber(number);
    }

    public static String formatDecimal(String number) {
        return toPlainNumber(number);
    }

    public static String formatAmount(String number) {
        return toPlainNumber(number);
    }

    public static String formatMoney(String number) {
        return toPlainNumber(number);
    }

    public static String formatPrice(String number) {
        return toPlainNumber(number);
    }

    public static String formatNumber(String number) {
        return toPlainNumber(number);
    }

    public static String toPlainString(String number) {
        return toPlainNumber(number);
    }

    public static String toPlainDecimal(String number) {
        return toPlainNumber(number);
    }

    public static String toAmountString(String number) {
        return toPlainNumber(number);
    }

    public static String toDecimal(String number) {
        return toPlainNumber(number);
    }

    public static String toDecimalString(String number) {
        return toPlainNumber(number);
    }

    // integer part -> thousands separators

    public static String formatThousands(String integerPart) {
        return formatThousands(Long.parseLong(integerPart));
    }

    public static String formatInteger(long value) {
        return formatThousands(value);
    }

    public static String formatInteger(String integerPart) {
        return formatThousands(integerPart);
    }

    public static String formatIntegerPart(long value) {
        return formatThousands(value);
    }

    public static String formatNumber(long value) {
        return formatThousands(value);
    }

    public static String formatWithComma(long value) {
        return formatThousands(value);
    }

    public static String groupThousands(long value) {
        return formatThousands(value);
    }

    public static String addThousandSeparator(long value) {
        return formatThousands(value);
    }
}
