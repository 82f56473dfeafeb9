/*
 * Adds an OrderModelDetail body to NoticeModel's type; AliMessageParseHelper fills it by
 * re-parsing the JSON it first typed.
 */
package com.quavator.driver.custom.model.msg;

import com.quavator.driver.custom.model.OrderModelDetail;

import java.io.Serializable;

//订单操作和报警操作
public class NoticeOrderModel extends NoticeModel implements Serializable {

    //订单所需要的参数
    private OrderModelDetail body;


    public void setBody(OrderModelDetail body) {
        this.body = body;
    }

    public OrderModelDetail getBody() {

        return body;
    }


}
