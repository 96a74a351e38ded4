package com.calmeren.baoviet.dao;

/**
 * One block of an article's body: type "text" or "image", with the text or the image URL.
 */
public class BoxBody {
    private String type = "", content = "";

    public String getContent() {
        return content;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
