/*
 * Record of app, device and session details written as nine fields in a fixed order.
 */
package com.dorvatra.http;

import java.io.IOException;

public final class InfoRecord implements Writable {
    public String appKey = "";
    public String sdkVersion = "";
    public String channel = "";
    public long timestamp = 0;
    public String deviceId = "";
    public String userId = "";
    public long startTime = 0;
    public long endTime = 0;
    private boolean enabled = false;

    @Override
    public final void write(RecordWriter output) throws IOException {
        // The count and order here form the record layout; enabled sits between userId and
        // startTime, so adding or moving a field must update both.
        output.writeFieldCount(9);
        output.writeString(appKey);
        output.writeString(sdkVersion);
        output.writeString(channel);
        output.writeLong(timestamp);
        output.writeString(deviceId);
        output.writeString(userId);
        output.writeBoolean(enabled);
        output.writeLong(startTime);
        output.writeLong(endTime);
    }
}
