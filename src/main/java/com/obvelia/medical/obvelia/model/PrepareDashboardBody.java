/*
 * Holds one dashboard entry as nine String fields, all given by position to the only constructor,
 * so no empty instance exists. Counts such as totalModules and modulesComplete are text, so any
 * ratio between them needs both parsed first: "3" and "12" become 3/12 = 0.25 only after
 * conversion.
 */
package com.obvelia.medical.obvelia.model;

public class PrepareDashboardBody {
    String id;
    String name;
    String image;
    String totalModules;
    String modulesComplete;
    String headID;
    String orderBy;
    String isActive;
    String doctorName;

    /**
     * No checks are made, so null or non-numeric text is stored as given. totalModules, orderBy
     * and doctorName have no setters and keep their constructor values outside this package.
     */
    public PrepareDashboardBody(String id, String name, String image, String totalModules, String modulesComplete, String headID, String orderBy, String isActive, String doctorName) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.totalModules = totalModules;
        this.modulesComplete = modulesComplete;
        this.headID = headID;
        this.orderBy = orderBy;
        this.isActive = isActive;
        this.doctorName = doctorName;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTotalModules() {
        return totalModules;
    }

    public String getModulesComplete() {
        return modulesComplete;
    }

    public void setModulesComplete(String modulesComplete) {
        this.modulesComplete = modulesComplete;
    }

    public String getHeadID() {
        return headID;
    }

    public void setHeadID(String headID) {
        this.headID = headID;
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

    public String getDoctorName() {
        return doctorName;
    }
}
