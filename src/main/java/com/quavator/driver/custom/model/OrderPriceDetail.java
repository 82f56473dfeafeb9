/*
 * Carries an order's driver-side price breakdown in a form Android can write to a Parcel and
 * rebuild, for example to pass through an Intent or Bundle. The breakdown is the order id, order
 * type, arrival time, an itemized PriceModel list and the driver's total.
 * OrderModelDetail.createPriceDetail fills it through the setters. writeToParcel and the Parcel
 * constructor must handle the same five values in the same order.
 */
package com.quavator.driver.custom.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单价格详情
 */
public class OrderPriceDetail implements Parcelable {

    /**
     * Android looks up this static CREATOR by name to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<OrderPriceDetail> CREATOR
            = new Parcelable.Creator<OrderPriceDetail>() {
        public OrderPriceDetail createFromParcel(Parcel in) {
            return new OrderPriceDetail(in);
        }

        public OrderPriceDetail[] newArray(int size) {
            return new OrderPriceDetail[size];
        }
    };

    private int orderId;

    /**
     * 订单类型
     */
    private int orderType;
    /**
     * 请求时间
     */
    private long arriveTime;
    /**
     * 价格列表
     */
    private List<PriceModel> priceList;
    /**
     * 司机应收总计
     */
    private double driverMoney;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public long getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(long arriveTime) {
        this.arriveTime = arriveTime;
    }

    public List<PriceModel> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<PriceModel> priceList) {
        this.priceList = priceList;
    }

    public double getDriverMoney() {
        return driverMoney;
    }

    public void setDriverMoney(double driverMoney) {
        this.driverMoney = driverMoney;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is orderId, arriveTime, orderType, priceList, driverMoney, unlike the
        // declaration order; the Parcel constructor replays exactly this order, and changing one
        // side alone misreads every later value.
        dest.writeInt(orderId);
        dest.writeLong(arriveTime);
        dest.writeInt(orderType);
        // writeList accepts only element types Parcel can write, so PriceModel must be one of
        // them; a null list comes back as an empty list after the round trip.
        dest.writeList(priceList);
        dest.writeDouble(driverMoney);
    }

    /**
     * No-arg constructor used when a breakdown is assembled through setters, as in
     * OrderModelDetail.createPriceDetail.
     */
    public OrderPriceDetail(){}

    protected OrderPriceDetail(Parcel in) {
        orderId = in.readInt();
        arriveTime = in.readLong();
        orderType = in.readInt();
        priceList = new ArrayList<>();
        // PriceModel's class loader is passed so the list elements can be recreated on the reading
        // side.
        in.readList(priceList, PriceModel.class.getClassLoader());
        driverMoney = in.readDouble();
    }
}
