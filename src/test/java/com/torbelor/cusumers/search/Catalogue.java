package com.torbelor.cusumers.search;

import com.torbelor.cusumers.AppTest;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;

import com.torbelor.stub.ConsumerApi;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.FormBody;

/** What other people saved before the searcher came: label content and shop products, as their screens send them. */
final class Catalogue extends AppTest {
    /** The photo on the rice label: a solid yellow picture the server makes. */
    static final int RICE_COLOUR = 0xE8C15A;

    private Catalogue() {
    }

    /** 五常大米 on an agricultural label (tracingSource 01), a brief shop product 有机大米 and a full one 东北大米礼盒 (03). */
    static void fill(String consumer, String merchant) throws Exception {
        logIn(consumer);
        JSONArray picture = new JSONArray().put(new JSONObject().put("fileType", "01")
                .put("fileUrl", server.base + "/static/img/300x300_" + Integer.toHexString(RICE_COLOUR).toUpperCase() + ".png"));
        JSONArray values = new JSONArray()
                .put(new JSONObject().put("labelModelId", "LT02M1").put("labelValueReal", "五常大米"))
                .put(new JSONObject().put("labelModelId", "LT02M2").put("labelValueReal", "黑龙江五常"))
                .put(new JSONObject().put("labelModelId", "LT02M4").put("labelValueReal", "file").put("fileList", picture.toString()));
        send(HttpUrl.ADD_LABLE_DATA, new FormBody.Builder().add("labelTypeId", "LT02").add("labelValueList", values.toString()));

        logIn(merchant);
        String shop = send(HttpUrl.SELECT_INDUSTRY, new FormBody.Builder().add("industryCode", "02"))
                .getJSONObject("data").getJSONObject("shopInfo").getString("shopId");
        send(HttpUrl.SEND_COMPY_SHOP, new FormBody.Builder().add("shopId", shop).add("shopName", "北大荒米业").add("isOver", "Y"));
        send(HttpUrl.ADD_USER_EASY_PRODUCT, new FormBody.Builder().add("shopId", shop).add("shopProductName", "有机大米")
                .add("shopProductSpec", "5kg"));
        String full = send(HttpUrl.ADD_USER_PRODUCT_A, new FormBody.Builder().add("shopId", shop).add("shopProductName", "东北大米礼盒")
                .add("shopProductBrand", "北大荒")).getJSONObject("data").getString("shopProductId");
        send(HttpUrl.ADD_USER_PRODUCT_C, new FormBody.Builder().add("shopProductId", full).add("wrapType", "01")
                .add("wrapInfoList", "[]").add("isOver", "1"));
        HttpTool.clearToken();
    }

    /** A rice label (稻花香米, apart from the searched goods) a consumer bought, received and bound to its content: the tag with this id reads as bound. */
    static void boundTag(String owner, String tagId) throws Exception {
        logIn(owner);
        String goods = send(HttpUrl.ADD_LABLE_DATA, new FormBody.Builder().add("labelTypeId", "LT02").add("labelValueList",
                new JSONArray().put(new JSONObject().put("labelModelId", "LT02M1").put("labelValueReal", "稻花香米")).toString()))
                .getJSONObject("data").getString("goodsId");
        String order = send(HttpUrl.ADD_LABLE_ORDER, new FormBody.Builder().add("orderType", "01").add("consigneeName", "张三")
                .add("consigneeTelNo", owner).add("consigneeAddr", "浙江省杭州市西湖区文三路1号").add("labelOrderDetailList",
                        new JSONArray().put(new JSONObject().put("labelTypeId", "LT02").put("orderDetaiCount", "1")).toString()))
                .getJSONObject("data").getString("orderId");
        ConsumerApi.of(server.store).setPaid(order);
        ConsumerApi.of(server.store).ship(order);
        send(HttpUrl.CONFRIM_RECEIVE, new FormBody.Builder().add("orderId", order).add("orderState", "04"));
        send(HttpUrl.DECODE_CODE_AND_BIND, new FormBody.Builder().add("dynaCode", tagId).add("orderId", order)
                .add("orderDetailId", order + "-1").add("goodsId", goods));
        HttpTool.clearToken();
    }
}
