package com.torbelor.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.function.Function;

import javax.imageio.ImageIO;

import static com.torbelor.stub.Store.copy;
import static com.torbelor.stub.Store.now;
import static com.torbelor.stub.Store.obj;
import static com.torbelor.stub.Store.put;
import static com.torbelor.stub.TraceServer.array;
import static com.torbelor.stub.TraceServer.fail;
import static com.torbelor.stub.TraceServer.ok;

/**
 * The stand-in's consumer side: areas, addresses, account edits, help content, the label
 * catalogue and label content ("goods"), label orders with payment and logistics, and tag binding.
 */
public class ConsumerApi {
    private static final Map<Store, ConsumerApi> INSTANCES = new WeakHashMap<>();
    private static final String[] BADGE_STATES = {"01", "02", "03", "04"};

    private final Store store;
    private final Random random = new Random();
    private final List<JSONObject> areas = new ArrayList<>();
    private final Map<String, Integer> picks = new HashMap<>();
    private final Map<String, List<JSONObject>> addresses = new HashMap<>();
    private final List<JSONObject> questions = new ArrayList<>();
    private final List<JSONObject> feedbacks = new ArrayList<>();
    private final List<JSONObject> labelTypes = new ArrayList<>();
    private final Map<String, JSONObject> goods = new LinkedHashMap<>();
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private final Map<String, List<JSONObject>> trails = new HashMap<>();
    private final Map<String, String> payments = new HashMap<>();
    private final Set<String> paid = new HashSet<>();
    private final Map<String, JSONObject> tags = new LinkedHashMap<>();
    private final Map<String, List<JSONObject>> tracing = new HashMap<>();
    private int seq;

    private ConsumerApi(Store store) {
        this.store = store;
        String[][] tree = {
                {"110000", "北京市", "110100", "北京市", "东城区,西城区,朝阳区,海淀区"},
                {"330000", "浙江省", "330100", "杭州市", "上城区,西湖区,滨江区"},
                {"330000", "浙江省", "330200", "宁波市", "海曙区,江北区,鄞州区"},
                {"440000", "广东省", "440100", "广州市", "越秀区,海珠区,天河区"},
                {"440000", "广东省", "440300", "深圳市", "福田区,南山区,宝安区"},
                {"230000", "黑龙江省", "230100", "哈尔滨市", "道里区,南岗区,五常市"},
                {"360000", "江西省", "360100", "南昌市", "东湖区,西湖区,青山湖区"},
                {"360000", "江西省", "360700", "赣州市", "章贡区,南康区,赣县区"}};
        for (String[] row : tree) {
            if (find(areas, "areaCode", row[0]) == null) addArea(row[0], "0", row[1], "1");
            addArea(row[2], row[0], row[3], "2");
            String[] districts = row[4].split(",");
            for (int i = 0; i < districts.length; i++) {
                addArea(row[2].substring(0, 4) + String.format("%02d", i + 1), row[2], districts[i], "3");
            }
        }
        picks.put("110100", 6);
        picks.put("330100", 5);
        picks.put("440100", 4);
        picks.put("440300", 3);
        String[][] faq = {
                {"01", "如何查看商品溯源信息？", "打开手机NFC，将手机背面靠近商品上的溯源标签，即可查看商品的溯源信息。"},
                {"01", "购买的标签如何绑定？", "订单确认收货后，在“待绑定”订单中填写标签内容，再用手机靠近标签完成绑定。"},
                {"01", "支付后多久发货？", "付款成功后一般在48小时内发货，可在订单详情中查看物流信息。"},
                {"03", "如何成为入驻商家？", "在“我的”中切换到商家端，按提示完成实名认证和店铺资料提交。"},
                {"03", "商品如何绑定溯源标签？", "先发布商品，再在“绑定”中选择已收货的标签订单和商品，用手机靠近标签完成绑定。"},
                {"03", "如何查看商品被溯源的情况？", "在商品管理中点击商品的溯源按钮，可查看绑定数、打开数和溯源记录。"}};
        for (int i = 0; i < faq.length; i++) {
            questions.add(obj("questionArea", faq[i][0], "questionTitle", faq[i][1], "questionContent", faq[i][2],
                    "sortNumber", String.valueOf(i % 3 + 1)));
        }
        String[][] types = {
                {"01", "LT01", "礼品标签", "2.00", "0", "gift"}, {"01", "LT02", "农产品标签", "1.50", "0", "goods"},
                {"01", "LT03", "趣味定制标签", "3.00", "1", "gift"}, {"03", "LT11", "商品溯源标签", "1.00", "0", "goods"},
                {"03", "LT12", "防伪芯片标签", "1.20", "0", "goods"}, {"03", "LT13", "品牌定制标签", "2.50", "1", "goods"}};
        for (int i = 0; i < types.length; i++) {
            String id = types[i][1];
            int rgb = 0x3A7BD5 + i * 0x1C2E10;
            String[][] models = "gift".equals(types[i][5])
                    ? new String[][]{{"赠言", "01", "100"}, {"赠送人", "01", "20"}, {"照片/视频", "02", "5"}}
                    : new String[][]{{"产品名称", "01", "30"}, {"产地", "01", "50"}, {"净含量(克)", "03", "6"}, {"产品图片", "02", "5"}};
            JSONArray modelList = new JSONArray();
            for (int m = 0; m < models.length; m++) {
                modelList.put(obj("labelModelId", id + "M" + (m + 1), "labelModelName", models[m][0],
                        "labelModelType", models[m][1], "labelModelSize", models[m][2]));
            }
            JSONArray files = new JSONArray()
                    .put(obj("labelFileId", id + "F1", "labelFileType", "02", "labelFileUrl", store.img(600, 400, rgb),
                            "imgWidth", "600", "imgHeight", "400", "labelFileLink", store.page("label_" + id + "_scene")))
                    .put(obj("labelFileId", id + "F2", "labelFileType", "03", "labelFileUrl", store.img(400, 600, rgb + 0x202020),
                            "imgWidth", "400", "imgHeight", "600", "labelFileLink", ""));
            labelTypes.add(obj("labelTypeArea", types[i][0], "labelTypeId", id, "labelTypeName", types[i][2],
                    "labelTypePrice", types[i][3], "labelTypeImg", store.img(360, 360, rgb), "labelTypeIcon", store.img(96, 96, rgb),
                    "sortNumber", String.valueOf(i % 3 + 1), "isPlay", types[i][4], "isMore", "1".equals(types[i][4]) ? "0" : "1",
                    "labelFile", files, "labelModel", modelList));
        }
    }

    static void register(Store store, Map<String, Function<TraceServer.Req, JSONObject>> api) {
        ConsumerApi c = new ConsumerApi(store);
        synchronized (INSTANCES) {
            INSTANCES.put(store, c);
        }
        c.areasAndAddresses(api);
        c.account(api);
        c.content(api);
        c.labels(api);
        c.orders(api);
        c.binding(api);
    }

    /** This store's consumer side (tests reach the order helpers through it). */
    public static ConsumerApi of(Store store) {
        synchronized (INSTANCES) {
            return INSTANCES.get(store);
        }
    }

    private void areasAndAddresses(Map<String, Function<TraceServer.Req, JSONObject>> api) {
        api.put("qryArea", r -> {
            List<JSONObject> found = new ArrayList<>();
            String pcode = r.get("areaPcode").isEmpty() ? "0" : r.get("areaPcode");
            for (JSONObject a : areas) {
                if (r.get("areaGrade").isEmpty() ? pcode.equals(a.optString("areaPcode")) : r.get("areaGrade").equals(a.optString("areaGrade"))) {
                    found.add(a);
                }
            }
            List<JSONObject> hot = new ArrayList<>();
            for (JSONObject a : areas) if ("2".equals(a.optString("areaGrade")) && picks.containsKey(a.optString("areaCode"))) hot.add(a);
            hot.sort((a, b) -> picks.get(b.optString("areaCode")) - picks.get(a.optString("areaCode")));
            return ok(obj("areaList", array(found), "hotArea", array(hot.subList(0, Math.min(8, hot.size())))));
        });
        api.put("updateArea", r -> {
            JSONObject a = find(areas, "areaUuid", r.get("areaUuid"));
            if (a == null) return fail("区域不存在");
            picks.merge(a.optString("areaCode"), 1, Integer::sum);
            return ok(null);
        });
        api.put("qryUserAddress", r -> {
            JSONObject u = store.user(r);
            if (u == null) return fail("请先登录");
            return ok(obj("userAddress", array(addressesOf(u))));
        });
        api.put("addOrUpdateUserAddress", r -> {
            JSONObject u = store.user(r);
            if (u == null) return fail("请先登录");
            List<JSONObject> mine = addressesOf(u);
            JSONObject a;
            if (r.get("userAddressId").isEmpty()) {
                a = obj("userAddressId", "A" + (++seq));
                mine.add(a);
            } else {
                a = find(mine, "userAddressId", r.get("userAddressId"));
                if (a == null) return fail("地址不存在");
            }
            boolean isDefault = "Y".equals(r.get("isDefault")) || mine.size() == 1;
            if (isDefault) for (JSONObject other : mine) put(other, "isDefault", "N");
            put(a, "consigneeName", r.get("consigneeName"));
            put(a, "consigneeTelno", r.get("consigneeTelNo"));
            put(a, "consigneeCity", r.get("consigneeCity"));
            put(a, "consigneeAddr", r.get("consigneeAddr"));
            put(a, "isDefault", isDefault ? "Y" : "N");
            return ok(null);
        });
        api.put("delUserAddress", r -> {
            JSONObject u = store.user(r);
            if (u == null) return fail("请先登录");
            JSONObject a = find(addressesOf(u), "userAddressId", r.get("userAddressId"));
            if (a == null) return fail("地址不存在");
            addressesOf(u).remove(a);
            return ok(null);
        });
    }

    private void account(Map<String, Function<TraceServer.Req, JSONObject>> api) {
        api.put("updateSmsCode", r -> {
            if (store.user(r) == null) return fail("请先登录");
            String tel = r.get("telNo");
            if (tel.length() != 11) return fail("手机号格式错误");
            // No text message is sent here: the six-digit code, zero-padded so that 4821 becomes
            // 004821, is only printed to the server console and kept in store.smsCodes, where
            // updateTelNo checks it.
            String code = String.format("%06d", random.nextInt(1000000));
            store.smsCodes.put(tel, code);
            System.out.println("[stand-in server] 验证码 " + tel + ": " + code);
            return ok(null);
        });
        api.put("updateTelNo", r -> {
            JSONObject u = store.user(r);
            if (u == null) return fail("请先登录");
            String tel = r.get("telNo"), old = u.optString("telNo");
            if (r.get("smsCode").isEmpty() || !r.get("smsCode").equals(store.smsCodes.get(tel))) return fail("验证码错误");
            if (store.users.containsKey(tel)) return fail("该手机号已注册");
            store.smsCodes.remove(tel);
            store.users.remove(old);
            store.users.put(tel, u);
            put(u, "telNo", tel);
            String password = store.passwords.remove(old);
            if (password != null) store.passwords.put(tel, password);
            store.tokens.values().removeIf(old::equals);
            return ok(null);
        });
        api.put("updatePassword", r -> {
            JSONObject u = store.user(r);
            if (u == null) return fail("请先登录");
            String tel = u.optString("telNo"), password = r.get("newPassword"), old = store.passwords.get(tel);
            if (password.isEmpty()) return fail("密码不能为空");
            if (!password.equals(r.get("confirmPassword"))) return fail("两次输入的密码不一致");
            if (old != null && !old.equals(r.get("oldPassword"))) return fail("原密码错误");
            store.passwords.put(tel, password);
            put(u, "hasPassword", "Y");
            return ok(null);
        });
        api.put("updateUserInfo", r -> {
            JSONObject u = store.user(r);
            if (u == null) return fail("请先登录");
            put(u, "headImg", r.get("headImg"));
            put(u, "userNick", r.get("userNick"));
            put(u, "userSex", r.get("userSex"));
            return ok(null);
        });
        api.put("userLogOff", r -> {
            JSONObject u = store.user(r);
            if (u == null) return fail("请先登录");
            String tel = u.optString("telNo");
            store.users.remove(tel);
            store.passwords.remove(tel);
            store.tokens.values().removeIf(tel::equals);
            addresses.remove(u.optString("userId"));
            return ok(null);
        });
        api.put("weChatLogin", r -> {
            String key = r.get("openid").isEmpty() ? "alipayUserId" : "openid";
            if (r.get(key).isEmpty()) return fail("授权信息为空");
            JSONObject u = find(store.users.values(), key, r.get(key));
            if (u == null) return ok(obj("wechatState", "0"));
            String token = UUID.randomUUID().toString().replace("-", "");
            store.tokens.put(token, u.optString("telNo"));
            JSONObject data = copy(u);
            put(data, "authortoken", token);
            return ok(data);
        });
        api.put("getAliSignParameter", r -> {
            String info = "apiname=com.alipay.account.auth&app_name=mc&auth_type=AUTHACCOUNT&biz_type=openservice"
                    + "&method=alipay.open.auth.sdk.code.get&product_id=APP_FAST_LOGIN&scope=kuaijie&sign_type=RSA2"
                    + "&target_id=" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + (++seq);
            // The sign is the hex of String.hashCode over the parameter string, not the RSA2
            // signature that its own sign_type names.
            return ok(obj("parameter", info + "&sign=" + Integer.toHexString(info.hashCode())));
        });
    }

    private void content(Map<String, Function<TraceServer.Req, JSONObject>> api) {
        api.put("qryAskQuestion", r -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject q : questions) if (q.optString("questionArea").equals(r.get("questionArea"))) found.add(q);
            return ok(obj("askQuestionList", array(found)));
        });
        api.put("addFeedback", r -> {
            JSONObject u = store.user(r);
            if (r.get("feedContent").isEmpty()) return fail("请输入反馈内容");
            List<JSONObject> files = new ArrayList<>();
            for (JSONObject f : items(parse(r.get("feedFileList")))) if (!f.optString("feedFileUrl").isEmpty()) files.add(f);
            feedbacks.add(obj("feedbackId", "F" + (++seq), "userId", u == null ? "" : u.optString("userId"),
                    "feedbackArea", r.get("feedbackArea"), "feedbackType", r.get("feedbackType"),
                    "feedContent", r.get("feedContent"), "feedFileList", array(files), "feedTime", now()));
            return ok(null);
        });
        api.put("qryArticle", r -> ok(obj("articleList", array(page(store.news, r)))));
        api.put("qryBrowseHistory", r -> {
            JSONObject u = store.user(r);
            if (u == null) return fail("请先登录");
            return ok(obj("browseHistoryList", array(page(listOf(store.browse, u), r))));
        });
        api.put("qryBrowsNumAndTracingNum", r -> {
            JSONObject u = store.user(r);
            if (u == null) return fail("请先登录");
            return ok(obj("browsNum", String.valueOf(listOf(store.browse, u).size()),
                    "tracingNum", String.valueOf(listOf(tracing, u).size())));
        });
        api.put("qryTracingHistory", r -> {
            JSONObject u = store.user(r);
            if (u == null) return fail("请先登录");
            JSONArray list = array(page(listOf(tracing, u), r));
            return ok(obj("tracingHistory", list, "labelQryList", list));
        });
    }

    private void labels(Map<String, Function<TraceServer.Req, JSONObject>> api) {
        api.put("qryLabelType", r -> {
            List<JSONObject> plain = new ArrayList<>(), play = new ArrayList<>();
            for (JSONObject t : labelTypes) {
                if (t.optString("labelTypeArea").equals(r.get("labelTypeArea"))) ("1".equals(t.optString("isPlay")) ? play : plain).add(t);
            }
            return ok(obj("labelType", array(plain), "playLabel", array(play)));
        });
        api.put("qryLabelModel", r -> {
            JSONObject t = find(labelTypes, "labelTypeId", r.get("labelTypeId"));
            if (t == null) return fail("标签类型不存在");
            return ok(obj("labelModel", t.optJSONArray("labelModel")));
        });
        api.put("labelFileUpload", r -> {
            byte[] file = Multipart.file(r.body, r.contentType);
            if (file == null) return fail("请选择上传的文件");
            String name = Multipart.fileName(r.body, r.contentType);
            return ok(obj("path", TraceServer.get().putObject("/oss/upload/" + System.nanoTime() + "_" + name, file)));
        });
        api.put("addUserRfid", r -> {
            JSONObject u = store.user(r);
            if (u == null) return fail("请先登录");
            JSONObject t = find(labelTypes, "labelTypeId", r.get("labelTypeId"));
            if (t == null) return fail("标签类型不存在");
            String id = "G" + (++seq);
            JSONArray values = new JSONArray();
            for (JSONObject v : items(parse(r.get("labelValueList")))) {
                JSONObject m = find(items(t.optJSONArray("labelModel")), "labelModelId", v.optString("labelModelId"));
                if (m == null) continue;
                JSONArray files = new JSONArray();
                for (JSONObject f : items(parse(v.optString("fileList")))) {
                    if (!f.optString("fileUrl").isEmpty()) files.put(obj("fileUrl", f.optString("fileUrl"), "fileType", f.optString("fileType")));
                }
                values.put(obj("labelValueId", id + "V" + (values.length() + 1), "labelModelId", m.optString("labelModelId"),
                        "labelModelName", m.optString("labelModelName"), "labelValueReal", v.optString("labelValueReal"),
                        "labelValueFile", files));
            }
            if (values.length() == 0) return fail("请填写标签内容");
            goods.put(id, obj("goodsId", id, "userId", u.optString("userId"), "labelTypeId", t.optString("labelTypeId"),
                    "createTime", now(), "labelValueList", values));
            return ok(obj("goodsId", id));
        });
        api.put("qryLabelValue", r -> {
            JSONObject g = goods.get(r.get("goodsId"));
            if (g == null) return fail("商品不存在");
            return ok(obj("labelValueList", g.optJSONArray("labelValueList")));
        });
        api.put("qrySearchList", r -> {
            String text = r.get("searchValue");
            JSONArray found = new JSONArray();
            for (JSONObject g : goods.values()) {
                for (JSONObject v : items(g.optJSONArray("labelValueList"))) {
                    if (v.optJSONArray("labelValueFile").length() > 0 || !v.optString("labelValueReal").contains(text)) continue;
                    found.put(obj("labelValueReal", goodsName(g), "labelValueId", v.optString("labelValueId"), "headImg", goodsImg(g),
                            "labelTypeId", g.optString("labelTypeId"), "userId", g.optString("userId"),
                            "labelModelId", v.optString("labelModelId"), "isBrief", "", "goodsId", g.optString("goodsId"),
                            "tracingSource", "01"));
                    break;
                }
            }
            for (JSONObject p : MerchantApi.of(store).products()) {
                if (!"1".equals(p.optString("isOver")) || !p.optString("shopProductName").contains(text)) continue;
                found.put(obj("labelValueReal", p.optString("shopProductName"), "labelValueId", "", "headImg", p.optString("shopProductImg"),
                        "labelTypeId", "", "userId", "", "labelModelId", "", "isBrief", p.optString("isBrief"),
                        "goodsId", p.optString("shopProductId"), "tracingSource", "03"));
            }
            return ok(obj("labelValueList", found));
        });
        api.put("qrySearchByPic", r -> {
            String url = r.get("searchFile");
            if (url.isEmpty()) return fail("请先上传图片");
            int[] photo = colour(url);
            if (photo == null) return fail("图片无法识别");
            String text = null;
            int best = 60;
            for (JSONObject g : goods.values()) {
                for (JSONObject v : items(g.optJSONArray("labelValueList"))) {
                    for (JSONObject f : items(v.optJSONArray("labelValueFile"))) {
                        int d = "01".equals(f.optString("fileType")) ? distance(photo, colour(f.optString("fileUrl"))) : best;
                        if (d < best) {
                            best = d;
                            text = goodsName(g);
                        }
                    }
                }
            }
            for (JSONObject p : MerchantApi.of(store).products()) {
                for (JSONObject f : items(p.optJSONArray("productFile"))) {
                    int d = distance(photo, colour(f.optString("productFileUrl")));
                    if (d < best) {
                        best = d;
                        text = p.optString("shopProductName");
                    }
                }
            }
            if (text == null) return fail("未识别出商品");
            return ok(obj("searchValue", text));
        });
        api.put("qryLabelOpenInfo", r -> {
            JSONObject tag = tags.get(r.get("dynaCode"));
            if (tag == null) return fail("该标签尚未绑定");
            String hfstate = "0".equals(tag.optString("openNum")) ? "1" : "2", time = now();
            put(tag, "openNum", String.valueOf(number(tag.optString("openNum")) + 1));
            JSONObject u = store.user(r);
            if (u != null) {
                String id = "H" + (++seq), source = tag.optString("tracingSource");
                String[] subject = subject(tag);
                tracing.computeIfAbsent(u.optString("userId"), k -> new ArrayList<>()).add(0, obj(
                        "tracingHistoryId", id, "tracingTime", time, "goodsId", tag.optString("goodsId"),
                        "highCode", tag.optString("dynaCode"), "goodsName", subject[0], "goodsImg", subject[1], "tracingSource", source,
                        "labelqryUuid", id, "qryDate", time, "goodsHeadimg", subject[1], "source", source,
                        "labelQryUrl", store.page("trace_" + tag.optString("dynaCode"))));
            }
            if ("03".equals(tag.optString("tracingSource"))) {
                MerchantApi.of(store).labelTraced(tag.optString("goodsId"), tag.optString("dynaCode"), hfstate, u, "");
            }
            return ok(obj("hfstate", hfstate));
        });
    }

    private void orders(Map<String, Function<TraceServer.Req, JSONObject>> api) {
        api.put("addLabelOrder", r -> {
            JSONObject u = store.user(r);
            if (u == null) return fail("请先登录");
            if (r.get("consigneeName").isEmpty() || r.get("consigneeAddr").isEmpty()) return fail("请选择收货地址");
            if ("03".equals(r.get("orderType")) && !MerchantApi.of(store).member(u, r.get("shopId"))) return fail("店铺不存在");
            String id = "O" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%03d", ++seq % 1000);
            JSONArray details = new JSONArray();
            BigDecimal total = BigDecimal.ZERO;
            int count = 0;
            for (JSONObject d : items(parse(r.get("labelOrderDetailList")))) {
                JSONObject t = find(labelTypes, "labelTypeId", d.optString("labelTypeId"));
                if (t == null) return fail("标签类型不存在");
                int n = number(d.optString("orderDetaiCount"));
                if (n <= 0) return fail("标签数量有误");
                BigDecimal amount = new BigDecimal(t.optString("labelTypePrice")).multiply(BigDecimal.valueOf(n)).setScale(2);
                details.put(obj("orderDetailId", id + "-" + (details.length() + 1), "labelTypeId", t.optString("labelTypeId"),
                        "labelTypeName", t.optString("labelTypeName"), "labelTypeImg", t.optString("labelTypeImg"),
                        "orderDetaiCount", String.valueOf(n), "orderDetaiPrice", t.optString("labelTypePrice"),
                        "orderDetaiAmount", amount.toPlainString(), "bindNum", "0", "isPlay", t.optString("isPlay")));
                total = total.add(amount);
                count += n;
            }
            if (details.length() == 0) return fail("请选择标签");
            String time = now();
            orders.put(id, obj("orderId", id, "orderType", r.get("orderType"), "orderState", "01", "userId", u.optString("userId"),
                    "shopId", r.get("shopId"), "orderCount", String.valueOf(count), "orderAmount", total.toPlainString(),
                    "orderTime", time, "paySurplusTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            .format(new Date(System.currentTimeMillis() + 30 * 60 * 1000)),
                    "payMethod", "", "remarks", r.get("remarks"), "consigneeName", r.get("consigneeName"),
                    "consigneeTelno", r.get("consigneeTelNo"), "consigneeAddr", r.get("consigneeAddr"), "deliverState", "0",
                    "deliverTime", "", "logisticsName", "", "logisticsCode", "", "logisticsNo", "", "orderDetail", details));
            return ok(obj("orderId", id));
        });
        api.put("qryLabelOrder", r -> {
            JSONObject u = store.user(r);
            if (u == null) return fail("请先登录");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject o : orders.values()) {
                if (o.optString("userId").equals(u.optString("userId")) && o.optString("orderType").equals(r.get("orderType"))
                        && inTab(o, r.get("orderState"))) found.add(o);
            }
            return ok(obj("labelOrder", array(found)));
        });
        api.put("qryShopStaffOrder", r -> {
            JSONObject u = store.user(r);
            if (u == null) return fail("请先登录");
            List<JSONObject> found = new ArrayList<>();
            if (!r.get("orderId").isEmpty()) {
                if (orders.containsKey(r.get("orderId"))) found.add(orders.get(r.get("orderId")));
            } else {
                if (!MerchantApi.of(store).member(u, r.get("shopId"))) return fail("店铺不存在");
                for (JSONObject o : ordersOfShop(r.get("shopId"))) if (inTab(o, r.get("orderState"))) found.add(o);
            }
            return ok(obj("labelOrder", array(found)));
        });
        api.put("qryOrderNumByOrderState", r -> {
            JSONObject u = store.user(r);
            if (u == null) return fail("请先登录");
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject o : orders.values()) {
                if (o.optString("userId").equals(u.optString("userId")) && o.optString("orderType").equals(r.get("orderType"))) mine.add(o);
            }
            return ok(obj("orderNum", counts(mine)));
        });
        api.put("qryShopOrderNum", r -> {
            JSONObject u = store.user(r);
            if (u == null) return fail("请先登录");
            if (!MerchantApi.of(store).member(u, r.get("shopId"))) return fail("店铺不存在");
            return ok(obj("orderNum", counts(ordersOfShop(r.get("shopId")))));
        });
        api.put("updateLabelOrder", r -> {
            if (store.user(r) == null) return fail("请先登录");
            JSONObject o = orders.get(r.get("orderId"));
            if (o == null) return fail("订单不存在");
            String state = o.optString("orderState");
            if ("00".equals(r.get("orderState"))) {
                if (!"01".equals(state)) return fail("订单已支付，无法取消");
                put(o, "isCancel", "Y");
            } else if ("04".equals(r.get("orderState"))) {
                if (!"03".equals(state)) return fail("订单尚未发货");
                put(o, "deliverState", "2");
                trailOf(o.optString("orderId")).add(0, obj("status", "已签收，签收人：" + o.optString("consigneeName"), "time", now()));
            } else {
                return fail("订单状态有误");
            }
            put(o, "orderState", r.get("orderState"));
            return ok(null);
        });
        api.put("WxMwebPay", r -> {
            JSONObject o = orders.get(r.get("orderId"));
            if (o == null) return fail("订单不存在");
            if (!"01".equals(o.optString("orderState"))) return fail("订单不是待付款状态");
            // No payment service is called here: the returned url is a page on this server, and
            // the order counts as paid only after setPaid, which orderQuery then reports as
            // SUCCESS.
            String outTradeNo = o.optString("orderId") + "P" + (++seq);
            payments.put(outTradeNo, o.optString("orderId"));
            return ok(obj("url", store.page("pay_" + outTradeNo), "outTradeNo", outTradeNo));
        });
        api.put("orderQuery", r -> {
            JSONObject o = orders.get(payments.get(r.get("outTradeNo")));
            if (o == null) return fail("支付单不存在");
            String state = paid.contains(o.optString("orderId")) ? "SUCCESS" : "00".equals(o.optString("orderState")) ? "CLOSED" : "NOTPAY";
            return ok(obj("trade_state", state, "out_trade_no", r.get("outTradeNo")));
        });
        api.put("qryLogisticsInfo", r -> {
            JSONObject o = orders.get(r.get("orderId"));
            if (o == null && !r.get("orderId").isEmpty()) return fail("订单不存在");
            if (o == null && !r.get("logisticsNumber").isEmpty()) o = find(orders.values(), "logisticsNo", r.get("logisticsNumber"));
            // The trail holds only what ship and a confirmed receipt wrote into this server, not a
            // courier's tracking feed; an order with no trail, or no order at all, gives an empty
            // list.
            List<JSONObject> trail = o == null ? new ArrayList<>() : trailOf(o.optString("orderId"));
            JSONArray traces = new JSONArray();
            for (int i = trail.size() - 1; i >= 0; i--) {
                traces.put(obj("AcceptStation", trail.get(i).optString("status"), "AcceptTime", trail.get(i).optString("time")));
            }
            return ok(obj("result", obj("list", array(trail), "number", o == null ? "" : o.optString("logisticsNo"),
                    "expName", o == null ? "" : o.optString("logisticsName")),
                    "logisticsInfo", obj("Traces", traces).toString()));
        });
    }

    private void binding(Map<String, Function<TraceServer.Req, JSONObject>> api) {
        api.put("labelDecodeAndBind", r -> bind(r, "01"));
        api.put("shopStaffLabelBind", r -> bind(r, "03"));
    }

    /** Binds the tag dynaCode to the goods/product goodsId on one line of an order of the same type as bindSource. */
    private JSONObject bind(TraceServer.Req r, String source) {
        JSONObject u = store.user(r);
        if (u == null) return fail("请先登录");
        String code = r.get("dynaCode");
        if (code.isEmpty()) return fail("未读取到标签");
        if (tags.containsKey(code)) return fail("该标签已绑定");
        JSONObject o = orders.get(r.get("orderId"));
        if (o == null || !source.equals(o.optString("orderType"))) return fail("订单不存在");
        if ("03".equals(source) && (!o.optString("shopId").equals(r.get("shopId")) || !MerchantApi.of(store).member(u, r.get("shopId")))) {
            return fail("订单不属于该店铺");
        }
        if (!"04".equals(o.optString("orderState"))) return fail("订单当前不可绑定标签");
        JSONObject d = find(items(o.optJSONArray("orderDetail")), "orderDetailId", r.get("orderDetailId"));
        if (d == null) return fail("订单明细不存在");
        int bound = number(d.optString("bindNum"));
        if (bound >= number(d.optString("orderDetaiCount"))) return fail("该类标签已全部绑定");
        if ("01".equals(source) ? !goods.containsKey(r.get("goodsId")) : MerchantApi.of(store).product(r.get("goodsId")) == null) {
            return fail("01".equals(source) ? "标签内容不存在" : "商品不存在");
        }
        tags.put(code, obj("dynaCode", code, "goodsId", r.get("goodsId"), "tracingSource", source,
                "labelTypeId", d.optString("labelTypeId"), "orderId", o.optString("orderId"), "orderDetailId", d.optString("orderDetailId"),
                "shopId", o.optString("shopId"), "bindTime", now(), "bindTelNo", u.optString("telNo"), "bindAddr", r.get("bindAddr"),
                "longitude", r.get("longitude"), "latitude", r.get("latitude"), "labelReceiverName", r.get("labelReceiverName"),
                "labelReceiverTelno", r.get("labelReceiverTelno"), "openNum", "0"));
        put(d, "bindNum", String.valueOf(bound + 1));
        boolean full = true;
        for (JSONObject each : items(o.optJSONArray("orderDetail"))) {
            if (number(each.optString("bindNum")) < number(each.optString("orderDetaiCount"))) full = false;
        }
        if (full) put(o, "orderState", "05");
        if ("03".equals(source)) MerchantApi.of(store).labelBound(r.get("goodsId"), o.optString("orderId"), r.get("bindAddr"));
        return ok(obj("bindNum", d.optString("bindNum"), "orderDetaiCount", d.optString("orderDetaiCount")));
    }

    /** A shop's label orders (orderType "03"), oldest first; the live objects. */
    public List<JSONObject> ordersOfShop(String shopId) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : orders.values()) if ("03".equals(o.optString("orderType")) && o.optString("shopId").equals(shopId)) found.add(o);
        return found;
    }

    /** Test-only: the billing side reports the order paid, which moves it to awaiting shipment. */
    public void setPaid(String orderId) {
        synchronized (store) {
            JSONObject o = orders.get(orderId);
            if (o == null) throw new IllegalArgumentException("no order " + orderId);
            paid.add(orderId);
            put(o, "payMethod", "微信支付");
            if ("01".equals(o.optString("orderState"))) put(o, "orderState", "02");
        }
    }

    /** Test-only: ships the order: awaiting receipt, with courier fields and a logistics trail. */
    public void ship(String orderId) {
        synchronized (store) {
            JSONObject o = orders.get(orderId);
            if (o == null) throw new IllegalArgumentException("no order " + orderId);
            String time = now();
            put(o, "orderState", "03");
            put(o, "deliverState", "1");
            put(o, "deliverTime", time);
            put(o, "logisticsName", "顺丰速运");
            put(o, "logisticsCode", "SF");
            put(o, "logisticsNo", "SF" + orderId.replaceAll("\\D", ""));
            List<JSONObject> trail = trailOf(orderId);
            trail.add(0, obj("status", "商家已发货，快递员已揽收", "time", time));
            trail.add(0, obj("status", "快件已到达转运中心，正在发往目的地", "time", time));
            trail.add(0, obj("status", "快件正在派送至 " + o.optString("consigneeAddr"), "time", time));
        }
    }

    private void addArea(String code, String pcode, String name, String grade) {
        areas.add(obj("areaCode", code, "areaPcode", pcode, "areaName", name, "areaUuid", String.valueOf(areas.size() + 1), "areaGrade", grade));
    }

    private List<JSONObject> addressesOf(JSONObject u) {
        return addresses.computeIfAbsent(u.optString("userId"), k -> new ArrayList<>());
    }

    private static List<JSONObject> listOf(Map<String, List<JSONObject>> perUser, JSONObject u) {
        List<JSONObject> list = perUser.get(u.optString("userId"));
        return list == null ? new ArrayList<>() : list;
    }

    private List<JSONObject> trailOf(String orderId) {
        return trails.computeIfAbsent(orderId, k -> new ArrayList<>());
    }

    private static boolean inTab(JSONObject order, String state) {
        return state.isEmpty() ? !"00".equals(order.optString("orderState")) : state.equals(order.optString("orderState"));
    }

    private static JSONArray counts(List<JSONObject> list) {
        JSONArray a = new JSONArray();
        for (String state : BADGE_STATES) {
            int n = 0;
            for (JSONObject o : list) if (state.equals(o.optString("orderState"))) n++;
            a.put(obj("orderState", state, "orderNum", String.valueOf(n)));
        }
        return a;
    }

    /** Name and picture of what a tag is bound to. */
    private String[] subject(JSONObject tag) {
        JSONObject g = goods.get(tag.optString("goodsId"));
        if (g != null) return new String[]{goodsName(g), goodsImg(g)};
        JSONObject p = MerchantApi.of(store).product(tag.optString("goodsId"));
        if (p != null) return new String[]{p.optString("shopProductName"), p.optString("shopProductImg")};
        JSONObject t = find(labelTypes, "labelTypeId", tag.optString("labelTypeId"));
        return new String[]{t == null ? "" : t.optString("labelTypeName"), t == null ? "" : t.optString("labelTypeImg")};
    }

    private String goodsName(JSONObject g) {
        for (JSONObject v : items(g.optJSONArray("labelValueList"))) {
            if (v.optJSONArray("labelValueFile").length() == 0 && !v.optString("labelValueReal").isEmpty()) return v.optString("labelValueReal");
        }
        return find(labelTypes, "labelTypeId", g.optString("labelTypeId")).optString("labelTypeName");
    }

    private String goodsImg(JSONObject g) {
        for (JSONObject v : items(g.optJSONArray("labelValueList"))) {
            for (JSONObject f : items(v.optJSONArray("labelValueFile"))) if ("01".equals(f.optString("fileType"))) return f.optString("fileUrl");
        }
        return find(labelTypes, "labelTypeId", g.optString("labelTypeId")).optString("labelTypeImg");
    }

    private static List<JSONObject> page(List<JSONObject> all, TraceServer.Req r) {
        if (r.get("pageNo").isEmpty()) return all;
        int size = r.get("pageSize").isEmpty() ? 10 : number(r.get("pageSize"));
        int from = Math.min(all.size(), Math.max(0, (number(r.get("pageNo")) - 1) * size));
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** The mean colour of a picture this server holds or makes, or null when it is not one. */
    private static int[] colour(String url) {
        TraceServer server = TraceServer.get();
        if (!url.startsWith(server.base)) return null;
        String path = url.substring(server.base.length()).replaceFirst("\\?.*", "");
        try {
            byte[] data = path.startsWith("/static/img/") ? TraceServer.picture(path.substring(12)) : server.object(path);
            BufferedImage img = data == null ? null : ImageIO.read(new ByteArrayInputStream(data));
            if (img == null) return null;
            long[] sum = new long[3];
            for (int y = 0; y < img.getHeight(); y++) {
                for (int x = 0; x < img.getWidth(); x++) {
                    int rgb = img.getRGB(x, y);
                    sum[0] += rgb >> 16 & 0xFF;
                    sum[1] += rgb >> 8 & 0xFF;
                    sum[2] += rgb & 0xFF;
                }
            }
            long n = (long) img.getWidth() * img.getHeight();
            return new int[]{(int) (sum[0] / n), (int) (sum[1] / n), (int) (sum[2] / n)};
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static int distance(int[] a, int[] b) {
        return b == null ? Integer.MAX_VALUE : Math.abs(a[0] - b[0]) + Math.abs(a[1] - b[1]) + Math.abs(a[2] - b[2]);
    }

    private static JSONObject find(Iterable<JSONObject> list, String key, String value) {
        for (JSONObject o : list) if (o.optString(key).equals(value)) return o;
        return null;
    }

    private static JSONArray parse(String text) {
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private static List<JSONObject> items(JSONArray a) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) if (a.optJSONObject(i) != null) list.add(a.optJSONObject(i));
        return list;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
