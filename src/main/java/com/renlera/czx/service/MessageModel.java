/*
 * Holds the push payload fields, which Gson fills by matching names.
 */
package com.renlera.czx.service;

public class MessageModel {
    public String title;
    public String description;
    public String model;
    public String modelVal;
}
