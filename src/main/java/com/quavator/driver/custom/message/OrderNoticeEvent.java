/*
 * Carries an order detail as event data, together with an event type and a notification id;
 * isCancelNotice separates the cancellation types from all other types.
 */
package com.quavator.driver.custom.message;

import com.quavator.driver.custom.model.OrderModelDetail;
import com.quavator.driver.custom.model.msg.NoticeModel;
import com.quavator.fycommon.base.BaseEvent;

public class OrderNoticeEvent extends BaseEvent<OrderModelDetail> {

    /**
     * The constructor does not set this field, so it stays 0 until setNotifactionId is called.
     */
    private int notifactionId;

    /** 事件类型 */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNotifactionId() {
        return notifactionId;
    }

    public void setNotifactionId(int notifactionId) {
        this.notifactionId = notifactionId;
    }

    /**
     * The detail is stored through the base class's setObjData rather than a field here.
     */
    public OrderNoticeEvent(int type, OrderModelDetail orderModelDetail) {
        setType(type);
        setObjData(orderModelDetail);
    }

    // 是否为取消推送
    public boolean isCancelNotice(){
         // Only these two types count as cancellations.
         return this.type == NoticeModel.TYPE_ORDER_CANCEL || this.type == NoticeModel.TYPE_ORDER_MY_CANCEL;
    }
}
