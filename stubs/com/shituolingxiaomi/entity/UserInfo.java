/*
 * Stand-in for the channel SDK (com.shituolingxiaomi, a sign-in and billing service that is not
 * rebuilt here): the signed-in account.
 */
package com.shituolingxiaomi.entity;

public class UserInfo {
    private final String uid;
    private final String token;
    private final String userName;

    public UserInfo(String uid, String token, String userName) {
        this.uid = uid;
        this.token = token;
        this.userName = userName;
    }

    public String getUID() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    /** This channel signs in on its own platform, so the platform uid is the uid. */
    public String getPlatformUid() {
        return uid;
    }
}
