/*
 * Adds a MessageModel body to the type code inherited from NoticeModel, for notices that carry
 * message content.
 */
package com.quavator.driver.custom.model.msg;

import com.quavator.driver.custom.model.MessageModel;

import java.io.Serializable;

//消息
public class NoticeMessageModel extends NoticeModel implements Serializable {

    private MessageModel body;

    public MessageModel getBody() {
        return body;
    }

    public void setBody(MessageModel body) {
        this.body = body;
    }


}
