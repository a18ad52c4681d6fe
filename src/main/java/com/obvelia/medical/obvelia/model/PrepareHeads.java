/*
 * Groups a list of PrepareDashboardBody entries under a head built from the five String values
 * passed to the only constructor.
 */
package com.obvelia.medical.obvelia.model;

import java.util.ArrayList;

public class PrepareHeads {
    String id;
    String name;
    String cellName;
    String orderBy;
    String isActive;
    /**
     * Created empty with each instance, so it is never null unless package code replaces it. There
     * is no setter, and getPrepareDashboardBodies returns this same list, so entries are added or
     * removed through the returned reference.
     */
    ArrayList<PrepareDashboardBody> prepareDashboardBodies = new ArrayList<>();

    public PrepareHeads(String id, String name, String cellName, String orderBy, String isActive) {
        this.id = id;
        this.name = name;
        this.cellName = cellName;
        this.orderBy = orderBy;
        this.isActive = isActive;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCellName() {
        return cellName;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public ArrayList<PrepareDashboardBody> getPrepareDashboardBodies() {
        return prepareDashboardBodies;
    }
}
