/*
 * Defines the integer type codes a pushed notice can carry and sorts a parsed notice into kinds by
 * its type field. AliMessageParseHelper first parses incoming JSON into this base class only to
 * read type, then picks a subclass such as NoticeOrderModel for the full parse. Three predicates
 * classify the type: order notices, message notices and driver reassignment. The sets they test do
 * not overlap.
 */
package com.quavator.driver.custom.model.msg;

import java.io.Serializable;

//推送的消息，需要此baseModel
public class NoticeModel implements Serializable {

    //订单抢单通知 -> 广播 根据发起方不同，页面抉择
    public final static int TYPE_ORDER_ROB = 101;

    //订单指派通知 -> 广播 根据发起方不同，页面抉择
    public final static int TYPE_ORDER_MAN = 102;

    //订单通知
    //订单【取消】-》系统
    public final static int TYPE_ORDER_SYSTEM = 103;

    //订单【取消】-》抢单
    public final static int TYPE_ORDER_ROBBED = 104;

    //订单【取消】-》派单
    public final static int TYPE_ORDER_CANCEL = 105;

    /*司机单：订单支付*/
    public final static int TYPE_ORDER_PAYED = 106;

    /*用户单：订单取消*/
    public final static int TYPE_ORDER_MY_CANCEL = 107;

    /*用户单：订单抢成功*/
    public final static int TYPE_ROB_SUCCESS = 108;

    /*用户单：订单抢失败*/
    public final static int TYPE_ROB_FAILURE = 109;

    /*司机单: 用于通知 司机 订单被改派*/
    public final static int TYPE_DRIVER_UPDATE = 131;

    /*司机单: 用于通知 司机 行程结束改签*/
    public final static int TYPE_END_CHANGE = 142;

    /*------------------------------------------------------------------------*/

    //消息通知
    public final static int TYPE_MESSAGE = 121;


    /**
     * TYPE_AD, TYPE_LINK and TYPE_IM match none of the three predicates below, so callers that
     * rely on them treat these types as no known kind.
     */
    public final static int TYPE_AD = 4;
    public final static int TYPE_LINK = 5;
    //聊天消息
    public final static int TYPE_IM = 501;


    /**
     * These are string key constants kept alongside the type codes; the shown code does not read
     * them.
     */
    public final static String MODEL_KEY = "noticeModel";
    public final static String MSG_KEY = "message";
    private int type;

    public void setType(int type) {

        this.type = type;
    }

    public int getType() {

        return type;
    }


    /**
     * Returns true for ten of the codes, everything from 101 to 109 plus 142. For example, 131
     * gives false here and true in isDriverUpdateNotice, and 121 gives false here and true in
     * isMsgNotice.
     */
    public boolean isOrderNotice() {
        if (type == TYPE_ORDER_ROB ||
                type == TYPE_ORDER_MAN ||
                type == TYPE_ORDER_SYSTEM ||
                type == TYPE_ORDER_ROBBED ||
                type == TYPE_ORDER_CANCEL ||
                type == TYPE_ORDER_PAYED ||
                type == TYPE_ORDER_MY_CANCEL ||
                type == TYPE_ROB_SUCCESS ||
                type == TYPE_ROB_FAILURE ||
                type == TYPE_END_CHANGE) {
            return true;
        }
        return false;
    }

    public boolean isMsgNotice() {
        if (type == TYPE_MESSAGE) {
            return true;
        }
        return false;
    }

    /**
     * This is kept apart from isOrderNotice, so a reassignment notice (131) is not returned as an
     * order by AliMessageParseHelper.
     */
    public boolean isDriverUpdateNotice() {
        if (type == TYPE_DRIVER_UPDATE)
            return true;
        else return false;
    }

    /**
     * Only type is reported, so two notices with different bodies print the same.
     */
    @Override
    public String toString() {
        return "MessageModel{" +
                "type=" + type +
                '}';
    }
}
