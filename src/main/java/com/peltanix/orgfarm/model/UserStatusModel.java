/*
 * Serializable status record with integer authentication and company status codes, plus the
 * related names, times and failure reasons as strings.
 */
package com.peltanix.orgfarm.model;

import java.io.Serializable;

public class UserStatusModel implements Serializable {

    public int authStatus;
    public String authFailReason;
    public String authTime;
    public String realName;
    public String companyName;
    public String submitReviewTime;
    public String reviewTime;
    public String reviewFailReason;
    public int companyStatus;
}
