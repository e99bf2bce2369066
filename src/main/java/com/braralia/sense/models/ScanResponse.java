/*
 * Holds the list of request ids returned by startCheck's POST; nothing in the class sets it.
 */
package com.braralia.sense.models;

import java.util.ArrayList;

/**
 * 开始检测的应答
 */
public class ScanResponse {
    private ArrayList<String> requestId;

    public ArrayList<String> getRequestId() {
        return requestId;
    }
}
