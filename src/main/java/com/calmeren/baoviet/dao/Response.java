package com.calmeren.baoviet.dao;

/**
 * The app's config, as the config load gets it. A new instance is the offline default.
 */
public class Response {
    private ConfigTheme theme = new ConfigTheme();
    private int js_version = 0;
    private String js_web_url = "";
    private int data_source_version = 0;
    private String data_source_src = "";

    public ConfigTheme getTheme() {
        return theme;
    }

    public int getJs_version() {
        return js_version;
    }

    public String getJs_web_url() {
        return js_web_url;
    }

    public int getData_source_version() {
        return data_source_version;
    }

    public String getData_source_src() {
        return data_source_src;
    }
}
