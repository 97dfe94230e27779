/*
 * Holds one key and value pair as public strings, with no parceling.
 */
package com.torbelor.cusumers.ui.pos.preview.been;

public class BusinessBeen {
	public String key;
	public String value;

}
