/*
 * Holds one branch of a company, with its own contact and address fields plus references to the
 * owning UserInfo and the parent Company.
 */
package com.renlera.czx.response;

public class CompanyBranch {

    public int companyBranchId;
    public String name;
    public String fullname;
    public String linkman;
    public String mobile;
    public String type;
    public String category;
    public String phone;
    public String address;
    public String deliveryAddress;
    public String description;
    public String imgs;
    public String logo;
    public UserInfo user;
    public Company company;
    public String addTime;
    public String updateTime;

}
