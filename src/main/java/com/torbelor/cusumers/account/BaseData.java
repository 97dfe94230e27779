/*
 * Keeps the signed-in user's profile fields in memory, mirrored from one JSON string under
 * "userData" in the "userdata" preferences file. The constructor restores them at startup and
 * saveUserData replaces both copies; parsing follows the same rules as BaseCompanyData with a
 * different set of keys.
 */
package com.torbelor.cusumers.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torbelor.cusumers.TraceApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseData {

	/**
	 * Only valid once TraceApplication.onCreate has created the record; earlier it returns null,
	 * and a context whose Application is not TraceApplication fails the cast.
	 */
	public static BaseData getInstance(Context context) {
		return ((TraceApplication) context.getApplicationContext()).baseData;
	}

	/**
	 * 头像
	 */
	public String headImg = null;

	/**
	 * 手机号
	 */
	public String telNo = null;

	/**
	 * 实名认证状态
	 */
	public String isRealName = null;

	/**
	 * 用户类型
	 */
	public String userType = null;

	/**
	 * 用户昵称
	 */
	public String userNick = null;

	/**
	 * 用户性别
	 */
	public String userSex = null;

	/**
	 * 用户生日
	 */
	public String userBirthday = null;

	/**
	 *  用户Id
	 */
	public String userId = null;

	/**
	 * 是否已设置密码
	 */
	public String hasPassword = null;

	/**
	 * Shared editor reused by each save; commit writes synchronously on the calling thread.
	 */
	SharedPreferences.Editor userEditor;

	public BaseData(Context context) {

		SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);

		userEditor = sharedPreferences.edit();
		String userData = sharedPreferences.getString("userData", null);
		// When nothing is stored yet, every field stays null.
		parseUserData(userData);
	}

	/**
	 * Parses before storing, so in-memory fields change even if commit returns false; unparseable
	 * text is still saved and fails to parse again on the next start.
	 */
	public void saveUserData(String userData) {
		parseUserData(userData);
		userEditor.putString("userData", userData);
		userEditor.commit();
	}

	public void parseUserData(String userData) {
		// Empty or null input keeps existing values; to clear a field the JSON must carry its key
		// as null or leave the key out.
		if(TextUtils.isEmpty(userData)) {
			return;
		}

		try {
			// Only this constructor can throw, so bad JSON leaves every field as it was; in valid
			// JSON a missing key sets its field to null, and a value like true is kept as the
			// string "true".
			JSONObject mJSONObject = new JSONObject(userData);

			if (mJSONObject.isNull("headImg")) {
				this.headImg = null;
			} else {
				this.headImg = mJSONObject.optString("headImg");
			}

			if (mJSONObject.isNull("telNo")) {
				this.telNo = null;
			} else {
				this.telNo = mJSONObject.optString("telNo");
			}

			if (mJSONObject.isNull("userType")) {
				this.userType = null;
			} else {
				this.userType = mJSONObject.optString("userType");
			}

			if (mJSONObject.isNull("userNick")) {
				this.userNick = null;
			} else {
				this.userNick = mJSONObject.optString("userNick");
			}

			if (mJSONObject.isNull("userSex")) {
				this.userSex = null;
			} else {
				this.userSex = mJSONObject.optString("userSex");
			}

			if (mJSONObject.isNull("userBirthday")) {
				this.userBirthday = null;
			} else {
				this.userBirthday = mJSONObject.optString("userBirthday");
			}

			if (mJSONObject.isNull("userId")) {
				this.userId = null;
			} else {
				this.userId = mJSONObject.optString("userId");
			}

			if (mJSONObject.isNull("isRealName")) {
				this.isRealName = null;
			} else {
				this.isRealName = mJSONObject.optString("isRealName");
			}

			if (mJSONObject.isNull("hasPassword")) {
				this.hasPassword = null;
			} else {
				this.hasPassword = mJSONObject.optString("hasPassword");
			}


		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
