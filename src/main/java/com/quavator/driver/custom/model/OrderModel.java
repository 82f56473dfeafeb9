/*
 * Holds one order as a serializable bean filled through setters, with predicates that turn its raw
 * integer codes into yes-or-no answers. The state code drives isExecuting, isToStart, isWait,
 * isToEnd, isFinished and isCanceled by comparison with OrdersStateEnum values. orderType, mode,
 * useType and priceMode are compared with their own enum or config constants. reset overwrites
 * this object in place from another order, and equals and hashCode both rest on id alone, so a
 * refreshed copy of an order matches the older one in collections.
 */
package com.quavator.driver.custom.model;

import android.text.TextUtils;

import com.quavator.driver.custom.util.CtripConfig;
import com.quavator.driver.custom.util.DriverConfig;
import com.quavator.fycommon.enums.CarsModeEnum;
import com.quavator.fycommon.enums.OrdersStateEnum;
import com.quavator.fycommon.enums.OrdersTypeEnum;

import java.io.Serializable;

public class OrderModel implements Serializable {

    /**
     * Sole key for equals and hashCode; reset copies it, so after reset this object equals the
     * source order.
     */
    private int id;//订单号
    private int terminal;
    /**
     * 机构携程订单号
     */
    private String ctripOrderId;
    /**
     * 是否有固定价格
     */
    private int priceMode;
    /**
     * 顺风车行程id
     */
    private String journeyId;
    /**
     * 下单类型 实时单/预约单
     */
    private int isNow;
    /**
     * getFilghtNoStr compares it with CtripConfig.UseType.PLANE and TRAIN to pick the label for
     * flightNo; any other value makes that method return null.
     */
    private int useType;
    /**
     * 网约车 出租车 租赁车
     */
    private int patternType;
    /**
     * 航班或车次信息
     */
    private String flightNo;

    /**
     * getTypeName, isTransferOrder and isOutOrder each compare this code with OrdersTypeEnum
     * values.
     */
    private int orderType;// 订单类型 见 OrdersTypeEnum
    private long goDate;
    private long goDateEnd;

    private long departTime;
    private int empNumber;
    private int lineId;

    private String airportId;

    private double startLng;
    private double startLat;
    private String startAddress;
    private String startPoint;

    private double endLng;
    private double endLat;
    private String endAddress;
    private String endPoint;

    private double goMile;
    private double orderMile;
    /**
     * estimateMoney, payMoney and driverMoney are ints, while thanksMoney, addMoney and
     * rechargeMoney are doubles. Adding across the two groups yields a double, and storing the
     * result back into an int field needs a cast that drops the fraction.
     */
    private int estimateMoney;
    private int payMoney;
    private int driverMoney;
    /**
     * Single code behind every state predicate below; a value matching none of the OrdersStateEnum
     * constants they use makes all of them return false.
     */
    private int state;// 订单状态
    private String stateStr;
    private int feeConfirm;
    /**
     * Only the value 1 counts in isAdvance, and only while the state is ARRIVE.
     */
    private int advance;
    private double thanksMoney;//额外费用


    private String mobilePhone;//联系电话
    private String contacts;//联系人
    private String requirement;
    /**
     * 乘客加密手机号
     */
    private String encryptMobilePhone;

    private String carTypeStr;
    private String passengerId;
    private int driverId;

    /**
     * [{driverId:xxx,timestamp:xxx,distance:xxx},{driverId:xxx,timestamp:xxx,distance:xxx}]
     */
    private String robOrdersPoolStr;
    private int rechargeId;
    private int payType;// 支付方式
    private String payTypeStr;// 支付方式描述
    private long rechargeDate;
    private double rechargeMoney;
    /**
     * The boolean is exposed through isTop() and setTop, so bean introspection that infers names
     * from accessors sees a property called top.
     */
    private boolean isTop;
    private String passengerVirtualPhone;

    private int mode;
    private int carTypeId;

    /**
     * 司机追加的金额
     **/
    private double addMoney;
    private String addDriverId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCtripOrderId() {
        return ctripOrderId;
    }

    public void setCtripOrderId(String ctripOrderId) {
        this.ctripOrderId = ctripOrderId;
    }

    public int getPriceMode() {
        return priceMode;
    }

    public void setPriceMode(int priceMode) {
        this.priceMode = priceMode;
    }

    /**
     * Only priceMode PRICE_FINAL (1) means a fixed price. The default 0 or any other value does not.
     */
    public boolean isFinalPrice() {
        return priceMode == DriverConfig.PRICE_FINAL;
    }

    public String getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isTransferOrder() {
        return orderType == OrdersTypeEnum.TRANSFER.getValue();
    }

    public boolean isOutOrder() {
        return orderType == OrdersTypeEnum.OUTSIDE_CHARTERED.getValue();
    }

    public int getOrderType() {
        return orderType;
    }

    /**
     * Maps three OrdersTypeEnum values to fixed Chinese labels and returns an empty string, not
     * null, for any other orderType.
     */
    public String getTypeName() {
        if (orderType == OrdersTypeEnum.INSIDE.getValue()) {
            return "城内";
        } else if (getOrderType() == OrdersTypeEnum.TRANSFER.getValue()) {
            return "机场接送";
        } else if (orderType == OrdersTypeEnum.OUTSIDE_CHARTERED.getValue()) {
            return "城际";
        }
        return "";
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public long getGoDate() {
        return goDate;
    }

    public void setGoDate(long goDate) {
        this.goDate = goDate;
    }

    public long getGoDateEnd() {
        return goDateEnd;
    }

    public void setGoDateEnd(long goDateEnd) {
        this.goDateEnd = goDateEnd;
    }

    public long getDepartTime() {
        return departTime;
    }

    public void setDepartTime(long departTime) {
        this.departTime = departTime;
    }

    public int getEmpNumber() {
        return empNumber;
    }

    public void setEmpNumber(int empNumber) {
        this.empNumber = empNumber;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public int getEstimateMoney() {
        return estimateMoney;
    }

    public void setEstimateMoney(int estimateMoney) {
        this.estimateMoney = estimateMoney;
    }

    public int getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(int payMoney) {
        this.payMoney = payMoney;
    }

    public String getPassengerVirtualPhone() {
        return passengerVirtualPhone;
    }

    public void setPassengerVirtualPhone(String passengerVirtualPhone) {
        this.passengerVirtualPhone = passengerVirtualPhone;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getFeeConfirm() {
        return feeConfirm;
    }

    public void setFeeConfirm(int feeConfirm) {
        this.feeConfirm = feeConfirm;
    }

    public int getAdvance() {
        return advance;
    }

    public void setAdvance(int advance) {
        this.advance = advance;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    /**
     * Returns the last four characters of mobilePhone; for example, "12345678" gives "5678" and a
     * four-character value is returned whole. A null or empty value, or one shorter than four
     * characters, gives null.
     */
    public String getTailNumber() {
        if (TextUtils.isEmpty(mobilePhone) || mobilePhone.length() < 4)
            return null;
        return mobilePhone.substring(mobilePhone.length() - 4);
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getRequirement() {
        return requirement;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public String getAirportId() {
        return airportId;
    }

    public void setAirportId(String airportId) {
        this.airportId = airportId;
    }

    public double getStartLng() {
        return startLng;
    }

    public void setStartLng(double startLng) {
        this.startLng = startLng;
    }

    public double getStartLat() {
        return startLat;
    }

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public double getEndLng() {
        return endLng;
    }

    public void setEndLng(double endLng) {
        this.endLng = endLng;
    }

    public double getEndLat() {
        return endLat;
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public double getGoMile() {
        return goMile;
    }

    public void setGoMile(double goMile) {
        this.goMile = goMile;
    }

    public double getOrderMile() {
        return orderMile;
    }

    public void setOrderMile(double orderMile) {
        this.orderMile = orderMile;
    }

    public String getStateStr() {
        return stateStr;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    public int getDriverMoney() {
        return driverMoney;
    }

    public void setDriverMoney(int driverMoney) {
        this.driverMoney = driverMoney;
    }

    public int getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(int carTypeId) {
        this.carTypeId = carTypeId;
    }

    public String getCarTypeStr() {
        return carTypeStr;
    }

    public void setCarTypeStr(String carTypeStr) {
        this.carTypeStr = carTypeStr;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getRobOrdersPoolStr() {
        return robOrdersPoolStr;
    }

    public void setRobOrdersPoolStr(String robOrdersPoolStr) {
        this.robOrdersPoolStr = robOrdersPoolStr;
    }

    public String getPayTypeStr() {
        return payTypeStr;
    }

    public void setPayTypeStr(String payTypeStr) {
        this.payTypeStr = payTypeStr;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public String getPassengerId() {
        return passengerId;
    }

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public String getEncryptMobilePhone() {
        return encryptMobilePhone;
    }

    public void setEncryptMobilePhone(String encryptMobilePhone) {
        this.encryptMobilePhone = encryptMobilePhone;
    }

    public int getRechargeId() {
        return rechargeId;
    }

    public void setRechargeId(int rechargeId) {
        this.rechargeId = rechargeId;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public long getRechargeDate() {
        return rechargeDate;
    }

    public void setRechargeDate(long rechargeDate) {
        this.rechargeDate = rechargeDate;
    }

    public double getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(double rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public int getIsNow() {
        return isNow;
    }

    public void setIsNow(int isNow) {
        this.isNow = isNow;
    }

    public int getTerminal() {
        return terminal;
    }

    public void setTerminal(int terminal) {
        this.terminal = terminal;
    }

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public int getPatternType() {
        return patternType;
    }

    public void setPatternType(int patternType) {
        this.patternType = patternType;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public int getLineId() {
        return lineId;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }

    /**
     * Returns null when flightNo is null or empty, and also when useType is neither PLANE nor
     * TRAIN. Otherwise it prefixes flightNo with a flight-number or train-number label chosen by
     * useType.
     */
    public String getFilghtNoStr() {
        if (TextUtils.isEmpty(flightNo)) {
            return null;
        }
        if (useType == CtripConfig.UseType.PLANE) {
            return "航班号：" + flightNo;
        } else if (useType == CtripConfig.UseType.TRAIN) {
            return "列车车次：" + flightNo;
        }
        return null;
    }

    public double getAddMoney() {
        return addMoney;
    }

    public void setAddMoney(double addMoney) {
        this.addMoney = addMoney;
    }

    public double getThanksMoney() {
        return thanksMoney;
    }

    public void setThanksMoney(double thanksMoney) {
        this.thanksMoney = thanksMoney;
    }

    public String getAddDriverId() {
        return this.addDriverId;
    }

    public void setAddDriverId(String addDriverId) {
        this.addDriverId = addDriverId;
    }

    /**
     * COME, READY_GO and ONCAR count whatever isNow holds, but MATCH counts only when isNow is 1.
     * With state MATCH, isNow 1 gives true and isNow 0 gives false. ARRIVE and the states after it
     * never count here.
     */
    public boolean isExecuting() {
        return (isNow == 1 && state == OrdersStateEnum.MATCH.getValue())
                || state == OrdersStateEnum.COME.getValue()
                || state == OrdersStateEnum.READY_GO.getValue()
                || state == OrdersStateEnum.ONCAR.getValue();
    }

    /**
     * Copies the source's fields into this object one setter at a time. ctripOrderId, airportId,
     * goMile, orderMile and thanksMoney are not copied and keep this object's earlier values. A
     * null argument throws NullPointerException at the first getter call. A new field only takes
     * part once it has its own setter call here.
     */
    public void reset(OrderModel o) {
        setId(o.getId());
        setLineId(o.getLineId());
        setPriceMode(o.getPriceMode());
        setJourneyId(o.getJourneyId());

        setMode(o.getMode());
        setOrderType(o.getOrderType());

        setGoDate(o.getGoDate());
        setGoDateEnd(o.getGoDateEnd());
        setDepartTime(o.getDepartTime());
        setEmpNumber(o.getEmpNumber());
        setStartPoint(o.getStartPoint());
        setEndPoint(o.getEndPoint());
        setEstimateMoney(o.getEstimateMoney());
        setPayMoney(o.getPayMoney());
        setState(o.getState());
        setFeeConfirm(o.getFeeConfirm());
        setAdvance(o.getAdvance());
        setMobilePhone(o.getMobilePhone());
        setContacts(o.getContacts());
        setRequirement(o.getRequirement());
        setStartLat(o.getStartLat());
        setStartLng(o.getStartLng());
        setEndLat(o.getEndLat());
        setEndLng(o.getEndLng());
        setStateStr(o.getStateStr());
        setDriverMoney(o.getDriverMoney());
        setCarTypeId(o.getCarTypeId());
        setCarTypeStr(o.getCarTypeStr());
        setStartAddress(o.getStartAddress());
        setEndAddress(o.getEndAddress());
        setRobOrdersPoolStr(o.getRobOrdersPoolStr());
        setPayTypeStr(o.getPayTypeStr());
        setTop(o.isTop());
        setPayType(o.getPayType());
        setRechargeDate(o.getRechargeDate());
        setRechargeMoney(o.getRechargeMoney());
        setPassengerId(o.getPassengerId());
        setDriverId(o.getDriverId());
        setEncryptMobilePhone(o.getEncryptMobilePhone());
        setRechargeId(o.getRechargeId());
        setIsNow(o.getIsNow());
        setTerminal(o.getTerminal());
        setUseType(o.getUseType());
        setPatternType(o.getPatternType());
        setFlightNo(o.getFlightNo());
        setAddMoney(o.getAddMoney());
        setAddDriverId(o.getAddDriverId());
        setPassengerVirtualPhone(o.getPassengerVirtualPhone());
    }

    /**
     * Unlike isExecuting, MATCH counts here without any isNow check. Together with isWait
     * (READY_GO) and isToEnd (ONCAR), this splits the in-progress states into three checks that
     * never overlap.
     */
    public boolean isToStart() {
        return getState() == OrdersStateEnum.MATCH.getValue()
                || getState() == OrdersStateEnum.COME.getValue();
    }

    public boolean isWait() {
        return getState() == OrdersStateEnum.READY_GO.getValue();
    }

    public boolean isToEnd() {
        return getState() == OrdersStateEnum.ONCAR.getValue();
    }

    /**
     * ARRIVE is also one of the states listed in isFinished, so an arrived order passes both
     * checks.
     */
    public boolean isArriveState() {
        return getState() == OrdersStateEnum.ARRIVE.getValue();
    }

    /**
     * Reads mode, not orderType, so its answer does not depend on isOutOrder even though both
     * compare with chartered constants.
     */
    public boolean isBaoMode() {
        return getMode() == CarsModeEnum.CHARTERED.value;
    }

    /**
     * 订单是否结束
     */
    public boolean isFinished() {
        // ARRIVE, PAY, RATED and ADVANCES all count. This list shares no constant with the states
        // in isExecuting or isCanceled.
        return getState() == OrdersStateEnum.ARRIVE.getValue()
                || getState() == OrdersStateEnum.PAY.getValue()
                || getState() == OrdersStateEnum.RATED.getValue()
                || getState() == OrdersStateEnum.ADVANCES.getValue();
    }

    /**
     * 订单是否取消
     */
    public boolean isCanceled() {
        return getState() == OrdersStateEnum.SYSTEM_CANCEL.getValue()
                || getState() == OrdersStateEnum.DRIVER_CANCEL.getValue()
                || getState() == OrdersStateEnum.REGISTERUSER_CANCEL.getValue()
                || getState() == OrdersStateEnum.MANAGER_CANCEL.getValue();
    }

    @Override
    public boolean equals(Object o) {
        // Orders are equal when their ids match, even if state or money differ, so a set or list
        // lookup finds an older snapshot of the same order. Comparing getClass rather than using
        // instanceof keeps subclasses unequal to a plain OrderModel.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OrderModel model = (OrderModel) o;
        return id == model.getId();
    }

    @Override
    public int hashCode() {
        // Returns id itself, which stays consistent with equals.
        return id;
    }

    public boolean haveStartLatLng() {
        // Both coordinates must be strictly positive, so the default 0.0 and any negative value
        // count as missing. haveEndLatLng applies the same rule to the end point.
        return this.getStartLng() > 0 && this.getStartLat() > 0;
    }

    public boolean haveEndLatLng() {
        return this.getEndLat() > 0 && this.getEndLng() > 0;
    }

    public boolean isAdvance() {
        // Needs advance equal to 1 and state ARRIVE. An advance of 1 in PAY or a later state gives
        // false, and so does ARRIVE with advance 0.
        return advance == 1 && isArriveState();
    }
}
