/*
 * A plain holder for one dashboard entry: background colour, order, name, icon, sale text, click
 * action, url and image radius, all kept as strings except order. It can be built empty and filled
 * through setters, or built with the seven-argument constructor. Nothing here validates or parses
 * the values.
 */
package com.obvelia.medical.obvelia.model;

public class DashBoardValues {
    String bgColor;

    int order;
    String name;
    String icon;
    String saleText;
    String onCLick;
    String url;
    String imageRadius;

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * Leaves every String field null and order at 0, for callers that fill the object through
     * setters.
     */
    public DashBoardValues(){

    }
    /**
     * Sets every field except bgColor. That one stays null unless setBgColor is called afterwards.
     */
    public DashBoardValues(int order, String name, String icon, String saleText, String onCLick, String url, String imageRadius){
        this.order = order;
        this.name = name;
        this.icon = icon;
        this.saleText = saleText;
        this.onCLick = onCLick;
        this.url = url;
        this.imageRadius = imageRadius;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSaleText() {
        return saleText;
    }

    public void setSaleText(String saleText) {
        this.saleText = saleText;
    }

    public String getOnCLick() {
        return onCLick;
    }

    public void setOnCLick(String onCLick) {
        this.onCLick = onCLick;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageRadius() {
        return imageRadius;
    }

    public void setImageRadius(String imageRadius) {
        this.imageRadius = imageRadius;
    }


}
