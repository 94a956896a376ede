/*
 * Holder of a push token, a uuid, an email, a platform and an app version, all set together by the
 * constructor.
 */
package com.renlario.renlario.models;

public class UserOldInfo {
    String tokenpush;
    String uuid;
    String email;
    String platform;
    String appVersion;

    public UserOldInfo (String tokenpush, String uuid, String email,String platform,String appVersion){
        this.tokenpush = tokenpush;
        this.uuid = uuid;
        this.email = email;
        this.platform = platform;
        this.appVersion = appVersion;
    }


}
