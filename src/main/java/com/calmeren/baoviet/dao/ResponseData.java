package com.calmeren.baoviet.dao;

/**
 * The data file (files/txt/data.txt) that the config load parses and sets on the application.
 */
public class ResponseData {
}
