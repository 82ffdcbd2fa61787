/*
 * Holds the styling values a CartoonIndex section can carry: start and end colours, an angle and
 * three more colours. Every value, including angle, is a String, so callers must parse colours and
 * the angle themselves and handle null or malformed text.
 */
package com.dradevik.aquatic.cartoon.bean;

public class ItemStyle {

    /**
     * startColor and endColor are stored separately, and nothing checks that both are present.
     */
    public String startColor;
    public String endColor;
    public String angle;
    public String categoryColor;
    public String tabColor;
    public String moreColor;

    public String getAngle() {
        return angle;
    }

    public String getCategoryColor() {
        return categoryColor;
    }

    public String getEndColor() {
        return endColor;
    }

    public String getMoreColor() {
        return moreColor;
    }

    public String getStartColor() {
        return startColor;
    }

    public String getTabColor() {
        return tabColor;
    }

    public void setAngle(String angle) {
        this.angle = angle;
    }

    public void setCategoryColor(String categoryColor) {
        this.categoryColor = categoryColor;
    }

    public void setEndColor(String endColor) {
        this.endColor = endColor;
    }

    public void setMoreColor(String moreColor) {
        this.moreColor = moreColor;
    }

    public void setStartColor(String startColor) {
        this.startColor = startColor;
    }

    public void setTabColor(String tabColor) {
        this.tabColor = tabColor;
    }
}
