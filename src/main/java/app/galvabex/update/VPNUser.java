/*
 * Holds one VPN account's credentials, dates, status flags, contact number, platform and device id
 * as a plain object. The long constructor fills every field except updatedBy. The no-argument
 * constructor leaves every field null, so the Boolean getters can return null. Some fields, such
 * as server, paymentStaus, isTrial and createDate, can be set only through the long constructor.
 */
package app.galvabex.update;

import java.util.Date;

public class VPNUser {

    private String userName;
    private String password;
    private Date expiryDate;
    private String createdBy;
    private String updatedBy;
    /**
     * Wrapper types let an unset flag stay null; unboxing such a getter result into a primitive
     * boolean would then throw.
     */
    private Boolean isActive;
    private Date createDate;
    private String contactNumber;
    private String paymentStaus;
    private Boolean isTrial;
    private String server;
    private String platform;
    private String deviceId;

    /**
     * The stored createdBy is the createdBy argument, not status. updatedBy is not set here.
     */
    public VPNUser(String userName, String password, Date expiry, String server, String status, String createdBy, Date createDate, String paymentStaus, boolean isActive,boolean isTrial,String contactNumber,String platform,String deviceId){

        this.userName = userName;
        this.expiryDate= expiry;
        this.password = password;
        this.createdBy = status;
        this.isActive=isActive;
        this.isTrial=isTrial;
        this.paymentStaus = paymentStaus;
        this.server = server;
        this.createdBy = createdBy;
        this.createDate = createDate;
        this.contactNumber = contactNumber;
        this.platform = platform;
        this.deviceId = deviceId;
    }


    public VPNUser()
    {

    }


    public String getUserName() {
        return userName;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }
    public Date getCreateDate() {
        return createDate;
    }

    public String getPassword() {
        return password;
    }
    public String getCreatedBy() {
        return createdBy;
    }

    public String getPaymentStaus() {
        return paymentStaus;
    }

    public Boolean getIsTrial() {
        return isTrial;
    }

    public String getServer() {
        return server;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getPlatform() {
        return platform;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * setUpdatedBy and setUpdateBy both write the same updatedBy field, so either name has the
     * same effect.
     */
    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    /**
     * Takes a primitive, so after this call getIsActive no longer returns null.
     */
    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public void setUpdateBy(String updateBy) {
        this.updatedBy = updateBy;
    }

    public void setPassword(String password) {
        this.password = password;
    }




    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The Date is stored as given, so later changes to that object show through getExpiryDate.
     */
    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
