/*
 * Names each server endpoint as a static string made of a CommonUrl base plus an endpoint name.
 * The strings are computed once, top to bottom, when the class is first initialized, so depMent
 * and trace.server are read only at that moment; changing either later does not alter these
 * values. Each getter call during initialization also overwrites CommonUrl.domain. The fields are
 * public and not final, so a reassignment is seen by every reader.
 */
package com.torbelor.cusumers.network;

public class HttpUrl {
    public static String USER_LOGIN= CommonUrl.getDoMan() + "accredit";
    public static String DECODE_CODE= CommonUrl.getDoMan() + "labelDecode";
    public static String DECODE_CODE_AND_BIND= CommonUrl.getDoMan() + "labelDecodeAndBind";
    public static String DECODE_CODE_AND_SHOP_BIND= CommonUrl.getDoMan() + "shopStaffLabelBind";
    public static String ADD_STAFF= CommonUrl.getDoMan() + "addOrUpdateShopStaff";
    public static String DELETE_STAFF= CommonUrl.getDoMan() + "delShopStaff";
    public static String REQUEST_STAFF_LIST= CommonUrl.getDoMan() + "qryShopStaffList";
    public static String BIND_CODE= CommonUrl.getDoMan() + "addLabelBind";
    public static String USER_REQUEST_CODE =  CommonUrl.getDoMan() + "loginSmsCode";
    public static String USER_REQUEST_TEL =  CommonUrl.getDoMan() + "weChatLogin";
    public static String UPDATA_USER_CODE =  CommonUrl.getDoMan() + "updateSmsCode";
    public static String LOGIN_OFF =  CommonUrl.getDoMan() + "userLogOff";
    public static String EDIT_TEL_NUMBER =  CommonUrl.getDoMan() + "updateTelNo";
    public static String REQUEST_ADDRESS =  CommonUrl.getDoMan() + "qryUserAddress";
    public static String REQUEST_HOME_DATA =  CommonUrl.getDoMan() + "getHomeInfo";
    public static String REQUEST_MESSAGE =  CommonUrl.getDoMan() + "qryUserMessage";
    public static String REQUEST_ORDER_NUMBER =  CommonUrl.getDoMan() + "qryOrderNumByOrderState";
    public static String REQUEST_ORDER_POS_NUMBER =  CommonUrl.getDoMan() + "qryShopOrderNum";
    public static String REQUEST_NUMBER =  CommonUrl.getDoMan() + "qryBrowsNumAndTracingNum";
    public static String REQUEST_WEB =  CommonUrl.getDoMan() + "qryAgreeByArea";
    public static String REQUEST_ALIPAY_LOGIN_DATA =  CommonUrl.getDoMan() + "getAliSignParameter";
    public static String REQUEST_BROW =  CommonUrl.getDoMan() + "qryBrowseHistory";
    public static String REQUEST_HISTORY_DATA =  CommonUrl.getDoMan() + "qryTracingHistory";
    public static String REQUEST_ZAN =  CommonUrl.getDoMan() + "qryUserThumbs";
    public static String REQUEST_WAIT_DO =  CommonUrl.getDoMan() + "qryShopBackLog";
    public static String REQUEST_HAS_REAL =  CommonUrl.getDoMan() + "qryRealNameInfo";
    public static String REQUEST_SHOP =  CommonUrl.getDoMan() + "qryShopByStaff";
    public static String REQUEST_COMPY =  CommonUrl.getDoMan() + "qryUserShopInfo";
    public static String SEND_COMPY_INFO =  CommonUrl.getDoMan() + "addUserShopInfo";
    public static String SEND_CHECK_BANK =  CommonUrl.getDoMan() + "qryBankInfo";
    public static String UPDATE_COMPY_INFO =  CommonUrl.getDoMan() + "updateUserShopInfo";
    public static String ADD_USER_PRODUCT_A =  CommonUrl.getDoMan() + "addFirstShopProduct";
    public static String ADD_USER_PRODUCT_B =  CommonUrl.getDoMan() + "addSecondShopProduct";
    /**
     * Like every getDoMan field, this calls getDoMan again instead of reusing an earlier result,
     * so depMent is read once per field.
     */
    public static String REQUEST_USER_PRODUCT =  CommonUrl.getDoMan() + "qryShopProductById";
    public static String REQUEST_DESC_PRODUCT =  CommonUrl.getDoMan() + "qryDictionariesdetail";
    public static String REQUEST_HOME_PRODUCT =  CommonUrl.getDoMan() + "qryLabelValue";
    public static String ADD_USER_PRODUCT_C =  CommonUrl.getDoMan() + "addThirdShopProduct";
    public static String ADD_USER_EASY_PRODUCT =  CommonUrl.getDoMan() + "addShopBriefProduct";
    public static String SEND_CARD_FILE =  CommonUrl.getDoMan() + "userRealName";
    public static String CARD_CHECK =  CommonUrl.getDoMan() + "idcardCheck";
    public static String BUSINESS_CHECK =  CommonUrl.getDoMan() + "licenseCheck";
    public static String CONFRIM_RECEIVE =  CommonUrl.getDoMan() + "updateLabelOrder";
    public static String REQUEST_PICTURE =  CommonUrl.getDoMan() + "qryPictureConfig";
    public static String REQUEST_REAL =  CommonUrl.getDoMan() + "qryNews";
    public static String REQUEST_EQUIPMENT =  CommonUrl.getDoMan() + "qryShopEquipment";
    public static String ZAN =  CommonUrl.getDoMan() + "addOrDelUserThumbs";
    public static String ADD_BROWSE =  CommonUrl.getDoMan() + "addBrowseHistory";
    public static String UPDATE_SHARE =  CommonUrl.getDoMan() + "updateNews";
    public static String REQUEST_PORT =  CommonUrl.getDoMan() + "qryTableUrl";
    public static String REQUEST_LABLE =  CommonUrl.getDoMan() + "qryLabelType";
    public static String REQUEST_LABLE_INFO =  CommonUrl.getDoMan() + "qryLabelOpenInfo";


//获取flow信息
    public static String REQUEST_FLOW =  CommonUrl.getDoMan() + "qryPictureConfig";
    public static String REQUEST_PRODUCR_LIST=  CommonUrl.getDoMan() + "qryShopProductByShop";
    public static String REQUEST_PRODUCR_LABLE_LIST=  CommonUrl.getDoMan() + "qryShopLabelInfo";
    public static String REQUEST_CLASS=  CommonUrl.getDoMan() + "qryProductTypeApp";



    /**
     * Built from getFileDoMan, whose base adds a zuul segment before traceSource; USER_HEAD_UPLOAD
     * is the only other field built from it.
     */
    public static String UPLOAD_LABLE_FILE =  CommonUrl.getFileDoMan() + "labelFileUpload";
    public static String ADD_LABLE_DATA =  CommonUrl.getDoMan() + "addUserRfid";
    public static String FEED =  CommonUrl.getDoMan() + "addFeedback";
    public static String REQUEST_PROBLEM =  CommonUrl.getDoMan() + "qryAskQuestion";
    public static String ADD_LABLE_ORDER =  CommonUrl.getDoMan() + "addLabelOrder";
    public static String REQUEST_ARTICLE =  CommonUrl.getDoMan() + "qryArticle";
    public static String USER_HEAD_UPLOAD=  CommonUrl.getFileDoMan() + "userImgUpload";
    public static String UPDATE_USER_DATA =  CommonUrl.getDoMan() + "updateUserInfo";
    public static String UPDATE_PASSWORD =  CommonUrl.getDoMan() + "updatePassword";
    public static String REQUEST_GOODS_PHOTO=  CommonUrl.getDoMan() + "qrySearchByPic";
    public static String UPDATE_USER_ADDRESS=   CommonUrl.getDoMan() + "addOrUpdateUserAddress";
    public static String REQUEST_AREA_LIST=   CommonUrl.getDoMan() + "qryArea";
    public static String UPDATE_AREA=   CommonUrl.getDoMan() + "updateArea";
    public static String DELETE_USER_ADDRESS=   CommonUrl.getDoMan() + "delUserAddress";
    public static String REQUEST_SALE_DATA=   CommonUrl.getDoMan() + "qryShopProductTable";
    /**
     * The only field built from getVersonDoMan, so it targets the sourceReal path instead of
     * traceSource.
     */
    public static String CHECK_VERSON=   CommonUrl.getVersonDoMan() + "qryUniversAppInfo";
    public static String REQUEST_PRODUCT=   CommonUrl.getDoMan() + "qrySearchList";
    public static String REQUEST_ORDER=   CommonUrl.getDoMan() + "qryLabelOrder";
    public static String REQUEST_POS_ORDER=   CommonUrl.getDoMan() + "qryShopStaffOrder";
    public static String REQUEST_LABLE_MODEL=   CommonUrl.getDoMan() + "qryLabelModel";
    public static String REQUEST_INDUSTRY=   CommonUrl.getDoMan() + "qryDictValueList";
    public static String SELECT_INDUSTRY=   CommonUrl.getDoMan() + "addUserShopInfoFrist";
    public static String SEND_PICTURE_SHOP=   CommonUrl.getDoMan() + "addUserShopInfoSecond";
    public static String SEND_COMPY_SHOP=   CommonUrl.getDoMan() + "addUserShopInfoThird";

    public static String WEIXIN_PAY=   CommonUrl.getDoMan() + "WxMwebPay";
    public static String PAY_RESULT=   CommonUrl.getDoMan() + "orderQuery";
    /**
     * A complete address on a public service, not a base plus a name. It still passes through
     * local(), so a set trace.server redirects it too. It is the only field here that leaves
     * CommonUrl.domain untouched.
     */
    public static String REQUEST_PHONE_IP=   CommonUrl.local("http://pv.sohu.com/cityjson?ie=utf-8");

    /**
     * This is the last getter call during initialization, so once HttpUrl is loaded
     * CommonUrl.domain holds the getDoMan base.
     */
    public static String REQUEST_LOGIC_INFORMATION=   CommonUrl.getDoMan() + "qryLogisticsInfo";



}
