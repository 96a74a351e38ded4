/*
 * Holds one news article as read from JSON or the database. Every string starts as an empty
 * string, so a field that the source omits reads as "" and not null.
 */
package com.calmeren.baoviet.dao;

public class DAONew {
    private String title = "", thumbnail = "", date = "", publisherName = "", news_id = "", content = "",
            functionName = "", desc = "";
    /**
     * Hours to add to the device clock to reach the publisher's clock.
     */
    private int timezone = 0;

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getTimezone() {
        return timezone;
    }

    /**
     * Publication time in epoch seconds.
     */
    public String getDate() {
        return date;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public String getNews_id() {
        return news_id;
    }

    public String getContent() {
        return content;
    }

    /**
     * Lets the caller replace the body once the article's content has been fetched or stored.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public String getFunctionName() {
        return functionName;
    }

    /**
     * Setting this to Constant.functionNameSave marks the article as saved for offline reading.
     */
    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getDesc() {
        return desc;
    }
}
