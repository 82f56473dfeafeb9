/*
 * Carries the six int switches for ride classes and appointment notice apart from a driver record.
 * Values enter through the constructor from a DriverModelDetail or through reSet, and go back into
 * a driver via DriverModel.updateConfig. copyNew yields an independent copy because every field is
 * a primitive.
 */
package com.quavator.driver.custom.model;

public class DriverSettingConfig {
	private int fastOn;
	private int businessOn;
	private int comfortableOn;
	private int taxiOn;
	private int limoOn;
	private int appointmentNotice;

	/**
	 * Takes a DriverModelDetail, so a plain DriverModel has to be wrapped first, for example with
	 * new DriverModelDetail(model).
	 */
	public DriverSettingConfig(DriverModelDetail driverModel) {
		setFastOn(driverModel.getFastOn());
		setBusinessOn(driverModel.getBusinessOn());
		setComfortableOn(driverModel.getComfortableOn());
		setTaxiOn(driverModel.getTaxiOn());
		setLimoOn(driverModel.getLimoOn());
		setAppointmentNotice(driverModel.getAppointmentNotice());
	}

	public DriverSettingConfig() {
	}

	/**
	 * Overwrites all six fields from the argument; a null argument throws NullPointerException at
	 * the first getter.
	 */
	public void reSet(DriverSettingConfig moduleConfig) {
		setFastOn(moduleConfig.getFastOn());
		setBusinessOn(moduleConfig.getBusinessOn());
		setComfortableOn(moduleConfig.getComfortableOn());
		setTaxiOn(moduleConfig.getTaxiOn());
		setLimoOn(moduleConfig.getLimoOn());
		setAppointmentNotice(moduleConfig.getAppointmentNotice());
	}

	public DriverSettingConfig copyNew() {
		DriverSettingConfig newConfig = new DriverSettingConfig();
		newConfig.reSet(this);
		return newConfig;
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
}
