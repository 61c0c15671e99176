/*
 * Describes one enrolled person with seven String fields, read through getters only. It carries
 * both name and nice_name, each filled independently.
 */
package com.pritania.word.bean;

/**
 * One person enrolled in an activity.
 */
public class EventPersionInfo {

    private String auth_type;
    private String customer_id;
    private String name;
    private String nice_name;
    /**
     * The phone number is a String, so leading zeros and a leading plus survive. Parsing it as a
     * number would lose them.
     */
    private String telphone;
    /**
     * Spelled thrumb_img in the field and its getter alike.
     */
    private String thrumb_img;
    private String user_type;

    public String getAuth_type() {
        return auth_type;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getName() {
        return name;
    }

    public String getNice_name() {
        return nice_name;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getThrumb_img() {
        return thrumb_img;
    }

    public String getUser_type() {
        return user_type;
    }
}
