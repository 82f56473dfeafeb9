/*
 * Static helpers with no shared state: emptiness checks, phone, money and distance formatting,
 * query-string building, JSON conversion, regex and URL checks, and timestamp text. A few methods
 * chain together: getOneMoneyStr falls back to getMoneyStr(double), getGetUrl encodes values
 * through getEncode, the String form of jaToLm parses and then delegates to the JSONArray form,
 * and getTimeStr formats through DateUtil.
 */
package com.quavator.util;

import android.os.Bundle;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StringUtils {
	public static boolean isEmpty(final Object[] array) {
	    return array == null || array.length < 1;
	}

    public static String getDateStr(String dateStr) {
        return dateStr.replace(" 00:00", "");
    }
	
	/**
	 * Only an 11-character value is masked, keeping the first three and last four characters
	 * around four asterisks, e.g. "12345678901" becomes "123****8901"; null and other lengths come
	 * back unchanged.
	 */
	public static String getSafePhone(String phone){
		if(phone!=null&&phone.length()==11){
			StringBuilder sb = new StringBuilder(phone.substring(0, 3));
			sb.append("****").append(phone.substring(7));
			return sb.toString();
		}
		return phone;
	}
	
	public static String getMoneyStr(double money){
		
		// Rounds to two decimals using the default locale, so the separator may not be a dot.
		return String.format("%.2f", money);
	}
	
	/**
	 * Treats money as hundredths and drops trailing zero decimals: 1200 gives "12", 1250 gives
	 * "12.5", 1205 gives "12.05".
	 */
	public static String getMoneyStr(int money){
		if(money%100 == 0){
			return "" + money/100;
		}
		int lastDigit = money%10;
		if(lastDigit == 0){
			return (money/100) + "." + (money%100)/10;
		}
		return (money/100) + "." + (money%100)/10 + money%10;
	}
	
	/**
	 * Uses the fewest decimals up to two: 3.0 gives "3.0" through String.valueOf, 2.5 gives "2.5"
	 * because 25.0 has no fraction, and 2.25 falls through to the two-decimal form.
	 */
	public static String getOneMoneyStr(double money ){
		if(money%1 == 0){
			return String.valueOf(money);
		}else{
			double dd = money*10;
			if(dd%1 == 0){
				return String.format("%.1f", money);
			}else{
				return getMoneyStr(money);
			}
		}
	}

	/**
	 * Divides by 1000 and keeps one decimal, so 1234 gives "1.2".
	 */
	public static String getKMile(double mile){
		DecimalFormat    format=new DecimalFormat("0.0"); 
		return  format.format(mile/1000);
	}
	
	/**
	 * Appends "key=value&" per entry, encoding only values, then cuts the last character: "u" with
	 * {a=1} returns "u?a=1", and a null or empty map returns "u". Parameter order follows the
	 * map's iteration order.
	 */
	public static String getGetUrl(String url, Map<String, Object> body){
		StringBuilder sb = new StringBuilder(url);
		sb.append("?");
		if(body!=null && body.size()>0){
			for(Map.Entry<String, Object> entry: body.entrySet()){
				sb.append(entry.getKey()).append("=").append(getEncode(String.valueOf(entry.getValue()))).append("&");
			}
		}
		String urlget = sb.toString();
		return urlget.substring(0, urlget.length()-1);
	}
	
	
	public static String getEncode( String str ){
		try {
			str = URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return str;
	}
	
	// A blank string or the literal "null" counts as empty
	@SuppressWarnings("rawtypes")
	public static boolean isEmpty(Object reference) {
		if (null == reference) {
			return true;
		}
		if (reference instanceof String) {
			return "".equals(reference.toString().trim()) || "null".equalsIgnoreCase(reference.toString().trim());
		} else {
			if (reference instanceof Collection) {
				Collection col = (Collection) reference;
				return col.isEmpty();
			} else if (reference instanceof Map) {
				Map map = (Map) reference;
				return map.isEmpty();
			} else if (reference instanceof JSONArray) {
				JSONArray array = (JSONArray) reference;
				return array.length() < 1;
			} else if (reference instanceof JSONObject) {
				JSONObject object = (JSONObject) reference;
				return object.length() < 1;
			}
			// Any other type, numbers included, is never empty.
			return false;
		}
	}

	/**
	 * Never returns null: null or unparsable text yields a new empty object.
	 */
	public static JSONObject toJSONObject(String data) {
		try {
			if (null == data) {
				return new JSONObject();
			}
			return new JSONObject(data);
		} catch (JSONException e) {
			e.printStackTrace();
			return new JSONObject();
		}
	}

	/**
	 * Unlike the String form, a null or empty Bundle, or a failing put, returns null.
	 */
	public static JSONObject toJSONObject(Bundle b) {
		if (null != b && !b.isEmpty()) {
			try {
				JSONObject jo = new JSONObject();
				Set<String> sets = b.keySet();
				for (String k : sets) {
					jo.put(k, b.get(k));
				}

				return jo;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Unparsable input yields an empty list, not null.
	 */
	public static List<Map<String, Object>> jaToLm(String jsonArray) {
		try {
			JSONArray ja = new JSONArray(jsonArray);
			return StringUtils.jaToLm(ja);
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<Map<String, Object>>();
		}
	}

	/**
	 * Each element becomes a flat map of its top-level keys; nested objects and arrays stay as
	 * org.json values.
	 */
	public static List<Map<String, Object>> jaToLm(JSONArray ja) {
		List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
		for (int i = 0, l = ja.length(); i < l; i++) {
			JSONObject jo = ja.optJSONObject(i);
			Iterator<String> it = jo.keys();
			Map<String, Object> map = new HashMap<String, Object>();
			while (it.hasNext()) {
				String key = it.next();
				map.put(key, jo.opt(key));
			}
			dataList.add(map);
		}

		return dataList;
	}
	
	/**
	 * Null or empty text is rejected; otherwise the whole string must match, and the pattern is
	 * compiled on each call.
	 */
	public static boolean regexCheck(String regex,String str){
		if (TextUtils.isEmpty(str)) {
			return false;
		}
		Pattern pattern = Pattern.compile(regex);
		return pattern.matcher(str).matches();
	}
	
	/**
	 * Both null gives false; otherwise any difference counts, so null against a value in either
	 * order gives true.
	 */
	public static boolean isChange(String nameA,String nameB){
		if (nameA == null && nameB == null) {
			return false;
		}
		if (nameA != null && nameB == null) {
			return true;
		}
		return !nameB.equals(nameA);
	}
	
	public static boolean isHttpUrl(String urls){
		String regex = "(((https|http)?://)?([a-z0-9]+[.])|(www.))"
		        + "\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?"
		        + "([.][a-z0-9]{0,}+|/?)";
		Pattern patt = Pattern.compile(regex);
		Matcher matcher = patt.matcher(urls.trim());
		return matcher.matches();
	}
	
	public static boolean isSelfUrl(String str) {
		// The host names may appear anywhere in the string.
		return str.contains("appvendor.example")
				|| str.contains("appvendor-cdn.example");
	}
	
	
	/**
	 * Text that parses to a positive long is formatted by DateUtil; non-numeric, zero or negative
	 * input comes back as given.
	 */
	public static String getTimeStr(String goDate) {
		long time = 0;
		try {
			time = Long.parseLong(goDate);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return time > 0 ? DateUtil.getDateString(time) : goDate;
	}
	
	/**
	 * Walks by code point so a surrogate pair is tested as one character; Character.isDigit also
	 * accepts non-ASCII digits, and an empty sequence returns true.
	 */
	public static boolean isDigitsOnly(CharSequence str) {
		final int len = str.length();
		for (int cp, i = 0; i < len; i += Character.charCount(cp)) {
			cp = Character.codePointAt(str, i);
			if (!Character.isDigit(cp)) {
				return false;
			}
		}
		return true;
	}

}
