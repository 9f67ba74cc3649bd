/*
 * Mutable bean for one account, passed to login listeners through dispatchSuccess. Only username,
 * password, pid, plat and noAds have getters; uid, nickname, email, token and picture can be set
 * but not read back here.
 */
package com.zenletia.sdk.login.bean;

/**
 * A logged-in account, as the server describes it. It is stored as JSON in the preferences.
 */
public class UserInfo implements Cloneable {
    private String username;
    private String password;
    private String pid;
    private String uid;
    private String nickname;
    private String email;
    private String token;
    private String picture;
    /**
     * Read by PaySdkLoginCallback, which stores it as PaySdk's pidType.
     */
    private int plat;
    private boolean noAds;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getPlat() {
        return plat;
    }

    public void setPlat(int plat) {
        this.plat = plat;
    }

    public boolean isNoAds() {
        return noAds;
    }

    public void setNoAds(boolean noAds) {
        this.noAds = noAds;
    }

    @Override
    public UserInfo clone() {
        try {
            // Object.clone copies every field into a separate object; the strings are shared but
            // immutable, so setters on one copy never affect the other.
            return (UserInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
