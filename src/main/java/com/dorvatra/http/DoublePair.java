/*
 * Pair of doubles that serializes as a two-field record: the field count, then first, then second.
 */
package com.dorvatra.http;

import java.io.IOException;

public final class DoublePair implements Writable {
    public double first = 0;
    public double second = 0;

    @Override
    public final void write(RecordWriter output) throws IOException {
        output.writeFieldCount(2);
        output.writeDouble(first);
        output.writeDouble(second);
    }
}
