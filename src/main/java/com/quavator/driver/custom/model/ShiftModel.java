/*
 * Describes one scheduled shift on a route: its id, route id, grab-order state, start and end
 * points, time window and remaining seats, plus a hideDate flag kept only for display. Identity
 * rests on the id alone, because equals and hashCode ignore every other field. A refreshed copy
 * with a new seat count therefore still matches the old entry in a HashSet or a List lookup.
 * Instances pass between Android components through a Parcel, with writeToParcel and the Parcel
 * constructor handling all nine fields in one fixed order.
 */
package com.quavator.driver.custom.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class ShiftModel implements Parcelable {

    public static final Parcelable.Creator<ShiftModel> CREATOR = new Parcelable.Creator<ShiftModel>() {
        @Override
        public ShiftModel createFromParcel(Parcel source) {
            return new ShiftModel(source);
        }

        @Override
        public ShiftModel[] newArray(int size) {
            return new ShiftModel[size];
        }
    };

    private String id; // 开班ID
    private int lineId; // 线路ID
    private int robState; // 抢单状态

    private String lineStartPoint; // 起点
    private String lineEndPoint; // 终点

    private long startDateTime; // 开班起始时间
    private long endDateTime; // 开班结束时间

    private int seats; // 剩余座位数

    // UI 显示用
    private boolean hideDate; // 是否隐藏日期

    public ShiftModel() {
    }

    /**
     * Copies seven fields but not id or hideDate, so the copy has a null id and hideDate false;
     * give it an id with setId before relying on equals or hashCode.
     */
    public ShiftModel(ShiftModel other) {
        this.lineId = other.lineId;
        this.robState = other.robState;
        this.lineStartPoint = other.lineStartPoint;
        this.lineEndPoint = other.lineEndPoint;
        this.startDateTime = other.startDateTime;
        this.endDateTime = other.endDateTime;
        this.seats = other.seats;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLineId() {
        return lineId;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }

    public int getRobState() {
        return robState;
    }

    public void setRobState(int robState) {
        this.robState = robState;
    }

    public String getLineStartPoint() {
        return lineStartPoint;
    }

    public void setLineStartPoint(String lineStartPoint) {
        this.lineStartPoint = lineStartPoint;
    }

    public String getLineEndPoint() {
        return lineEndPoint;
    }

    public void setLineEndPoint(String lineEndPoint) {
        this.lineEndPoint = lineEndPoint;
    }

    public long getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(long startDateTime) {
        this.startDateTime = startDateTime;
    }

    public long getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(long endDateTime) {
        this.endDateTime = endDateTime;
    }

    public int getSeats() {
        return seats;
    }

    public void setSeats(int seats) {
        this.seats = seats;
    }

    public boolean isHideDate() {
        return hideDate;
    }

    public void setHideDate(boolean hideDate) {
        this.hideDate = hideDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ShiftModel that = (ShiftModel) o;

        // Id alone decides equality: two shifts with id "A" and 3 versus 5 seats are equal. This
        // object's id must be non-null here or the call throws NullPointerException.
        return id.equals(that.id);

    }

    @Override
    public int hashCode() {
        // Hashes a one-element array, so the result is 31 + id.hashCode(), or 31 when id is null;
        // it stays consistent with equals because both use only id.
        return Arrays.hashCode(new Object[]{id});
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.lineId);
        dest.writeInt(this.robState);
        dest.writeString(this.lineStartPoint);
        dest.writeString(this.lineEndPoint);
        dest.writeLong(this.startDateTime);
        dest.writeLong(this.endDateTime);
        dest.writeInt(this.seats);
        // The boolean goes out as byte 1 or 0, and the reading side treats any nonzero byte as
        // true.
        dest.writeByte(this.hideDate ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the nine values in the order writeToParcel wrote them; the two methods must change
     * together.
     */
    protected ShiftModel(Parcel in) {
        this.id = in.readString();
        this.lineId = in.readInt();
        this.robState = in.readInt();
        this.lineStartPoint = in.readString();
        this.lineEndPoint = in.readString();
        this.startDateTime = in.readLong();
        this.endDateTime = in.readLong();
        this.seats = in.readInt();
        this.hideDate = in.readByte() != 0;
    }
}
