/*
 * Represents one message as a serializable bean whose identity and ordering rest on different
 * fields. equals and hashCode use detailId alone, while compareTo orders by read state and then
 * send time. copy builds a fresh instance by running update, which copies every field from another
 * message, so a field added to update is picked up by copy as well.
 */
package com.quavator.driver.custom.model;

import java.io.Serializable;

public class MessageModel implements Comparable, Serializable {
    private int id;
    private int detailId;// 消息id
    private int driverId;
    private int isReceive;
    private int isAudio;

    private String title;// 消息标题
    private String content;// 消息内容

    private int type;
    private int punishmentId;
    private long sendTimestamp;
    private String link;

    /**
     * These public final fields are instance fields fixed at 1, not static ones, and isRead does
     * not use them; it compares isReceive with a literal 1.
     */
    public final int isReaded = 1;
    public final int IS_SPEAK = 1;

    public MessageModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDetailId() {
        return detailId;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public int getIsReceive() {
        return isReceive;
    }

    /**
     * Only an isReceive of exactly 1 counts as read; 0, 2 or any other value reads as unread.
     */
    public boolean isRead() {
        return isReceive == 1;
    }

    public void setIsReceive(int isReceive) {
        this.isReceive = isReceive;
    }

    public int getIsAudio() {
        return isAudio;
    }

    public void setIsAudio(int isAudio) {
        this.isAudio = isAudio;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPunishmentId() {
        return punishmentId;
    }

    public void setPunishmentId(int punishmentId) {
        this.punishmentId = punishmentId;
    }

    public long getSendTimestamp() {
        return sendTimestamp;
    }

    public void setSendTimestamp(long sendTimestamp) {
        this.sendTimestamp = sendTimestamp;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Two messages with the same detailId are equal even if their id, content or read state
     * differ, and hashCode returns detailId to match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MessageModel model = (MessageModel) o;
        return detailId == model.detailId;
    }

    @Override
    public int hashCode() {
        return detailId;
    }

    public MessageModel copy() {
        MessageModel model = new MessageModel();
        model.update(this);
        return model;
    }

    /**
     * A null argument leaves this object unchanged; otherwise every field is overwritten, and
     * string fields end up pointing at the same String objects as the source.
     */
    public void update(MessageModel model) {
        if (model != null) {
            setId(model.getId());
            setDetailId(model.getDetailId());
            setDriverId(model.getDriverId());
            setIsReceive(model.getIsReceive());
            setIsAudio(model.getIsAudio());
            setContent(model.getContent());
            setType(model.getType());
            setPunishmentId(model.getPunishmentId());
            setTitle(model.getTitle());
            setLink(model.getLink());
            setSendTimestamp(model.getSendTimestamp());
        }
    }

    /**
     * Unread messages sort before read ones, and within the same read state newer sendTimestamp
     * comes first. For example, this unread at 100 against a read one at 200 gives -1, so this
     * comes first. Two unread messages at 100 and 200 give 1 here, so the 200 one comes first. Any
     * non-MessageModel argument gives -1, and equal read state and timestamp give 0 whatever
     * detailId holds.
     */
    @Override
    public int compareTo(Object o) {

        if (o instanceof MessageModel) {
            MessageModel model = (MessageModel) o;

            if (model.isRead() && !isRead()) {
                return -1;
            } else if (!model.isRead() && isRead()) {
                return 1;
            }

            if (model.sendTimestamp > this.sendTimestamp) {
                return 1;
            } else if (model.sendTimestamp < this.sendTimestamp) {
                return -1;
            }

        } else {
            return -1;
        }

        return 0;
    }

    @Override
    public String toString() {
        return "MessageModel{" +
                "id=" + id +
                ", detailId=" + detailId +
                ", driverId=" + driverId +
                ", isReceive=" + isReceive +
                ", isAudio=" + isAudio +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", type=" + type +
                ", punishmentId=" + punishmentId +
                ", sendTimestamp=" + sendTimestamp +
                ", link='" + link + '\'' +
                '}';
    }
}
