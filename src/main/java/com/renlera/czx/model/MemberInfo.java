/*
 * Holds a member's header image and name as plain strings.
 */
package com.renlera.czx.model;

public class MemberInfo {

	public String header;//头像
	public String name;//名字
}
