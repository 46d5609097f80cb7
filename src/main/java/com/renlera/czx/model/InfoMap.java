/*
 * Pairs a label string with a value string, built either empty or with both at once.
 */
package com.renlera.czx.model;

public class InfoMap {

    public String label;
    public String value;

    public InfoMap() {
    }

    public InfoMap(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
