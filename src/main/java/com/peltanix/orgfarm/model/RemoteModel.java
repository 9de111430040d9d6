/*
 * Serializable payload of ApiService.postVersion holding version, force flag, remark and several
 * links as strings.
 */
package com.peltanix.orgfarm.model;

import java.io.Serializable;

public class RemoteModel implements Serializable {

    public String isForce;
    public String updataurl;
    public String version;
    public String remark;
    public String shareurl;
    public String regTest;
    public String glurl;
}
