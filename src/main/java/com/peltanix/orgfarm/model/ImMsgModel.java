package com.peltanix.orgfarm.model;

import java.io.Serializable;

/**
 * One chat message, parsed with fastjson from v1/msgRecs answers. Bean with getter/setter pairs.
 */
public class ImMsgModel implements Serializable {

    private String senderId;
    private String senderImage;
    private String createdDate;
    private String content;

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderImage() {
        return senderImage;
    }

    public void setSenderImage(String senderImage) {
        this.senderImage = senderImage;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
