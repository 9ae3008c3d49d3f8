/*
 * Holds the signed-in user's profile as a plain mutable bean. Each of the seven private fields has
 * one getter and one setter that read or write it as given, with no checks, so null strings and a
 * sex outside 0 and 1 are stored unchanged.
 */
package com.braleto.nlcloudlabel.bean;

/**
 * The signed-in user's profile. avatar is a file key; sex is 0 for 男 and 1 for 女.
 */
public class User {
    private String phone;
    private String avatar;
    private String nickname;
    /**
     * An int field starts at 0, so a profile whose sex was never set reads the same as one set to
     * 0.
     */
    private int sex;
    private String companyName;
    private String companyAddress;
    private String industryName;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }
}
