/*
 * A request body that names the user and the operation to apply; the class never reads these
 * fields back.
 */
package com.braralia.sense.models;

/**
 * 扣分项操作
 */
public class DeDuctionActionRequest {
    private String userId;
    private String operateName;

    public DeDuctionActionRequest(String userId, String operateName) {
        this.userId = userId;
        this.operateName = operateName;
    }
}
