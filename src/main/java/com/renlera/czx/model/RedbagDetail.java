package com.renlera.czx.model;

/**
 * 优惠卷详情
 */
public class RedbagDetail {

	/**
	 * count_balance : 0
	 * create_time : 1469077220
	 * r_bg_id : 0
	 * user_id : 1
	 * code : zzs-redbag
	 * money_balance : 20
	 * rb_order_no : rb150179480443853518
	 * count : 1000
	 * money : 10000
	 * status : 2
	 */

	public String bg_pic2;
	/**
	 * Every field is a String even where the sample shows numbers, so callers must parse before
	 * doing arithmetic.
	 */
	public String count_balance;
	public String create_time;
	public String title;
	public String r_bg_id;
	public String user_id;
	public String bg_pic;
	public String nickname;
	public String code;
	public String money_balance;
	public String rb_order_no;
	public String count;
	public String money;
	public String status;
	public String user_faceimg;
}
