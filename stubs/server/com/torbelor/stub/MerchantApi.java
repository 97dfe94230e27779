/*
 * In-memory merchant backend, one per Store: register builds an instance, files it in a weak map
 * for lookup through of, and adds its handlers to the shared route table. Shops, staff, products,
 * devices, tag binds and tag reads live in this object's maps, with ids drawn from the single
 * counter seq. Most handlers first resolve the caller through store.user, and the shop or product
 * through shop or myProduct, and fail with a login or permission message when either is missing.
 * labelBound and labelTraced record binds and reads that qryShopLabelInfo and qryShopProductTable
 * later report.
 */
package com.torbelor.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import static com.torbelor.stub.Store.copy;
import static com.torbelor.stub.Store.obj;
import static com.torbelor.stub.Store.put;
import static com.torbelor.stub.TraceServer.fail;
import static com.torbelor.stub.TraceServer.ok;

/**
 * Merchant side of the stand-in backend: onboarding (real name, shop and its documents), shop staff,
 * shop products with their monitoring devices, dictionaries and the house tree's avatar upload.
 */
public class MerchantApi {
    /**
     * Weak keys let an entry go away with its Store. Access is synchronized because WeakHashMap is
     * not thread-safe.
     */
    private static final Map<Store, MerchantApi> all = new WeakHashMap<>();
    private static final List<String> SHOP_KEYS = Arrays.asList("shopName", "shopEmail", "shopAdress", "shopTelno",
            "supportTelno", "supportUrl", "shopUrl", "associatCredit", "shopCredit", "shopProtection", "shopArt",
            "shopFeature", "linkMan", "linkTelno", "linkAdress", "linkClient", "industryCode", "isEnable",
            "accountName", "accountNum", "accountbank");
    private static final List<String> PRODUCT_KEYS = Arrays.asList("shopProductName", "shopProductDes",
            "shopProductIntr", "shopProductPrice", "shopProductSpec", "shopProductBrand", "shopProductPlace",
            "shopProductPeriod", "shopProductPeriodUnit", "shopProductDate", "shopProductBar", "shopProductSale",
            "shopProductDealer", "shopProductPut", "shopProductSecurity", "shopProductAdress", "shopProductImg",
            "productTypeId", "dealerAddress", "dealerTelNo", "shopProductPlaceDesc", "originCountry", "shippingCountry",
            "loadingPort", "shippingType", "importPort", "bondedWarehouse", "originPlace", "quarantineNo", "customsNo",
            "inspectionOrg", "inspectionDate", "logisticsName", "logisticsNo", "isClimate", "isEnable");
    private static final String[][] REGIONS = {{"330106", "浙江省杭州市西湖区", "杭州"}, {"110105", "北京市朝阳区", "北京"},
            {"440305", "广东省深圳市南山区", "深圳"}, {"510104", "四川省成都市锦江区", "成都"},
            {"320102", "江苏省南京市玄武区", "南京"}, {"420106", "湖北省武汉市武昌区", "武汉"}};

    private final Store store;
    private final Map<String, List<JSONObject>> dicts = new LinkedHashMap<>();
    private final List<JSONObject> types = new ArrayList<>();
    private final Map<String, JSONObject> shops = new LinkedHashMap<>();
    private final Map<String, List<JSONObject>> shopFiles = new HashMap<>();
    private final Map<String, List<JSONObject>> equipment = new HashMap<>();
    private final List<JSONObject> staff = new ArrayList<>();
    private final Map<String, JSONObject> realNames = new HashMap<>();
    private final Map<String, JSONObject> products = new LinkedHashMap<>();
    private final Map<String, JSONArray> checks = new HashMap<>();
    private final Map<String, List<JSONObject>> binds = new HashMap<>();
    private final Map<String, List<JSONObject>> traces = new HashMap<>();
    private int seq;

    static void register(Store store, Map<String, Function<TraceServer.Req, JSONObject>> api) {
        MerchantApi m = new MerchantApi(store);
        synchronized (all) {
            all.put(store, m);
        }
        m.routes(api);
    }

    public static MerchantApi of(Store store) {
        synchronized (all) {
            return all.get(store);
        }
    }

    private MerchantApi(Store store) {
        this.store = store;
        dict("DIC00000019", "食品饮料", "农副产品", "酒水茶叶", "母婴用品", "美妆个护", "保健滋补", "日用百货");
        dict("DIC00000033", "天", "月", "年");
        dict("DIC00000032", store.page("agree_01"), store.page("agree_02"), store.page("agree_03"),
                store.page("agree_04"), store.page("news"), store.page("message"), store.page("report"));
        String[][] tree = {{"食品", "粮油米面", "生鲜果蔬", "肉禽蛋奶", "休闲零食"}, {"酒水茶饮", "白酒", "葡萄酒", "茶叶", "饮料"},
                {"母婴", "奶粉", "辅食"}, {"美妆个护", "护肤", "彩妆"}};
        for (int i = 0; i < tree.length; i++) {
            String no = String.format("%02d", i + 1);
            types.add(obj("productTypeId", "T" + no, "productTypeNo", no, "productTypeName", tree[i][0],
                    "productTypePid", "-1", "productParentName", ""));
            for (int j = 1; j < tree[i].length; j++) {
                types.add(obj("productTypeId", "T" + no + String.format("%02d", j), "productTypeNo", no + String.format("%02d", j),
                        "productTypeName", tree[i][j], "productTypePid", "T" + no, "productParentName", tree[i][0]));
            }
        }
    }

    private void dict(String no, String... descs) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < descs.length; i++) {
            String value = String.format("%02d", i + 1);
            list.add(obj("dictionariesdetailUuid", no + "-" + value, "dictionariesdetailValue", value, "dictionariesUuid", no,
                    "dictionariesdetaiSort", String.valueOf(i + 1), "dictionariesNo", no, "dictionariesdetailDesc", descs[i],
                    "isEnable", "1"));
        }
        dicts.put(no, list);
    }

    private void routes(Map<String, Function<TraceServer.Req, JSONObject>> api) {
        api.put("qryShopByStaff", r -> {
            JSONObject u = store.user(r);
            if (u == null) return fail("请先登录");
            JSONArray list = new JSONArray();
            for (JSONObject s : shops.values()) {
                if ("Y".equals(s.optString("isOver")) && member(u, s)) {
                    list.put(obj("shopId", s.optString("shopId"), "shopName", s.optString("shopName")));
                }
            }
            return ok(obj("shopList", list));
        });
        api.put("qryRealNameInfo", r -> {
            JSONObject u = store.user(r);
            if (u == null) return fail("请先登录");
            JSONObject draft = ownShop(u);
            return ok(obj("realNameInfo", obj("isShop", draft == null ? "N" : draft.optString("isOver"),
                    "shopId", draft == null ? "" : draft.optString("shopId"), "shopName", draft == null ? "" : draft.optString("shopName"),
                    "isRealName", u.optString("isRealName", "N"))));
        });
        api.put("qryDictValueList", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject d : dicts.getOrDefault(r.get("dictionariesNo"), new ArrayList<>())) {
                if (r.get("isEnable").isEmpty() || r.get("isEnable").equals(d.optString("isEnable"))) list.put(d);
            }
            return ok(obj("dictValueList", list));
        });
        api.put("qryDictionariesdetail", r -> ok(obj("dictionariesdetail",
                TraceServer.array(dicts.getOrDefault(r.get("dictionariesNo"), new ArrayList<>())))));
        api.put("qryTableUrl", r -> {
            for (JSONObject d : dicts.getOrDefault(r.get("dictionariesNo"), new ArrayList<>())) {
                if (d.optString("dictionariesdetailValue").equals(r.get("dictionariesdetailValue"))) return ok(copy(d));
            }
            return fail("未找到对应页面");
        });
        api.put("addUserShopInfoFrist", r -> {
            JSONObject u = store.user(r);
            if (u == null) return fail("请先登录");
            if (dict("DIC00000019", r.get("industryCode")) == null) return fail("请选择行业");
            JSONObject s = newShop(u, r.get("industryCode"));
            return ok(obj("shopInfo", shopView(s, "shopFileList")));
        });
        api.put("idcardCheck", r -> {
            JSONObject u = store.user(r);
            if (u == null) return fail("请先登录");
            if (!Arrays.asList("cardFront", "cardBack", "handFront").contains(r.get("state"))) return fail("证件类型错误");
            byte[] img = uploaded(r.get("url"));
            if (img == null || img.length == 0) return fail("未找到上传的证件照片，请重新上传");
            // Only the front side returns data, and that data is built from the image hash, not
            // read from the photo. The hash picks one of the six regions. If the stored birthday
            // lacks eight digits, it also gives a date with a year from 1960 to 1999 and a day of
            // at most 28. Three more hash digits and the check digit complete the number.
            if (!"cardFront".equals(r.get("state"))) return ok(null);
            int h = hash(img);
            String[] region = REGIONS[h % REGIONS.length];
            String birth = u.optString("userBirthday").replaceAll("\\D", "");
            if (birth.length() != 8) {
                birth = String.format("%04d%02d%02d", 1960 + h % 40, 1 + (h >> 6) % 12, 1 + (h >> 10) % 28);
            }
            String id17 = region[0] + birth + String.format("%03d", (h >> 14) % 1000);
            return ok(obj("idCard", id17 + idCheckDigit(id17), "userName", u.optString("userNick"),
                    "idAddress", region[1] + "文一路" + (1 + (h >> 4) % 300) + "号"));
        });
        api.put("userRealName", r -> {
            JSONObject u = store.user(r);
            if (u == null) return fail("请先登录");
            if (!r.get("idCard").matches("\\d{17}[\\dX]") || r.get("userName").isEmpty()) return fail("身份信息不完整");
            JSONArray files = list(r.get("userFileList"));
            for (int i = 0; i < files.length(); i++) {
                if (uploaded(files.optJSONObject(i).optString("userFileUrl")) == null) return fail("证件照片未上传");
            }
            if (files.length() < 3) return fail("请上传身份证正反面及手持照片");
            realNames.put(u.optString("userId"), obj("idCard", r.get("idCard"), "userName", r.get("userName"),
                    "idAddress", r.get("idAddress"), "userFileList", files));
            put(u, "isRealName", "Y");
            return ok(null);
        });
        api.put("licenseCheck", r -> {
            JSONObject u = store.user(r);
            if (u == null) return fail("请先登录");
            byte[] img = uploaded(r.get("url"));
            if (img == null || img.length == 0) return fail("未找到上传的营业执照，请重新上传");
            int h = hash(img);
            String[] region = REGIONS[h % REGIONS.length];
            JSONObject draft = ownShop(u);
            JSONObject industry = draft == null ? null : dict("DIC00000019", draft.optString("industryCode"));
            JSONObject real = realNames.get(u.optString("userId"));
            // The number is "91", the region code and ten digits of a scaled hash modulo 10^10.
            // The name joins the region's city, the verified or nick name and the industry
            // description.
            return ok(obj("regNum", "91" + region[0] + String.format("%010d", h * 2654435761L % 10000000000L),
                    "name", region[2] + (real == null ? u.optString("userNick") : real.optString("userName"))
                            + (industry == null ? "商贸" : industry.optString("dictionariesdetailDesc")) + "有限公司"));
        });
        api.put("addUserShopInfoSecond", r -> {
            JSONObject s = shop(r);
            if (s == null) return noShop(r);
            JSONArray given = list(r.get("shopFileList"));
            // The kinds to replace are those named in shopFileTypeList plus the kind of each
            // submitted file. A listed kind with no file is cleared, and unlisted kinds stay.
            List<String> kinds = new ArrayList<>(Arrays.asList(r.get("shopFileTypeList").split(",")));
            for (int i = 0; i < given.length(); i++) kinds.add(given.optJSONObject(i).optString("shopFileType"));
            setShopFiles(s, given, kinds);
            return ok(obj("shopId", s.optString("shopId")));
        });
        api.put("addUserShopInfoThird", r -> {
            JSONObject s = shop(r);
            if (s == null) return noShop(r);
            merge(s, r, SHOP_KEYS);
            // isOver can only move to Y here; a call without it leaves the earlier value.
            if ("Y".equals(r.get("isOver"))) put(s, "isOver", "Y");
            return ok(obj("shopId", s.optString("shopId"), "shopName", s.optString("shopName")));
        });
        api.put("addUserShopInfo", r -> {
            JSONObject u = store.user(r);
            if (u == null) return fail("请先登录");
            if (dict("DIC00000019", r.get("industryCode")) == null) return fail("请选择行业");
            JSONObject s = newShop(u, r.get("industryCode"));
            merge(s, r, SHOP_KEYS);
            setShopFiles(s, list(r.get("shopFileList")), null);
            put(s, "isOver", "Y");
            return ok(obj("shopInfo", shopView(s, "shopFileList")));
        });
        api.put("updateUserShopInfo", r -> {
            JSONObject s = shop(r);
            if (s == null) return noShop(r);
            merge(s, r, SHOP_KEYS);
            setShopFiles(s, list(r.get("shopFileList")), null);
            return ok(null);
        });
        api.put("qryUserShopInfo", r -> {
            JSONObject s = shop(r);
            if (s == null) return noShop(r);
            return ok(obj("shopInfo", shopView(s, "shopFileList")));
        });
        api.put("qryShopBackLog", r -> {
            JSONObject s = shop(r);
            if (s == null) return noShop(r);
            List<JSONObject> log = new ArrayList<>();
            for (JSONObject p : products.values()) {
                if (p.optString("shopId").equals(s.optString("shopId")) && "0".equals(p.optString("isOver"))) {
                    log.add(obj("modTime", p.optString("shopProductTime"), "detailsId", p.optString("shopProductId"),
                            "type", "product", "content", "商品“" + p.optString("shopProductName") + "”尚未发布完成，请继续完善"));
                }
            }
            String[][] todo = {{"01", "待付款，请尽快完成支付"}, {"03", "已发货，收到标签后请确认收货"}, {"04", "待绑定标签"}};
            for (JSONObject o : ConsumerApi.of(store).ordersOfShop(s.optString("shopId"))) {
                for (String[] t : todo) {
                    if (!t[0].equals(o.optString("orderState"))) continue;
                    log.add(obj("modTime", o.optString("deliverTime").isEmpty() ? o.optString("orderTime") : o.optString("deliverTime"),
                            "detailsId", o.optString("orderId"), "type", "order", "content", "标签订单" + o.optString("orderId") + t[1]));
                }
            }
            // Sorting compares time strings, so the newest entries come first only as far as those
            // strings sort lexically.
            log.sort(Comparator.comparing((JSONObject o) -> o.optString("modTime")).reversed());
            return ok(obj("shopBackLog", TraceServer.array(log)));
        });
        api.put("qryShopProductTable", r -> {
            JSONObject s = shop(r);
            if (s == null) return noShop(r);
            Map<String, List<JSONObject>> byDay = new TreeMap<>();
            JSONArray goods = new JSONArray();
            int total = 0;
            for (JSONObject p : products.values()) {
                if (!p.optString("shopId").equals(s.optString("shopId"))) continue;
                List<JSONObject> b = binds.getOrDefault(p.optString("shopProductId"), new ArrayList<>());
                // The first ten characters of bindTime are the day key, and the TreeMap keeps days
                // in ascending string order.
                for (JSONObject x : b) byDay.computeIfAbsent(x.optString("bindTime").substring(0, 10), k -> new ArrayList<>()).add(x);
                total += b.size();
                goods.put(obj("goodsId", p.optString("shopProductId"), "goodsName", p.optString("shopProductName"),
                        "orderNum", String.valueOf(orders(b)), "saleNum", String.valueOf(b.size())));
            }
            JSONArray table = new JSONArray();
            byDay.forEach((day, b) -> table.put(obj("saleDate", day, "orderNum", String.valueOf(orders(b)),
                    "saleNum", String.valueOf(b.size()))));
            return ok(obj("saleProductTable", table, "goodsSaleList", goods, "totalSales", String.valueOf(total)));
        });

        api.put("qryShopStaffList", r -> {
            JSONObject s = shop(r);
            if (s == null) return noShop(r);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject st : staff) if (st.optString("shopId").equals(s.optString("shopId"))) list.add(st);
            return ok(obj("shopStaffList", TraceServer.array(list)));
        });
        api.put("addOrUpdateShopStaff", r -> {
            JSONObject s = shop(r);
            if (s == null) return noShop(r);
            if (!r.get("telNo").matches("1\\d{10}")) return fail("手机号格式错误");
            if (r.get("userName").isEmpty()) return fail("请输入员工姓名");
            JSONObject st = r.get("staffId").isEmpty() ? null : staff(r.get("staffId"));
            // A non-empty staffId must exist in this shop; an empty one adds a new member.
            if (!r.get("staffId").isEmpty() && (st == null || !st.optString("shopId").equals(s.optString("shopId")))) {
                return fail("员工不存在");
            }
            for (JSONObject o : staff) {
                if (o != st && o.optString("shopId").equals(s.optString("shopId")) && o.optString("telNo").equals(r.get("telNo"))) {
                    return fail("该手机号已是本店员工");
                }
            }
            if (st == null) {
                st = obj("staffId", "ST" + (++seq), "shopId", s.optString("shopId"));
                staff.add(st);
            }
            put(st, "userName", r.get("userName"));
            put(st, "userSex", "F".equals(r.get("userSex")) ? "F" : "M");
            put(st, "telNo", r.get("telNo"));
            put(st, "staffposition", r.get("staffPosition"));
            put(st, "staffJurisdiction", r.get("staffJurisdiction"));
            return ok(obj("staffId", st.optString("staffId")));
        });
        api.put("delShopStaff", r -> {
            JSONObject u = store.user(r);
            if (u == null) return fail("请先登录");
            JSONObject st = staff(r.get("staffId"));
            JSONObject s = st == null ? null : shops.get(st.optString("shopId"));
            if (s == null || !member(u, s)) return fail("员工不存在");
            // The owner is found by phone number, so the entry carrying the owner's phone cannot
            // be removed.
            if (st.optString("telNo").equals(owner(s).optString("telNo"))) return fail("不能删除店主");
            staff.remove(st);
            return ok(null);
        });

        api.put("qryProductTypeApp", r -> {
            String pid = r.get("productTypePid").isEmpty() ? "-1" : r.get("productTypePid");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject t : types) if (t.optString("productTypePid").equals(pid)) list.add(t);
            return ok(obj("productTypeList", TraceServer.array(list)));
        });
        api.put("qryShopEquipment", r -> {
            JSONObject s = shop(r);
            if (s == null) return noShop(r);
            List<JSONObject> list = equipment.get(s.optString("shopId"));
            // Without pageNo the whole device list is returned.
            if (!r.get("pageNo").isEmpty()) list = page(list, r.get("pageNo"), r.get("pageSize"));
            return ok(obj("shopEquipment", TraceServer.array(list), "shopClimate", s.optString("shopClimate")));
        });
        api.put("addFirstShopProduct", r -> {
            JSONObject s = shop(r);
            if (s == null) return noShop(r);
            if (r.get("shopProductName").isEmpty()) return fail("请输入商品名称");
            JSONObject p = products.get(r.get("shopProductId"));
            // An unknown id, or one from another shop, starts a new draft product (isOver "0")
            // instead of failing.
            if (p == null || !p.optString("shopId").equals(s.optString("shopId"))) p = newProduct(s, "0");
            merge(p, r, PRODUCT_KEYS);
            setProductFiles(p, list(r.get("productFileList")));
            checks.put(p.optString("shopProductId"), list(r.get("productCheckList")));
            return ok(obj("shopProductId", p.optString("shopProductId")));
        });
        api.put("addSecondShopProduct", r -> {
            JSONObject p = myProduct(r);
            if (p == null) return store.user(r) == null ? fail("请先登录") : fail("商品不存在");
            merge(p, r, PRODUCT_KEYS);
            put(p, "shopProductLoation", p.optString("shopProductAdress"));
            if (r.form.containsKey("productFileList")) setProductFiles(p, list(r.get("productFileList")));
            return ok(obj("shopProductId", p.optString("shopProductId")));
        });
        api.put("addThirdShopProduct", r -> {
            JSONObject p = myProduct(r);
            if (p == null) return store.user(r) == null ? fail("请先登录") : fail("商品不存在");
            JSONArray kept = new JSONArray();
            JSONArray old = p.optJSONArray("productWrap");
            // Wrap entries of other types are kept. Those of the request's wrapType are replaced
            // wholesale, numbered in submitted order.
            for (int i = 0; i < old.length(); i++) {
                if (!old.optJSONObject(i).optString("wrapType").equals(r.get("wrapType"))) kept.put(old.optJSONObject(i));
            }
            JSONArray given = list(r.get("wrapInfoList"));
            for (int i = 0; i < given.length(); i++) {
                JSONObject w = given.optJSONObject(i);
                JSONArray files = new JSONArray();
                JSONArray wf = w.optJSONArray("wrapFileList");
                for (int j = 0; wf != null && j < wf.length(); j++) {
                    JSONObject f = wf.optJSONObject(j);
                    if (f.optString("wrapFileUrl").isEmpty()) continue;
                    files.put(obj("wrapFileUrl", f.optString("wrapFileUrl"), "wrapFileType",
                            f.optString("wrapFileType", urlType(f.optString("wrapFileUrl"))), "sortNumber", String.valueOf(j)));
                }
                kept.put(obj("wrapType", r.get("wrapType"), "wrapName", w.optString("wrapName"), "wrapUser", w.optString("wrapUser"),
                        "wrapTime", w.optString("wrapTime"), "sortNumber", String.valueOf(i), "producWraptFile", files));
            }
            put(p, "productWrap", kept);
            put(p, "isOver", "1".equals(r.get("isOver")) ? "1" : "0");
            return ok(obj("shopProductId", p.optString("shopProductId")));
        });
        api.put("addShopBriefProduct", r -> {
            JSONObject s = shop(r);
            if (s == null) return noShop(r);
            if (r.get("shopProductName").isEmpty()) return fail("请输入商品名称");
            JSONObject p = newProduct(s, "1");
            put(p, "isBrief", "1");
            merge(p, r, PRODUCT_KEYS);
            setProductFiles(p, list(r.get("productFileList")));
            return ok(obj("shopProductId", p.optString("shopProductId")));
        });
        api.put("qryShopProductById", r -> {
            JSONObject p = products.get(r.get("shopProductId"));
            if (p == null) return fail("商品不存在");
            JSONObject d = copy(p);
            JSONArray joined = new JSONArray();
            JSONArray cs = checks.getOrDefault(p.optString("shopProductId"), new JSONArray());
            for (int i = 0; i < cs.length(); i++) {
                JSONObject c = cs.optJSONObject(i);
                JSONObject e = null;
                // If several devices share the id, the last match wins.
                for (JSONObject x : equipment.get(p.optString("shopId"))) {
                    if (x.optString("equipmentId").equals(c.optString("equipmentId"))) e = x;
                }
                joined.put(obj("checkType", c.optString("checkType", "01"), "checkUrl", c.optString("checkUrl"),
                        "isEnable", c.optString("isEnable"), "equipmentId", c.optString("equipmentId"),
                        "equipmentName", e == null ? "" : e.optString("equipmentName"),
                        "equipmentDesc", e == null ? "" : e.optString("equipmentDesc"),
                        "equipmenArea", e == null ? "" : e.optString("equipmenArea"),
                        "equipmentParameter", e == null ? "" : e.optString("equipmentParameter")));
            }
            put(d, "productCheck", joined);
            JSONObject s = shopView(shops.get(p.optString("shopId")), "shopFile");
            put(d, "shopInfo", s);
            return ok(d);
        });
        api.put("qryShopProductByShop", r -> {
            JSONObject s = shop(r);
            if (s == null) return noShop(r);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject p : products.values()) {
                if (!p.optString("shopId").equals(s.optString("shopId"))) continue;
                if (!r.get("isOver").isEmpty() && !r.get("isOver").equals(p.optString("isOver"))) continue;
                JSONObject item = new JSONObject();
                for (String k : new String[]{"shopProductId", "shopProductName", "shopProductImg", "shopProductTime",
                        "isBrief", "isOver", "shopProductLoation", "tracingNum", "productNo"}) {
                    put(item, k, p.optString(k));
                }
                put(item, "shopProductState", p.optString("isEnable"));
                // Inserting at the front reverses insertion order, so the newest products come
                // first.
                list.add(0, item);
            }
            return ok(obj("shopProductList", TraceServer.array(list)));
        });
        api.put("qryShopLabelInfo", r -> {
            JSONObject p = products.get(r.get("shopProductId"));
            if (p == null) return fail("商品不存在");
            Map<String, Integer> cities = new LinkedHashMap<>();
            for (JSONObject b : binds.getOrDefault(p.optString("shopProductId"), new ArrayList<>())) {
                cities.merge(b.optString("city"), 1, Integer::sum);
            }
            JSONArray cityList = new JSONArray();
            cities.forEach((c, n) -> cityList.put(obj("city", c, "cityNum", n)));
            List<JSONObject> list = new ArrayList<>(traces.getOrDefault(p.optString("shopProductId"), new ArrayList<>()));
            Collections.reverse(list);
            return ok(obj("cityList", cityList, "tracingNum", p.optString("tracingNum"), "bindNum", p.optString("bindNum"),
                    "openNum", p.optString("openNum"), "labelTracingList", TraceServer.array(list)));
        });

        api.put("userImgUpload", r -> {
            if (store.user(r) == null) return fail("请先登录");
            byte[] file = Multipart.file(r.body, r.contentType);
            if (file == null || file.length == 0) return fail("请选择图片");
            String name = Multipart.fileName(r.body, r.contentType);
            return ok(obj("path", TraceServer.get().putObject("/oss/upload/" + System.nanoTime() + "_"
                    + (name == null || name.isEmpty() ? "head.png" : name), file)));
        });
    }

    /** Every shop product (live records: shopProductId, shopId, shopProductName, shopProductImg, isBrief, isOver, productFile, ...). */
    public List<JSONObject> products() {
        return new ArrayList<>(products.values());
    }

    public JSONObject product(String shopProductId) {
        return products.get(shopProductId);
    }

    /** Whether the user owns or works in the shop. */
    public boolean member(JSONObject user, String shopId) {
        JSONObject s = shops.get(shopId);
        return user != null && s != null && member(user, s);
    }

    /** A merchant bound a tag of an order to the product (shopStaffLabelBind): counts it and its city. */
    public void labelBound(String shopProductId, String orderId, String bindAddr) {
        JSONObject p = products.get(shopProductId);
        if (p == null) return;
        binds.computeIfAbsent(shopProductId, k -> new ArrayList<>()).add(obj("orderId", orderId, "city", city(bindAddr),
                "bindTime", Store.now()));
        put(p, "bindNum", String.valueOf(binds.get(shopProductId).size()));
    }

    /** A bound tag of the product was read (qryLabelOpenInfo): hfstate "1" = first opening, "2" = read again; user may be null. */
    public void labelTraced(String shopProductId, String dynaCode, String hfstate, JSONObject user, String addr) {
        JSONObject p = products.get(shopProductId);
        if (p == null) return;
        List<JSONObject> list = traces.computeIfAbsent(shopProductId, k -> new ArrayList<>());
        // Any hfstate other than "2" is stored as "1".
        list.add(obj("dynaCode", dynaCode, "tracingTime", Store.now(), "hfstate", "2".equals(hfstate) ? "2" : "1",
                "tracingAddr", addr == null ? "" : addr, "isApp", "Y", "telNo", user == null ? "未登录" : user.optString("telNo")));
        Set<String> tags = new HashSet<>();
        for (JSONObject t : list) tags.add(t.optString("dynaCode"));
        // tracingNum counts every read, while openNum counts distinct tags: reads of tags A, A and
        // B give 3 and 2.
        put(p, "tracingNum", String.valueOf(list.size()));
        put(p, "openNum", String.valueOf(tags.size()));
    }

    private JSONObject newShop(JSONObject u, String industryCode) {
        String id = "S" + (++seq);
        JSONObject s = obj("shopId", id, "userId", u.optString("userId"), "isOver", "N", "shopClimate", "Y");
        for (String k : SHOP_KEYS) put(s, k, "");
        put(s, "industryCode", industryCode);
        put(s, "isEnable", "1");
        shops.put(id, s);
        staff.add(obj("staffId", "ST" + (++seq), "shopId", id, "userName", u.optString("userNick"),
                "userSex", u.optString("userSex", "M"), "telNo", u.optString("telNo"), "staffposition", "店主",
                "staffJurisdiction", "管理员"));
        String[][] devices = {{"生产车间", "Y"}, {"成品仓库", "Y"}, {"包装区", "N"}};
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < devices.length; i++) {
            String eid = id + "-E" + (i + 1);
            list.add(obj("equipmentId", eid, "shopId", id, "equipmentName", (i + 1) + "号摄像头", "equipmenArea", devices[i][0],
                    "equipmentDesc", devices[i][0] + "实时监控", "equipmentUrl", store.page("monitor_" + eid),
                    "isEnable", devices[i][1], "equipmentParameter", "1080P 25帧"));
        }
        equipment.put(id, list);
        return s;
    }

    private JSONObject newProduct(JSONObject shop, String isOver) {
        String id = "P" + (++seq);
        JSONObject p = obj("shopProductId", id, "shopId", shop.optString("shopId"), "isOver", isOver, "isBrief", "0",
                "productNo", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%05d", seq),
                "tracingNum", "0", "bindNum", "0", "openNum", "0", "shopProductLoation", "", "productTypeName", "",
                "productFile", new JSONArray(), "productWrap", new JSONArray());
        for (String k : PRODUCT_KEYS) put(p, k, "");
        put(p, "isEnable", "1");
        products.put(id, p);
        return p;
    }

    private void merge(JSONObject target, TraceServer.Req r, List<String> keys) {
        // Only keys present in the form are overwritten. Products, which alone carry
        // shopProductId, also get a fresh time and their type's name.
        for (String k : keys) if (r.form.containsKey(k)) put(target, k, r.get(k));
        if (target.has("shopProductId")) {
            put(target, "shopProductTime", Store.now());
            for (JSONObject t : types) {
                if (t.optString("productTypeId").equals(target.optString("productTypeId"))) {
                    put(target, "productTypeName", t.optString("productTypeName"));
                }
            }
        }
    }

    private void setProductFiles(JSONObject p, JSONArray given) {
        JSONArray files = new JSONArray();
        for (int i = 0; i < given.length(); i++) {
            JSONObject f = given.optJSONObject(i);
            String url = f.optString("productFileUrl");
            if (url.isEmpty()) continue;
            files.put(obj("productFileType", f.optString("productFileType", "01"), "productFileUrl", url,
                    "productUrlType", f.optString("productUrlType", urlType(url)), "productFileLink", f.optString("productFileLink"),
                    "sortNumber", f.optString("sortNumber", String.valueOf(i))));
        }
        put(p, "productFile", files);
        // A cover is chosen only when none is set, and it is the first file whose type is "01".
        if (p.optString("shopProductImg").isEmpty()) {
            for (int i = 0; i < files.length(); i++) {
                JSONObject f = files.optJSONObject(i);
                if ("01".equals(f.optString("productUrlType"))) {
                    put(p, "shopProductImg", f.optString("productFileUrl"));
                    break;
                }
            }
        }
    }

    /** Replaces the shop's documents of the given kinds (all of them when kinds is null). */
    private void setShopFiles(JSONObject s, JSONArray given, List<String> kinds) {
        List<JSONObject> files = shopFiles.computeIfAbsent(s.optString("shopId"), k -> new ArrayList<>());
        // With null kinds every existing document is cleared.
        files.removeIf(f -> kinds == null || kinds.contains(f.optString("shopFileType")));
        for (int i = 0; i < given.length(); i++) {
            JSONObject f = given.optJSONObject(i);
            String url = f.optString("shopFileUrl");
            if (url.isEmpty()) continue;
            files.add(obj("shopFileType", f.optString("shopFileType"), "shopFileUrl", url,
                    "shopUrlType", f.optString("shopUrlType", urlType(url)), "sortNumber", f.optString("sortNumber", String.valueOf(i))));
        }
    }

    private JSONObject shopView(JSONObject s, String filesKey) {
        JSONObject v = obj("shopId", s.optString("shopId"), "isOver", s.optString("isOver"));
        for (String k : SHOP_KEYS) put(v, k, s.optString(k));
        put(v, filesKey, TraceServer.array(shopFiles.getOrDefault(s.optString("shopId"), new ArrayList<>())));
        return v;
    }

    /** The request's shop when the logged-in caller owns or works in it. */
    private JSONObject shop(TraceServer.Req r) {
        JSONObject u = store.user(r);
        JSONObject s = shops.get(r.get("shopId"));
        return u != null && s != null && member(u, s) ? s : null;
    }

    private JSONObject noShop(TraceServer.Req r) {
        return store.user(r) == null ? fail("请先登录") : fail("店铺不存在或无权限");
    }

    private JSONObject myProduct(TraceServer.Req r) {
        JSONObject p = products.get(r.get("shopProductId"));
        JSONObject u = store.user(r);
        return p != null && u != null && member(u, shops.get(p.optString("shopId"))) ? p : null;
    }

    private boolean member(JSONObject u, JSONObject s) {
        // A member is either the owner, matched by userId, or a staff entry of the shop with the
        // same phone number.
        if (s.optString("userId").equals(u.optString("userId"))) return true;
        for (JSONObject st : staff) {
            if (st.optString("shopId").equals(s.optString("shopId")) && st.optString("telNo").equals(u.optString("telNo"))) return true;
        }
        return false;
    }

    /** The shop the user created last, or null. */
    private JSONObject ownShop(JSONObject u) {
        JSONObject last = null;
        for (JSONObject s : shops.values()) if (s.optString("userId").equals(u.optString("userId"))) last = s;
        return last;
    }

    private JSONObject owner(JSONObject s) {
        for (JSONObject u : store.users.values()) if (u.optString("userId").equals(s.optString("userId"))) return u;
        return new JSONObject();
    }

    private JSONObject staff(String staffId) {
        for (JSONObject st : staff) if (st.optString("staffId").equals(staffId)) return st;
        return null;
    }

    private JSONObject dict(String no, String value) {
        for (JSONObject d : dicts.get(no)) if (d.optString("dictionariesdetailValue").equals(value)) return d;
        return null;
    }

    /** The bytes of an object this server stored under that URL, or null. */
    private static byte[] uploaded(String url) {
        TraceServer server = TraceServer.get();
        if (url == null || !url.startsWith(server.base + "/")) return null;
        String path = url.substring(server.base.length());
        return server.object(path.contains("?") ? path.substring(0, path.indexOf('?')) : path);
    }

    private static int hash(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        // The CRC is XORed with length times 31 and masked to 31 bits, so the later modulo and
        // shifts give non-negative indexes.
        return (int) ((crc.getValue() ^ data.length * 31L) & 0x7FFFFFFF);
    }

    private static char idCheckDigit(String id17) {
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id17.charAt(i) - '0') * w[i];
        // This is the mainland resident ID check: a weighted sum modulo 11 indexes the character
        // table.
        return "10X98765432".charAt(sum % 11);
    }

    private static String urlType(String url) {
        // Video extensions, with an optional query after them, give "02"; anything else gives
        // "01".
        return url.toLowerCase().matches(".*\\.(mp4|mov|3gp|avi|m3u8|flv)(\\?.*)?$") ? "02" : "01";
    }

    private static String city(String addr) {
        // Takes the first part ending in 市 after an optional province or autonomous-region prefix.
        // With no match it returns the whole address, or 未知 when the address is empty.
        Matcher m = Pattern.compile("^(?:.+?省|.+?自治区)?(.+?市)").matcher(addr == null ? "" : addr);
        return m.find() ? m.group(1) : addr == null || addr.isEmpty() ? "未知" : addr;
    }

    private static int orders(List<JSONObject> binds) {
        Set<String> ids = new HashSet<>();
        for (JSONObject b : binds) ids.add(b.optString("orderId"));
        return ids.size();
    }

    private static List<JSONObject> page(List<JSONObject> list, String pageNo, String pageSize) {
        int size = pageSize.isEmpty() ? 10 : Integer.parseInt(pageSize);
        // A page number below 1 counts as 1. For 25 items with size 10, page 2 gives 10 to 19, and
        // page 4 gives an empty list. Non-numeric values throw.
        int from = Math.min(list.size(), (Math.max(1, Integer.parseInt(pageNo)) - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    private static JSONArray list(String json) {
        try {
            // An empty or malformed JSON string gives an empty array.
            return json.isEmpty() ? new JSONArray() : new JSONArray(json);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}
