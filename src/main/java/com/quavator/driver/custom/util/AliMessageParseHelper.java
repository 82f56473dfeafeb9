/*
 * Turns a pushed Aliyun message event into an order notice, or null. The JSON content is parsed
 * twice with Gson: first into NoticeModel to read type, then, only for order types, into
 * NoticeOrderModel to get the body.
 */
package com.quavator.driver.custom.util;

import com.quavator.driver.custom.model.msg.NoticeModel;
import com.quavator.driver.custom.model.msg.NoticeOrderModel;
import com.quavator.tp.ali_plugin.AliMessageEvent;
import com.quavator.tp.ali_log.utils.Dlog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

//用处阿里在线推送消息数据解析
public class AliMessageParseHelper {
    public static final String TAG = "AliMessageParseHelper";

    /*收到的消息，如果是通知消息*/
    public static NoticeOrderModel getOrderNoticeEvent(AliMessageEvent mAliMessageEvent) {

        // Only events whose method is "onMessage" are parsed. Any other method falls through to
        // null.
        if (mAliMessageEvent.getMethod().equals("onMessage")) {    //此消息是否透传

            if (mAliMessageEvent.getContent() != null && mAliMessageEvent.getContent().length() > 0) {
                Gson gson = new Gson();
                //首先确定类型
                NoticeModel noticeModel = null;

                try {
                    // A syntax error is logged and leaves noticeModel null, which becomes a null
                    // return just below.
                    noticeModel = gson.fromJson(mAliMessageEvent.getContent(), NoticeModel.class);
                }catch (JsonSyntaxException e){
                    Dlog.e("JsonSyntaxException","---msg:"+e.getMessage());
                }
                if (noticeModel == null) {
                    return null;
                }


                //2.判断消息的级别、以及顶部展示 每种类型 用于显示 和更新 当前中心的页面

                if (noticeModel.isOrderNotice()) {
                    //1.订单：相当于是“个推透传消息的通知”  -> 需要操作更新，通知更新订单列表
                    NoticeOrderModel orderModel = null;
                    try{
                         // If this second parse fails, orderModel stays null and null is returned
                         // even though the type was an order type.
                         orderModel = gson.fromJson(mAliMessageEvent.getContent(), NoticeOrderModel.class);
                    }catch (JsonSyntaxException e){
                        Dlog.e("JsonSyntaxException","---msg:"+e.getMessage());
                    }
                    return orderModel;
                }
            }
        }
        // This is reached for non-onMessage events and for empty content. Any parsed type outside
        // isOrderNotice also returns null from inside the content check, so {"type":131} and
        // {"type":121} both give null.
        return null;
    }
}
