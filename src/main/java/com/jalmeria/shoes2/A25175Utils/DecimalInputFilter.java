/*
 * Checks each edit of a text field against the number rules in the class comment. Text that passes
 * is accepted by returning it unchanged. Text that fails is refused by returning "" or the slice
 * of old text it would replace, which leaves the field as it was.
 */
package com.jalmeria.shoes2.A25175Utils;

import android.text.InputFilter;
import android.text.Spanned;

import com.daldalia.a25175utils.CommonUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description: 输入内容过滤器:
 * 1. 数值范围：0-2147483647
 * 2. 小数位数：不能超过两位
 */
public class DecimalInputFilter implements InputFilter {

    /** 整型最大值 */
    private static final int MAX_INT = Integer.MAX_VALUE;
    /** 小数位数 */
    private static final int MAX_DECIMALS = 2;

    /** 小数点 */
    private static final String DECIMAL_POINT = ".";
    /** 零 */
    private static final String ZERO = "0";

    /** 正则表达式：数字验证，数字或者小数点 */
    Pattern numberPattern = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 要输入内容
        String sourceText = source.toString();
        // 已输入内容
        String destText = dest.toString();

        Matcher matcher = null;
        boolean inputValid = false;

        // 若输入内容为空，则不予输入
        if (CommonUtils.isEmpty(sourceText))
            return "";

        matcher = numberPattern.matcher(source);

        // 已输入字符是否包含小数点
        boolean destHasPoint = destText.contains(DECIMAL_POINT);
        // 要输入字符是否为数字或小数点
        boolean sourceValid = matcher.matches();

        // 小数点已存在
        if (destHasPoint) {
            // 非数字，不允许输入
            if (!sourceValid) {
                return "";
            }

            // 尝试输入小数点，不允许输入
            if (DECIMAL_POINT.equals(source.toString())) {
                return "";
            }

            // 若已存在小数点，且小数点后数字超过上限，则不允许输入
            int decimals = dend - destText.indexOf(DECIMAL_POINT);
            if (decimals > MAX_DECIMALS) {
                // 替换内容为原本内容
                return dest.subSequence(dstart, dend);
            }

            // 小数点不存在
        } else {
            // 输入内容非数字，不允许输入
            if (!sourceValid)
                return "";

            // 输入小数点
            if (DECIMAL_POINT.equals(source.toString())) {
                // 若当前内容为空，不允许输入
                if (CommonUtils.isEmpty(destText)) {
                    return "";
                }

                // 若输入数字
            } else {
                // 当前内容为0，不允许继续输入
                if (ZERO.equals(destText)) {
                    // Blocks leading zeros such as 05, while a point after 0 is still allowed.
                    return "";
                }
            }

        }

        // 若上述判断数字有效，验证数字范围
        try {
            // Parses the whole text as it would be after the edit. 2147483647 passes and
            // 2147483648 is refused. A paste such as 1.2.3, which the pattern lets through, fails
            // to parse and is refused.
            inputValid = Double.parseDouble(destText.substring(0, dstart) + sourceText + destText.substring(dend)) <= MAX_INT;
        } catch (NumberFormatException e) {
            inputValid = false;
        }
        // 验证内容
        if (inputValid) {
            return sourceText;
        }

        return dest.subSequence(dstart, dend);
    }

}
