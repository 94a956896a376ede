/*
 * Holds the user's settings as a plain bean with no logic: each setter only stores its value, and
 * each getter only returns it. authorizationCode has a getter but no setter, so none of this
 * class's methods assigns it. The last coordinates have setters but no getters.
 */
package com.renlario.renlario.models;

/**
 * The user's settings as exchanged with the server: sent by the synchronisation and token
 * updates, and answered in loadUserInfoResponse with the authorization code.
 */
public class UserPreferences {
    private String authorizationCode;
    private String tokenPush;
    private String appVersion;
    private String sex;
    private int birthDate;
    private boolean notificationFlag;
    /**
     * These are boxed Doubles, so they can hold null, while birthDate and notificationFlag start
     * at 0 and false.
     */
    private Double lastLatitude;
    private Double lastLongitude;

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getTokenPush() {
        return tokenPush;
    }

    public void setTokenPush(String tokenPush) {
        this.tokenPush = tokenPush;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * The birth year; 0 when unknown.
     */
    public int getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(int birthDate) {
        this.birthDate = birthDate;
    }

    public boolean isNotificationFlag() {
        return notificationFlag;
    }

    public void setNotificationFlag(boolean notificationFlag) {
        this.notificationFlag = notificationFlag;
    }

    public void setLastLatitude(Double lastLatitude) {
        this.lastLatitude = lastLatitude;
    }

    public void setLastLongitude(Double lastLongitude) {
        this.lastLongitude = lastLongitude;
    }
}
