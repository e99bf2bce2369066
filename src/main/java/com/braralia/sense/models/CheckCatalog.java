/*
 * Plain data holder for one check's detailed result: an id, a risk type, a declared item count,
 * the CheckItem list, the owning user id and the id of the list that holds anomalies. It has only
 * accessors and no validation.
 */
package com.braralia.sense.models;

import java.util.ArrayList;

/**
 * 详细的检查成绩
 */
public class CheckCatalog {
    private String id;//单项检查 id

    private CheckRiskType riskType;

    private int totalCatalog;//总检查项

    /**
     * Nothing ties this list's size to totalCatalog, and the list stays null until setCatalogs is
     * called.
     */
    private ArrayList<CheckItem> catalogs;

    private String userId;

    private String endCatalogId;//有异常列表的 id

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CheckRiskType getRiskType() {
        return riskType;
    }

    public void setRiskType(CheckRiskType riskType) {
        this.riskType = riskType;
    }

    public int getTotalCatalog() {
        return totalCatalog;
    }

    public void setTotalCatalog(int totalCatalog) {
        this.totalCatalog = totalCatalog;
    }

    public ArrayList<CheckItem> getCatalogs() {
        return catalogs;
    }

    public void setCatalogs(ArrayList<CheckItem> catalogs) {
        this.catalogs = catalogs;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEndCatalogId() {
        return endCatalogId;
    }

    public void setEndCatalogId(String endCatalogId) {
        this.endCatalogId = endCatalogId;
    }
}
