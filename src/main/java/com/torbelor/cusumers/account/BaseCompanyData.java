/*
 * Keeps the current shop's fields in memory, backed by one JSON string under "companyData" in the
 * "companydata" preferences file. The constructor restores the fields from that string, and
 * saveCompanyData updates both memory and storage.
 */
package com.torbelor.cusumers.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torbelor.cusumers.TraceApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseCompanyData {

	/**
	 * Requires the app's Application to be TraceApplication; returns null before its onCreate
	 * builds the record.
	 */
	public static BaseCompanyData getInstance(Context context) {
		return ((TraceApplication)context.getApplicationContext()).baseCompanyData;
	}

	public String shopId = null;

	public String shopName = null;

	public String isShop = null;

	public String isRealName = null;

	/**
	 * One editor is kept for the object's life and reused by every save.
	 */
	SharedPreferences.Editor userEditor;

	public BaseCompanyData(Context context) {

		SharedPreferences sharedPreferences = context.getSharedPreferences("companydata", Context.MODE_PRIVATE);

		userEditor = sharedPreferences.edit();
		String userData = sharedPreferences.getString("companyData", null);
		parseUserData(userData);
	}

	/**
	 * Fields are updated even if the commit then fails, and the raw string is stored even when it
	 * does not parse.
	 */
	public void saveCompanyData(String userData) {
		parseUserData(userData);
		userEditor.putString("companyData", userData);
		userEditor.commit();
	}

	public void parseUserData(String userData) {
		// Null or empty input returns early, so earlier values survive rather than being cleared.
		if(TextUtils.isEmpty(userData)) {
			return;
		}

		try {
			// Only this constructor can throw, so malformed input leaves every field unchanged.
			JSONObject mJSONObject = new JSONObject(userData);

			// A missing key and a JSON null both give null; other values become strings, e.g. a
			// number 12 yields "12".
			if (mJSONObject.isNull("shopId")) {
				this.shopId = null;
			} else {
				this.shopId = mJSONObject.optString("shopId");
			}

			if (mJSONObject.isNull("shopName")) {
				this.shopName = null;
			} else {
				this.shopName = mJSONObject.optString("shopName");
			}

			if (mJSONObject.isNull("isShop")) {
				this.isShop = null;
			} else {
				this.isShop = mJSONObject.optString("isShop");
			}

			if (mJSONObject.isNull("isRealName")) {
				this.isRealName = null;
			} else {
				this.isRealName = mJSONObject.optString("isRealName");
			}


		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
