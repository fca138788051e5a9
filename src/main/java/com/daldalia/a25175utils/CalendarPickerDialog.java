/*
 * Shows a dialog docked to the bottom for picking a start and an end date inside a fixed range,
 * using year, month and day PickerView wheels, two tabs that choose which date the wheels edit,
 * and a row of preset date tags. The constructor checks its arguments, builds the dialog and fills
 * the wheels; if a check fails, initialized stays false and each public setter and show method
 * that checks isReady returns early. currentCalendar holds the date the wheels show; onSelect
 * writes each wheel change into it, rebuilds the lower wheels through updateMonths and updateDays,
 * and copies the result into the text of the tab chosen by mode. Confirm, reset and tag taps send
 * a string pair to DateSelectListener and dismiss.
 */
package com.daldalia.a25175utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.jalmeria.shoes2.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarPickerDialog implements View.OnClickListener, PickerView.OnSelectListener {
    private static final int ONE = 1;
    /**
     * Bit values combined in flags: ONE is 1, TWO is 2.
     */
    private static final int TWO = 1<<1;
    private static final int MAX_MINUTE = 59;
    private static final int MAX_HOUR = 23;
    private static final int MONTHS_IN_YEAR = 12;
    /**
     * Wait before the day wheel is rebuilt when setSelectedTime is asked to scroll.
     */
    private static final long DELAY_MILLIS = 100;

    private Context context;

    private Dialog dialog;
    private DateSelectListener listener;

    private Calendar startCalendar;
    private Calendar endCalendar;
    /**
     * The date the wheels currently show; a tab click reloads it from that tab's text.
     */
    private Calendar currentCalendar;

    /**
     * The start and end fields hold 1-based months (Calendar.MONTH + 1) and are set once in
     * initPickers.
     */
    private int startYear;
    private int startMonth;
    private int startDay;
    private int endYear;
    private int endMonth;
    private int endDay;

    /**
     * The same list instances are handed to the pickers; updateMonths and updateDays clear and
     * refill them, while fillPickers only appends.
     */
    private List<String> yearList = new ArrayList<>();
    private List<String> monthList = new ArrayList<>();
    private List<String> dayList = new ArrayList<>();

    private PickerView yearPicker;
    private PickerView monthPicker;
    private PickerView dayPicker;

    private DecimalFormat twoDigitFormat = new DecimalFormat("00");
    /**
     * Only changes how setSelectedDate parses its string.
     */
    private boolean hasTime;

    private TextView startDateView;
    private TextView endDateView;

    /**
     * Replaced by initTags before the tag adapter is built over it.
     */
    private List<OptionItem> tagList = new ArrayList<OptionItem>();
    private TagFlowLayout tagLayout;
    /**
     * Starts with both bits set (3); only toggleFlags changes it.
     */
    private int flags = ONE | TWO;
    private boolean initialized;
    /**
     * 0 sends wheel changes to the start text and 1 to the end text; any other value updates
     * neither.
     */
    int mode = 0;
    String endLabel;
    String startLabel;


    /**
     * @param startTime 起始时间
     * @param endTime 截止时间
     * @param startLabel 起始时间label
     * @param endLabel 截止时间label
     */
    public CalendarPickerDialog(Context context, DateSelectListener listener, long startTime, long endTime, String startLabel, String endLabel) {
        // Needs a non-null context and listener and 0 < startTime < endTime; otherwise nothing is
        // built and the instance stays inert.
        if (context != null && listener != null) {
            if (startTime > 0 && startTime < endTime) {
                this.context = context;
                this.listener = listener;
                this.startCalendar = Calendar.getInstance();
                this.startCalendar.setTimeInMillis(startTime);
                this.endCalendar = Calendar.getInstance();
                this.endCalendar.setTimeInMillis(endTime);
                this.currentCalendar = Calendar.getInstance();
                this.endLabel = endLabel;
                this.startLabel = startLabel;

                // initDialog must run first, because it finds the picker views that initPickers
                // fills.
                initDialog(startLabel, endLabel);
                initPickers();
                initialized = true;
            } else {
                initialized = false;
            }
        } else {
            initialized = false;
        }
    }

    /**
     * @param startTime 起始时间
     * @param endTime 截止时间
     * @param startLabel 起始时间label
     * @param endLabel 截止时间label
     */
    public CalendarPickerDialog(Context context, DateSelectListener listener, String startTime, String endTime, String startLabel, String endLabel) {
        // Both strings are parsed without a time part and then face the same range check as the
        // millisecond constructor.
        this(context, listener, DateUtils.parseMillis(startTime, false), DateUtils.parseMillis(endTime, false), startLabel, endLabel);
    }

    private boolean isReady() {
        // Turns false after dismissDialog nulls dialog.
        return initialized && dialog!=null;
    }

    /** 数值校准. */
    private int clampValue(int value, int min, int max) {
        // Pulls value into [min, max]: clampValue(31, 1, 29) returns 29.
        if (value < min) return min;
        if (value > max) return max;
        return value;
    }

    /** 初始化各时间单位选择器. */
    private void initPickers() {
        // The wheels start at the range start.
        currentCalendar.setTimeInMillis(startCalendar.getTimeInMillis());
        startYear = startCalendar.get(Calendar.YEAR);
        startMonth = startCalendar.get(Calendar.MONTH) + 1;
        startDay = startCalendar.get(Calendar.DAY_OF_MONTH);

        endYear = endCalendar.get(Calendar.YEAR);
        endMonth = endCalendar.get(Calendar.MONTH) + 1;
        endDay = endCalendar.get(Calendar.DAY_OF_MONTH);

        // Only the coarsest differing unit is flagged: 2023-11-20 to 2024-02-10 sets diffYear
        // alone, so the years are 2023 and 2024, the months 11..12 and the days 20..30 (November's
        // length, from startCalendar) until a wheel change rebuilds them.
        boolean diffYear = startYear != endYear;
        boolean diffMonth = !diffYear && startMonth != endMonth;
        boolean diffDay = !diffYear && !diffMonth && startDay != endDay;

        int maxMonth = 1;
        if (diffYear) {
            maxMonth = MONTHS_IN_YEAR;
        } else if (diffMonth) {
            maxMonth = endMonth;
        } else if (diffDay) {
            // Same month: the month list holds just that month and the days run from startDay to
            // endDay.
            fillPickers(endMonth, endDay, MAX_HOUR, MAX_MINUTE);
            return;
        } else {
            // Same day: the lists stay empty and the wheels get no data here.
            return;
        }
        fillPickers(maxMonth, startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), MAX_HOUR, MAX_MINUTE);
    }

    /** 填充各选择器的值. */
    private void fillPickers(int maxMonth, int maxDay, int maxHour, int maxMinute) {
        // Appends without clearing, so the lists must be empty; they are on the single call from
        // the constructor.
        for (int year = startYear; year <= endYear; year++) {
            yearList.add(String.valueOf(year));
        }
        for (int month = startMonth; month <= maxMonth; month++) {
            monthList.add(twoDigitFormat.format(month));
        }
        for (int day = startDay; day <= maxDay; day++) {
            dayList.add(twoDigitFormat.format(day));
        }

        yearPicker.setDataList(yearList);
        yearPicker.setSelected(0);
        monthPicker.setDataList(monthList);
        monthPicker.setSelected(0);
        dayPicker.setDataList(dayList);
        dayPicker.setSelected(0);

        // Run after the lists are filled, so a one-item wheel cannot scroll.
        updateScrollable();
    }


    /** 按位切换标志. */
    private void toggleFlags(Integer... flagArray) {
        // With no arguments, or null, flags resets to ONE | TWO.
        if (flagArray == null || flagArray.length == 0) {
            flags = ONE | TWO;
            return;
        }
        // XOR toggles each given bit, so passing TWO twice leaves flags as it was.
        for (int flag : flagArray) flags = flags ^ flag;
    }

    /** 初始化对话框. */
    private void initDialog(String startLabel, String endLabel) {
        // Must run before the adapter below is built, since the adapter is given the list instance
        // that initTags assigns.
        initTags();//加载快捷日期标签
        dialog = new Dialog(context, R.style.DateRangeDialogTheme);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_date_range_picker);
        // Full width and content height, docked to the bottom.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        dialog.findViewById(R.id.tab_start_time).setOnClickListener(this);
        dialog.findViewById(R.id.tab_end_time).setOnClickListener(this);
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(this);
        dialog.findViewById(R.id.btn_reset).setOnClickListener(this);

        ((TextView)dialog.findViewById(R.id.tv_start_label)).setText(startLabel);
        ((TextView)dialog.findViewById(R.id.tv_end_label)).setText(endLabel);

        // Needs dialog and still has mode 0 here, so the start tab is highlighted first.
        updateTabBackgrounds();//更新开始结束时间标签背景

        yearPicker = dialog.findViewById(R.id.picker_year);
        yearPicker.setOnSelectListener(this);
        monthPicker = dialog.findViewById(R.id.picker_month);
        monthPicker.setOnSelectListener(this);
        dayPicker = dialog.findViewById(R.id.picker_day);
        dayPicker.setOnSelectListener(this);

        startDateView = dialog.findViewById(R.id.tv_start_time);
        endDateView = dialog.findViewById(R.id.tv_end_time);


        final LayoutInflater inflater = LayoutInflater.from(context);
        tagLayout = (TagFlowLayout) dialog.findViewById(R.id.flow_date_tags);
        //设置选择某标签时的点击监听事件
        tagLayout.setAdapter(new TagAdapter<OptionItem>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, OptionItem item) {
                TextView tv = (TextView) inflater.inflate(R.layout.item_date_tag, tagLayout, false);
                tv.setText(tagList.get(position).getName());
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                if (listener != null) {
                    listener.onDateSelected(tagList.get(position).getCode(), tagList.get(position).getValue());
                }

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }
        });

    }

    /** 动态更新日期. */
    private void updateDays(boolean scroll, long delayMillis) {
        // Works out the valid day range for currentCalendar's month. With start 2024-01-15 and end
        // 2024-03-10, January gives 15..31, February 1..29 and March 1..10; a range inside one
        // month always uses startDay..endDay.
        int year = currentCalendar.get(Calendar.YEAR);
        int month = currentCalendar.get(Calendar.MONTH) + 1;

        int fromDay = 1;
        int toDay = 1;
        if (startYear == endYear && startMonth == endMonth) {
            fromDay = startDay;
            toDay = endDay;
        } else if (year == startYear && month == startMonth) {
            fromDay = startDay;
            toDay = currentCalendar.getActualMaximum(Calendar.DATE);
        } else if (year == endYear && month == endMonth) {
            toDay = endDay;
        } else {
            toDay = currentCalendar.getActualMaximum(Calendar.DATE);
        }

        dayList.clear();
        for (int day = fromDay; day <= toDay; day++) {
            dayList.add(twoDigitFormat.format(day));
        }
        dayPicker.setDataList(dayList);

        // The current day is clamped and written back, and the wheel index is its offset from
        // fromDay: in March above, day 5 selects index 4, and day 20 becomes 10, index 9.
        int day = currentCalendar.get(Calendar.DAY_OF_MONTH);
        day = clampValue(day, fromDay, toDay);
        currentCalendar.set(Calendar.DAY_OF_MONTH, day);
        dayPicker.setSelected(day - fromDay);
        if (scroll) dayPicker.playSelectAnimation();
    }

    /** 动态更新月份. */
    private void updateMonths(final boolean scroll, final long delayMillis) {
        // Month range by year: within one year it is startMonth..endMonth, the start year runs
        // from startMonth to 12, the end year from 1 to endMonth, and years in between get all 12.
        int year = currentCalendar.get(Calendar.YEAR);
        int fromMonth = 1;
        int toMonth = MONTHS_IN_YEAR;
        if (startYear == endYear) {
            fromMonth = startMonth;
            toMonth = endMonth;
        } else if (year == startYear) {
            fromMonth = startMonth;
        } else if (year == endYear) {
            toMonth = endMonth;
        }

        monthList.clear();
        for (int i = fromMonth; i <= toMonth; i++) {
            monthList.add(twoDigitFormat.format(i));
        }
        monthPicker.setDataList(monthList);

        int month = currentCalendar.get(Calendar.MONTH)+1;
        month = clampValue(month, fromMonth, toMonth);
        int dayOfMonth = currentCalendar.get(Calendar.DAY_OF_MONTH);
        // The day goes to 1 before the month changes so a day such as 31 cannot spill into the
        // next month; it is then restored, capped at the new month's length, so Jan 31 moved to
        // February 2024 becomes Feb 29.
        currentCalendar.set(Calendar.DAY_OF_MONTH, 1);
        currentCalendar.set(Calendar.MONTH, month - 1);
        currentCalendar.set(Calendar.DAY_OF_MONTH, Math.min(dayOfMonth, currentCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        monthPicker.setSelected(month - fromMonth);
        if (scroll) {
            monthPicker.playSelectAnimation();
        }

        // Days are rebuilt after delayMillis, once the month wheel has had time to settle;
        // updateDays reads the month just written to currentCalendar.
        monthPicker.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateDays(scroll, delayMillis);
            }
        }, delayMillis);
    }

    /** 仅在多于一项时允许滚动. */
    private void updateScrollable() {
        yearPicker.setCanScroll(yearList.size() > 1);
        monthPicker.setCanScroll(monthList.size() > 1);
        dayPicker.setCanScroll(dayList.size() > 1);
    }

    /** 时间标签 */
    private void initTags() {
        // Five presets from DateUtils: yesterday and today use the same day for start and end,
        // this month and this year run from their first day to today, and last month runs from its
        // first to its last day. Each code becomes the start string and each value the end string.
        tagList = new ArrayList<OptionItem>();

        OptionItem item1 = new OptionItem();
        item1.setName("昨日");
        item1.setCode(DateUtils.getPreviousDay(DateUtils.getCurrentDate("-", "-", "")));
        item1.setValue(DateUtils.getPreviousDay(DateUtils.getCurrentDate("-", "-", "")));
        tagList.add(item1);

        OptionItem item2 = new OptionItem();
        item2.setName("今日");
        item2.setCode(DateUtils.getCurrentDate("-", "-", ""));
        item2.setValue(DateUtils.getCurrentDate("-", "-", ""));
        tagList.add(item2);

        OptionItem item3 = new OptionItem();
        item3.setName("本月");
        item3.setCode(DateUtils.getCurrentYear()+"-"+DateUtils.getCurrentMonth()+"-01");
        item3.setValue(DateUtils.getCurrentDate("-", "-", ""));
        tagList.add(item3);

        OptionItem item4 = new OptionItem();
        item4.setName("上月");
        item4.setCode(DateUtils.getFirstDayOfPreviousMonth(DateUtils.getCurrentDate("-", "-", "")));
        item4.setValue(DateUtils.getLastDayOfPreviousMonth(DateUtils.getCurrentDate("-", "-", "")));
        tagList.add(item4);

        OptionItem item5 = new OptionItem();
        item5.setName("今年");
        item5.setCode(DateUtils.getCurrentYear()+"-01-01");
        item5.setValue(DateUtils.getCurrentDate("-", "-", ""));
        tagList.add(item5);

    }

    @Override
    public void onSelect(View view, String selected) {
        // Ignores empty or non-numeric labels; wheel labels are years or two-digit numbers, which
        // parseInt reads, so "08" becomes 8.
        if (view == null || TextUtils.isEmpty(selected)) return;

        int selectedInt;
        try {
            selectedInt = Integer.parseInt(selected);
        } catch (Throwable e) {
            return;
        }

        if (view.getId() == R.id.picker_year) {
            currentCalendar.set(Calendar.YEAR, selectedInt);
            // Months are rebuilt with days following 100 ms later, and days are also rebuilt now
            // so the day wheel matches at once.
            updateMonths(true, 100);
            updateDays(false, 0);
            if (mode==0) startDateView.setText(DateUtils.formatMillis(currentCalendar.getTimeInMillis(), false));
            else if (mode==1) endDateView.setText(DateUtils.formatMillis(currentCalendar.getTimeInMillis(), false));
        }
        else if (view.getId() == R.id.picker_month) {
            int month = currentCalendar.get(Calendar.MONTH)+1;
            // Moving by the difference with add, instead of setting MONTH, keeps the day inside
            // the new month: Jan 31 with "02" picked in 2024 gives Feb 29.
            currentCalendar.add(Calendar.MONTH, selectedInt-month);
            updateDays(true, 100);
            if (mode==0) startDateView.setText(DateUtils.formatMillis(currentCalendar.getTimeInMillis(), false));
            else if (mode==1) endDateView.setText(DateUtils.formatMillis(currentCalendar.getTimeInMillis(), false));
        }
        else if (view.getId() == R.id.picker_day) {
            currentCalendar.set(Calendar.DAY_OF_MONTH, selectedInt);
            if (mode==0) startDateView.setText(DateUtils.formatMillis(currentCalendar.getTimeInMillis(), false));
            else if (mode==1) endDateView.setText(DateUtils.formatMillis(currentCalendar.getTimeInMillis(), false));
        }
        // Confirm is enabled only when both texts are non-empty under CommonUtils.isEmpty and the
        // end parses to no earlier than the start; an end before the start also shows a toast
        // built from the two labels. The single | evaluates both checks.
        if (CommonUtils.isEmpty(startDateView.getText().toString())|CommonUtils.isEmpty(endDateView.getText().toString())) {
            dialog.findViewById(R.id.btn_confirm).setEnabled(false);
        }
        else if (DateUtils.parseMillis(endDateView.getText().toString(), false) >= DateUtils.parseMillis(startDateView.getText().toString(), false)) {
            dialog.findViewById(R.id.btn_confirm).setEnabled(true);
        }
        else {
            dialog.findViewById(R.id.btn_confirm).setEnabled(false);
            ToastUtils.showText(endLabel+"不能小于"+startLabel+"！");
        }
    }

    /** 关闭对话框. */
    public void dismissDialog() {
        // Nulling dialog makes isReady false, so later setters and show calls do nothing; the
        // wheels are released only here.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            yearPicker.release();
            monthPicker.release();
            dayPicker.release();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {//确定
            if (listener != null) {
                // Confirm reports the two text views exactly as shown.
                listener.onDateSelected(startDateView.getText().toString(), endDateView.getText().toString());
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

        }else if (v.getId() == R.id.tab_start_time) {//开始时间
            mode = 0;
            updateTabBackgrounds();

            // Loads the tab's text into currentCalendar, then selects its year by offset from
            // startYear (2024 in a range starting 2023 is index 1) and rebuilds months, with days
            // after 100 ms.
            currentCalendar.setTimeInMillis(DateUtils.parseMillis(startDateView.getText().toString(), false));
            yearPicker.setSelected(currentCalendar.get(Calendar.YEAR)-startYear);
            updateMonths(true, 100);
            return;

        }else if (v.getId() == R.id.tab_end_time) {//结束时间
            mode = 1;
            updateTabBackgrounds();

            currentCalendar.setTimeInMillis(DateUtils.parseMillis(endDateView.getText().toString(), false));
            yearPicker.setSelected(currentCalendar.get(Calendar.YEAR)-startYear);
            updateMonths(true, 100);
            return;

        }else if (v.getId() == R.id.btn_reset) {
            if (listener != null) {
                // Reset reports two empty strings.
                listener.onDateSelected("", "");
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            return;
        }
    }

    public void updateTabBackgrounds() {
        // Needs dialog, so it must not run after dismissDialog; a mode other than 0 or 1 leaves
        // both backgrounds unchanged.
        if (mode==0) {
            dialog.findViewById(R.id.tab_start_time).setBackground(context.getResources().getDrawable(R.drawable.bg_tab_selected));
            dialog.findViewById(R.id.tab_end_time).setBackground(context.getResources().getDrawable(R.drawable.bg_tab_normal));
        } else if (mode==1) {
            dialog.findViewById(R.id.tab_start_time).setBackground(context.getResources().getDrawable(R.drawable.bg_tab_normal));
            dialog.findViewById(R.id.tab_end_time).setBackground(context.getResources().getDrawable(R.drawable.bg_tab_selected));
        }
    }

    /** 是否显示滚动动画. */
    public void setAnimationEnabled(boolean enabled) {
        if (!isReady()) {
            return;
        }

        yearPicker.setCanShowAnim(enabled);
        monthPicker.setCanShowAnim(enabled);
        dayPicker.setCanShowAnim(enabled);
    }

    /** 是否支持取消. */
    public void setDialogCancelable(boolean cancelable) {
        if (!isReady()) {
            return;
        }
        dialog.setCancelable(cancelable);
    }

    /** Whether date strings passed to setSelectedDate/showWithRange carry a time ("yyyy-MM-dd HH:mm"). */
    public void setShowTime(boolean showTime) {
        hasTime = showTime;
    }

    /** 是否支持循环滚动. */
    public void setScrollLoop(boolean canLoop) {
        if (!isReady()) {
            return;
        }
        yearPicker.setCanScrollLoop(canLoop);
        monthPicker.setCanScrollLoop(canLoop);
        dayPicker.setCanScrollLoop(canLoop);
    }

    /**
     * 设置初始化时间
     * @return true-设置成功；false-设置失败
     */
    public boolean setSelectedTime(long time, boolean scroll) {
        if (!isReady()) {
            return false;
        }
        // The time is clamped into the range first, so a time before the start selects the start
        // date.
        if (time < startCalendar.getTimeInMillis()) {
            time = startCalendar.getTimeInMillis();
        } else if (time > endCalendar.getTimeInMillis()) {
            time = endCalendar.getTimeInMillis();
        }

        currentCalendar.setTimeInMillis(time);
        // The year list is cleared and refilled and its index is the year's offset from startYear;
        // months and then days follow, with days waiting DELAY_MILLIS only when scrolling.
        yearList.clear();
        for (int year = startYear; year <= endYear; year++) {
            yearList.add(String.valueOf(year));
        }
        yearPicker.setDataList(yearList);
        yearPicker.setSelected(currentCalendar.get(Calendar.YEAR) - startYear);
        updateMonths(scroll, scroll ? DELAY_MILLIS : 0);
        return true;
    }

    /**
     * 设置初始化时间
     * @return true-设置成功；false-设置失败
     */
    public boolean setSelectedDate(String date, boolean scroll) {
        // Short-circuits: returns false when not ready or when date is empty, without parsing it.
        return isReady() && !TextUtils.isEmpty(date) && setSelectedTime(DateUtils.parseMillis(date, hasTime), scroll);
    }

    /** 显示日期选择器. */
    public void showAt(long initTime) {
        if (!isReady()) {
            return;
        }
        // setSelectedTime returns true whenever the dialog is ready, so this opens with the wheels
        // at initTime clamped into the range.
        if (setSelectedTime(initTime, false)) {
            dialog.show();
        }
    }

    /** 显示日期选择器. */
    public void showWithRange(String startTime, String endTime, String initTime, int mode) {
        //显示初始化含开始和结束时间的选择窗口
        if (isReady() && !TextUtils.isEmpty(initTime)) {
            // The mode and both texts are set before the wheels move, so the right tab is
            // highlighted and onSelect later writes to it; initTime is parsed according to
            // hasTime.
            this.mode = mode;
            startDateView.setText(startTime);
            endDateView.setText(endTime);
            updateTabBackgrounds();

            if (setSelectedDate(initTime, false)) {
                dialog.show();
            }
        }
    }


    /** 日期选择监听接口 */
    public interface DateSelectListener {
        void onDateSelected(String startTime, String endTime);
    }
}
