/*
 * Company-verification payload with the name, legal person, credit code, licence and transport
 * certificate images, bank details and delivery flag. All of these are Strings, and toString turns
 * them into JSON through Gson.
 */
package com.renlera.czx.request;

import com.google.gson.Gson;

public class CompanyVerifyRequest {
    /**
     * 公司名字
     */
    public String name;
    /**
     * 法人
     */
    public String fullname;
    /**
     * 统一信用码
     */
    public String creditCode;
    /**
     * 营业执照图片地址
     */
    public String businessLicenseImg;
    /**
     * 委托书地址"
     */
    public String logo;
    /**
     * 委托书图片地址"
     */
    public String imgs;
    /**
     * 物流行业信息
     */
    public String category;
    /**
     * 所开户行
     */
    public String bankName;
    /**
     * 银行账号
     */
    public String bankAccount;
    /**
     * 道路运输经营许可证
     */
    public String transportCertficate;
    /**
     * 道路运输经营许可证图片
     */
    public String transportCertficateImg;
    /**
     * 营业执照地址
     */
    public String businessLicenseAddress;



    /**
     * 是否有配送
     */
    public String isHavetDelivery;



    /**
     * Null fields are left out of Gson's default output, so only the items a caller filled in
     * reach the request.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
