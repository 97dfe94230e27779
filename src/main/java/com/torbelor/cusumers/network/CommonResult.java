/*
 * Holds two status constants as strings, not as numbers.
 */
package com.torbelor.cusumers.network;

public class CommonResult {
    //返回数据操作成功
    public static final String RESULT_OK = "1";

    //返回数据操作失败
    public static final String RESULT_ERROR = "2";

}
