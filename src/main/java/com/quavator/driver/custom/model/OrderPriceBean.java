/*
 * Holds one order's fare breakdown as plain fields with getters and setters and no logic of its
 * own. It covers the mileage price, the distance and time included in the starting fare, the
 * distance and minutes beyond those allowances with their unit prices, and the measured drive,
 * waiting and night values. It also holds separate amounts for added, night, long-distance,
 * parking, low-speed, toll and other charges. Nothing here computes or checks a total, so each
 * value is only what a caller or deserializer put in. Unlike the other order models, it implements
 * neither Serializable nor Parcelable.
 */
package com.quavator.driver.custom.model;

public class OrderPriceBean {
    /**
     * Both ids default to 0 and are not checked against any order, so a bean with orderId 0 has
     * simply never been linked.
     */
    private int id;
    private int orderId;

    /**
     * 里程价格
     */
    private double price;
    /**
     * 起步价里程
     */
    private int mile;
    /**
     * 起步价时间
     */
    private int minute;

    /**
     * Distances and durations are whole ints, so a fractional value must be rounded before it is
     * stored; setters accept negatives without complaint.
     */
    private int overMile; // 超过起步里程后的里程数
    private int overMinute; // 超过起步时间后的分钟数


    /**
     * Unit rates only; nothing here multiplies them by overMile or overMinute, so any resulting
     * charge has to be formed by the caller.
     */
    private double overMilePrice; // 超里程单价
    private double overMinutePrice; // 超过分钟单价

    private int driveMile; // 开始行程到发送里程
    private int driverTime; // 等待时间
    private int nightTime; // 夜间时间

    /**
     * Each surcharge is an independent double defaulting to 0.0; none is derived from the distance
     * or time fields above.
     */
    private double addMoney; // 加收
    private double nightMoney;//夜间
    /**
     * longMile and longMoney are stored separately, so changing the distance does not change the
     * fee.
     */
    private int longMile; // 远送程
    private double longMoney; // 远送程费
    private double stopMoney; // 停车费
    private double speedMoney; // 低速费
    private double roadMoney; // 过路费
    private double otherMoney; // 其他

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getMile() {
        return mile;
    }

    public void setMile(int mile) {
        this.mile = mile;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getOverMile() {
        return overMile;
    }

    public void setOverMile(int overMile) {
        this.overMile = overMile;
    }

    public int getOverMinute() {
        return overMinute;
    }

    public void setOverMinute(int overMinute) {
        this.overMinute = overMinute;
    }

    public double getOverMilePrice() {
        return overMilePrice;
    }

    public void setOverMilePrice(double overMilePrice) {
        this.overMilePrice = overMilePrice;
    }

    public double getOverMinutePrice() {
        return overMinutePrice;
    }

    public void setOverMinutePrice(double overMinutePrice) {
        this.overMinutePrice = overMinutePrice;
    }

    public int getDriveMile() {
        return driveMile;
    }

    public void setDriveMile(int driveMile) {
        this.driveMile = driveMile;
    }

    public int getDriverTime() {
        return driverTime;
    }

    public void setDriverTime(int driverTime) {
        this.driverTime = driverTime;
    }

    public int getNightTime() {
        return nightTime;
    }

    public void setNightTime(int nightTime) {
        this.nightTime = nightTime;
    }

    public double getAddMoney() {
        return addMoney;
    }

    public void setAddMoney(double addMoney) {
        this.addMoney = addMoney;
    }

    public double getNightMoney() {
        return nightMoney;
    }

    public void setNightMoney(double nightMoney) {
        this.nightMoney = nightMoney;
    }

    public int getLongMile() {
        return longMile;
    }

    public void setLongMile(int longMile) {
        this.longMile = longMile;
    }

    public double getLongMoney() {
        return longMoney;
    }

    public void setLongMoney(double longMoney) {
        this.longMoney = longMoney;
    }

    public double getStopMoney() {
        return stopMoney;
    }

    public void setStopMoney(double stopMoney) {
        this.stopMoney = stopMoney;
    }

    public double getSpeedMoney() {
        return speedMoney;
    }

    public void setSpeedMoney(double speedMoney) {
        this.speedMoney = speedMoney;
    }

    public double getRoadMoney() {
        return roadMoney;
    }

    public void setRoadMoney(double roadMoney) {
        this.roadMoney = roadMoney;
    }

    public double getOtherMoney() {
        return otherMoney;
    }

    public void setOtherMoney(double otherMoney) {
        this.otherMoney = otherMoney;
    }
}
