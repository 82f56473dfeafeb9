/*
 * Formats and parses dates and builds relative chat and order labels. Most methods share one
 * static SimpleDateFormat and reapply a pattern before each use, so a pattern stays in force until
 * the next call. The relative labels compare a time against midnight from getToday, moving that
 * boundary a day at a time. Parse failures surface as null, or as 0 from getTimeMillis.
 */
package com.quavator.util;

import com.quavator.tp.ali_log.utils.Dlog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	public static String DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
	public static String DATETIME_DEFAULT = "yy-MM-dd HH:mm";
	public static String DATETIME_PATTERN_MM = "yyyy-MM-dd HH:mm";
	public static final String DATE_PATTERN = "yyyy-MM-dd";

	public static final String goDate = "MM月dd日 HH:mm";
	public static final String goDateEnd = "HH:mm";
	public static final String simpleMDHS = "MM/dd HH:mm";
	
	/**
	 * Shared by formatDate, getDateString and getDate; each call must apply its own pattern first,
	 * because the last one applied remains.
	 */
	public static final SimpleDateFormat sdf = new SimpleDateFormat();
	
	public static String formatDate(Date date, String pattern) {
		if(date == null)
			return "";
		sdf.applyPattern(pattern);
		return sdf.format(date);
	}
	
	/**
	 * Removes every "00:00" substring; "12-01 00:00" becomes "12-01 " with its trailing space
	 * kept.
	 */
	public static String filterMMss(String s) {
		return s.replace("00:00", "");
	}
	
	public static String getDateString() {
		return getDateString(DATETIME_PATTERN);
	}

	public static String getDateString(String pattern) {
		return getDateString(System.currentTimeMillis(), pattern);
	}
	
	/**
	 * 用于判断聊天消息的时间显示
	 */
	public static String getImDateString(long time) {
		Calendar date = Calendar.getInstance(Locale.CHINA);
		date.setTimeInMillis(time);
		String day = "";
		Calendar today = getToday();
		// A time today leaves day empty, giving " HH:mm". A time yesterday gets the 昨天 prefix, and
		// anything older gets month and day.
		if(date.before(today)) {
			today.add(Calendar.DAY_OF_YEAR, -1);
			if(date.before(today)) {
				day = "MM月dd日";
			} else {
				day = "昨天";
			}
		} 
		SimpleDateFormat format = new SimpleDateFormat(day+" "+goDateEnd);
		return format.format(date.getTime());
	}
	
	public static String getOrderDateString(long time) {
		Calendar today = Calendar.getInstance(Locale.CHINA);
		int year = today.get(Calendar.YEAR);
		Calendar date = Calendar.getInstance(Locale.CHINA);
		date.setTimeInMillis(time);
		int targetYear = date.get(Calendar.YEAR);
		today = getToday();
		String day = "MM月dd日";
		// Midnight steps forward one day per check. Times today, tomorrow and the day after get
		// 今天, 明天 and 后天; past times get month and day. Times three or more days ahead get yy.MM.dd
		// only when their year differs from the current one.
		if(!date.before(today)) {
			today.add(Calendar.DAY_OF_YEAR, 1);
			if(!date.before(today)) {
				today.add(Calendar.DAY_OF_YEAR, 1);
				if(!date.before(today)) {
					today.add(Calendar.DAY_OF_YEAR, 1);
					if(!date.before(today)) {
						if(targetYear != year) {
							return new SimpleDateFormat("yy.MM.dd"+" "+goDateEnd).format(date.getTime());
						}
					} else {
						day = "后天";
					}
				} else {
					day = "明天";
				}
			} else {
				day = "今天";
			}
		}
		SimpleDateFormat format = new SimpleDateFormat(day+" "+goDateEnd);
		return format.format(date.getTime());
	}
	
	/**
	 * Midnight at the start of the current day, in the default time zone; the locale does not
	 * change the zone.
	 */
	private static Calendar getToday() {
		Calendar today = Calendar.getInstance(Locale.CHINA);
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		return today;
	}
	
	public static String getDateString(Long time){
		return getDateString(time, DATETIME_DEFAULT);
	}
	
	public static String getDateStringNoS(Long time){
		return getDateString(time, DATETIME_PATTERN_MM);
	}
	
	public static String getDateString(Long time, String pattern){
		sdf.applyPattern(pattern);
		return sdf.format(new Date(time));
	}
	
	/**
	 * Logs the failure and returns null instead of throwing.
	 */
	public static Date getDate(String time, String pattern) {
		sdf.applyPattern(pattern);
		try {
			return sdf.parse(time);
		} catch (ParseException e) {
			Dlog.e("ParseException", "---msg:" + e.getMessage());
		}
		return null;
	}
	
	/**
	 * Tries the minute-precision pattern first, then the one with seconds.
	 */
	public static Calendar getCalendar(String time) {
		Date date = getDate(time, DATETIME_PATTERN_MM);
		if(date == null)
			date = getDate(time, DATETIME_PATTERN);
		if(date != null) {
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			return cal;
		}
		return null;
	}

	/**
	 * Returns 0 when neither pattern parses.
	 */
	public static long getTimeMillis(String time) {
		Calendar cal = getCalendar(time);
		if(cal != null)
			return cal.getTimeInMillis();
		return 0;
	}
	
	public static Calendar getCalendar(Long time) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(time);
		return cal;
	}
	
	/**
	 * 135 gives "2小时15分钟"; 45 gives "45分钟" with no hour part.
	 */
	public static String getHMByMinu(int minute) {
		int hour = minute / 60;
		StringBuilder sb = new StringBuilder();
		if(hour > 0)
			sb.append(hour).append("小时");
		return sb.append(minute % 60).append("分钟").toString();
	}
}
