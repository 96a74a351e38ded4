package com.calmeren.baoviet.dao;

/**
 * A video saved to a file on the device.
 */
public class DAOVideo {
    private String vod_id = "", path = "";

    public String getVod_id() {
        return vod_id;
    }

    public String getPath() {
        return path;
    }
}
