/*
 * Pairs two strings, is_guide and content, with plain getters and setters; neither getter supplies
 * a default, so unset fields come back null.
 */
package com.dradevik.aquatic.user.entity;

public class UserGuide {

    /**
     * 是否显示
     */
    public String is_guide;
    /**
     * 新用户引导说明
     */
    public String content;

    public String getContent() {
        return content;
    }

    public String getIs_guide() {
        return is_guide;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIs_guide(String is_guide) {
        this.is_guide = is_guide;
    }
}
