package com.peltanix.orgfarm.model;

import java.io.Serializable;

/**
 * A conversation, passed to ImMsgActivity as the "msgListModel" extra.
 */
public class MsgListModel implements Serializable {

    private String receiverId;

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }
}
