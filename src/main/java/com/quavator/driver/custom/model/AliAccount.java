/*
 * Serializable record of a driver's payout account: driver id, company type, nickname, avatar, the
 * Ali user id and account, and a separate company account name and number. It has a getter and
 * setter for each field and a toString that prints all eight fields.
 */
package com.quavator.driver.custom.model;

import java.io.Serializable;

public class AliAccount implements Serializable{
    private int driverId; //用户司机id
    private int companyType; //公司类型(0 内部,1 青岛分,2广州分)
    private String nickName;
    private String avatar;
    private String aliUserId;
    private String aliAccount;

    /**
     * Company account name and number are kept apart from the driver's own aliAccount and
     * aliUserId, and each pair has its own setters.
     */
    private String companyAccountName;
    private String companyAccount;

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public int getCompanyType() {
        return companyType;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAliUserId() {
        return aliUserId;
    }

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
    }

    public String getAliAccount() {
        return aliAccount;
    }

    public void setAliAccount(String aliAccount) {
        this.aliAccount = aliAccount;
    }

    public String getCompanyAccountName() {
        return companyAccountName;
    }

    public void setCompanyAccountName(String companyAccountName) {
        this.companyAccountName = companyAccountName;
    }

    public String getCompanyAccount() {
        return companyAccount;
    }

    public void setCompanyAccount(String companyAccount) {
        this.companyAccount = companyAccount;
    }

    /**
     * Prints every field, account values included, so any log line that uses this carries them in
     * plain text.
     */
    @Override public String toString() {
        return "AliAccount{" +
                "driverId=" + driverId +
                ", companyType=" + companyType +
                ", nickName='" + nickName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", aliUserId='" + aliUserId + '\'' +
                ", aliAccount='" + aliAccount + '\'' +
                ", companyAccountName='" + companyAccountName + '\'' +
                ", companyAccount='" + companyAccount + '\'' +
                '}';
    }
}
