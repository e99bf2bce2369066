/*
 * Data holder for a check reply: CheckCatalog results, a numeric status with description strings,
 * a progress string, a risk level and a hash string. The fields are package-private, so classes in
 * this package can read them without the accessors.
 */
package com.braralia.sense.models;

import java.util.ArrayList;

public class CheckResponse {

    ArrayList<CheckCatalog> content;

    int status;

    ArrayList<String> statusDescs;

    String hashCode;

    String statusProgress;

    int riskLevel;

    public ArrayList<CheckCatalog> getContent() {
        return content;
    }

    public void setContent(ArrayList<CheckCatalog> content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ArrayList<String> getStatusDescs() {
        return statusDescs;
    }

    public void setStatusDescs(ArrayList<String> statusDescs) {
        this.statusDescs = statusDescs;
    }

    /**
     * Only reads the hashCode field. It does not override Object.hashCode, so equality hashing is
     * unaffected.
     */
    public String getHashCode() {
        return hashCode;
    }

    public void setHashCode(String hashCode) {
        this.hashCode = hashCode;
    }

    public String getStatusProgress() {
        return statusProgress;
    }

    public void setStatusProgress(String statusProgress) {
        this.statusProgress = statusProgress;
    }

    public int getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(int riskLevel) {
        this.riskLevel = riskLevel;
    }
}
