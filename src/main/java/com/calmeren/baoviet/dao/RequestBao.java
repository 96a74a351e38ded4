/*
 * A mutable set of strings that describes one step of an article download: which article and
 * network it concerns, the request to send, and the headers and temporary data that came back.
 * Callers fill it through setters. Only the content, URL and method have getters, so those are the
 * only values Java code can read back from it.
 */
package com.calmeren.baoviet.dao;

/**
 * The state of an article download, handed to the app's script as JSON at each step.
 */
public class RequestBao {
    /**
     * Every field starts as an empty string and not null, so Gson, which skips null fields by
     * default, writes all eight keys even before a step sets them.
     */
    private String network_type = "", news_id = "", request_content = "", request_url = "", request_method = "",
            request_header = "", request_header_response = "", temp_data = "";

    public void setNetwork_type(String network_type) {
        this.network_type = network_type;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public String getRequest_content() {
        return request_content;
    }

    public void setRequest_content(String request_content) {
        this.request_content = request_content;
    }

    public String getRequest_url() {
        return request_url;
    }

    public void setRequest_url(String request_url) {
        this.request_url = request_url;
    }

    public String getRequest_method() {
        return request_method;
    }

    public void setRequest_method(String request_method) {
        this.request_method = request_method;
    }

    public void setRequest_header(String request_header) {
        this.request_header = request_header;
    }

    public void setRequest_header_response(String request_header_response) {
        this.request_header_response = request_header_response;
    }

    public void setTemp_data(String temp_data) {
        this.temp_data = temp_data;
    }
}
