/*
 * Holds a url string and a clientId string as private fields.
 */
package com.rallevel.screencenter.bean;

public class MQTTEntity {
    private String url;
    private String clientId;
}
