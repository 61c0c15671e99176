/*
 * Collects device and app facts through setters only. With no getters, the values are read only as
 * a whole, by reflection-based serialization. Fields left unset stay null, or 0 for deviceType and
 * sdkCode.
 */
package com.pritania.word.bean;

/**
 * Device and app facts sent in the x-app-basic-param header.
 */
public class BasicParam {

    private String appVersion;
    private String cpu;
    private int deviceType;
    private String models;
    private int sdkCode;
    private String sdkName;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setModels(String models) {
        this.models = models;
    }

    public void setSdkCode(int sdkCode) {
        this.sdkCode = sdkCode;
    }

    public void setSdkName(String sdkName) {
        this.sdkName = sdkName;
    }
}
