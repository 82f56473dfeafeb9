/*
 * Holds a driver's profile: ids, name, phone, balance, rating, login, compliance and completion
 * states, the town contact's WeChat and Alipay QR links, vehicle, route map and Alipay account. It
 * can be filled by Gson conversion from a loose map, by a field-by-field update from another
 * instance, or by a copy constructor built on that update. The update copies references, so the
 * vehicle, route map and Alipay account are shared between source and target rather than
 * duplicated. needPerfectInfo combines two status codes into one flag, and toString prints every
 * field.
 */
package com.quavator.driver.custom.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.Map;

public class UserInfoModel implements Serializable {

    private int id; // 司机 ID
    private int orgId; // 服务站 ID

    private String name; // 用户真实姓名
    private String telephone; // 司机手机号码
    /**
     * A whole int, so a balance with a fractional part cannot be held here.
     */
    private int account; // 司机当前账户余额
    private double rated; // 司机评分
    private int state; // 司机登录状态
    private int compliance; // 司机合规状态
    private int complete; // 司机信息完善状态
    private String townWxQrCode; // 绑定的镇负责人微信 URL
    private String townAliQrcode; // 绑定的镇负责人支付宝 URL
    private Vehicle vehicle; // 司机关联的车辆信息
    /**
     * Gson fills this from a JSON object whose keys become the map's String keys.
     */
    private Map<String, DriverLineModel> driverLineMap; // 司机线路
    private AliAccount aliPay;


    public UserInfoModel() {
    }

    /**
     * Overwrites all fourteen fields, including with 0 or null from newModel, so this is a full
     * replacement rather than a merge; a null newModel fails on the first read.
     */
    public void update(UserInfoModel newModel) {
        this.id = newModel.id;
        this.orgId = newModel.orgId;
        this.name = newModel.name;
        this.telephone = newModel.telephone;
        this.account = newModel.account;
        this.rated = newModel.rated;
        this.state = newModel.state;
        this.compliance = newModel.compliance;
        this.complete = newModel.complete;
        this.townWxQrCode = newModel.townWxQrCode;
        this.townAliQrcode = newModel.townAliQrcode;
        this.vehicle = newModel.vehicle;
        this.driverLineMap = newModel.driverLineMap;
        this.aliPay = newModel.aliPay;
    }

    /**
     * Delegates to update, so the new instance shares the nested vehicle, route map and Alipay
     * objects with the source.
     */
    public UserInfoModel(UserInfoModel other) {
        update(other);
    }

    /**
     * Serializes the map to JSON and parses it back as UserInfoModel, so keys must match field
     * names exactly. Keys with no matching field are ignored, and missing keys leave defaults. For
     * example, a map holding only id 7 and a name gives id 7 and a null telephone. Each call
     * creates a new Gson instance.
     */
    public static UserInfoModel fromJsonMap(Map map) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(map);
        return gson.fromJson(jsonStr, UserInfoModel.class);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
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

    public int getAccount() {
        return account;
    }

    public void setAccount(int account) {
        this.account = account;
    }

    public double getRated() {
        return rated;
    }

    public void setRated(double rated) {
        this.rated = rated;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getCompliance() {
        return compliance;
    }

    public void setCompliance(int compliance) {
        this.compliance = compliance;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    /**
     * True only when compliance is 1 and complete is 0; compliance 1 with complete 1, or
     * compliance 0 with any complete value, gives false.
     */
    public boolean needPerfectInfo(){
        return this.compliance == 1 && this.complete == 0;
    }


    public String getTownWxQrCode() {
        return townWxQrCode;
    }

    public void setTownWxQrCode(String townWxQrCode) {
        this.townWxQrCode = townWxQrCode;
    }

    public String getTownAliQrcode() {
        return townAliQrcode;
    }

    public void setTownAliQrcode(String townAliQrcode) {
        this.townAliQrcode = townAliQrcode;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    public Map<String, DriverLineModel> getDriverLineMap() {
        return driverLineMap;
    }

    public void setDriverLineMap(Map<String, DriverLineModel> driverLineMap) {
        this.driverLineMap = driverLineMap;
    }

    public AliAccount getAliPay() {
        return aliPay;
    }

    public void setAliPay(AliAccount aliPay) {
        this.aliPay = aliPay;
    }

    /**
     * Lists all fourteen fields; the nested vehicle, route map and Alipay account print through
     * their own toString.
     */
    @Override
    public String toString() {
        return "UserInfoModel{" +
                "id=" + id +
                ", orgId=" + orgId +
                ", name='" + name + '\'' +
                ", telephone='" + telephone + '\'' +
                ", account=" + account +
                ", rated=" + rated +
                ", state=" + state +
                ", compliance=" + compliance +
                ", complete=" + complete +
                ", townWxQrCode='" + townWxQrCode + '\'' +
                ", townAliQrcode='" + townAliQrcode + '\'' +
                ", vehicle=" + vehicle +
                ", driverLineMap=" + driverLineMap +
                ", aliPay=" + aliPay +
                '}';
    }
}
