package com.renlera.czx.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.github.promeg.pinyinhelper.Pinyin;

/**
 * Represents a contact that sorts by the pinyin of its name's first character and travels as a
 * Parcelable. setPinyin must be called to fill pinyin and index. Until then, both hold "#", and
 * such contacts compare equal to each other.
 */
public class ContactItem implements Comparable<ContactItem> ,Parcelable{
	public int userId;//		Integer	用户id
	public String name;//		String	名字
	public String username;//		String	手机号
    public String description;//货源发布数/车辆数
    public String header;//用户头像
	public String pinyin = "#";
	public char index = '#';


	public ContactItem(){

	}

	@Override
	public int compareTo(@NonNull ContactItem another) {
		// Orders contacts by pinyin, ignoring case.
		return pinyin.compareToIgnoreCase(another.pinyin);
	}

	/**
	 * Converts only the first character, and a null or empty argument leaves pinyin and index
	 * unchanged. The parameter is not stored in the name field.
	 */
	public void setPinyin(String name){
		if(!TextUtils.isEmpty(name) && name.length() > 0){
			this.pinyin = Pinyin.toPinyin(name.charAt(0));
			index = pinyin.charAt(0);
		}
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.userId);
		dest.writeString(this.name);
		dest.writeString(this.username);
		dest.writeString(this.description);
		dest.writeString(this.header);
		dest.writeString(this.pinyin);
		// The index char is widened to an int here and cast back on read, which preserves any char
		// value.
		dest.writeInt(this.index);
	}

	protected ContactItem(Parcel in) {
		this.userId = in.readInt();
		this.name = in.readString();
		this.username = in.readString();
		this.description = in.readString();
		this.header = in.readString();
		this.pinyin = in.readString();
		this.index = (char) in.readInt();
	}

	public static final Creator<ContactItem> CREATOR = new Creator<ContactItem>() {
		@Override
		public ContactItem createFromParcel(Parcel source) {
			return new ContactItem(source);
		}

		@Override
		public ContactItem[] newArray(int size) {
			return new ContactItem[size];
		}
	};
}
