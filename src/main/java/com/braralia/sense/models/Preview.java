/*
 * Data holder for one preview list entry: ids, a screenshot string, an origin id and creation
 * value, a link, a source, a care type and a deletion flag.
 */
package com.braralia.sense.models;

/**
 * 预览列表
 */
public class Preview {

    /**
     * These are the two named values for canDel. setCanDel does not restrict its input to them.
     */
    public static final int CAN_DEL=1;

    public static final int CAN_NOT_DEL=0;

    String id;

    String screenshot;

    /**
     * Stored as a long; the code attaches no unit to it.
     */
    long originCreated;

    String originId;

    String link;

    String comeFrom;

    String careType;

    /**
     * An int field defaults to 0, so an entry whose flag was never set reads as CAN_NOT_DEL.
     */
    int canDel;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getScreenshot() {
        return screenshot;
    }

    public void setScreenshot(String screenshot) {
        this.screenshot = screenshot;
    }

    public long getOriginCreated() {
        return originCreated;
    }

    public void setOriginCreated(long originCreated) {
        this.originCreated = originCreated;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getComeFrom() {
        return comeFrom;
    }

    public void setComeFrom(String comeFrom) {
        this.comeFrom = comeFrom;
    }

    public String getCareType() {
        return careType;
    }

    public void setCareType(String careType) {
        this.careType = careType;
    }

    public int getCanDel() {
        return canDel;
    }

    public void setCanDel(int canDel) {
        this.canDel = canDel;
    }
}
