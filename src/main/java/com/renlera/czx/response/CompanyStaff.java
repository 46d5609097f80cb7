/*
 * Links a UserInfo to a Company with a type code and a name, using only public fields and no
 * logic.
 */
package com.renlera.czx.response;

public class CompanyStaff {

    public int userCompanyId;
    public String type; // ff6d0e8eafd9429daae8c04fadf38d05:主场; 04b7ce61645047f9ac6b3488f953b6bd:客场；c2ab9cc9139f4f13b1eb0cb3fddd18b5:主客场
    public String name;
    public UserInfo user;
    public Company company; // 看中会有公司信息
    public String addTime;
    public String updateTime;

}
