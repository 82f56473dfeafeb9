/*
 * Shows a bottom-anchored dialog with day, hour and minute wheels for choosing a time between a
 * start and an end bound. Each show call first fixes the bounds with reSetStartEnd: the start is
 * rounded up to a 5-minute step, and the end is the start plus mMaxDay days. It then clamps
 * selectedCalender into that range and rebuilds the wheel lists in the order day, hour, minute.
 * The wheel listeners change selectedCalender in place and rebuild the lower wheels: a day change
 * redoes hours and minutes, and an hour change redoes minutes. Confirm hands selectedCalender
 * itself to the DateTimeListener, while the cancel button and a dialog cancel both run
 * mCancelListener.
 */
package com.quavator.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quavator.fycommon.R;
import com.quavator.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 每个TextView的单位分别是 日/时/分
 */
public class NewCustomDatePicker {
    private Context context;

    private TextView tvTitle;
    private TextView tvTips;

    private TpDatePickerView day_pv;//显示日期
    private TpDatePickerView hour_pv;//显示时
    private TpDatePickerView minute_pv;//显示分钟

    private TextView tv_select;//确定
    private TextView tv_cancle;//取消

    private Dialog datePickerDialog;

    /**
     * The start bound is either the shown millis or the current time plus mAddHour, and it is
     * always rounded up to a multiple of 5 minutes.
     */
    private Calendar startCalendar;//开始，默认当前时间加mAddHour小时
    private Calendar endCalendar;//结束，开始时间+最大天数
    private Calendar selectedCalender;//选择的时间

    /**
     * These day numbers come from getDayCount and are compared to decide when the hour and minute
     * wheels must begin at startHour and startMinute instead of at 0.
     */
    private int selectDayCount;// 从1970年到选择日期的天数
    private int startDayCount;// 从1970年到开始日期的天数
    private int endDayCount;// 从1970年到结束日期的天数
    private int startHour;// 开始小时
    private int startMinute;// 开始分钟

    private ArrayList<String> dayList;
    private ArrayList<String> hourList;
    private ArrayList<String> minuteList;

    private DateTimeListener mDateTimeListener;

    public static final int DEFAULT_HOUR = 1;
    public static final int DEFAULT_DAY = 7;
    private static final int MAX_HOUR = 23;
    private static final int MIN_HOUR = 0;
    private static final int MIN_MINUTE = 0;
    private static final int MAX_MINUTE = 55;

    private static final int MAX_MONTH = 12;

    private Runnable mCancelListener;  //取消

    /**
     * Holds the day wheel's current position, so the day listener can move selectedCalender by the
     * difference between the new and old index.
     */
    private int dayIndex;//选择的天id
    // 只有小时/分钟都可滚动
    private int scrollUnits = SCROLL_TYPE.HOUR.value + SCROLL_TYPE.MINUTE.value;

    public void setDateTimeListener(DateTimeListener dateTimeListener) {
        this.mDateTimeListener = dateTimeListener;
    }

    public void setCancelListener(Runnable onCancelListener) {
        mCancelListener = onCancelListener;
    }

    public void setAddHour(int addHour){
        mAddHour = addHour;
    }
    /**
     * mAddHour and mMaxDay are read only by reSetStartEnd and setSelectedTime, so their setters
     * take effect on the next show call.
     */
    private int mAddHour = DEFAULT_HOUR;
    private int mMaxDay = DEFAULT_DAY;

    public void setMaxDay(int maxDay){mMaxDay = maxDay;}

    public int getMaxDay(){return mMaxDay;}

    public NewCustomDatePicker(Context context) {
        this.context = context;
        initDialog();
    }

    private void initDialog() {
        // The null guard lets the dialog, its views and its lists be created only once, from the
        // constructor.
        if (datePickerDialog == null) {
            datePickerDialog = new Dialog(context, R.style.time_dialog);
            datePickerDialog.setCancelable(true);
            datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  //不显示title
            datePickerDialog.setContentView(R.layout.new_custom_date_picker);
            datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mCancelListener != null) {
                        mCancelListener.run();
                    }
                }
            });

            initView();

            Window window = datePickerDialog.getWindow();
            window.setWindowAnimations(R.style.bottomDialogAnimation);
            window.setGravity(Gravity.BOTTOM);
            WindowManager manager = (WindowManager) context.getSystemService(Activity.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(outMetrics);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Stretches the dialog to the full display width so the bottom-gravity sheet spans the
            // screen.
            layoutParams.width = outMetrics.widthPixels;
            window.setAttributes(layoutParams);

            dayList = new ArrayList<>();
            hourList = new ArrayList<>();
            minuteList = new ArrayList<>();
        }
    }

    private void initView() {
        day_pv = (TpDatePickerView) datePickerDialog.findViewById(R.id.day_pv);
        hour_pv = (TpDatePickerView) datePickerDialog.findViewById(R.id.hour_pv);
        minute_pv = (TpDatePickerView) datePickerDialog.findViewById(R.id.minute_pv);

        tvTitle = (TextView) datePickerDialog.findViewById(R.id.tv_title);
        tvTips = (TextView) datePickerDialog.findViewById(R.id.tv_tips);
        tv_cancle = (TextView) datePickerDialog.findViewById(R.id.tv_cancle);
        tv_select = (TextView) datePickerDialog.findViewById(R.id.tv_select);

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing releases the window; show shows the same instance again.
                datePickerDialog.dismiss();
                if (mCancelListener != null) {
                    mCancelListener.run();
                }
            }
        });

        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.dismiss();
                if (mDateTimeListener != null) {
                    // The picker's own selectedCalender instance is passed, and a later show call
                    // overwrites that field.
                    mDateTimeListener.onDateTimeSelected(selectedCalender);
                }
            }
        });
    }

    public void updateTitle(CharSequence str) {
        if (tvTitle != null) {
            tvTitle.setText(str);
            tvTitle.setVisibility(View.VISIBLE);
        }
    }

    public void updateTips(CharSequence str) {
        if (tvTips != null) {
            tvTips.setText(str);
            tvTips.setVisibility(View.VISIBLE);
        }
    }

    public void updatePositiveBtnText(CharSequence str) {
        if (tv_select != null) {
            tv_select.setText(str);
        }
    }

    private void addListener() {
        /**
         *更改天数，同时会影响小时和分钟
         */
        day_pv.setOnSelectIndexListener(new TpDatePickerView.OnSelectIndexListener() {
            @Override
            public void onSelect(int index) {
                if (index != dayIndex) {
                    // Adds whole days so the hour and minute already chosen are kept; for example,
                    // moving from index 0 to index 3 adds 3 days.
                    selectedCalender.add(Calendar.DAY_OF_YEAR, index - dayIndex);//这样精确控制了日期改变时分秒不变
                }
                dayIndex = index;
                // The hour list depends on whether the new day is the start day, so hours and
                // minutes must be rebuilt after every day change.
                setHourAndMinute();
            }
        });

        //只能选择比当前时间大的时间
        hour_pv.setOnSelectListener(new TpDatePickerView.OnSelectTextListener() {
            @Override
            public void onSelect(String text) {
                // Removes the "点" suffix that setHourAndMinute appends to each hour entry before
                // parsing the number.
                int hour = Integer.valueOf(text.replace("点", ""));
                selectedCalender.set(Calendar.HOUR_OF_DAY, hour);
                // The minute range depends on the hour, because only the start hour on the start
                // day begins at startMinute.
                setMinute();
            }
        });

        minute_pv.setOnSelectListener(new TpDatePickerView.OnSelectTextListener() {
            @Override
            public void onSelect(String text) {
                // Removes the "分" suffix that setMinute appends to each minute entry.
                int minute = Integer.parseInt(text.replace("分", ""));
                selectedCalender.set(Calendar.MINUTE, minute);
            }
        });
    }

    private void reSetStartEnd() {
        reSetStartEnd(0);
    }

    private void reSetStartEnd(long millionSeconds) {
        startCalendar = Calendar.getInstance();
        if (millionSeconds != 0) {
            startCalendar.setTimeInMillis(millionSeconds);
        } else {
            startCalendar.add(Calendar.HOUR_OF_DAY, mAddHour);//默认加上mAddHour小时
        }

        // Rounds up to the next 5-minute step: 14:37 gives a remainder of 2, so 3 minutes are
        // added and the result is 14:40. 23:58 becomes 00:00 on the next day. Seconds and
        // milliseconds are left unchanged.
        int remainder = startCalendar.get(Calendar.MINUTE) % 5;
        if (remainder > 0) {
            startCalendar.add(Calendar.MINUTE, 5 - remainder);
        }

        endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(startCalendar.getTimeInMillis());//同步开始时间
        // With the default mMaxDay of 7, the end falls exactly 7 days after the rounded start, at
        // the same time of day.
        endCalendar.add(Calendar.DAY_OF_YEAR, mMaxDay);

        startHour = startCalendar.get(Calendar.HOUR_OF_DAY);
        startMinute = startCalendar.get(Calendar.MINUTE);
    }

    /**
     * 选择中间时间
     *
     * @param datetime
     */
    public void show(String datetime) {

        reSetStartEnd();

        if ((selectedCalender = DateUtil.getCalendar(datetime)) == null) {
            selectedCalender = Calendar.getInstance();
            selectedCalender.setTimeInMillis(startCalendar.getTimeInMillis());
        }

        // A selection equal to the start counts as out of range here, but it is reset to the same
        // start value, so the result does not change.
        if (!selectedCalender.after(startCalendar) || selectedCalender.after(endCalendar)) {//大于开始
            selectedCalender.setTimeInMillis(startCalendar.getTimeInMillis());
            selectDayCount = getDayCount(selectedCalender.getTimeInMillis());
        }
        addListener();
        setSelectedTime();

        datePickerDialog.show();
    }

    /**
     * 选择中间时间
     *
     * @param millionSeconds
     */
    public void show(long millionSeconds) {
        reSetStartEnd(millionSeconds);
        // Because the start is millionSeconds rounded up, or the current time plus mAddHour when
        // it is 0, the target always ends up equal to the start. For example, 10:02 becomes 10:05.
        long target = millionSeconds;
        if (millionSeconds < startCalendar.getTimeInMillis()) {
            target = startCalendar.getTimeInMillis();
        }
        selectedCalender = Calendar.getInstance(Locale.CHINA);
        selectedCalender.setTimeInMillis(target);

        // When mMaxDay is 0, the end check is skipped in this overload.
        if (!selectedCalender.after(startCalendar) || mMaxDay!=0 && selectedCalender.after(endCalendar)) {//大于开始
            selectedCalender.setTimeInMillis(startCalendar.getTimeInMillis());
            selectDayCount = getDayCount(selectedCalender.getTimeInMillis());
        }
        addListener();
        setSelectedTime();

        datePickerDialog.show();
    }

    /**
     * 返回从1970到给定时间有多少天
     */
    private int getDayCount(long timeInMillis) {
        // Integer division floors the shifted millis to a day number: 0 ms gives day 0, and
        // 57,600,000 ms plus 28,800,000 gives exactly 86,400,000, which is day 1.
        return (int) (((timeInMillis + 8 * 3600000) / 86400000));//见8:00:00 1970年1月1日开始是第一天,所以加上8个小时,这样配合日期转换后结果是今天.
    }

    /**
     * 设置日期，时间字段的滚动
     */
    public void setSelectedTime() {
        selectDayCount = getDayCount(selectedCalender.getTimeInMillis());
        Calendar today = Calendar.getInstance();
        // Records the day of year of the current clock for the "今天" and "明天" labels, before the
        // same Calendar is reused as a cursor starting from startCalendar.
        int todayOfYear = today.get(Calendar.DAY_OF_YEAR);

        today.setTimeInMillis(startCalendar.getTimeInMillis());
        startDayCount = getDayCount(startCalendar.getTimeInMillis());
        endDayCount = getDayCount(endCalendar.getTimeInMillis());

        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        dayList.clear();
        String selectedDay = null;
        StringBuilder temp = null;
        int i = 0;
        // 从开始日期起依次列出 mMaxDay + 1 天
        for (; i < mMaxDay + 1; i++) {
            temp = new StringBuilder(sdf.format(today.getTime()));
            int todayOfYear1 = today.get(Calendar.DAY_OF_YEAR);
            if (todayOfYear == todayOfYear1) {
                temp.append(" 今天");
            } else if (todayOfYear == todayOfYear1 - 1) {
                temp.append(" 明天");
            }
            dayList.add(temp.toString());
            
            // Picks the index and label of the day whose day number matches the selection; if none
            // matches, selectedDay stays null.
            if (getDayCount(today.getTimeInMillis()) == selectDayCount) {
               dayIndex = i;
                selectedDay = temp.toString();
            }
            // 下一天
            today.add(Calendar.DAY_OF_YEAR, 1);

        }
        today.clear();
        day_pv.setData(dayList);
        day_pv.setSelected(selectedDay);
        setHourAndMinute();
    }

    /**
     * 设置时，分
     */
    private void setHourAndMinute() {
        selectDayCount = getDayCount(selectedCalender.getTimeInMillis());
        int minHour = MIN_HOUR;
        int maxHour = MAX_HOUR;
        // 小时
        if ((scrollUnits & SCROLL_TYPE.HOUR.value) == SCROLL_TYPE.HOUR.value) {
            // The hours before startHour are removed only on the start day; for example, a
            // startHour of 14 gives the list "14点" to "23点".
            if (startDayCount == selectDayCount) {
                minHour = startHour;
            }
            hourList.clear();
            for (int i = minHour; i <= maxHour; i++) {
                hourList.add(i + "点");
            }
            hour_pv.setData(hourList);
            int selectedHour = selectedCalender.get(Calendar.HOUR_OF_DAY);
            // Clamping writes back into selectedCalender, so after a day change the stored hour
            // always lies inside the list just built.
            if(selectedHour<minHour){
                selectedHour = minHour;
                selectedCalender.set(Calendar.HOUR_OF_DAY,minHour);
            } else if(selectedHour > maxHour){
                selectedHour = maxHour;
                selectedCalender.set(Calendar.HOUR_OF_DAY,maxHour);
            }
            hour_pv.setSelected(selectedHour + "点");
            // 分钟
            setMinute();
        }
    }

    /**
     * 设置分
     */
    private void setMinute() {
        int minMinute = MIN_MINUTE;
        int maxMinute = MAX_MINUTE;// 分钟

        // This relies on selectDayCount having been computed by setHourAndMinute; the hour
        // listener calls this method directly, which is valid because an hour change keeps the
        // day.
        if ((scrollUnits & SCROLL_TYPE.MINUTE.value) == SCROLL_TYPE.MINUTE.value) {

            int selectedHour = selectedCalender.get(Calendar.HOUR_OF_DAY);

            // The minutes begin at startMinute only when both the start day and the start hour
            // match; a startMinute of 40 gives 40, 45, 50 and 55.
            if (selectDayCount == startDayCount && selectedHour == startHour) {
                minMinute = startMinute;
            }
            minuteList.clear();
            // Steps by 5 from a multiple of 5, so 55 is always the last entry.
            for (int i = minMinute; i <= maxMinute; i += 5) {
                minuteList.add(i + "分");
            }
            minute_pv.setData(minuteList);
            int selectedMinute = selectedCalender.get(Calendar.MINUTE);
            // Clamping updates selectedCalender as well, so the value sent on confirm matches the
            // lower bound shown on the wheel.
            if(selectedMinute<minMinute){
                selectedMinute = minMinute;
                selectedCalender.set(Calendar.MINUTE,minMinute);
            } else if(selectedMinute > maxMinute){
                selectedMinute = maxMinute;
                selectedCalender.set(Calendar.MINUTE,maxMinute);
            }
            minute_pv.setSelected(selectedMinute + "分");
        }
    }

    public interface DateTimeListener {
        void onDateTimeSelected(Calendar calendar);
    }


    /**
     * 可以滚动的单位，按位组合
     */
    public enum SCROLL_TYPE {
        /**
         * Bit flags, so units combine by addition or OR and are tested with a mask.
         */
        HOUR(0x1), MINUTE(0x2);

        public int value;

        private SCROLL_TYPE(int value) {
            this.value = value;
        }
    }

    private boolean isShowing() {
        return datePickerDialog != null && datePickerDialog.isShowing();
    }

    public void hide() {
        if (isShowing()) {
            // Calls Dialog.hide rather than dismiss, and only when the dialog is currently
            // showing.
            datePickerDialog.hide();
        }
    }
}
