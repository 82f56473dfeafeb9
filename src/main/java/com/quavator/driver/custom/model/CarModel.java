/*
 * Vehicle record for a driver: registration details, photo and licence file paths, transport
 * permit data and GPS device data, with a getter and setter for each field. Class ids for car
 * types are kept as constants. The only declared constructor copies another CarModel field by
 * field, so a fresh instance cannot be built with a no-argument call in Java.
 */
package com.quavator.driver.custom.model;

public class CarModel {


    /**
     * Car class ids from 1 to 5. No field or method in this class compares against them, so code
     * elsewhere has to match them with whatever id it receives.
     */
    public final static int CAR_ID_FAST = 1;
    public final static int CAR_ID_BUSINESS = 2;
    public final static int CAR_ID_COMFORT = 3;
    public final static int CAR_ID_TAXI = 4;
    public final static int CAR_ID_LUXURY = 5;

    private int id;
    private int driverId;
    private String carAddress; //车辆注册地址
    private String vehicleNo; //车牌号码
    /**
     * Stored as an int code; values outside the two listed in the field comment are not checked
     * here.
     */
    private int plateColor; //车牌颜色(0 蓝色,1 黄色)
    /**
     * Kept as a String, so any count arithmetic must parse it first.
     */
    private String seats; //核定载人数
    private String brand; //厂牌型号
    private String vehicleModel; //型号
    private String engineId; //发动机号
    private String vin; //车辆识别码
    /**
     * Date fields here are plain longs with no unit conversion in this class, and default to 0
     * when unset.
     */
    private long certifyDate; //发证日期
    private String ownerName; //所有人
    /**
     * Holds the usage nature described in its field comment; the vehicle's model name is in
     * vehicleModel, not here.
     */
    private String model; //使用性质
    private String vehilcleType; //车辆类型
    private String vehicleColor; //车辆颜色

    //车辆信息文件路径
    private String carPath; //车身照片路径
    /**
     * Photo fields hold path strings only; this class never reads or checks the files.
     */
    private String noPath; //车牌照片路径
    private String licensePath; //行驶证正面照片
    private String licenseBackPath; //行驶证反面照片

    private String transAgency; //网络营运办理机构
    private String certificate; //网络预约出租汽车经营许可证号
    private String transportLicensePath; //network_appointment_taxi_transport_license
    private long transDateStart; //道路运输经营有效期起
    private long transDateStop; //道路运输经营有效期止
    private long certifyDateB; //车辆初次登记日期
    private String gpsBrand; //gps品牌
    private String gpsModel; //gps型号
    private String gpsIMEI; //gps IMEI
    private long gpsInstallDate; //gps安装日期
    private long registerDate; //注册日期

    /**
     * Copies all 30 fields, some by direct field access and some through getters, with the same
     * result either way. Strings are copied as references, which is harmless because they are
     * immutable. A null source throws NullPointerException on the first line.
     */
    public CarModel(CarModel source) {
        setId(source.id);
        setDriverId(source.driverId);
        setCarAddress(source.carAddress);
        setVehicleNo(source.vehicleNo);
        setPlateColor(source.getPlateColor());
        setSeats(source.getSeats());
        setBrand(source.getBrand());
        setVehicleModel(source.getVehicleModel());
        setEngineId(source.getEngineId());
        setVin(source.getVin());
        setCertifyDate(source.getCertifyDate());
        setOwnerName(source.getOwnerName());
        setModel(source.getModel());
        setVehilcleType(source.getVehilcleType());
        setVehicleColor(source.getVehicleColor());
        setCarPath(source.getCarPath());
        setNoPath(source.getNoPath());
        setLicensePath(source.getLicensePath());
        setLicenseBackPath(source.getLicenseBackPath());
        setTransAgency(source.getTransAgency());
        setCertificate(source.getCertificate());
        setTransportLicensePath(source.getTransportLicensePath());
        setTransDateStart(source.transDateStart);
        setTransDateStop(source.transDateStop);
        setCertifyDateB(source.certifyDateB);
        setGpsBrand(source.getGpsBrand());
        setGpsModel(source.getGpsModel());
        setGpsIMEI(source.getGpsIMEI());
        setGpsInstallDate(source.getGpsInstallDate());
        setRegisterDate(source.getRegisterDate());
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public String getCarAddress() {
        return carAddress;
    }

    public void setCarAddress(String carAddress) {
        this.carAddress = carAddress;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public int getPlateColor() {
        return plateColor;
    }

    public void setPlateColor(int plateColor) {
        this.plateColor = plateColor;
    }

    public String getSeats() {
        return seats;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public String getEngineId() {
        return engineId;
    }

    public void setEngineId(String engineId) {
        this.engineId = engineId;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public long getCertifyDate() {
        return certifyDate;
    }

    public void setCertifyDate(long certifyDate) {
        this.certifyDate = certifyDate;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getVehilcleType() {
        return vehilcleType;
    }

    public void setVehilcleType(String vehilcleType) {
        this.vehilcleType = vehilcleType;
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public void setVehicleColor(String vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    public String getCarPath() {
        return carPath;
    }

    public void setCarPath(String carPath) {
        this.carPath = carPath;
    }

    public String getNoPath() {
        return noPath;
    }

    public void setNoPath(String noPath) {
        this.noPath = noPath;
    }

    public String getLicensePath() {
        return licensePath;
    }

    public void setLicensePath(String licensePath) {
        this.licensePath = licensePath;
    }

    public String getLicenseBackPath() {
        return licenseBackPath;
    }

    public void setLicenseBackPath(String licenseBackPath) {
        this.licenseBackPath = licenseBackPath;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getTransAgency() {
        return transAgency;
    }

    public void setTransAgency(String transAgency) {
        this.transAgency = transAgency;
    }

    public String getTransportLicensePath() {
        return transportLicensePath;
    }

    public void setTransportLicensePath(String transportLicensePath) {
        this.transportLicensePath = transportLicensePath;
    }

    public long getTransDateStart() {
        return transDateStart;
    }

    public void setTransDateStart(long transDateStart) {
        this.transDateStart = transDateStart;
    }

    public long getTransDateStop() {
        return transDateStop;
    }

    public void setTransDateStop(long transDateStop) {
        this.transDateStop = transDateStop;
    }

    public long getCertifyDateB() {
        return certifyDateB;
    }

    public void setCertifyDateB(long certifyDateB) {
        this.certifyDateB = certifyDateB;
    }

    public String getGpsBrand() {
        return gpsBrand;
    }

    public void setGpsBrand(String gpsBrand) {
        this.gpsBrand = gpsBrand;
    }

    public String getGpsModel() {
        return gpsModel;
    }

    public void setGpsModel(String gpsModel) {
        this.gpsModel = gpsModel;
    }

    public String getGpsIMEI() {
        return gpsIMEI;
    }

    public void setGpsIMEI(String gpsIMEI) {
        this.gpsIMEI = gpsIMEI;
    }

    public long getGpsInstallDate() {
        return gpsInstallDate;
    }

    public void setGpsInstallDate(long gpsInstallDate) {
        this.gpsInstallDate = gpsInstallDate;
    }

    public long getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(long registerDate) {
        this.registerDate = registerDate;
    }
}
