package com.peltanix.orgfarm.model;

import java.io.Serializable;

/**
 * The signed-in user, as the login and info calls return it. UserManager stores it in MMKV as
 * Gson JSON. authStatus and type are ints; every other field is a string.
 */
public class UserModel implements Serializable {

    public String id;
    public String token;
    public String imageUrl;
    public String nickName;
    public String mobile;
    public String province;
    public String city;
    public String district;
    public String companyName;
    public String applicantCompanyName;
    public String companyJob;
    public String email;
    public String sex;
    public String age;
    public String constellation;
    /**
     * 3 means verified: only then are sex, age and constellation shown.
     */
    public int authStatus;
    /**
     * 1 for a company user (companyName is shown), otherwise applicantCompanyName.
     */
    public int type;
}
