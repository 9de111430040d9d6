package com.peltanix.orgfarm.model;

import java.io.Serializable;

/**
 * One comment of a circle activity, parsed with fastjson. Bean with getter/setter pairs.
 */
public class CircleCommentModel implements Serializable {

    private String content;
    private String recruiterName;
    private String createdDate;
    private String recruiterImage;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRecruiterName() {
        return recruiterName;
    }

    public void setRecruiterName(String recruiterName) {
        this.recruiterName = recruiterName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getRecruiterImage() {
        return recruiterImage;
    }

    public void setRecruiterImage(String recruiterImage) {
        this.recruiterImage = recruiterImage;
    }
}
