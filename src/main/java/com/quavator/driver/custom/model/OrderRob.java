/*
 * Copy of an order's fields for the rob panel. initByOrder takes eight values from an OrderModel,
 * and all of them are primitives or Strings.
 */
package com.quavator.driver.custom.model;

/**
 * The fields of a rob-order notice, as the rob panel shows them.
 */
public class OrderRob {

    private int id;
    private int orderType;
    private long goDate;
    private int driverMoney;
    private String startPoint;
    private String endPoint;
    private double goMile;
    private double orderMile;

    /**
     * Overwrites every field; order must not be null.
     */
    public void initByOrder(OrderModel order) {
        id = order.getId();
        orderType = order.getOrderType();
        goDate = order.getGoDate();
        driverMoney = order.getDriverMoney();
        startPoint = order.getStartPoint();
        endPoint = order.getEndPoint();
        goMile = order.getGoMile();
        orderMile = order.getOrderMile();
    }
}
