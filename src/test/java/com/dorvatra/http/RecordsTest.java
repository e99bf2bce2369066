/*
 * Checks the bytes RecordWriter produces for an InfoRecord followed by a DoublePair, reading them
 * back with DataInputStream in field order and down to the stream's end.
 */
package com.dorvatra.http;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class RecordsTest {

    /**
     * A string is an int byte length followed by UTF-8 bytes; a negative length means null.
     */
    private static String readString(DataInputStream in) throws IOException {
        int length = in.readInt();
        return length < 0 ? null : new String(in.readNBytes(length), StandardCharsets.UTF_8);
    }

    @Test
    public void recordsAreWrittenFieldByFieldInTheirOrder() throws IOException {
        InfoRecord info = new InfoRecord();
        info.appKey = "key";
        info.sdkVersion = "2.1";
        info.channel = "商店";
        info.timestamp = 1420420020000L;
        info.deviceId = "dev";
        info.userId = null;
        info.startTime = 5;
        info.endTime = -7;
        DoublePair pair = new DoublePair();
        pair.first = 39.9;
        pair.second = -116.4;

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        RecordWriter writer = new RecordWriter(bytes);
        info.write(writer);
        pair.write(writer);
        writer.flush();

        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        // 9 equals the number of values read after it for InfoRecord, just as 2 later equals the
        // DoublePair's two doubles.
        assertEquals(9, in.readInt());
        assertEquals("key", readString(in));
        assertEquals("2.1", readString(in));
        // 商店 is 6 UTF-8 bytes but 2 chars, so this read checks that the length counts bytes.
        assertEquals("商店", readString(in));
        assertEquals(1420420020000L, in.readLong());
        assertEquals("dev", readString(in));
        assertNull(readString(in));
        // A boolean field the test never set is expected as false.
        assertFalse(in.readBoolean());
        assertEquals(5, in.readLong());
        assertEquals(-7, in.readLong());
        assertEquals(2, in.readInt());
        assertEquals(39.9, in.readDouble(), 0);
        assertEquals(-116.4, in.readDouble(), 0);
        // -1 shows that nothing follows the two records once the writer is flushed.
        assertEquals(-1, in.read());
    }
}
