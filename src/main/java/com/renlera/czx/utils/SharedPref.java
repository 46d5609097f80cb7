/*
 * Wraps one private SharedPreferences file named by tag. Objects are stored as Gson JSON strings,
 * and each write commits synchronously.
 */
package com.renlera.czx.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class SharedPref {
	private SharedPreferences preferences;
	public SharedPref(Context context) {
		// tag is a static constant, so it is already set when the constructor runs, even though it
		// is declared below.
		preferences = context.getSharedPreferences(tag, Context.MODE_PRIVATE);
	}
	private static final String tag = "com.renlera.czx";

	public void setJsonInfo(String name, Object info) {
		// Passing null deletes the key, so a later getJsonInfo returns null.
		if(info != null) {
			Gson gson = new Gson();
			String json = gson.toJson(info);
			preferences.edit().putString(name, json).commit();
		} else {
			preferences.edit().remove(name).commit();
		}
	}


	public <T> T getJsonInfo(String name, Class<T> cls) {
		// A missing key reads as "", which makes the method return null rather than call Gson.
		String jsonInfo = preferences.getString(name, "");
		if(!TextUtils.isEmpty(jsonInfo)) {
			Gson gson = new Gson();
			return gson.fromJson(jsonInfo, cls);
		}
		return null;
	}

	/**
	 * Takes a Type so generic shapes such as lists keep their element type after parsing.
	 */
	public <T> T getJsonInfo(String name, Type type) {
		String jsonInfo = preferences.getString(name, "");
		if (!TextUtils.isEmpty(jsonInfo)) {
			Gson gson = new Gson();
			return gson.fromJson(jsonInfo, type);
		}
		return null;
	}

	public void setInt(String name, int value){
		preferences.edit().putInt(name, value).commit();
	}
	public int getInt(String name) {
		// A missing key returns 0, which cannot be told apart from a stored 0; getString and
		// getBoolean behave the same way with "" and false.
		return preferences.getInt(name, 0);
	}
	public void setString(String name, String info){
		preferences.edit().putString(name, info).commit();
	}
	
	public String getString(String name) {
		return preferences.getString(name, "");
	}
	

	public void setBoolean(String name, boolean state){
		preferences.edit().putBoolean(name, state).commit();
	}
	
	public boolean getBoolean(String name) {
		return preferences.getBoolean(name, false);
	}

	public boolean getBoolean(String name, boolean value){
		return preferences.getBoolean(name, value);
	}
	
	public void removeKey(String key){
		preferences.edit().remove(key).commit();
	}
}
