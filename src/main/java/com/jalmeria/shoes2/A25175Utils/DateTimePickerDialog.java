/*
 * Shows a bottom dialog with two wheel pickers, one listing the years between a minimum and a
 * maximum date-time and one listing three fixed information types, and reports the chosen
 * date-time string and type when confirmed. The constructor parses the bounds once into calendars.
 * selectedCalendar holds the working value: it starts at the minimum, show() sets it again, and
 * scrolling the year wheel changes only its year, with every change clamped into the bounds. On
 * confirm the calendar is formatted back to a string and passed with the type label to the
 * listener, and the dialog closes.
 */
package com.jalmeria.shoes2.A25175Utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.PickerView;
import com.jalmeria.shoes2.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @ClassName: DateTimePickerDialog
 * @Description: 选择对话框，支持选择年份及信息类型
 */
public class DateTimePickerDialog implements View.OnClickListener, PickerView.OnSelectListener {
    public interface OnDateTimeSelectedListener {
        public abstract void onDateTimeSelected(String selectedDateTime, String selectedInfo);
    }

    private static final int MAX_MONTH = 12;
    private static final int MAX_HOUR = 23;
    private static final int MAX_MINUTE = 59;

    private boolean ready;

    private Context context;
    private Dialog dialog;
    private PickerView yearPicker;
    private PickerView infoPicker;

    private OnDateTimeSelectedListener listener;

    private String selectedInfo;

    private boolean pendingFlag;
    private List<String> years = new ArrayList<String>();
    private List<String> infoItems = new ArrayList<String>();

    private DecimalFormat twoDigitFormat = new DecimalFormat("00");

    private int startYear;
    private int endYear;

    private Calendar minCalendar;
    private Calendar maxCalendar;
    private Calendar selectedCalendar;

    /**
     * Both bounds are parsed with DateUtils.parseDateTime in the same mode that show() uses for
     * its argument. With a null context or listener nothing is built and every public method does
     * nothing.
     */
    public DateTimePickerDialog(Context context, OnDateTimeSelectedListener listener,
                                String minDateTime, String maxDateTime, String title) {
        if (context == null || listener == null) {
            this.ready = false;
        } else {
            this.context = context;
            this.listener = listener;

            minCalendar = Calendar.getInstance();
            minCalendar.setTimeInMillis(DateUtils.parseDateTime(minDateTime, false));
            maxCalendar = Calendar.getInstance();
            maxCalendar.setTimeInMillis(DateUtils.parseDateTime(maxDateTime, false));
            selectedCalendar = Calendar.getInstance();

            initDialog(title);
            // initDialog must run first, because it looks up the two pickers that initPickers
            // fills.
            initPickers();

            this.ready = true;
        }
    }

    /**
     * @Title: isReady
     * @Description: 是否已准备就绪
     * @return boolean
     */
    private boolean isReady() {
        if (!ready || dialog == null) {
            return false;
        }
        return true;
    }

    /**
     * @Title: clamp
     * @param value
     *            验证值
     * @param minValue
     *            最小值
     * @param maxValue
     *            最大值
     * @return int
     */
    private int clamp(int value, int minValue, int maxValue) {
        return value < minValue ? minValue : value > maxValue ? maxValue : value;
    }

    /**
     * @Description: 初始化选择组件
     * @Title: initPickers
     */
    private void initPickers() {
        // show() matches its selectedInfo against these labels by text, in this order. The
        // listener receives the label string, not an index.
        infoItems.add("名称");
        infoItems.add("规格");
        infoItems.add("编号");

        infoPicker.setDataList(infoItems);
        infoPicker.setSelected(0);

        selectedCalendar.setTimeInMillis(minCalendar.getTimeInMillis());

        int maxMonth = MAX_MONTH;
        int maxHour = MAX_HOUR;
        int maxMinute = MAX_MINUTE;

        startYear = minCalendar.get(Calendar.YEAR);
        endYear = maxCalendar.get(Calendar.YEAR);

        // 起止年份不同时才预先填充年份
        if (startYear != endYear) {
            int maxDay = minCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            populateYears(maxMonth, maxDay, maxHour, maxMinute);
        }

        updateScrollState();
    }


    /**
     * @Title: populateYears
     * @Description: 填充年份数据
     */
    private void populateYears(int maxMonth, int maxDay, int maxHour, int maxMinute) {
        // 年数据：起始年到结束年
        for (int i = startYear; i <= endYear; i++) {
            years.add(String.valueOf(i));
        }

        yearPicker.setDataList(years);
        yearPicker.setSelected(0);
        updateScrollState();
    }

    /**
     * @Title: initDialog
     * @Description: 初始化对话框(Dialog)
     * @param title
     *            标题
     */
    private void initDialog(String title) {
        dialog = new Dialog(context, R.style.base_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_picker_date_time);
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        TextView txt_dialogTitle = (TextView) dialog.findViewById(R.id.dialog_tv_notice_msg);
        txt_dialogTitle.setText(title);

        dialog.findViewById(R.id.dialog_pick_common_btn_back).setOnClickListener(this);
        dialog.findViewById(R.id.dialog_pick_common_btn_confirm).setOnClickListener(this);

        yearPicker = (PickerView) dialog.findViewById(R.id.picker_date_time_year);
        yearPicker.setOnSelectListener(this);

        infoPicker = (PickerView) dialog.findViewById(R.id.picker_date_time_info);
        infoPicker.setOnSelectListener(this);
    }

    /**
     * @Title: updateScrollState
     * @Description: 更新滚动状态
     */
    private void updateScrollState() {
        // 若年份不可滚动
        if (years.size() <= 1) {
            yearPicker.setCanScroll(false);
        } else {
            yearPicker.setCanScroll(true);
        }
    }

    @Override
    public void onSelect(View v, String content) {
        if (v == null || TextUtils.isEmpty(content))
            return;

        if (v.getId() == R.id.picker_date_time_year) {
            int selectedYear = 0;
            try {
                // Rows are year strings, so parsing fails only on unexpected content, and that
                // event is ignored.
                selectedYear = Integer.parseInt(content);
            } catch (Throwable t) {
                return;
            }
            // Only the year changes, then the result is clamped to the range. Under the default
            // lenient Calendar, Feb 29 moved to a non-leap year reads back as Mar 1.
            selectedCalendar.set(Calendar.YEAR, selectedYear);
            // Example with bounds 2021-06-01 to 2023-03-01 and working value 2022-04-10. Picking
            // 2023 gives 2023-04-10, past the maximum, so the value becomes 2023-03-01. Picking
            // 2021 gives 2021-04-10, before the minimum, so it becomes 2021-06-01.
            if (selectedCalendar.getTimeInMillis() < minCalendar.getTimeInMillis()) {
                selectedCalendar.setTimeInMillis(minCalendar.getTimeInMillis());
            } else if (selectedCalendar.getTimeInMillis() > maxCalendar.getTimeInMillis()) {
                selectedCalendar.setTimeInMillis(maxCalendar.getTimeInMillis());
            }
        }

        if (v.getId() == R.id.picker_date_time_info) {
            // The label text stored here is what the listener receives.
            selectedInfo = content;
        }
    }

    /**
     * @Title: show
     * @Description:
     * @param selectedDateTime
     *            预选选中的时间
     */
    public void show(String selectedDateTime, String selectedInfo) {
        // selectDateTime returns true whenever the dialog is ready, so the dialog opens once this
        // check passes.
        if (!isReady())
            return;

        // 将日期字符串转换为时间戳
        if (selectDateTime(DateUtils.parseDateTime(selectedDateTime, false), selectedInfo, false))
            dialog.show();
    }

    /**
     * @Title: selectDateTime
     * @Description: 时间超出区间则自动调整至最近边界
     * @param selectedTime
     *            预选选中的时间
     * @return boolean
     */
    public boolean selectDateTime(long selectedTime, String selectedInfo, boolean strict) {
        if (!isReady())
            return false;

        // 若时间在最小值之前，选择至最小时间
        if (selectedTime < minCalendar.getTimeInMillis()) {
            selectedTime = minCalendar.getTimeInMillis();
            // 若时间在最大值之后，选择至最大时间
        } else if (selectedTime > maxCalendar.getTimeInMillis()) {
            selectedTime = maxCalendar.getTimeInMillis();
        }

        selectedCalendar.setTimeInMillis(selectedTime);

        // The year rows are rebuilt on every call, which also fills them when both bounds fall in
        // one year.
        years.clear();
        for (int i = startYear; i <= endYear; i++) {
            years.add(String.valueOf(i));
        }

        yearPicker.setDataList(years);
        // The row index is the offset from startYear: bounds in 2021 and 2023 with a value in 2022
        // select row 1. The clamp above keeps this index inside the list.
        yearPicker.setSelected(selectedCalendar.get(Calendar.YEAR) - startYear);

        // The type is matched by label text, and the last match wins. With an unknown or null
        // selectedInfo, row 0 shows but the field keeps the passed value, so a confirm without
        // touching the type wheel returns that value.
        this.selectedInfo = selectedInfo;
        int index = 0;
        for (int i = 0; i < infoItems.size(); i++) {
            if (infoItems.get(i).equals(selectedInfo)) {
                index = i;
            }
        }
        infoPicker.setSelected(index);


        return true;
    }


    @Override
    public void onClick(View button) {
        // 取消按钮
        if (button.getId() == R.id.dialog_pick_common_btn_back) {

            // 确认按钮
        } else if (button.getId() == R.id.dialog_pick_common_btn_confirm) {
            // 回调返回结果
            if (listener != null) {
                listener.onDateTimeSelected(
                        DateUtils.formatDateTime(selectedCalendar.getTimeInMillis(), false),
                        selectedInfo);
            }
        }

        // 隐藏对话框
        if (dialog != null && dialog.isShowing()) {
            // Both buttons end here without nulling the dialog, so the instance can be shown
            // again. dismiss() instead ends it for good.
            dialog.dismiss();
        }
    }

    /**
     * @Title: setAnimationEnabled
     * @Description: 设置滚动效果是否启用动画
     * @param enabled
     */
    public void setAnimationEnabled(boolean enabled) {
        if (!isReady())
            return;

        yearPicker.setCanShowAnim(enabled);
        infoPicker.setCanShowAnim(enabled);
    }

    /**
     * @Title: setScrollLoopEnabled
     * @Description: 设置滚动是否循环
     * @param enabled
     */
    public void setScrollLoopEnabled(boolean enabled) {
        if (!isReady())
            return;

        yearPicker.setCanScrollLoop(enabled);
        infoPicker.setCanScrollLoop(enabled);
    }

    /**
     * @Title: setCancelable
     * @Description: 设置对话框是否可以取消
     * @param cancelable
     */
    public void setCancelable(boolean cancelable) {
        if (!isReady())
            return;

        dialog.setCancelable(cancelable);
    }

    /**
     * @Title: dismiss
     * @Description: 隐藏对话框
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // After this, isReady() is false, so show() and the setters do nothing.
            dialog = null;

            yearPicker.refresh();
            infoPicker.refresh();
        }
    }

}
