/*
 * Holds short constants in four numeric runs: 1697–1705, 27152–27158, 27185–27193 and 27200–27207.
 * Checked one by one, no value appears twice, so any two of these codes can be told apart.
 */
package com.torbelor.cusumers.common;

public class CodeCommon {
    public static final  short REQUEST_CODE = 1697;
    public static final  short REQUEST_USER_SEND = 1698;
    public static final  short REQUEST_USER_LABLE = 1699;

    public static final  short REQUEST_CODE_CAMERA = 1700;
    public static final  short REQUEST_CODE_PICK = 1701;
    public static final  short REQUEST_CODE_NINE_PICK = 1702;
    public static final  short SELECT_CARD = 1703;
    public static final  short REQUEST_CODE_VIDEO1 = 1704;
    public static final  short REQUEST_CODE_VIDE = 1705;
    /**
     * A second run starts here at 27185 instead of following on from 1705. A new code must not
     * reuse a value already taken in another run, or the two would compare equal.
     */
    public static final short REQUEST_CODE_ATTRBUTE = 27185;
    public static final short ADDRESS_CODE = 27186;
    public static final short ADD_LABLE = 27187;
    public static final short SELECT_LOCATION = 27188;
    public static final short TACK_CAMERA= 27189;
    public static final short PAY_RESULT= 27190;
    public static final short CONFRIM_RECEIVE= 27191;
    public static final short BIND_RESULT= 27192;
    public static final short RE_PAY= 27193;
    /**
     * Values 27152–27158 sit below the 27185 run declared above them, so the order of declaration
     * does not follow numeric order.
     */
    public static final short REQUEST_CODE_VIDEO = 27152;
    public static final short APPRIASE_RESULT = 27153;
    public static final short UPLOAD_NINE_PIC = 27154;
    public static final short ADD_LABLE_RESULET = 27155;
    public static final short SELECT_ADDRESS_RESULE = 27156;
    public static final short WEIXIN_PAY_RESULT = 27157;
    public static final short GPS_RESULT = 27158;
    public static final short ADDRESS_REFRESH = 27200;

    /**
     * The RESULT_ codes continue the 27200 run after ADDRESS_REFRESH. Every value stays well under
     * 32767, the largest a short can hold.
     */
    public static final short RESULT_PRODUCT_DATA = 27201;
    public static final short RESULT_COMPANY_DATA = 27202;
    public static final short RESULT_FILE_DATA= 27203;
    public static final short RESULT_ADD_REAL= 27204;
    public static final short RESULT_ADD_ZAN= 27205;
    public static final short RESULT_CLIP= 27206;
    public static final short RESULT_STAFF= 27207;



}
