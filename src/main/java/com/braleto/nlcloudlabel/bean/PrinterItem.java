/*
 * Mutable pair of a printer device's name and address, given at construction and replaceable later
 * through setters; neither value is checked, so either may be null.
 */
package com.braleto.nlcloudlabel.bean;

public class PrinterItem {

    private String devicesName;
    private String devicesAddress;

    public PrinterItem(String devicesName, String devicesAddress) {
        this.devicesName = devicesName;
        this.devicesAddress = devicesAddress;
    }

    public String getDevicesName() {
        return devicesName;
    }

    public void setDevicesName(String devicesName) {
        this.devicesName = devicesName;
    }

    public String getDevicesAddress() {
        return devicesAddress;
    }

    public void setDevicesAddress(String devicesAddress) {
        this.devicesAddress = devicesAddress;
    }

}
