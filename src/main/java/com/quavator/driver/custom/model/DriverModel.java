/*
 * Holds a driver's basic record as plain mutable fields: identity, contact, status codes,
 * location, channel and six int switches for ride classes and appointment notice. Copying runs
 * through update, which the copy constructor and copyNew reuse after setting id. Object fields are
 * assigned by reference, so a copy shares its source's Location and ChannelModel. updateConfig
 * overwrites only the six switches from a DriverSettingConfig. isOffLine and isInnerDriver derive
 * flags from state and code.
 */
package com.quavator.driver.custom.model;

import com.quavator.driver.custom.model.location.Location;

import java.io.Serializable;

public class DriverModel implements Serializable {

	public static final int BALANCE_CORE = 1;
	public static final int BALANCE_PERIPHERAL = 2;
	private Integer id;
	private String name;
	private String telephone;
	private String checkCode;
	private int carState;
	/**
	 * Read by isOffLine; every value except 5 counts as not offline.
	 */
	private int state;
	/**
	 * Matched as a substring by isInnerDriver; null counts as not inner.
	 */
	private String code;
	private String note;
	private String stateStr;
	/**
	 * Assigned by reference in setLocation and update, so a copy and its source point at the same
	 * Location object.
	 */
	private Location location;
	private String eqCode;
	private int balanceType;
	/**
	 * fastOn, businessOn, comfortableOn, taxiOn, limoOn and appointmentNotice are the six ints
	 * that DriverSettingConfig carries; updateConfig replaces them together.
	 */
	private int fastOn;
	private int businessOn;
	private int comfortableOn;
	private ChannelModel channel;
	private int taxiOn;
	private int limoOn;
	private int appointmentNotice;

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public DriverModel() {
	}

	/**
	 * Sets id first, then copies the rest through update, which leaves id alone. The call binds to
	 * update(DriverModel) at compile time, so a DriverModelDetail argument contributes only its
	 * base fields.
	 */
	public DriverModel(DriverModel driverModel) {
		setId(driverModel.getId());
		update(driverModel);
	}

	/**
	 * Copies every field except id from the argument, overwriting this object's values with
	 * whatever the argument holds, nulls included. A null argument throws NullPointerException at
	 * the first getter.
	 */
	public void update(DriverModel driverModel) {
		setName(driverModel.getName());
		setTelephone(driverModel.getTelephone());
		setCheckCode(driverModel.getCheckCode());
		setCarState(driverModel.getCarState());
		setState(driverModel.getState());
		setCode(driverModel.getCode());
		setNote(driverModel.getNote());
		setStateStr(driverModel.getStateStr());
		setLocation(driverModel.getLocation());
		setBalanceType(driverModel.getBalanceType());
		setEqCode(driverModel.getEqCode());
		setFastOn(driverModel.getFastOn());
		setBusinessOn(driverModel.getBusinessOn());
		setComfortableOn(driverModel.getComfortableOn());
		setChannel(driverModel.getChannel());
		setTaxiOn(driverModel.getTaxiOn());
		setLimoOn(driverModel.getLimoOn());
		setAppointmentNotice(driverModel.getAppointmentNotice());
	}

	/**
	 * Overwrites only the six switch fields; identity, state, location and channel stay as they
	 * were. Example: a config with fastOn 1 and taxiOn 0 leaves this object with fastOn 1 and
	 * taxiOn 0, whatever it had before.
	 */
	public void updateConfig(DriverSettingConfig settingConfig) {
		setFastOn(settingConfig.getFastOn());
		setBusinessOn(settingConfig.getBusinessOn());
		setComfortableOn(settingConfig.getComfortableOn());
		setTaxiOn(settingConfig.getTaxiOn());
		setLimoOn(settingConfig.getLimoOn());
		setAppointmentNotice(settingConfig.getAppointmentNotice());
	}

	/**
	 * DriverModelDetail does not override this, so on a detail instance it yields a plain
	 * DriverModel holding only the base fields.
	 */
	public DriverModel copyNew() {
		return new DriverModel(this);
	}

	/**
	 * Sets only id, name and telephone; every int field starts at 0 and every other reference at
	 * null.
	 */
	public DriverModel(Integer id, String name, String telephone) {
		this.id = id;
		this.name = name;
		this.telephone = telephone;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getCheckCode() {
		return checkCode;
	}

	public void setCheckCode(String checkCode) {
		this.checkCode = checkCode;
	}

	public int getCarState() {
		return carState;
	}

	public void setCarState(int carState) {
		this.carState = carState;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public boolean isOffLine() {
		// Only state 5 returns true; the default 0 of a new object reads as not offline.
		return getState() == 5;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getEqCode() {
		return eqCode;
	}

	public void setEqCode(String eqCode) {
		this.eqCode = eqCode;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getStateStr() {
		return stateStr;
	}

	public void setStateStr(String stateStr) {
		this.stateStr = stateStr;
	}

	public int getBalanceType() {
		return balanceType;
	}

	public void setBalanceType(int balanceType) {
		this.balanceType = balanceType;
	}

	public int getFastOn() {
		return fastOn;
	}

	public void setFastOn(int fastOn) {
		this.fastOn = fastOn;
	}

	public int getBusinessOn() {
		return businessOn;
	}

	public void setBusinessOn(int businessOn) {
		this.businessOn = businessOn;
	}

	public int getComfortableOn() {
		return comfortableOn;
	}

	public void setComfortableOn(int comfortableOn) {
		this.comfortableOn = comfortableOn;
	}

	public ChannelModel getChannel() {
		return channel;
	}

	public void setChannel(ChannelModel channel) {
		this.channel = channel;
	}

	public int getTaxiOn() {
		return taxiOn;
	}

	public void setTaxiOn(int taxiOn) {
		this.taxiOn = taxiOn;
	}

	public int getLimoOn() {
		return limoOn;
	}

	public void setLimoOn(int limoOn) {
		this.limoOn = limoOn;
	}

	public int getAppointmentNotice() {
		return appointmentNotice;
	}

	public void setAppointmentNotice(int appointmentNotice) {
		this.appointmentNotice = appointmentNotice;
	}

	public boolean isInnerDriver() {
		// A plain substring test, so the marker text anywhere in code counts; a null code returns
		// false rather than throwing.
		return code != null && code.contains("城内");
	}

	@Override
	public String toString() {
		// String concatenation prints a null field as null, and location and channel appear
		// through their own toString.
		return "DriverModel{" +
				"id=" + id +
				", name='" + name + '\'' +
				", telephone='" + telephone + '\'' +
				", checkCode='" + checkCode + '\'' +
				", carState=" + carState +
				", state=" + state +
				", code='" + code + '\'' +
				", note='" + note + '\'' +
				", stateStr='" + stateStr + '\'' +
				", location=" + location +
				", eqCode='" + eqCode + '\'' +
				", balanceType=" + balanceType +
				", fastOn=" + fastOn +
				", businessOn=" + businessOn +
				", comfortableOn=" + comfortableOn +
				", channel=" + channel +
				", taxiOn=" + taxiOn +
				", limoOn=" + limoOn +
				", appointmentNotice=" + appointmentNotice +
				'}';
	}
}
