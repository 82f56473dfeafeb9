/*
 * Extends the basic driver record with identity documents, commission rates, organization, licence
 * and contract dates, bank details, image paths, a car, route lines and several int flags. The
 * copy constructor and update(DriverModelDetail) copy the base fields through DriverModel.update
 * and then every detail field. Object fields are assigned by reference, so the car, line list and
 * line map end up shared with the source. Boolean helpers turn int flags into decisions: 0 means
 * on for the two traffic flags, 1 means yes for compliance and the account flag.
 * DriverSettingConfig builds its switches from an instance of this class.
 */
package com.quavator.driver.custom.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 司机详情
 */
public class DriverModelDetail extends DriverModel implements Serializable {
	/**
	 * None of the fields declared here appear in toString, which is inherited unchanged from
	 * DriverModel and lists only base fields.
	 */
	private String idNo;

	private int gender;

	private String address;

	private int addOrdersCommission;

	private int ordersCommission;

	private int orderInsideCommission;

	private int ctripNowCommission;

	private int ctripPlanCommission;

	private int nation;

	private int maritalState;

	private int taxiDriver;

	private String emergencyContact;

	private String emergencyContactPhone;

	private int netType;

	private int orgId;

	private int cooperationCompanyId;

	private String cooperationCompanyName;

	private String orgName;

	private int lastUserId;

	/**
	 * Kept as a String, unlike the long date fields further down, and copied as is.
	 */
	private String lastDate;

	private int hourQuota;

	private String driverCensus;

	private float rated;

	private String shortName;

	private String certificateNo;

	private String networkCarIssue;

	/**
	 * This and the other long date fields (licence, contract, register, proof) are stored and
	 * copied as raw longs; this class does no conversion and no ordering check between the On and
	 * Off pairs.
	 */
	private long networkCarIssueDate;

	private long networkCarProofDate;

	private long networkCarProofOn;

	private long networkCarProofOff;

	private long registerDate;

	private int fullTimeDriver;

	private String contractCompany;

	private long contractOn;

	private long contractOff;

	private String bankEmployee;

	private String bankNo;

	private String bankName;

	private String bankAddress;

	private String password;

	/**
	 * 放行后收单，0 开启
	 */
	private int sendTraffic;

	/**
	 * 模拟点放单，0 开启
	 */
	private int simulationVehicleTraffic;

	/**
	 * 是否符合法规，1 是
	 */
	private int isCompliance;

	/**
	 * 有无支付宝账号，1 有
	 */
	private int hasAliAccount;

	private String onlineLicensePath;

	private String ossEqCode;
	private double account;

	private String encryptTelphone;
	private String driverLicensePath;
	private int carTypeId;
	private String photoPath;
	private String idPath;
	private String idBackPath;
	private String idPhotoPath;
	private String driverLicenseBackPath;
	private String contractPath;
	private String licenseId;
	private String driverType;
	private long driverLicenseDate;
	private long licenseOn;
	private long licenseOff;
	/**
	 * Shared by reference after update or copy construction, so a change made to the CarModel
	 * shows through both objects.
	 */
	private CarModel car;
	private String carStateStr;

	/**
	 * 路线
	 */
	private List<DriverLineModel> driverLines;
	
	/**
	 * Set separately from driverLines; nothing here keeps the map's keys or values in step with
	 * the list, and update copies both references as they are.
	 */
	private Map<String, DriverLineModel> driverLineMap;

	/**
	 * An Integer, so unlike the int fields it can be null, and update carries a null across
	 * unchanged.
	 */
	private Integer withdrawalsFrozenDays;

	/**
	 * True only for 1; the default 0 and any other value give false. The method shares its name
	 * with the field, which Java allows because methods and fields are looked up separately.
	 */
	public boolean hasAliAccount() {
		return 1 == hasAliAccount;
	}

	/**
	 * Copies the base fields through update(DriverModel); every field declared in this class keeps
	 * its default of 0, 0.0 or null.
	 */
	public DriverModelDetail(DriverModel driverModel) {
		super.update(driverModel);
	}

	public DriverModelDetail() {
		super();
	}

	/**
	 * Java first runs DriverModel's no-argument constructor implicitly, then this sets id and
	 * calls update; the parameter's static type DriverModelDetail picks update(DriverModelDetail),
	 * so detail fields are copied too.
	 */
	public DriverModelDetail(DriverModelDetail driverModel) {
		setId(driverModel.getId());
		update(driverModel);
	}

	/**
	 * Overloads rather than overrides DriverModel.update, so a caller holding the argument as a
	 * DriverModel reference gets only base fields copied even when both objects are details. Base
	 * fields are copied first via super.update, then each detail field; id is left untouched.
	 * Strings and primitives are copied as values, while the car, the line list and the line map
	 * are shared by reference.
	 */
	public void update(DriverModelDetail driverModel) {
		super.update(driverModel);
		// Fields are read straight from the argument's private state, which Java permits inside
		// the same class; the block from certificateNo onward uses setters, with the same effect
		// since they are plain assignments.
		encryptTelphone = driverModel.encryptTelphone;
		driverLicensePath = driverModel.driverLicensePath;
		carTypeId = driverModel.carTypeId;
		photoPath = driverModel.photoPath;
		this.idPath = driverModel.idPath;
		this.idBackPath = driverModel.idBackPath;
		this.idPhotoPath = driverModel.idPhotoPath;
		this.driverLicenseBackPath = driverModel.driverLicenseBackPath;
		this.contractPath = driverModel.contractPath;
		this.licenseId = driverModel.licenseId;
		this.driverType = driverModel.driverType;
		this.driverLicenseDate = driverModel.driverLicenseDate;
		this.licenseOn = driverModel.licenseOn;
		this.licenseOff = driverModel.licenseOff;
		this.car = driverModel.car;
		this.carStateStr = driverModel.carStateStr;
		this.idNo = driverModel.idNo;
		this.gender = driverModel.gender;
		this.address = driverModel.address;
		this.addOrdersCommission = driverModel.addOrdersCommission;
		this.ordersCommission = driverModel.ordersCommission;
		this.orderInsideCommission = driverModel.orderInsideCommission;
		this.ctripNowCommission = driverModel.ctripNowCommission;
		this.ctripPlanCommission = driverModel.ctripPlanCommission;
		this.nation = driverModel.nation;
		this.maritalState = driverModel.maritalState;
		this.taxiDriver = driverModel.taxiDriver;
		this.emergencyContact = driverModel.emergencyContact;
		this.emergencyContactPhone = driverModel.emergencyContactPhone;
		this.netType = driverModel.netType;
		this.orgId = driverModel.orgId;
		this.cooperationCompanyId = driverModel.cooperationCompanyId;
		this.cooperationCompanyName = driverModel.cooperationCompanyName;
		this.orgName = driverModel.orgName;
		this.lastUserId = driverModel.lastUserId;
		this.lastDate = driverModel.lastDate;
		this.hourQuota = driverModel.hourQuota;
		this.driverCensus = driverModel.driverCensus;
		this.rated = driverModel.rated;
		this.shortName = driverModel.shortName;
		setCertificateNo(driverModel.certificateNo);
		setNetworkCarIssue(driverModel.networkCarIssue);
		setNetworkCarIssueDate(driverModel.networkCarIssueDate);
		setNetworkCarProofDate(driverModel.networkCarProofDate);
		setNetworkCarProofOn(driverModel.networkCarProofOn);
		setNetworkCarProofOff(driverModel.networkCarProofOff);
		setRegisterDate(driverModel.registerDate);
		setFullTimeDriver(driverModel.fullTimeDriver);
		setContractCompany(driverModel.contractCompany);
		setContractOn(driverModel.contractOn);
		setContractOff(driverModel.contractOff);
		setBankEmployee(driverModel.bankEmployee);
		setBankNo(driverModel.bankNo);
		setBankName(driverModel.bankName);
		setBankAddress(driverModel.bankAddress);
		setPassword(driverModel.password);
		setSendTraffic(driverModel.sendTraffic);
		setSimulationVehicleTraffic(driverModel.simulationVehicleTraffic);
		setIsCompliance(driverModel.isCompliance);
		setHasAliAccount(driverModel.hasAliAccount);
		setOnlineLicensePath(driverModel.onlineLicensePath);
		// The list and the map are the argument's own instances, so adding or removing a line
		// through either object changes what both see.
		setDriverLines(driverModel.getDriverLines());
		setDriverLineMap(driverModel.getDriverLineMap());
		// May copy null, since the field is an Integer.
		setWithdrawalsFrozenDays(driverModel.getWithdrawalsFrozenDays());
		setOssEqCode(driverModel.ossEqCode);
		setAccount(driverModel.account);
	}

	public String getOssEqCode() {
		return ossEqCode;
	}

	public void setOssEqCode(String ossEqCode) {
		this.ossEqCode = ossEqCode;
	}

	public double getAccount() {
		return account;
	}

	public void setAccount(double account) {
		this.account = account;
	}

	public String getEncryptTelphone() {
		return encryptTelphone;
	}

	public void setEncryptTelphone(String encryptTelphone) {
		this.encryptTelphone = encryptTelphone;
	}

	public String getDriverLicensePath() {
		return driverLicensePath;
	}

	public void setDriverLicensePath(String driverLicensePath) {
		this.driverLicensePath = driverLicensePath;
	}

	public int getCarTypeId() {
		return carTypeId;
	}

	public void setCarTypeId(int carTypeId) {
		this.carTypeId = carTypeId;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}

	public String getIdPath() {
		return idPath;
	}

	public void setIdPath(String idPath) {
		this.idPath = idPath;
	}

	public String getIdBackPath() {
		return idBackPath;
	}

	public void setIdBackPath(String idBackPath) {
		this.idBackPath = idBackPath;
	}

	public String getIdPhotoPath() {
		return idPhotoPath;
	}

	public void setIdPhotoPath(String idPhotoPath) {
		this.idPhotoPath = idPhotoPath;
	}

	public String getDriverLicenseBackPath() {
		return driverLicenseBackPath;
	}

	public void setDriverLicenseBackPath(String driverLicenseBackPath) {
		this.driverLicenseBackPath = driverLicenseBackPath;
	}

	public String getContractPath() {
		return contractPath;
	}

	public void setContractPath(String contractPath) {
		this.contractPath = contractPath;
	}

	public String getLicenseId() {
		return licenseId;
	}

	public void setLicenseId(String licenseId) {
		this.licenseId = licenseId;
	}

	public String getDriverType() {
		return driverType;
	}

	public void setDriverType(String driverType) {
		this.driverType = driverType;
	}

	public long getDriverLicenseDate() {
		return driverLicenseDate;
	}

	public void setDriverLicenseDate(long driverLicenseDate) {
		this.driverLicenseDate = driverLicenseDate;
	}

	public long getLicenseOn() {
		return licenseOn;
	}

	public void setLicenseOn(long licenseOn) {
		this.licenseOn = licenseOn;
	}

	public long getLicenseOff() {
		return licenseOff;
	}

	public void setLicenseOff(long licenseOff) {
		this.licenseOff = licenseOff;
	}

	public CarModel getCar() {
		return car;
	}

	public void setCar(CarModel car) {
		this.car = car;
	}

	public String getCarStateStr() {
		return carStateStr;
	}

	public void setCarStateStr(String carStateStr) {
		this.carStateStr = carStateStr;
	}

	
	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}
	
	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}
	
	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
	
	public int getAddOrdersCommission() {
		return addOrdersCommission;
	}

	public void setAddOrdersCommission(int addOrdersCommission) {
		this.addOrdersCommission = addOrdersCommission;
	}

	public int getOrdersCommission() {
		return ordersCommission;
	}

	public void setOrdersCommission(int ordersCommission) {
		this.ordersCommission = ordersCommission;
	}

	public int getOrderInsideCommission() {
		return orderInsideCommission;
	}

	public void setOrderInsideCommission(int orderInsideCommission) {
		this.orderInsideCommission = orderInsideCommission;
	}

	public int getCtripNowCommission() {
		return ctripNowCommission;
	}

	public void setCtripNowCommission(int ctripNowCommission) {
		this.ctripNowCommission = ctripNowCommission;
	}

	public int getCtripPlanCommission() {
		return ctripPlanCommission;
	}

	public void setCtripPlanCommission(int ctripPlanCommission) {
		this.ctripPlanCommission = ctripPlanCommission;
	}

	public int getNation() {
		return nation;
	}

	public void setNation(int nation) {
		this.nation = nation;
	}

	public int getMaritalState() {
		return maritalState;
	}

	public void setMaritalState(int maritalState) {
		this.maritalState = maritalState;
	}

	public int getTaxiDriver() {
		return taxiDriver;
	}

	public void setTaxiDriver(int taxiDriver) {
		this.taxiDriver = taxiDriver;
	}

	public String getEmergencyContact() {
		return emergencyContact;
	}

	public void setEmergencyContact(String emergencyContact) {
		this.emergencyContact = emergencyContact;
	}

	public String getEmergencyContactPhone() {
		return emergencyContactPhone;
	}

	public void setEmergencyContactPhone(String emergencyContactPhone) {
		this.emergencyContactPhone = emergencyContactPhone;
	}

	public int getNetType() {
		return netType;
	}

	public void setNetType(int netType) {
		this.netType = netType;
	}

	public int getOrgId() {
		return orgId;
	}

	public void setOrgId(int orgId) {
		this.orgId = orgId;
	}

	public int getCooperationCompanyId() {
		return cooperationCompanyId;
	}

	public void setCooperationCompanyId(int cooperationCompanyId) {
		this.cooperationCompanyId = cooperationCompanyId;
	}

	public String getCooperationCompanyName() {
		return cooperationCompanyName;
	}

	public void setCooperationCompanyName(String cooperationCompanyName) {
		this.cooperationCompanyName = cooperationCompanyName;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public int getLastUserId() {
		return lastUserId;
	}

	public void setLastUserId(int lastUserId) {
		this.lastUserId = lastUserId;
	}

	public String getLastDate() {
		return lastDate;
	}

	public void setLastDate(String lastDate) {
		this.lastDate = lastDate;
	}

	public int getHourQuota() {
		return hourQuota;
	}

	public void setHourQuota(int hourQuota) {
		this.hourQuota = hourQuota;
	}

	public String getDriverCensus() {
		return driverCensus;
	}

	public void setDriverCensus(String driverCensus) {
		this.driverCensus = driverCensus;
	}

	public float getRated() {
		return rated;
	}

	public void setRated(float rated) {
		this.rated = rated;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getCertificateNo() {
		return certificateNo;
	}

	public void setCertificateNo(String certificateNo) {
		this.certificateNo = certificateNo;
	}

	public String getNetworkCarIssue() {
		return networkCarIssue;
	}

	public void setNetworkCarIssue(String networkCarIssue) {
		this.networkCarIssue = networkCarIssue;
	}

	public long getNetworkCarIssueDate() {
		return networkCarIssueDate;
	}

	public void setNetworkCarIssueDate(long networkCarIssueDate) {
		this.networkCarIssueDate = networkCarIssueDate;
	}

	public long getNetworkCarProofDate() {
		return networkCarProofDate;
	}

	public void setNetworkCarProofDate(long networkCarProofDate) {
		this.networkCarProofDate = networkCarProofDate;
	}

	public long getNetworkCarProofOn() {
		return networkCarProofOn;
	}

	public void setNetworkCarProofOn(long networkCarProofOn) {
		this.networkCarProofOn = networkCarProofOn;
	}

	public long getNetworkCarProofOff() {
		return networkCarProofOff;
	}

	public void setNetworkCarProofOff(long networkCarProofOff) {
		this.networkCarProofOff = networkCarProofOff;
	}

	public long getRegisterDate() {
		return registerDate;
	}

	public void setRegisterDate(long registerDate) {
		this.registerDate = registerDate;
	}

	public int getFullTimeDriver() {
		return fullTimeDriver;
	}

	public void setFullTimeDriver(int fullTimeDriver) {
		this.fullTimeDriver = fullTimeDriver;
	}

	public String getContractCompany() {
		return contractCompany;
	}

	public void setContractCompany(String contractCompany) {
		this.contractCompany = contractCompany;
	}

	public long getContractOn() {
		return contractOn;
	}

	public void setContractOn(long contractOn) {
		this.contractOn = contractOn;
	}

	public long getContractOff() {
		return contractOff;
	}

	public void setContractOff(long contractOff) {
		this.contractOff = contractOff;
	}

	public String getBankEmployee() {
		return bankEmployee;
	}

	public void setBankEmployee(String bankEmployee) {
		this.bankEmployee = bankEmployee;
	}

	public String getBankNo() {
		return bankNo;
	}

	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankAddress() {
		return bankAddress;
	}

	public void setBankAddress(String bankAddress) {
		this.bankAddress = bankAddress;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getSendTraffic() {
		return sendTraffic;
	}

	public void setSendTraffic(int sendTraffic) {
		this.sendTraffic = sendTraffic;
	}

	/**
	 * 放行
	 */
	public boolean isSendTraffic() {
		// The default 0 of a new object therefore reports traffic as on.
		return 0 == sendTraffic;
	}

	public boolean shouldSendLocation() {
		// True when either int flag is 0. Example: sendTraffic 1 and simulationVehicleTraffic 0
		// give false || true, so true. Only when both flags are nonzero does it return false, and
		// a newly constructed instance, with both at 0, returns true.
		return isSendTraffic() || isSendSimulation();
	}

	public int getSimulationVehicleTraffic() {
		return simulationVehicleTraffic;
	}

	public void setSimulationVehicleTraffic(int simulationVehicleTraffic) {
		this.simulationVehicleTraffic = simulationVehicleTraffic;
	}

	public int getIsCompliance() {
		return isCompliance;
	}

	public int getHasAliAccount() {
		return hasAliAccount;
	}

	public void setHasAliAccount(int hasAliAccount) {
		this.hasAliAccount = hasAliAccount;
	}

	public String getOnlineLicensePath() {
		return onlineLicensePath;
	}

	public void setOnlineLicensePath(String onlineLicensePath) {
		this.onlineLicensePath = onlineLicensePath;
	}

	public void setIsCompliance(int isCompliance) {
		this.isCompliance = isCompliance;
	}

	/**
	 * 合格司机
	 */
	public boolean driverIsCompliance() {
		// Only the value 1 counts; the default 0 and every other value give false.
		return 1 == isCompliance;
	}

	public List<DriverLineModel> getDriverLines() {
		// Returns the stored list itself, so a caller can change this object's lines through it.
		return driverLines;
	}

	public void setDriverLines(List<DriverLineModel> driverLines) {
		this.driverLines = driverLines;
	}

	public Map<String, DriverLineModel> getDriverLineMap() {
		return driverLineMap;
	}

	public void setDriverLineMap(Map<String, DriverLineModel> driverLineMap) {
		this.driverLineMap = driverLineMap;
	}

	public Integer getWithdrawalsFrozenDays() {
		return withdrawalsFrozenDays;
	}

	public void setWithdrawalsFrozenDays(Integer withdrawalsFrozenDays) {
		this.withdrawalsFrozenDays = withdrawalsFrozenDays;
	}

	public boolean isSendSimulation() {
		// Same inverted convention as sendTraffic: 0, the default, means on; the result feeds
		// shouldSendLocation.
		return 0 == simulationVehicleTraffic;
	}
}
