/*
 * Stand-in for the app's own backend (part of the stubs/ replacement server, see StubServer): the
 * state and the behaviour of every endpoint the app calls, seeded from seed.json. Members, tokens,
 * SMS codes, collections, device bindings, feedback and deleted notices live in memory for the
 * server's life.
 *
 * Rules chosen where the app leaves them open:
 * - A member-only endpoint called without a valid token answers code 8000 "请先登录".
 * - Pages count from 1; a page below 1 is page 1.
 * - SMS codes: six random digits under a random key (returned in message), valid five minutes,
 *   single use; a wrong or expired code answers 60017 and the code stays usable until it expires.
 * - collectStatus is 1 for collected, 2 for not collected; update2 status 1 collects, any other
 *   status removes.
 * - Order pay makes the order for the provider the app names (paytype alipay or weixin) from the
 *   order id (uni), signed with the seed's payment key; whether it is paid is the provider's answer.
 * - version/latest answers status 3 (forced) when the app's versionCode is below the record's
 *   minVersionCode, the record's own status otherwise.
 * - Media paths are returned relative (the app prefixes them through MetaL.getMediaBaseUrl, the
 *   server serves them under /media/); h5Url and the APK url are returned absolute on this server.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Backend {

    private static final long SMS_VALID_MS = 5 * 60 * 1000;
    private static final Set<Integer> SUCCESS_CODES = Set.of(200, 40002, 40004, 40008);
    private static final Set<String> MEMBER_ONLY = Set.of(
            "feed/api/memberInfo/use/getMemberInfo",
            "feed/api/memberInfo/use/update",
            "feed/api/v4/member/account/password/reset",
            "feed/api/v4/member/account/password/update",
            "feed/api/v4/member/account/mobile/reset2",
            "feed/api/v4/member/bindThirdOpenId",
            "feed/api/v4/member/unBindThirdOpenId",
            "feed/api/v4/password/delete",
            "feed/api/v4/collect/list",
            "feed/api/v4/member/collection/update2",
            "feed/api/v4/member/share/queryShareCard",
            "feed/api/v4/device/new/bindList",
            "feed/api/v4/device/new/bindDevice",
            "feed/api/v4/device/new/bindUserDevice",
            "feed/api/v4/device/new/unBindDevice");

    private static final class Member {
        String id, mobile, passwordSalt, passwordHash, nickName, avatar = "avatar/default.png";
        String birthday = "", signature = "", province = "", city = "", thirdCnnOpenId = "";
        int sex;
        JsonElement provinceCode = JsonNull.INSTANCE, cityCode = JsonNull.INSTANCE;
    }

    private static final class Sms {
        final String mobile, code;
        final long expires;

        Sms(String mobile, String code, long expires) {
            this.mobile = mobile;
            this.code = code;
            this.expires = expires;
        }
    }

    private static final class Binding {
        final String memberId;
        final int deviceId;
        final long time;

        Binding(String memberId, int deviceId, long time) {
            this.memberId = memberId;
            this.deviceId = deviceId;
            this.time = time;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    private final List<JsonObject> pois, metaverse, devices, notices;
    private final int memberDeviceLimit;
    private final Map<String, Member> members = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Sms> smsByKey = new HashMap<>();
    private final Map<String, String> lastSmsCode = new HashMap<>();
    private final Map<String, LinkedHashSet<Integer>> collections = new HashMap<>();
    private final List<Binding> bindings = new ArrayList<>();
    private final Map<String, Set<String>> deletedNotices = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private int nextMemberId = 100001;

    Backend(JsonObject seed) {
        this.seed = seed;
        pois = objects(seed, "pois");
        metaverse = objects(seed, "metaverse");
        devices = objects(seed, "devices");
        notices = objects(seed, "notifications");
        memberDeviceLimit = seed.get("memberDeviceLimit").getAsInt();
        // The clusters of levels 1 and 2 carry the number of level-3 POIs in their province or city.
        for (JsonObject cluster : pois) {
            int level = num(cluster, "level", 0);
            if (level == 1 || level == 2) {
                String field = level == 1 ? "province" : "city";
                long count = pois.stream().filter(p -> num(p, "level", 0) == 3
                        && num(p, "countryType", 0) == num(cluster, "countryType", 0)
                        && str(cluster, field).equals(str(p, field))).count();
                cluster.addProperty("number", count);
            }
        }
    }

    synchronized String lastSmsCode(String mobile) {
        return lastSmsCode.get(mobile);
    }

    synchronized List<JsonObject> feedback() {
        return feedback.stream().map(JsonObject::deepCopy).collect(Collectors.toList());
    }

    /** Answers one request; null when the route is not one the server knows. */
    synchronized JsonObject call(String route, JsonObject p, String token, String base) {
        Member me = members.get(sessions.get(token));
        if (me == null && MEMBER_ONLY.contains(route)) {
            return envelope(8000, "请先登录", null);
        }
        switch (route) {
            case "feed/api/v4/common/loginSmsValidCode":
            case "feed/api/v4/common/smsValidCode":
                return sendSms(str(p, "mobile"));
            case "feed/api/v4/common/check_SMSValidCode": {
                String error = useSmsCode(str(p, "mobile"), str(p, "validCodeKey"), str(p, "validCodeValue"));
                return error != null ? envelope(60017, error, null) : envelope(200, "验证成功", null);
            }
            case "feed/api/v4/login/submitBySmsValidCode":
                return loginBySms(p);
            case "feed/api/v4/login/submitByPwd": {
                Member member = byMobile(str(p, "mobile"));
                if (member == null || member.passwordHash == null || !hash(member.passwordSalt, str(p, "password")).equals(member.passwordHash)) {
                    return envelope(40003, "手机号或密码错误", null);
                }
                return envelope(200, "登录成功", login(member));
            }
            case "feed/api/v4/login/thirdLogin": {
                String uid = str(p, "uid");
                if (uid.isEmpty()) {
                    return envelope(40003, "缺少第三方账号", null);
                }
                Member member = members.values().stream().filter(m -> uid.equals(m.thirdCnnOpenId)).findFirst().orElse(null);
                if (member == null) {
                    JsonObject result = new JsonObject();
                    result.addProperty("isFirstThirdLogin", true);
                    return envelope(200, "请绑定手机号", result);
                }
                return envelope(200, "登录成功", login(member));
            }
            case "feed/api/v4/password/reset": {
                Member member = byMobile(str(p, "mobile"));
                if (member == null) {
                    return envelope(40010, "该手机号未注册", null);
                }
                String password = str(p, "password");
                if (!validPassword(password)) {
                    return envelope(40003, "密码需为6-16位", null);
                }
                String error = useSmsCode(member.mobile, str(p, "validCodeKey"), str(p, "validCodeValue"));
                if (error != null) {
                    return envelope(60017, error, null);
                }
                setPassword(member, password);
                return envelope(40004, "修改成功", null);
            }
            case "feed/api/memberInfo/use/getMemberInfo":
                return envelope(200, "获取成功", memberInfo(me));
            case "feed/api/memberInfo/use/update":
                return updateMember(me, p);
            case "feed/api/v4/member/account/password/reset": {
                if (me.passwordHash != null) {
                    return envelope(40005, "已设置密码，请使用修改密码", null);
                }
                if (!validPassword(str(p, "password"))) {
                    return envelope(40003, "密码需为6-16位", null);
                }
                setPassword(me, str(p, "password"));
                return envelope(200, "设置成功", null);
            }
            case "feed/api/v4/member/account/password/update": {
                if (me.passwordHash == null || !hash(me.passwordSalt, str(p, "oldPassword")).equals(me.passwordHash)) {
                    return envelope(40005, "原密码错误", null);
                }
                if (!validPassword(str(p, "newPassword"))) {
                    return envelope(40003, "密码需为6-16位", null);
                }
                setPassword(me, str(p, "newPassword"));
                return envelope(200, "修改成功", null);
            }
            case "feed/api/v4/member/account/mobile/reset2": {
                String mobile = str(p, "mobile");
                Member other = byMobile(mobile);
                if (other != null && other != me) {
                    return envelope(40003, "该手机号已被其他账号使用", null);
                }
                String error = useSmsCode(mobile, str(p, "validCodeKey"), str(p, "validCodeValue"));
                if (error != null) {
                    return envelope(60017, error, null);
                }
                me.mobile = mobile;
                return envelope(200, "修改成功", login(me));
            }
            case "feed/api/v4/member/bindThirdOpenId": {
                String openId = str(p, "thirdCnnOpenId");
                if (openId.isEmpty()) {
                    return envelope(40003, "缺少微信账号", null);
                }
                if (members.values().stream().anyMatch(m -> m != me && openId.equals(m.thirdCnnOpenId))) {
                    return envelope(40003, "该微信已绑定其他账号", null);
                }
                me.thirdCnnOpenId = openId;
                return envelope(200, "绑定成功", memberInfo(me));
            }
            case "feed/api/v4/member/unBindThirdOpenId":
                me.thirdCnnOpenId = "";
                return envelope(200, "解绑成功", memberInfo(me));
            case "feed/api/v4/password/delete": {
                if (!me.id.equals(str(p, "id"))) {
                    return envelope(40011, "您无权限操作，请联系管理员!!", null);
                }
                members.remove(me.id);
                sessions.values().removeIf(me.id::equals);
                collections.remove(me.id);
                bindings.removeIf(b -> b.memberId.equals(me.id));
                deletedNotices.remove(me.id);
                return envelope(40008, "删除成功", null);
            }
            case "feed/api/memberInfo/use/queryCharacters":
                return envelope(200, "获取成功", seed.get("mascots").deepCopy());
            case "feed/api/v4/member/feedback/save": {
                if (str(p, "problemDescribe").isBlank()) {
                    return envelope(40006, "数据为空", null);
                }
                JsonObject saved = p.deepCopy();
                saved.addProperty("memberId", me == null ? null : me.id);
                saved.addProperty("createTime", now());
                feedback.add(saved);
                StubServer.log("feedback saved: " + saved);
                return envelope(200, "提交成功", null);
            }
            case "feed/api/v4/version/latest":
                return latestVersion(p, base);
            case "feed/api/postgis/poi/list":
                return envelope(200, "获取成功", poiList(p, base));
            case "feed/api/v4/content/listContentNoPage": {
                String name = str(p, "name").trim().toLowerCase();
                int typeId = num(p, "typeId", 0);
                return envelope(200, "获取成功", copies(pois, base, poi -> num(poi, "level", 0) == 3
                        && (name.isEmpty() || str(poi, "name").toLowerCase().contains(name))
                        && (typeId <= 0 || num(poi, "typeId", 0) == typeId)));
            }
            case "feed/api/v4/type/list":
                return envelope(200, "获取成功", filtered("types", "clientType", num(p, "clientType", 0)));
            case "feed/api/postgis/tabList":
                return envelope(200, "获取成功", filtered("labels", "type", num(p, "type", 0)));
            case "feed/api/postgis/queryRandomPOI": {
                List<JsonObject> items = pois.stream().filter(poi -> num(poi, "level", 0) == 3).collect(Collectors.toList());
                return envelope(200, "获取成功", out(items.get(random.nextInt(items.size())), base));
            }
            case "feed/api/v4/content/poiCard":
                return poiCard(num(p, "id", 0), base);
            case "feed/api/v4/content/detailContent": {
                JsonObject poi = find(pois, num(p, "id", 0));
                if (poi == null) {
                    return envelope(40010, "未查询到该数据!", null);
                }
                poi.addProperty("todayNum", String.valueOf(num(poi, "todayNum", 0) + 1));
                return envelope(200, "上报成功", null);
            }
            case "feed/api/v4/metaverse/list": {
                int typeId = num(p, "typeId", 0);
                List<JsonObject> items = metaverse.stream().filter(m -> typeId <= 0 || num(m, "typeId", 0) == typeId)
                        .map(m -> metaItem(m, me, base)).collect(Collectors.toList());
                return envelope(200, "获取成功", page(items, num(p, "pageNum", 1), num(p, "pageSize", 20)));
            }
            case "feed/api/v4/metaverse/shelvesStatus": {
                JsonObject item = find(metaverse, num(p, "id", 0));
                if (item == null) {
                    return envelope(40010, "未查询到该数据!", null);
                }
                JsonObject result = new JsonObject();
                result.addProperty("collectStatus", collected(me, num(item, "id", 0)) ? 1 : 2);
                result.addProperty("shelvesStatus", num(item, "shelvesStatus", 0));
                return envelope(200, "获取成功", result);
            }
            case "feed/api/v4/collect/list": {
                List<Integer> ids = new ArrayList<>(collections.getOrDefault(me.id, new LinkedHashSet<>()));
                List<JsonObject> items = new ArrayList<>();
                for (int i = ids.size() - 1; i >= 0; i--) {
                    JsonObject item = find(metaverse, ids.get(i));
                    if (item != null) {
                        items.add(metaItem(item, me, base));
                    }
                }
                return envelope(200, "获取成功", page(items, num(p, "pageNum", 1), num(p, "pageSize", 20)));
            }
            case "feed/api/v4/member/collection/update2": {
                int articleId = num(p, "articleId", 0);
                if (find(metaverse, articleId) == null) {
                    return envelope(40010, "未查询到该数据!", null);
                }
                LinkedHashSet<Integer> mine = collections.computeIfAbsent(me.id, k -> new LinkedHashSet<>());
                mine.remove(articleId);
                if (num(p, "status", 0) == 1) {
                    mine.add(articleId);
                }
                JsonObject result = new JsonObject();
                result.addProperty("status", mine.contains(articleId) ? 1 : 2);
                result.addProperty("articleId", articleId);
                result.addProperty("id", articleId);
                return envelope(200, mine.contains(articleId) ? "收藏成功" : "已取消收藏", result);
            }
            case "feed/api/v4/device/new/bindList":
                return bindList(me);
            case "feed/api/v4/device/new/bindDevice":
            case "feed/api/v4/device/new/bindUserDevice":
            case "feed/api/v4/device/new/unBindDevice":
                return device(route.substring(route.lastIndexOf('/') + 1), me, p);
            case "feed/api/v4/member/share/queryShareCard":
                return shareCard(me, p, base);
            case "feed/api/v4/shop/order/app/pay":
                return order(str(p, "uni"), str(p, "paytype"));
            default:
                return null;
        }
    }

    static JsonObject envelope(int code, String message, JsonElement result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        reply.add("result", result == null ? JsonNull.INSTANCE : result);
        reply.addProperty("success", SUCCESS_CODES.contains(code));
        reply.addProperty("timestamp", System.currentTimeMillis());
        return reply;
    }

    // ---- SMS, login and members

    private JsonObject sendSms(String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            return envelope(40003, "请输入正确的手机号", null);
        }
        // No text message is sent here: the code is only logged and kept for lastSmsCode, whereas
        // the real backend texts it to the phone.
        String code = String.format("%06d", random.nextInt(1_000_000));
        String key = UUID.randomUUID().toString().replace("-", "");
        smsByKey.put(key, new Sms(mobile, code, System.currentTimeMillis() + SMS_VALID_MS));
        lastSmsCode.put(mobile, code);
        StubServer.log("SMS to " + mobile + ": code " + code);
        return envelope(200, key, null);
    }

    /** Checks and uses up a code; returns null when it is right, else the message to show. */
    private String useSmsCode(String mobile, String key, String code) {
        Sms sms = smsByKey.get(key);
        if (sms == null || !sms.mobile.equals(mobile) || !sms.code.equals(code)) {
            return "验证码错误，请重新输入";
        }
        if (sms.expires < System.currentTimeMillis()) {
            smsByKey.remove(key);
            return "验证码已过期，请重新获取";
        }
        smsByKey.remove(key);
        return null;
    }

    private JsonObject loginBySms(JsonObject p) {
        String mobile = str(p, "memberName");
        if (!mobile.matches("1\\d{10}")) {
            return envelope(40003, "请输入正确的手机号", null);
        }
        String error = useSmsCode(mobile, str(p, "validCodeKey"), str(p, "validCodeValue"));
        if (error != null) {
            return envelope(60017, error, null);
        }
        Member member = byMobile(mobile);
        boolean created = member == null;
        if (created) {
            member = new Member();
            member.id = String.valueOf(nextMemberId++);
            member.mobile = mobile;
            member.nickName = "用户" + mobile.substring(7);
            members.put(member.id, member);
        }
        // bind phone after a first third-party login: the account takes the WeChat union id, and a
        // new account also takes the WeChat profile
        String uid = str(p, "uid");
        if (!uid.isEmpty()) {
            member.thirdCnnOpenId = uid;
            if (created) {
                if (!str(p, "name").isEmpty()) member.nickName = str(p, "name");
                if (!str(p, "iconurl").isEmpty()) member.avatar = str(p, "iconurl");
                member.sex = num(p, "gender", 0);
            }
        }
        return envelope(200, "登录成功", login(member));
    }

    private JsonObject login(Member member) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, member.id);
        JsonObject result = new JsonObject();
        result.addProperty("token", token);
        result.addProperty("isFirstThirdLogin", false);
        result.add("memberInfo", memberInfo(member));
        return result;
    }

    private JsonObject updateMember(Member me, JsonObject p) {
        if (p.has("id") && !str(p, "id").isEmpty() && !me.id.equals(str(p, "id"))) {
            return envelope(40011, "您无权限操作，请联系管理员!!", null);
        }
        if (p.has("nickName")) me.nickName = str(p, "nickName");
        if (p.has("avatar")) me.avatar = str(p, "avatar");
        if (p.has("sex")) me.sex = num(p, "sex", me.sex);
        if (p.has("birthday")) me.birthday = str(p, "birthday");
        if (p.has("signature")) me.signature = str(p, "signature");
        if (p.has("province")) me.province = str(p, "province");
        if (p.has("city")) me.city = str(p, "city");
        if (p.has("provinceCode")) me.provinceCode = code(p.get("provinceCode"));
        if (p.has("cityCode")) me.cityCode = code(p.get("cityCode"));
        JsonObject result = new JsonObject();
        result.add("member", memberInfo(me));
        return envelope(40002, "提交成功", result);
    }

    /** Region codes are read as Integer by the app: keep numbers, drop anything else. */
    private static JsonElement code(JsonElement value) {
        try {
            return value == null || value.isJsonNull() ? JsonNull.INSTANCE : new JsonPrimitive(Integer.parseInt(value.getAsString().trim()));
        } catch (RuntimeException e) {
            return JsonNull.INSTANCE;
        }
    }

    private static JsonObject memberInfo(Member m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("memberName", m.mobile);
        o.addProperty("mobile", m.mobile);
        o.addProperty("nickName", m.nickName);
        o.addProperty("avatar", m.avatar);
        o.addProperty("sex", m.sex);
        o.addProperty("birthday", m.birthday);
        o.addProperty("signature", m.signature);
        o.addProperty("province", m.province);
        o.add("provinceCode", m.provinceCode);
        o.addProperty("city", m.city);
        o.add("cityCode", m.cityCode);
        o.addProperty("hasPassword", m.passwordHash != null);
        o.addProperty("thirdCnnOpenId", m.thirdCnnOpenId);
        return o;
    }

    private Member byMobile(String mobile) {
        return members.values().stream().filter(m -> m.mobile.equals(mobile)).findFirst().orElse(null);
    }

    private static boolean validPassword(String password) {
        return password.length() >= 6 && password.length() <= 16;
    }

    private void setPassword(Member member, String password) {
        member.passwordSalt = UUID.randomUUID().toString();
        member.passwordHash = hash(member.passwordSalt, password);
    }

    private static String hash(String salt, String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- POIs, home lists and collections

    private JsonArray poiList(JsonObject p, String base) {
        int countryType = num(p, "countryType", 0), level = num(p, "level", 0), tabId = num(p, "tabId", 0);
        String code = str(p, "code");
        boolean box = p.has("maxLng") && num(p, "maxLng", -1) != -1;
        return copies(pois, base, poi -> (countryType <= 0
                        || (countryType == 3 ? poi.has("recommend") && poi.get("recommend").getAsBoolean() : num(poi, "countryType", 0) == countryType))
                && (level <= 0 || num(poi, "level", 0) == level)
                && (tabId <= 0 || num(poi, "tabId", 0) == tabId)
                && (code.isEmpty() || code.equals(str(poi, "code")))
                && (!box || inBox(poi, p)));
    }

    private static boolean inBox(JsonObject poi, JsonObject p) {
        try {
            double lat = Double.parseDouble(str(poi, "latitude")), lng = Double.parseDouble(str(poi, "longitude"));
            return lat >= dbl(p, "minLat") && lat <= dbl(p, "maxLat") && lng >= dbl(p, "minLng") && lng <= dbl(p, "maxLng");
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private JsonObject poiCard(int id, String base) {
        JsonObject poi = find(pois, id);
        if (poi == null) {
            return envelope(40010, "未查询到该数据!", null);
        }
        // related POIs: other single POIs of the same country type, those in the same city first,
        // then those with the same label
        JsonArray related = new JsonArray();
        pois.stream().filter(o -> o != poi && num(o, "level", 0) == 3 && num(o, "countryType", 0) == num(poi, "countryType", 0))
                .sorted(Comparator.comparing((JsonObject o) -> !str(o, "city").equals(str(poi, "city")))
                        .thenComparing(o -> num(o, "tabId", 0) != num(poi, "tabId", 0)))
                .limit(6).forEach(o -> related.add(out(o, base)));
        JsonObject result = out(poi, base);
        result.add("list", related);
        return envelope(200, "获取成功", result);
    }

    private JsonObject metaItem(JsonObject item, Member me, String base) {
        JsonObject o = out(item, base);
        o.addProperty("collectStatus", collected(me, num(item, "id", 0)) ? 1 : 2);
        return o;
    }

    private boolean collected(Member me, int id) {
        return me != null && collections.getOrDefault(me.id, new LinkedHashSet<>()).contains(id);
    }

    private static JsonObject page(List<JsonObject> items, int pageNum, int pageSize) {
        int size = pageSize > 0 ? pageSize : 20;
        int from = (int) Math.min(items.size(), (long) (Math.max(pageNum, 1) - 1) * size);
        List<JsonObject> part = items.subList(from, Math.min(items.size(), from + size));
        JsonObject result = new JsonObject();
        result.addProperty("totalCount", items.size());
        JsonArray list = new JsonArray();
        part.forEach(list::add);
        result.add("list", list);
        return result;
    }

    // ---- devices

    private JsonObject bindList(Member me) {
        JsonArray result = new JsonArray();
        for (Binding binding : bindings) {
            if (binding.memberId.equals(me.id)) {
                JsonObject device = find(devices, binding.deviceId);
                JsonObject o = new JsonObject();
                o.addProperty("id", binding.deviceId);
                o.addProperty("name", str(device, "name"));
                o.addProperty("activeCount", String.valueOf(boundCount(binding.deviceId)));
                o.addProperty("activeTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(binding.time)));
                o.addProperty("idEncryp", str(device, "idEncrypt"));
                o.addProperty("devicePwdEncryp", str(device, "pwdEncrypt"));
                result.add(o);
            }
        }
        return envelope(200, "获取成功", result);
    }

    private JsonObject device(String action, Member me, JsonObject p) {
        String idEncrypt = str(p, "idEncrypt"), pwdEncrypt = str(p, "pwdEncrypt");
        JsonObject device = devices.stream().filter(d -> str(d, "idEncrypt").equals(idEncrypt) && str(d, "pwdEncrypt").equals(pwdEncrypt))
                .findFirst().orElse(null);
        if (device == null) {
            return envelope(10000, "该设备不存在", null);
        }
        int deviceId = num(device, "id", 0);
        boolean mine = bindings.stream().anyMatch(b -> b.deviceId == deviceId && b.memberId.equals(me.id));
        switch (action) {
            case "bindDevice": {
                if (mine) {
                    return envelope(10004, "该用户已绑定", null);
                }
                if (boundCount(deviceId) >= num(device, "capacity", 0)) {
                    return envelope(10005, "该设备绑定已达上限", null);
                }
                if (bindings.stream().filter(b -> b.memberId.equals(me.id)).count() >= memberDeviceLimit) {
                    return envelope(10006, "您绑定设备达上限，请联系管理员解绑", null);
                }
                bindings.add(new Binding(me.id, deviceId, System.currentTimeMillis()));
                JsonObject result = new JsonObject();
                result.addProperty("id", deviceId);
                result.addProperty("msg", "绑定成功");
                return envelope(200, "绑定成功", result);
            }
            case "bindUserDevice": {
                if (!mine) {
                    return envelope(10003, "您未绑定设备", null);
                }
                JsonObject result = new JsonObject();
                for (String field : new String[]{"deviceId", "name", "enName", "imgUrl", "deviceDec"}) {
                    result.addProperty(field, str(device, field));
                }
                result.addProperty("activeCount", boundCount(deviceId));
                result.addProperty("allCount", num(device, "capacity", 0));
                JsonArray users = new JsonArray();
                for (Binding binding : bindings) {
                    Member member = members.get(binding.memberId);
                    if (binding.deviceId == deviceId && member != null) {
                        JsonObject user = new JsonObject();
                        user.addProperty("mobile", member.mobile);
                        user.addProperty("avatar", member.avatar);
                        users.add(user);
                    }
                }
                result.add("listUser", users);
                return envelope(200, "获取成功", result);
            }
            default: {
                if (!mine) {
                    return envelope(10003, "您未绑定设备", null);
                }
                bindings.removeIf(b -> b.deviceId == deviceId && b.memberId.equals(me.id));
                return envelope(200, "解绑成功", null);
            }
        }
    }

    private long boundCount(int deviceId) {
        return bindings.stream().filter(b -> b.deviceId == deviceId).count();
    }

    // ---- notifications, share card, version

    /** Three app calls share this path: delete a notice (noticeId), the notice list (pageNo), a share card. */
    private JsonObject shareCard(Member me, JsonObject p, String base) {
        Set<String> deleted = deletedNotices.computeIfAbsent(me.id, k -> new HashSet<>());
        if (p.has("noticeId")) {
            String noticeId = str(p, "noticeId");
            boolean known = notices.stream().anyMatch(n -> str(n, "id").equals(noticeId)) && deleted.add(noticeId);
            return envelope(known ? 200 : 40010, known ? "删除成功" : "未查询到该数据!", new JsonPrimitive(known));
        }
        if (p.has("pageNo")) {
            String visitTime = str(p, "firstPageVisitTime").trim();
            long visit = visitTime.matches("\\d{1,18}") ? Long.parseLong(visitTime) : Long.MAX_VALUE;
            List<JsonObject> records = notices.stream()
                    .filter(n -> !deleted.contains(str(n, "id")) && Long.parseLong(str(n, "updateTime")) <= visit)
                    .sorted(Comparator.comparing((JsonObject n) -> Long.parseLong(str(n, "updateTime"))).reversed())
                    .map(n -> out(n, base)).collect(Collectors.toList());
            int pageNo = Math.max(num(p, "pageNo", 1), 1), size = num(p, "pageSize", 10) > 0 ? num(p, "pageSize", 10) : 10;
            JsonObject paged = page(records, pageNo, size);
            JsonObject result = new JsonObject();
            result.addProperty("total", records.size());
            result.addProperty("size", size);
            result.addProperty("current", pageNo);
            result.addProperty("searchCount", true);
            result.addProperty("pages", (records.size() + size - 1) / size);
            result.add("records", paged.get("list"));
            return envelope(200, "获取成功", result);
        }
        JsonObject poi = find(pois, num(p, p.has("contentId") ? "contentId" : "id", 0));
        if (poi == null) {
            return envelope(40010, "未查询到该数据!", null);
        }
        JsonObject result = new JsonObject();
        result.addProperty("title", str(poi, "name"));
        result.addProperty("content", str(poi, "content"));
        result.addProperty("thumbnail", str(poi, "thumbnail"));
        result.addProperty("isVideo", !str(poi, "video").isEmpty());
        result.addProperty("nickName", me.nickName);
        result.addProperty("avatar", me.avatar);
        result.addProperty("qrUrl", base + "pages/download.html");
        return envelope(200, "获取成功", result);
    }

    private JsonObject latestVersion(JsonObject p, String base) {
        int product = num(p, "versionProduct", 0), platform = num(p, "versionPlatform", 0);
        JsonObject latest = objects(seed, "versions").stream()
                .filter(v -> (product <= 0 || num(v, "product", 0) == product) && (platform <= 0 || num(v, "platform", 0) == platform))
                .max(Comparator.comparing(v -> num(v, "versionCode", 0))).orElse(null);
        if (latest == null) {
            return envelope(40010, "暂无版本信息", null);
        }
        JsonObject result = latest.deepCopy();
        result.addProperty("url", base + str(latest, "url"));
        if (num(p, "versionCode", 0) < num(latest, "minVersionCode", 0)) {
            result.addProperty("status", 3);
        }
        return envelope(200, "获取成功", result);
    }

    // ---- orders

    private JsonObject order(String uni, String payType) {
        if (uni.isEmpty()) {
            return envelope(40003, "订单号不能为空", null);
        }
        JsonObject payment = seed.getAsJsonObject("payment");
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        JsonElement result;
        if (payType.equals("alipay")) {
            // The order string holds only the app id, method, order number and timestamp, and its
            // sign is a salted SHA-256 of the seed key. Alipay's app payment expects a biz_content
            // field and an RSA or RSA2 signature made with the merchant's private key, so the
            // Alipay SDK does not take this string as a payable order.
            String order = "app_id=" + str(payment, "alipayAppId") + "&method=alipay.trade.app.pay"
                    + "&out_trade_no=" + uni + "&timestamp=" + timestamp;
            result = new JsonPrimitive(order + "&sign=" + hash(str(payment, "key"), order));
        } else if (payType.equals("weixin")) {
            JsonObject config = new JsonObject();
            config.addProperty("appid", str(payment, "wechatAppId"));
            config.addProperty("partnerid", str(payment, "wechatPartnerId"));
            // The prepay id is made up locally from a hash of the order id. WeChat Pay issues real
            // prepay ids from its unified order call. The sign below is a salted SHA-256, not
            // WeChat's MD5 or HMAC-SHA256 over the sorted fields with the API key appended, so
            // WeChat does not accept this request.
            config.addProperty("prepayid", "wx" + hash(str(payment, "key"), uni).substring(0, 30));
            config.addProperty("package", "Sign=WXPay");
            config.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            config.addProperty("timestamp", timestamp);
            StringBuilder fields = new StringBuilder();
            config.entrySet().stream().sorted(Map.Entry.comparingByKey())
                    .forEach(e -> fields.append(e.getKey()).append('=').append(e.getValue().getAsString()).append('&'));
            config.addProperty("sign", hash(str(payment, "key"), fields.toString()).toUpperCase());
            JsonObject wrapped = new JsonObject();
            wrapped.add("jsConfig", config);
            result = wrapped;
        } else {
            return envelope(40003, "不支持的支付方式", null);
        }
        JsonObject data = new JsonObject();
        data.add("result", result);
        JsonObject reply = envelope(200, "下单成功", null);
        reply.add("data", data);
        return reply;
    }

    // ---- JSON helpers

    private static List<JsonObject> objects(JsonObject seed, String name) {
        List<JsonObject> list = new ArrayList<>();
        seed.getAsJsonArray(name).forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private JsonArray filtered(String table, String field, int value) {
        JsonArray result = new JsonArray();
        objects(seed, table).stream().filter(o -> value <= 0 || num(o, field, 0) == value).forEach(o -> result.add(o.deepCopy()));
        return result;
    }

    private static JsonArray copies(List<JsonObject> items, String base, Predicate<JsonObject> filter) {
        JsonArray result = new JsonArray();
        items.stream().filter(filter).forEach(o -> result.add(out(o, base)));
        return result;
    }

    /** A copy for the reply: an h5Url (a page path of this server) becomes absolute. */
    private static JsonObject out(JsonObject item, String base) {
        JsonObject o = item.deepCopy();
        if (!str(o, "h5Url").isEmpty() && !str(o, "h5Url").startsWith("http")) {
            o.addProperty("h5Url", base + str(o, "h5Url"));
        }
        if (!str(o, "pageHref").isEmpty() && !str(o, "pageHref").startsWith("http")) {
            o.addProperty("pageHref", base + str(o, "pageHref"));
        }
        return o;
    }

    private static JsonObject find(List<JsonObject> items, int id) {
        return items.stream().filter(o -> num(o, "id", 0) == id).findFirst().orElse(null);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key, int fallback) {
        try {
            return (int) Double.parseDouble(str(o, key).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static double dbl(JsonObject o, String key) {
        return Double.parseDouble(str(o, key).trim());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
