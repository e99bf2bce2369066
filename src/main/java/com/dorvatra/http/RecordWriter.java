/*
 * Writes records to a stream as big-endian binary through one DataOutputStream wrapper. A caller
 * writes the field count first, then each field in order. The stream carries no field tags or type
 * markers, so a reader must read the same types in the same order they were written.
 * DataOutputStream adds no buffering, and flush only passes through to the wrapped stream.
 */
package com.dorvatra.http;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes Writable records to a stream in big-endian binary: the field count as an int, strings as
 * an int byte length (-1 for null) and their UTF-8 bytes, longs, doubles and booleans as
 * DataOutputStream writes them.
 */
public final class RecordWriter {
    /**
     * Every write goes through this wrapper, so ints, longs and doubles always come out
     * big-endian.
     */
    private final DataOutputStream out;

    public RecordWriter(OutputStream out) {
        this.out = new DataOutputStream(out);
    }

    public void writeFieldCount(int count) throws IOException {
        out.writeInt(count);
    }

    public void writeString(String value) throws IOException {
        if (value == null) {
            out.writeInt(-1);
            return;
        }
        // The length written is the UTF-8 byte count, not the character count. For example, "é€"
        // is 2 characters but 5 bytes. An empty string writes length 0 and no bytes, which stays
        // distinct from null's -1.
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    public void writeLong(long value) throws IOException {
        out.writeLong(value);
    }

    public void writeDouble(double value) throws IOException {
        out.writeDouble(value);
    }

    public void writeBoolean(boolean value) throws IOException {
        out.writeBoolean(value);
    }

    public void flush() throws IOException {
        out.flush();
    }
}
