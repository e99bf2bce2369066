/*
 * Contract for objects that serialize themselves field by field to a RecordWriter.
 */
package com.dorvatra.http;

import java.io.IOException;

public interface Writable {
    public void write(RecordWriter output) throws IOException;
}
