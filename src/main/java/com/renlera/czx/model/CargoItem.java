/*
 * Plain data holder for a cargo entry: category, name and type, company and user ids, weight,
 * quantity, volume and dimensions, images, a remark, and the loading and unloading counts, times
 * and types.
 */
package com.renlera.czx.model;

public class CargoItem {

    public String category;
    public String name;
    public String type;
    public int companyId;
    public double weight;
    public int quantity;
    public double volume;
    public String imgs;
    public String remark;
    public double length,width,height;
    public int userId;
    
    public int loadingCount;
    public String loadingTime;
    public String loadingType;
    public int unloadingCount;
    public String unloadingTime;
    public String unloadingType;
}
