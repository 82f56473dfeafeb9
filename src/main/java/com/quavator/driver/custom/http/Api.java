/*
 * Holds the server base addresses and the full endpoint URLs the app calls, built when the class
 * loads by appending fixed paths to the airport and inside-city service prefixes.
 */
package com.quavator.driver.custom.http;

public class Api {

    public static final String DOMAIN_TEST_PC = "http://192.168.8.91:8300";
    public static final String DOMAIN_TEST = "https://test-gateway.example";
    public static final String DOMAIN_OFFICIAL = "https://api-gateway.example:9001";
    //    基本地址
    public static final String BASE_URL = DOMAIN_OFFICIAL;
    public static String IMG_URL_PATH = "https://resource.example/";
    /**
     * Sent as the terminal request parameter by MapBuilder.putTerminal.
     */
    public static final int TERMINAL = 15;


    /**
     * These fields are not final and are computed once when the class loads, so reassigning a host
     * later leaves the endpoint strings already built from it unchanged.
     */
    public static String AIRPORT_HOST = String.format("%s/airport/", BASE_URL);
    //    拉取订单详情
    public static String AIRPORT_DETAIL = AIRPORT_HOST + "v1/order/driver/getOrderById";
    //    抢单
    public static String AIRPORT_ROB = AIRPORT_HOST + "v1/order/driver/rob";
    //点击去接
    public static String AIRPORT_TAKE = AIRPORT_HOST + "v1/order/driver/take";
    //    等待
    public static String AIRPORT_WAIT = AIRPORT_HOST + "v1/order/driver/wait";
    //    点击出发
    public static String AIRPORT_DEPART = AIRPORT_HOST + "v1/order/driver/depart";
    //    完成行程
    public static String AIRPORT_ARRIVE = AIRPORT_HOST + "v1/order/driver/arrive";


    /**
     * Inside-city paths put driver before order, the reverse of the airport paths above.
     */
    public static String INSIDE_HOST = String.format("%s/inside/", BASE_URL);
    public static String INSIDE_DETAIL = INSIDE_HOST + "v1/driver/order/getOrderById";
    public static String INSIDE_ROB = INSIDE_HOST + "v1/driver/order/rob";
    public static String INSIDE_ORDER_TAKE = INSIDE_HOST + "v1/driver/order/take";
    //    到达上车点
    public static String INSIDE_ORDER_ARRIVE_START = INSIDE_HOST + "v1/driver/order/arriveStartPoint";
    //    出发
    public static String INSIDE_ORDER_DEPART = INSIDE_HOST + "v1/driver/order/depart";
    //    到达
    public static String INSIDE_ORDER_ARRIVE = INSIDE_HOST + "v1/driver/order/arrive";


}
