/*
 * Formats numbers and phone numbers for display and validates email and mobile-number strings. The
 * central piece is applyPhoneSpacing, driven from a TextWatcher's onTextChanged. It strips the
 * spaces from the field and regroups the digits 3-4-4 with single spaces. It then writes the
 * result back with the watcher detached, so the write does not re-enter it, and repositions the
 * cursor; removeCharAt supports its deletion case. The other methods are independent one-call
 * helpers built on DecimalFormat, BigDecimal and regular expressions.
 */
package com.daldalia.a25175utils;

import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    public static String formatPrice(float price) {
        // Always gives two decimal places, using DecimalFormat's default half-even rounding and
        // locale separators; 3.14159 becomes "3.14" and 5 becomes "5.00".
        DecimalFormat df=new DecimalFormat("0.00");
        return df.format(price);
    }

    public static String formatPrice(double price) {
        return new DecimalFormat("0.00").format(price);
    }

    public static String formatPhoneNumber(String phoneNumber) {
        //格式化手机号的方法
        StringBuilder sb = new StringBuilder(phoneNumber);
        // The input needs at least 11 characters or substring throws, and characters past the
        // eleventh are dropped; "13812345678" becomes "138 1234 5678".
        String phone = sb.substring(0,3)+" "+sb.substring(3,7)+" "+sb.substring(7,11);
        return phone;
    }

    /**
     * The arguments mirror TextWatcher.onTextChanged. Only a single-character insertion or a
     * single-character deletion is reformatted; any other edit, such as a paste, leaves the text
     * untouched.
     */
    public static void applyPhoneSpacing(CharSequence s, int start,
                                         int before, int count, EditText phone, TextWatcher changedListener) {
        //在这里进行调整，拼出想要的手机号格式
        StringBuffer mTextBuffer = new StringBuffer();

        // 每次字符变化后都先把手机号去掉空格改为全数字，再按 3-4-4 重新分组，以方便光标移动
        if (before == 0 && count == 1) { //按顺序输入时，before（删除前字符总数）为0，count（新添加的修改后字符总数）为1
            String firstGroup = null;
            String thirdGroup = "";
            String secondGroup = null;
            String del = " ";
            String mTextStr = s.toString();

            if (mTextStr == null || mTextStr.length() <= 0) {
                phone.removeTextChangedListener(changedListener);
                phone.setText("");
                phone.addTextChangedListener(changedListener);
                return;
            }
            mTextStr = mTextStr.replace(del, "");
            if (mTextStr.length() >= 3) {
                firstGroup = mTextStr.substring(0, 3);
            } else if (mTextStr.length() < 3) {
                firstGroup = mTextStr.substring(0, mTextStr.length());
            }
            if (mTextStr.length() >= 7) {
                secondGroup = mTextStr.substring(3, 7);
                thirdGroup = mTextStr.substring(7, mTextStr.length());
            } else if (mTextStr.length() > 3 && mTextStr.length() < 7) {
                secondGroup = mTextStr.substring(3, mTextStr.length());
            }

            if (firstGroup != null && firstGroup.length() > 0) {
                mTextBuffer.append(firstGroup);
            }
            if (secondGroup != null && secondGroup.length() > 0) {
                mTextBuffer.append(" ").append(secondGroup);
            }
            if (thirdGroup != null && thirdGroup.length() > 0) {
                mTextBuffer.append(" ").append(thirdGroup);
            }

            // Detaching first keeps setText from firing onTextChanged again and recursing into
            // this method; the listener is re-added only after the cursor is placed.
            phone.removeTextChangedListener(changedListener);
            phone.setText(mTextBuffer.toString());

            // 在这里计算出重新设置新文本，光标的位置
            int index = start + 1;
            // Typing at position 3 or 8 also adds a space before the new digit, so the cursor
            // moves past both; typing 5 at position 8 of "138 1234" gives "138 1234 5" with the
            // cursor at 10.
            if (start == 3 || start == 8) {
                index++;
            }
            /*
             * 我们在添加字符时候是往后面添加的，所以计算得到的开始位置和结束位置都相同
             * Function setSelection(int index);一个方法就可以了
             */
            if (index <= phone.getText().toString().length()) {
                phone.setSelection(index);
            } else {
                phone.setSelection(phone.getText().toString().length());
            }
            phone.addTextChangedListener(changedListener);
        }


        if (before == 1 && count == 0) { //代表用户执行删除操作
            String firstGroup = null;
            String thirdGroup = "";
            String secondGroup = null;
            String del = " ";
            String str = s.toString();//将当前字符转化为字符串进行逻辑拼接

            if (str == null || str.length() <= 0) {
                phone.removeTextChangedListener(changedListener);
                phone.setText("");
                phone.addTextChangedListener(changedListener);
                return;
            }

            str = str.replace(del, "");

            //删除时不能直接删除start-1的值，因为此时实际值改变了，位置相应也改变了
            if (start == 3) {
                // Positions 3 and 8 hold the spaces, so deleting a space removes the digit before
                // it instead. Deleting the space in "138 1234" leaves "1381234", removeCharAt
                // drops index 2, and the field shows "131 234". At position 8 two is subtracted,
                // because the stripped string also lacks the first space.
                str = removeCharAt(str, start - 1, s.toString().length() - 1);
            } else if (start == 8) {
                str = removeCharAt(str, start - 2, s.toString().length() - 2);
            }

            if (str.length() >= 3) {
                firstGroup = str.substring(0, 3);
            } else if (str.length() < 3) {
                firstGroup = str.substring(0, str.length());
            }
            if (str.length() >= 7) {
                secondGroup = str.substring(3, 7);
                thirdGroup = str.substring(7, str.length());
            } else if (str.length() > 3 && str.length() < 7) {
                secondGroup = str.substring(3, str.length());
            }

            if (firstGroup != null && firstGroup.length() > 0) {
                mTextBuffer.append(firstGroup);
            }
            if (secondGroup != null && secondGroup.length() > 0) {
                mTextBuffer.append(" ").append(secondGroup);
            }
            if (thirdGroup != null && thirdGroup.length() > 0) {
                mTextBuffer.append(" ").append(thirdGroup);
            }

            phone.removeTextChangedListener(changedListener);
            phone.setText(mTextBuffer.toString());

            // 在这里计算出重新设置的光标位置
            if (start == 3 || start == 8) {
                // Puts the cursor where the removed digit was, which is index 2 in "131 234" for
                // the example above.
                start--;
            }

            // 光标位置不能超过文本长度，否则 setSelection 会报错
            if (start > phone.getText().toString().length()) {
                phone.setSelection(phone.getText().toString().length());
            } else {
                phone.setSelection(start);
            }
            phone.addTextChangedListener(changedListener);
        }

    }

    /**
     * 删除指定位置的字符，deletedPos 不大于 delPos 时丢弃 delPos 及之后的全部字符
     */
    public static String removeCharAt(String str, int delPos, int deletedPos) {
        String tmp = "";
        if (deletedPos > delPos) {
            // With "13812345678", delPos 6 and deletedPos 10, the '4' is dropped and "1381235678"
            // is returned.
            tmp = str.substring(delPos + 1);
        }
        return str.substring(0, delPos) + tmp;
    }

    /**
     * 格式化千分位方式
     */
    public static String formatThousands(long price) {
        // Groups digits in threes with the locale's grouping separator and no decimals; 1234567
        // gives "1,234,567" in an English locale.
        DecimalFormat df = new DecimalFormat("###,###,###,###,###");
        return df.format(price);
    }

    public static String toPlainNumber(String bigDecimal) {
        // Expands exponent notation, so "1.5E+3" becomes "1500"; text that is not a valid number
        // throws NumberFormatException.
        return new BigDecimal(bigDecimal).toPlainString();
    }

    /**
     * 验证邮箱的正则表达式
     *
     * @param inputStr 待校验的字符串
     * @return 如果是符合邮箱格式的字符串, 返回 <b>true</b> ,否则为 <b>false</b>
     */
    public static boolean isValidEmail(String inputStr) {
        if (inputStr == null || "".equals(inputStr)) {
            return false;
        }
        String check = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        Pattern regex = Pattern.compile(check);
        Matcher matcher = regex.matcher(inputStr);
        boolean isMatched = matcher.matches();
        return isMatched;
    }

    public static boolean isEmpty(String str) {
        if (str == null) {
            return true;
        }
        // Only null and the empty string count as empty; a string of spaces does not.
        return str.equals("");
    }

    public static boolean isValidPhone(String phoneNumber) {
        if (isEmpty(phoneNumber)) {
            // Null or empty input is reported as valid.
            return true;
        }
        boolean isValid = false;
        try {
            // Requires exactly eleven digits, starting with 1 and with a second digit from 3 to 9;
            // "13812345678" passes and "12812345678" fails.
            String expression = "^[1][3456789][0-9]{9}$";
            CharSequence inputStr = phoneNumber;
            Pattern pattern = Pattern.compile(expression);
            Matcher matcher = pattern.matcher(inputStr);
            if (matcher.matches()) {
                isValid = true;
            }
        } catch (Exception e) {
            isValid = false;
        }

        return isValid;
    }

}
