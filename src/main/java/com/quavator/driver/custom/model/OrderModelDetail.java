/*
 * Extends the base order with what a detailed order needs: booking time, paid, payable and coupon
 * amounts, business and pricing ids, company and driver data, intercity line and ticket count, a
 * push flag and the driver's itemized price list. Apart from accessors its logic is small. The
 * constructor seeds inherited state from an existing OrderModel through reset. isHelpmate turns
 * the numeric help code into a boolean. createPriceDetail packs the order id, type, arrival time,
 * driver money and price items into an OrderPriceDetail that can be written to an Android Parcel.
 */
package com.quavator.driver.custom.model;

import java.io.Serializable;
import java.util.List;

public class OrderModelDetail extends OrderModel implements Serializable{
    private long arriveTime;
    /**
     * 普通\爱心\包车 常用参数
     */
    private String orderDate;// 下单时间
    /**
     * Held as a whole int, unlike payableMoney and couponMoney, so a fractional amount cannot be
     * stored here; it reads 0 until set.
     */
    private int orderMoney;//支付价格

    /**
     * 订单完成后应收金额
     */
    private Double payableMoney; // 应结算金额

    /**
     * Boxed Double like payableMoney, so both read as null rather than 0 until set, and unboxing
     * either in arithmetic before then throws NullPointerException.
     */
    private Double couponMoney; // 优惠券金额

    /**
     * 是否需要助友
     */
    private int elderlyHelp;

    /**
     * 业务类型ID
     */
    private String businessId;
    /**
     * 业务定价
     */
    private String businessPriceId;

    private String companyId;//公司ID、
    private int userId;//用户ID、
    private String driverName;//司机名字
    /**
     * Set independently of driverName; nothing in this class keeps the name and the detail object
     * consistent.
     */
    private DriverModelDetail driver; //详细的司机信息

    private int rechargeid;//充值
    private String carTypeName;
    /**
     * Primitive doubles, so ticketMoney and transport read 0.0 when never set, unlike the boxed
     * coupon and payable amounts.
     */
    private double ticketMoney; // 门票
    private double transport; // 交通

    /**
     * 城际
     */
    private String lineName; //城际线路
    private int onPointId;
    private int ticketNum;

    /**
     * 是否已推送订单信息给起点司机
     */
    private boolean sendedToStart;

    /**
     * 司机价格详细项目
     */
    private List<PriceModel> driverPriceDetails;

    /**
     * 业务端价格项目
     */
    private String businessPriceName;

    private String companyName;

    /**
     * After the no-arg super constructor, reset is run with the given model; this constructor
     * itself assigns none of the fields declared in this class, so they start at Java defaults (0,
     * false, null) unless something sets them.
     */
    public OrderModelDetail(OrderModel orderModel) {
        super();
        reset(orderModel);
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public int getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(int orderMoney) {
        this.orderMoney = orderMoney;
    }

    /**
     * True only when elderlyHelp is exactly 1; 0, 2 or any other code gives false.
     */
    public boolean isHelpmate() {
        return elderlyHelp == 1;
    }

    public int getElderlyHelp() {
        return elderlyHelp;
    }

    public void setElderlyHelp(int elderlyHelp) {
        this.elderlyHelp = elderlyHelp;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessPriceId() {
        return businessPriceId;
    }

    public void setBusinessPriceId(String businessPriceId) {
        this.businessPriceId = businessPriceId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public Double getPayableMoney() {
        return payableMoney;
    }

    public void setPayableMoney(Double payableMoney) {
        this.payableMoney = payableMoney;
    }

    public Double getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(Double couponMoney) {
        this.couponMoney = couponMoney;
    }

    public int getRechargeid() {
        return rechargeid;
    }

    public void setRechargeid(int rechargeid) {
        this.rechargeid = rechargeid;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public int getOnPointId() {
        return onPointId;
    }

    public void setOnPointId(int onPointId) {
        this.onPointId = onPointId;
    }

    public int getTicketNum() {
        return ticketNum;
    }

    public void setTicketNum(int ticketNum) {
        this.ticketNum = ticketNum;
    }

    public double getTicketMoney() {
        return ticketMoney;
    }

    public void setTicketMoney(double ticketMoney) {
        this.ticketMoney = ticketMoney;
    }

    public double getTransport() {
        return transport;
    }

    public void setTransport(double transport) {
        this.transport = transport;
    }

    public boolean isSendedToStart() {
        return sendedToStart;
    }

    public void setSendedToStart(boolean sendedToStart) {
        this.sendedToStart = sendedToStart;
    }

    public DriverModelDetail getDriver() {
        return driver;
    }

    public void setDriver(DriverModelDetail driver) {
        this.driver = driver;
    }

    public String getBusinessPriceName() {
        return businessPriceName;
    }

    public void setBusinessPriceName(String businessPriceName) {
        this.businessPriceName = businessPriceName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public long getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(long arriveTime) {
        this.arriveTime = arriveTime;
    }

    public List<PriceModel> getDriverPriceDetails() {
        return driverPriceDetails;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show up here and in any price detail built from it.
     */
    public void setDriverPriceDetails(List<PriceModel> driverPriceDetails) {
        this.driverPriceDetails = driverPriceDetails;
    }

    /**
     * Returns null when driverPriceDetails is null or empty, so callers must check before use;
     * otherwise it builds a new OrderPriceDetail on each call. The price list is passed by
     * reference, not copied. For example, with two PriceModel items the result holds those same
     * two items plus this order's id, type, arrival time and driver money.
     */
    public OrderPriceDetail createPriceDetail() {
        if (driverPriceDetails != null && driverPriceDetails.size() > 0) {
            OrderPriceDetail priceDetail = new OrderPriceDetail();
            priceDetail.setOrderId(getId());
            priceDetail.setArriveTime(getArriveTime());
            priceDetail.setOrderType(getOrderType());
            priceDetail.setDriverMoney(getDriverMoney());
            priceDetail.setPriceList(driverPriceDetails);
            return priceDetail;
        }
        return null;
    }
}
