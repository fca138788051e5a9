/*
 * Shows a full-width dialog at the bottom of the screen with year, month and day wheels, limited
 * to a minimum and a maximum time, and writes the chosen moment into a start label or an end
 * label. The constructor stores both limits in calendars, builds the dialog and fills the first
 * wheel lists, and from then on currentCalendar holds the working selection. Scrolling a wheel
 * reaches onSelect, which writes that field into currentCalendar and updates the fields below it:
 * months, then after a posted delay days, then the hour and minute lists where the mode flags
 * allow. Each step narrows its list to the limits and clamps the calendar to it. The two tabs
 * choose which label receives the selection, and confirm passes both label strings to the
 * listener.
 */
package com.daldalia.a25175utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import com.jalmeria.shoes2.R;

public class DateRangePicker implements View.OnClickListener, PickerView.OnSelectListener {
    // 时分模式标记
    private static final int HOUR_FLAG = 0x01;
    private static final int MINUTE_FLAG = 0x02;
    // 一天的最大小时数、一小时的最大分钟数、一年的最大月份数
    private static final int MAX_HOUR = 23;
    private static final int MAX_MINUTE = 59;
    private static final int MAX_MONTH = 12;
    // 滚轮滚动延时时间
    private static final long SCROLL_DELAY = 100L;

    private boolean useTimeFormat, initialized;
    private int startYear, startMonth, startDay, endYear, endMonth, endDay;
    private int startHour, endHour, startMinute, endMinute;
    /**
     * Bit set made of HOUR_FLAG and MINUTE_FLAG. The default value 3 gives the hour and minute
     * lists their full limited range, and a cleared bit makes fillDataLists keep only the start
     * value, while updateHours and updateMinutes skip their work.
     */
    private int pickerMode = HOUR_FLAG | MINUTE_FLAG;
    private List<String> yearList = new ArrayList<>();
    private List<String> monthList = new ArrayList<>();
    private List<String> dayList = new ArrayList<>();
    private List<String> hourList = new ArrayList<>();
    private List<String> minuteList = new ArrayList<>();
    /**
     * Pads to two digits, so 5 becomes "05". onSelect reads these strings back with
     * Integer.parseInt, so "05" becomes 5 again.
     */
    private DecimalFormat twoDigitFormat = new DecimalFormat("00");
    // 开始时间和结束时间、选中的时间对应的日历类，包装了时间戳
    private Calendar startCalendar, endCalendar, currentCalendar;

    private Context context;
    private OnConfirmListener listener;

    private Dialog dialog;
    private PickerView yearPicker, monthPicker, dayPicker;

    /**
     * 1 sends each selection to startText and 2 sends it to endText. Any other value makes
     * onSelect skip the label update.
     */
    int currentTab = 1;

    private LinearLayout startTab;
    private LinearLayout endTab;
    private TextView startText;
    private TextView endText;

    /**
     * Invalid arguments (null context or listener, minTime of 0 or less, or minTime not below
     * maxTime) leave initialized false and dialog null, so every public method guarded by
     * isInitialized then does nothing. initDialog must run before initRange, because fillDataLists
     * hands its lists to the wheels that initDialog finds.
     */
    public DateRangePicker(Context context, OnConfirmListener listener, long minTime, long maxTime) {
        if (context == null || listener == null || minTime <= 0 || minTime >= maxTime) {
            initialized = false;
            return;
        }
        this.context = context;
        this.listener = listener;
        startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(minTime);
        endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(maxTime);
        currentCalendar = Calendar.getInstance();
        initDialog();
        initRange();
        initialized = true;
    }

    public DateRangePicker(Context context, OnConfirmListener listener, String minDate, String maxDate) {
        // Both strings are parsed with true as the second argument. If the parsed values fail the
        // checks of the main constructor, the picker stays uninitialized.
        this(context, listener, DateUtils.parseToMillis(minDate, true), DateUtils.parseToMillis(maxDate, true));
    }

    /**
     * 检查是否已初始化上下文和日历对象
     */
    private boolean isInitialized() {
        // dismiss sets dialog to null, so a dismissed picker counts as uninitialized and its
        // setters and show methods return early.
        return initialized && dialog != null;
    }

    /**
     * 根据范围约束一个值
     */
    private int clamp(int value, int min, int max) {
        // Example: clamp(31, 1, 30) gives 30 and clamp(0, 1, 30) gives 1.
        if (value < min) {
            value = min;
        } else if (value > max) {
            value = max;
        }
        return value;
    }

    private void initRange() {
        // 重置选中日历
        currentCalendar.setTimeInMillis(startCalendar.getTimeInMillis());
        // 记录开始和结束日期相关数值
        startYear = startCalendar.get(Calendar.YEAR);
        // Months are kept 1-based in this class, while Calendar.MONTH is 0-based, hence the +1
        // here and the -1 wherever a month is written back.
        startMonth = startCalendar.get(Calendar.MONTH) + 1;
        startDay = startCalendar.get(Calendar.DATE);
        startHour = startCalendar.get(Calendar.HOUR_OF_DAY);
        startMinute = startCalendar.get(Calendar.MINUTE);
        endYear = endCalendar.get(Calendar.YEAR);
        endMonth = endCalendar.get(Calendar.MONTH) + 1;
        endDay = endCalendar.get(Calendar.DATE);
        endHour = endCalendar.get(Calendar.HOUR_OF_DAY);
        endMinute = endCalendar.get(Calendar.MINUTE);
        // 根据开始和结束日历的关系决定需要填充的数据列表
        // 得到年、月、日、时、分不同的位置
        boolean yearDiffers = startYear != endYear;
        boolean monthDiffers = !yearDiffers && startMonth != endMonth;
        boolean dayDiffers = !monthDiffers && startDay != endDay;
        boolean hourDiffers = !dayDiffers && startHour != endHour;
        boolean minuteDiffers = !hourDiffers && startMinute != endMinute;
        // The first lists describe the wheels while currentCalendar sits on the start time, so
        // every list begins at a start value. In the example, the call is fillDataLists(5, 31, 23,
        // 59), which gives months 03 to 05 and days 10 to 31.
        if (yearDiffers) {
            // 起止年份不同，填充到12月、开始月份的天数，最大时分
            fillDataLists(MAX_MONTH, startCalendar.getActualMaximum(Calendar.DATE), MAX_HOUR, MAX_MINUTE);
        } else if (monthDiffers) {
            // 年份相同、月份不同，填充到结束月份、开始月份的天数，最大时分
            fillDataLists(endMonth, startCalendar.getActualMaximum(Calendar.DATE), MAX_HOUR, MAX_MINUTE);
        } else if (dayDiffers) {
            // 年月相同、日不同，填充到结束月份、结束天数，最大时分
            fillDataLists(endMonth, endDay, MAX_HOUR, MAX_MINUTE);
        } else if (hourDiffers) {
            // 至时刻，填充到结束月份、结束天数，结束小时和最大分钟
            fillDataLists(endMonth, endDay, endHour, MAX_MINUTE);
        } else if (minuteDiffers) {
            // 至分钟，填充到结束月份、结束天数，结束小时和结束分钟
            fillDataLists(endMonth, endDay, endHour, endMinute);
        }
    }

    /**
     * 填充选择器的数据列表
     */
    private void fillDataLists(int maxMonth, int maxDay, int maxHour, int maxMinute) {
        // 根据规定的日历范围添加数据
        for (int i = startYear; i <= endYear; i++) {
            // Adds to the lists without clearing them, and initRange in the constructor is the
            // only caller.
            yearList.add(String.valueOf(i));
        }
        for (int i = startMonth; i <= maxMonth; i++) {
            monthList.add(twoDigitFormat.format(i));
        }
        for (int i = startDay; i <= maxDay; i++) {
            dayList.add(twoDigitFormat.format(i));
        }
        // During construction pickerMode still holds both bits, so both hour and minute ranges are
        // filled here.
        if ((pickerMode & HOUR_FLAG) == HOUR_FLAG) {
            for (int i = startHour; i <= maxHour; i++) {
                hourList.add(twoDigitFormat.format(i));
            }
        } else {
            // 无需选择小时，添加起始值即可
            hourList.add(twoDigitFormat.format(startHour));
        }
        if ((pickerMode & MINUTE_FLAG) == MINUTE_FLAG) {
            for (int i = startMinute; i <= maxMinute; i++) {
                minuteList.add(twoDigitFormat.format(i));
            }
        } else {
            minuteList.add(twoDigitFormat.format(startMinute));
        }
        // 重设选择器的数据列表并选中对应日期所在位置
        yearPicker.setDataList(yearList);
        yearPicker.setSelected(0);
        monthPicker.setDataList(monthList);
        monthPicker.setSelected(0);
        dayPicker.setDataList(dayList);
        dayPicker.setSelected(0);
        // Wheels left with a single entry are locked against scrolling.
        updateScrollable();
    }

    /**
     * 切换选择器的时分模式，去除不需要的选项
     */
    private void toggleMode(Integer... flags) {
        // With no arguments both bits are set again. Each flag is XORed in, so passing a flag
        // flips its bit: from 3, toggling HOUR_FLAG gives 2, and toggling it again gives 3.
        if (flags == null || flags.length == 0) {
            pickerMode = HOUR_FLAG | MINUTE_FLAG;
        } else {
            for (Integer flag : flags) {
                pickerMode ^= flag;
            }
        }
    }

    private void initDialog() {
        // The layout must contain every id looked up below, because each lookup result is used
        // without a null check.
        dialog = new Dialog(context, R.style.dateRangePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.date_range_picker_dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Bottom gravity, full width and height that wraps the content place the dialog as a
            // sheet along the bottom edge.
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        dialog.findViewById(R.id.cancelButton).setOnClickListener(this);
        dialog.findViewById(R.id.confirmButton).setOnClickListener(this);
        this.yearPicker = dialog.findViewById(R.id.yearPicker);
        yearPicker.setOnSelectListener(this);
        this.monthPicker = dialog.findViewById(R.id.monthPicker);
        monthPicker.setOnSelectListener(this);
        this.dayPicker = dialog.findViewById(R.id.dayPicker);
        dayPicker.setOnSelectListener(this);
        startText = dialog.findViewById(R.id.startTimeText);
        // The start label begins highlighted, to match the initial currentTab value of 1.
        startText.setTextColor(context.getResources().getColor(R.color.selectedText));
        endText = dialog.findViewById(R.id.endTimeText);
        this.startTab = dialog.findViewById(R.id.startTab);
        this.endTab = dialog.findViewById(R.id.endTab);
        startTab.setOnClickListener(this);
        endTab.setOnClickListener(this);
    }

    /**
     * 更新选择器中显示的天并选中日历对应的天（月份发生变化时调用）
     * @param updateNow 是否显示滚动动画
     * @param postDelay 延时时间
     */
    private void updateDays(final boolean updateNow, final long postDelay) {
        // 计算当前日历限制的日期范围
        int year = currentCalendar.get(Calendar.YEAR);
        int month = currentCalendar.get(Calendar.MONTH) + 1;
        int minDate, maxDate;
        // A range that lies within one month uses both day limits. Example: from 2023-01-20 to
        // 2023-03-05, January gives days 20 to 31, February gives 1 to 28, and March gives 1 to 5.
        if (startYear == endYear && startMonth == endMonth) {
            minDate = startDay;
            maxDate = endDay;
        } else if (year == startYear && month == startMonth) {
            // 当前在起始日历对应月份
            minDate = startDay;
            maxDate = currentCalendar.getActualMaximum(Calendar.DATE);
        } else if (year == endYear && month == endMonth) {
            // 当前在结束日历对应月份
            minDate = 1;
            maxDate = endDay;
        } else {
            minDate = 1;
            maxDate = currentCalendar.getActualMaximum(Calendar.DATE);
        }
        // 刷新天数
        dayList.clear();
        for (int i = minDate; i <= maxDate; i++) {
            dayList.add(twoDigitFormat.format(i));
        }
        dayPicker.setDataList(dayList);
        // 选中当前日历对应的天
        int currentDay = clamp(currentCalendar.get(Calendar.DATE), minDate, maxDate);
        // Writing the clamped day back keeps the calendar inside the list. Example: day 31 against
        // the list 1 to 5 becomes 5.
        currentCalendar.set(Calendar.DATE, currentDay);
        // The list starts at minDate, so the index is the value minus minDate. Day 5 with minDate
        // 1 selects index 4.
        dayPicker.setSelected(currentDay - minDate);
        // 显示滚动动画
        if (updateNow) {
            dayPicker.playSelectAnimation();
        }
        // 延迟更新时刻
        dayPicker.postDelayed(new Runnable() {
            @Override
            public void run() {
                // postDelayed runs this on the UI thread after postDelay milliseconds, even when
                // postDelay is 0. Hours, minutes and scroll state therefore update on a later pass
                // of the message loop, not during this call.
                updateHours(updateNow, postDelay);
            }
        }, postDelay);
    }

    /**
     * 更新时刻列表并约束日历对应的时刻
     * @param updateNow 是否显示滚动动画
     * @param postDelay 延时时间
     */
    private void updateHours(final boolean updateNow, long postDelay) {
        // 需要在选择时刻的前提下才能变更选择器
        if ((pickerMode & HOUR_FLAG) == HOUR_FLAG) {
            // 今年、当前月、当前日
            int year = currentCalendar.get(Calendar.YEAR);
            int month = currentCalendar.get(Calendar.MONTH) + 1;
            int date = currentCalendar.get(Calendar.DATE);
            int minHour, maxHour;
            // Same pattern as updateDays, one level down. Only the start day and the end day are
            // limited by the start hour and the end hour.
            if (startYear == endYear && startMonth == endMonth && startDay == endDay) {
                minHour = startHour;
                maxHour = endHour;
            } else if (year == startYear && month == startMonth && date == startDay) {
                // 当前在起始日历对应的日
                minHour = startHour;
                maxHour = MAX_HOUR;
            } else if (year == endYear && month == endMonth && date == endDay) {
                // 当前在结束日历对应的日
                minHour = 0;
                maxHour = endHour;
            } else {
                minHour = 0;
                maxHour = MAX_HOUR;
            }
            // 刷新时刻
            hourList.clear();
            for (int i = minHour; i <= maxHour; i++) {
                hourList.add(twoDigitFormat.format(i));
            }
            // 选中当前日历对应的时刻
            int currentHour = clamp(currentCalendar.get(Calendar.HOUR_OF_DAY), minHour, maxHour);
            // Example: on the start day with startHour 9, a calendar hour of 7 becomes 9. When
            // HOUR_FLAG is cleared, this block is skipped and the calendar hour is left unchanged.
            currentCalendar.set(Calendar.HOUR_OF_DAY, currentHour);
        }
        // Runs in all cases, so the minute limits and the scroll state update even when the hour
        // step was skipped.
        updateMinutes(updateNow);
    }

    /**
     * 刷新分钟列表并约束日历对应的分钟，之后刷新选择器的可滚动状态
     */
    private void updateMinutes(boolean updateNow) {
        // 需要在选择分钟的前提下才能变更分钟列表
        if ((pickerMode & MINUTE_FLAG) == MINUTE_FLAG) {
            // 今年、当前月、当前日、当前时刻
            int year = currentCalendar.get(Calendar.YEAR);
            int month = currentCalendar.get(Calendar.MONTH) + 1;
            int date = currentCalendar.get(Calendar.DATE);
            int hour = currentCalendar.get(Calendar.HOUR_OF_DAY);
            int minMinute, maxMinute;
            // Minutes are limited only in the start hour of the start day and in the end hour of
            // the end day. Every other hour allows 0 to 59.
            if (startYear == endYear && startMonth == endMonth && startDay == endDay && startHour == endHour) {
                minMinute = startMinute;
                maxMinute = endMinute;
            } else if (year == startYear && month == startMonth && date == startDay && hour == startHour) {
                // 当前在起始日历对应小时
                minMinute = startMinute;
                maxMinute = MAX_MINUTE;
            } else if (year == endYear && month == endMonth && date == endDay && hour == endHour) {
                // 当前在结束日历对应小时
                minMinute = 0;
                maxMinute = endMinute;
            } else {
                minMinute = 0;
                maxMinute = MAX_MINUTE;
            }
            // 刷新分钟
            minuteList.clear();
            for (int i = minMinute; i <= maxMinute; i++) {
                minuteList.add(twoDigitFormat.format(i));
            }
            // 选中当前日历对应的分钟
            int currentMinute = clamp(currentCalendar.get(Calendar.MINUTE), minMinute, maxMinute);
            currentCalendar.set(Calendar.MINUTE, currentMinute);
        }
        // Only the three date wheels change their scroll state here.
        updateScrollable();
    }

    /**
     * 更新选择器中显示的月份并选中日历对应的月份
     * @param updateNow 是否显示滚动动画
     * @param postDelay 延时时间
     */
    private void updateMonths(final boolean updateNow, final long postDelay) {
        // 今年
        int year = currentCalendar.get(Calendar.YEAR);
        int minMonth, maxMonth;
        // Example: from 2022-10 to 2024-02, the year 2022 gives months 10 to 12, 2023 gives 1 to
        // 12, and 2024 gives 1 to 2.
        if (startYear == endYear) {
            minMonth = startMonth;
            maxMonth = endMonth;
        } else if (year == startYear) {
            // 当前在起始日历对应年份
            minMonth = startMonth;
            maxMonth = MAX_MONTH;
        } else if (year == endYear) {
            // 当前在结束日历对应年份
            minMonth = 1;
            maxMonth = endMonth;
        } else {
            minMonth = 1;
            maxMonth = MAX_MONTH;
        }
        // 刷新月份
        monthList.clear();
        for (int i = minMonth; i <= maxMonth; i++) {
            monthList.add(twoDigitFormat.format(i));
        }
        monthPicker.setDataList(monthList);
        // 选中当前日历对应的月份
        int currentMonth = clamp(currentCalendar.get(Calendar.MONTH) + 1, minMonth, maxMonth);
        // Converts the 1-based value back to Calendar's 0-based month. Changing only the month can
        // make Calendar adjust a day that the new month lacks.
        currentCalendar.set(Calendar.MONTH, currentMonth - 1);
        // Example: month 11 with minMonth 10 selects index 1.
        monthPicker.setSelected(currentMonth - minMonth);
        // 显示滚动动画
        if (updateNow) {
            monthPicker.playSelectAnimation();
        }
        // 延迟更新天
        monthPicker.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Days update after the same delay, so a change of year reaches days, then hours
                // and minutes, in posted steps.
                updateDays(updateNow, postDelay);
            }
        }, postDelay);
    }

    /**
     * 更新选择器的可滚动状态
     */
    private void updateScrollable() {
        yearPicker.setCanScroll(yearList.size() > 1);
        monthPicker.setCanScroll(monthList.size() > 1);
        dayPicker.setCanScroll(dayList.size() > 1);
    }

    /**
     * 滚动选择器到新目标值时的回调，通过该回调来执行后续的连锁变化
     * @param view 滚动的选择器控件
     * @param selected 被选中的目标值
     */
    @Override
    public void onSelect(View view, String selected) {
        // Year strings such as "2023" and padded strings such as "07" both parse to plain numbers.
        // Text that is not a number returns before the calendar or the labels change.
        if (view == null || TextUtils.isEmpty(selected)) {
            return;
        }
        int selectIndex;
        try {
            // 无法转换为数字时终止执行刷新选中状态的任务
            selectIndex = Integer.parseInt(selected);
        } catch (Throwable e) {
            return;
        }
        if (view.getId() == R.id.yearPicker) {
            // 更新当前日历的年份，同时更新选择器中显示的月份（天数）
            currentCalendar.set(Calendar.YEAR, selectIndex);
            updateMonths(true, SCROLL_DELAY);
        } else if (view.getId() == R.id.monthPicker) {
            // 更新当前日历的月份，同时更新选择器中显示的天数
            int currentMonth = currentCalendar.get(Calendar.MONTH) + 1;
            // The month is applied as a difference, not set directly. Example: a current month of
            // 3 and a selection of 5 add 2 months. Calendar.add keeps the date valid, so Jan 31
            // plus one month lands on the last day of February.
            currentCalendar.add(Calendar.MONTH, selectIndex - currentMonth);
            updateDays(true, SCROLL_DELAY);
        } else if (view.getId() == R.id.dayPicker) {
            // 更新当前日历的天，同时更新选择器中显示的时刻
            currentCalendar.set(Calendar.DATE, selectIndex);
            // Selecting a day goes straight to updateHours, without the delay used between months
            // and days.
            updateHours(true, SCROLL_DELAY);
        }

        // 设置文本显示时间
        switch (currentTab) {
            // The label is written at once, from the calendar as it stands before any posted step
            // runs.
            case 1:
                startText.setText(DateUtils.formatMillis(currentCalendar.getTimeInMillis(), false));
                break;
            case 2:
                endText.setText(DateUtils.formatMillis(currentCalendar.getTimeInMillis(), false));
                break;
            default:
                return;
        }
    }

    /**
     * 取消选择对话框
     */
    public void dismiss() {
        // The null check makes a second call do nothing. Afterwards isInitialized stays false, so
        // the same picker cannot be shown again.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            // The wheels are released only here; closing with cancel or confirm keeps them for the
            // next show.
            yearPicker.release();
            monthPicker.release();
            dayPicker.release();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cancelButton) {
            if (dialog == null || !dialog.isShowing()) {
                return;
            }
            // Unlike dismiss, this keeps the dialog reference, so the picker can be shown again.
            dialog.dismiss();
        } else if (view.getId() == R.id.confirmButton) {
            // The listener receives the current label text, either the strings placed by
            // showWithLabels or the last formatted selection. It is called before the dialog check
            // below.
            if (listener != null) {
                listener.onConfirm(startText.getText().toString(), endText.getText().toString());
            }
            if (dialog == null || !dialog.isShowing()) {
                return;
            }
            dialog.dismiss();
        }else if (view.getId() == R.id.startTab) {
            // Both tabs share currentCalendar, so the end tab starts from whatever the start tab
            // last selected, and that value is written into the newly chosen label.
            currentTab = 1;
            startText.setTextColor(context.getResources().getColor(R.color.selectedText));
            endText.setTextColor(context.getResources().getColor(R.color.unselectedText));
            startText.setText(DateUtils.formatMillis(currentCalendar.getTimeInMillis(), false));
        }else if (view.getId() == R.id.endTab) {
            currentTab = 2;
            endText.setTextColor(context.getResources().getColor(R.color.selectedText));
            startText.setTextColor(context.getResources().getColor(R.color.unselectedText));
            endText.setText(DateUtils.formatMillis(currentCalendar.getTimeInMillis(), false));
        }
    }

    /**
     * 设置是否显示选中项的动画
     * @param canShow true-显示，false-不显示
     */
    public void setCanShowAnim(boolean canShow) {
        if (!isInitialized()) {
            return;
        }
        // Forwards the setting to each of the three date wheels.
        yearPicker.setCanShowAnim(canShow);
        monthPicker.setCanShowAnim(canShow);
        dayPicker.setCanShowAnim(canShow);
    }

    /**
     * 设置是否选择时刻和时分
     * @param showTime true-时刻和时分都显示（默认），false-时刻和时分都不显示
     */
    public void setShowTime(boolean showTime) {
        if (!isInitialized()) {
            return;
        }
        // The flags affect only later hour and minute updates, because the constructor built its
        // lists with both flags set. Calling this with false always leaves both flags cleared.
        // useTimeFormat decides how setSelectedDate parses its string.
        if (showTime) {
            // With no arguments, toggleMode restores both bits, so true always gives mode 3.
            toggleMode();
        } else {
            toggleMode();
            toggleMode(HOUR_FLAG, MINUTE_FLAG);
        }
        useTimeFormat = showTime;
    }

    /**
     * 设置对话框是否可以取消
     * @param cancelable true-可取消，false-相反
     */
    public void setCancelable(boolean cancelable) {
        if (!isInitialized()) {
            return;
        }
        dialog.setCancelable(cancelable);
    }

    /**
     * 设置滚轮是否可以循环滚动
     * @param canScrollLoop true-可以，false-不可以
     */
    public void setCanScrollLoop(boolean canScrollLoop) {
        if (!isInitialized()) {
            return;
        }
        yearPicker.setCanScrollLoop(canScrollLoop);
        monthPicker.setCanScrollLoop(canScrollLoop);
        dayPicker.setCanScrollLoop(canScrollLoop);
    }

    /**
     * 设置选择器滚动到一个指定时间
     * @param milliseconds 距离1970的毫秒数
     * @param showAnim 是否显示滚动动画
     */
    public boolean setSelectedTime(long milliseconds, boolean showAnim) {
        if (!isInitialized()) {
            return false;
        }
        // 将指定时间约束在日历范围内
        if (milliseconds < startCalendar.getTimeInMillis()) {
            // Times outside the range are moved to the nearer limit. Example: anything before
            // minTime becomes minTime.
            milliseconds = startCalendar.getTimeInMillis();
        } else if (milliseconds > endCalendar.getTimeInMillis()) {
            milliseconds = endCalendar.getTimeInMillis();
        }
        currentCalendar.setTimeInMillis(milliseconds);
        // Clearing the list first lets repeated calls rebuild it without duplicates.
        yearList.clear();
        // 重新填充年份列表并选中指定时间所在的年份
        for (int i = startYear; i <= endYear; i++) {
            yearList.add(String.valueOf(i));
        }
        yearPicker.setDataList(yearList);
        // Example: with startYear 2021, a selection in 2023 gives index 2.
        yearPicker.setSelected(currentCalendar.get(Calendar.YEAR) - startYear);
        // 设置了选中的时间年份后刷新选择器
        updateMonths(showAnim, showAnim ? SCROLL_DELAY : 0);
        // Reaching this line always returns true, so the method reports false only for an
        // uninitialized picker.
        return true;
    }

    /**
     * 设置选择器滚动到一个指定日期
     * @param date 标准日期字符串
     * @param showAnim 是否显示滚动动画
     */
    public boolean setSelectedDate(String date, boolean showAnim) {
        // Short-circuits on an uninitialized picker or an empty string. The parsed time then
        // passes through the clamping in setSelectedTime, so a date outside the range lands on the
        // nearer limit.
        return isInitialized() && !TextUtils.isEmpty(date) && setSelectedTime(DateUtils.parseToMillis(date, useTimeFormat), showAnim);
    }

    /**
     * 显示对话框并选中指定日期
     * @param milliseconds 距离1970的毫秒数
     */
    public void showAt(long milliseconds) {
        if (!isInitialized()) {
            return;
        }
        // setSelectedTime returns true whenever the picker is initialized, so the dialog opens
        // here without animation.
        if (setSelectedTime(milliseconds, false)) {
            dialog.show();
        }
    }

    /**
     * 显示对话框并选中指定日期
     * @param date 标准日期字符串
     */
    public void showWithLabels(String date, String startSuffix, String endSuffix) {
        if (!isInitialized() || TextUtils.isEmpty(date)) {
            return;
        }
        // The labels are set before the selection is applied, and confirm returns them unless a
        // later scroll or tab click replaces them.
        startText.setText(startSuffix);
        endText.setText(endSuffix);
        if (setSelectedDate(date, false)) {
            dialog.show();
        }
    }

    /**
     * 日期选择器的回调接口，仅在确定选择时才会触发
     */
    public interface OnConfirmListener {
        /**
         * 用户选择了某个日期的回调
         */
        void onConfirm(String startDate, String endDate);
    }
}
