/*
 * Serializable enrolment entry tied to an activity and a recruiter, with all data kept in private
 * String fields behind plain getters and setters. None of the setters checks or converts its
 * argument, so nulls and any text format pass straight through.
 */
package com.peltanix.orgfarm.model;

import java.io.Serializable;

public class CircleEnrollModel implements Serializable {

    /**
     * Fixed serialization version, which Java compares instead of one computed from the class
     * shape when reading serialized instances back.
     */
    private static final long serialVersionUID = 1015L;

    private String activityId;
    /**
     * Kept as a String, so no date parsing or validation happens in this class.
     */
    private String createdDate;
    private String name;
    private String id;
    /**
     * The recruiter fields describe the person attached to this entry and are stored exactly as
     * set.
     */
    private String recruiterCompanyJob;
    private String recruiterId;
    private String recruiterImage;
    private String recruiterName;
    private String recruiterProfessionName;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecruiterCompanyJob() {
        return recruiterCompanyJob;
    }

    public void setRecruiterCompanyJob(String recruiterCompanyJob) {
        this.recruiterCompanyJob = recruiterCompanyJob;
    }

    public String getRecruiterId() {
        return recruiterId;
    }

    public void setRecruiterId(String recruiterId) {
        this.recruiterId = recruiterId;
    }

    public String getRecruiterImage() {
        return recruiterImage;
    }

    public void setRecruiterImage(String recruiterImage) {
        this.recruiterImage = recruiterImage;
    }

    public String getRecruiterName() {
        return recruiterName;
    }

    public void setRecruiterName(String recruiterName) {
        this.recruiterName = recruiterName;
    }

    public String getRecruiterProfessionName() {
        return recruiterProfessionName;
    }

    public void setRecruiterProfessionName(String recruiterProfessionName) {
        this.recruiterProfessionName = recruiterProfessionName;
    }
}
