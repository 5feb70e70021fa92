/* Stand-in for the app's backend server: the in-memory state (seeded from /seed.json) and one method per
 * endpoint, each computing its JSON answer from that state and the request. Dates are "yyyy-MM-dd HH:mm:ss". */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {

    private static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern RELATIVE = Pattern.compile("([+-])(\\d+)([dhm])");
    /** Alarm states that still wait for processing; a processed alarm becomes "finish". */
    private static final List<String> OPEN = Arrays.asList("unappoint", "appoint", "recv", "deal", "confirm");
    private static final List<String> MSG_TYPES = Arrays.asList("alarm", "firehydrant", "system", "policeTask");
    /** Device fields kept by the store but not shown in the device beans. */
    private static final List<String> INTERNAL = Arrays.asList("coverHeart", "hydraulicHeart", "pressures", "angles", "disarm");
    private static final List<String> TEXT_FIELDS = Arrays.asList("firehydrantNo", "devModel", "firehydrantType", "areaID", "addr", "company", "remark");
    private static final int INSPECTION_ALARM_BIZ = -100;
    /** A device not inspected within this many days waits for inspection. */
    private static final int INSPECTION_CYCLE_DAYS = 30;
    /** A manual inspection further than this from the device is refused; an automatic one inspects devices this close. */
    private static final double INSPECTION_RANGE_KM = 1.0;
    private static final double AUTO_INSPECTION_RANGE_KM = 0.1;

    private final JsonObject seed;
    private final List<JsonObject> users, devices, alarms, repairs, inspections, tasks, policeTasks, messages;
    private final List<JsonObject> logs = new ArrayList<>(), orders = new ArrayList<>(), policePoints = new ArrayList<>();
    private final Map<Integer, JsonObject> bizById = new LinkedHashMap<>();
    private final Map<String, JsonObject> areaNodes = new LinkedHashMap<>();
    private final Map<String, String> areaParent = new HashMap<>();
    private final Map<Integer, String> companyNames = new LinkedHashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, byte[]> photos = new HashMap<>();
    private int seq = 1000;

    static Store seeded() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            return new Store(new JsonParser().parse(in).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Store(JsonObject seed) {
        absolute(seed, LocalDateTime.now());
        this.seed = seed;
        users = list("users");
        devices = list("devices");
        alarms = list("alarms");
        repairs = list("repairs");
        inspections = list("inspections");
        tasks = list("tasks");
        policeTasks = list("policeTasks");
        messages = list("messages");
        for (JsonObject b : list("alarmBiz")) {
            bizById.put(num(b, "alarmBizID"), b);
        }
        indexAreas(seed.getAsJsonArray("areas"), null);
        indexCompanies(seed.getAsJsonArray("companies"));
        for (JsonObject m : messages) {
            JsonElement content = m.get("content");
            m.addProperty("content", content.isJsonPrimitive() ? content.getAsString() : content.toString());
            m.addProperty("msgID", next());
        }
        for (JsonObject d : devices) {
            if (!d.has("updateTime")) {
                d.addProperty("updateTime", str(d, "createTime"));
            }
            timeSeries(d, "pressures", "pressure", "hydraulicHeart");
            timeSeries(d, "angles", "inclinationAngle", "coverHeart");
            for (Map.Entry<String, JsonElement> pic : d.getAsJsonObject("firehydrantPic").entrySet()) {
                photos.put("firehydrant/" + pic.getValue().getAsString(), png(pic.getValue().getAsString()));
            }
            logs.add(obj("firehydrantID", num(d, "firehydrantID"), "logType", "add", "time", str(d, "createTime"),
                    "userID", num(d, "createUserID")));
        }
        for (JsonObject r : repairs) {
            for (JsonElement pic : r.getAsJsonArray("pics")) {
                photos.put("alarmrecord/" + pic.getAsString(), png(pic.getAsString()));
            }
        }
    }

    // ---------------------------------------------------------------- plumbing used by HydrantServer

    /** Applies scheduled disarms: a device is disarmed from the start time and armed again at the end time. */
    void tick() {
        String now = now();
        for (JsonObject d : devices) {
            JsonObject disarm = d.getAsJsonObject("disarm");
            if (disarm == null || "deleted".equals(str(d, "state"))) {
                continue;
            }
            String end = str(disarm, "end");
            if (end != null && end.compareTo(now) <= 0) {
                d.addProperty("state", "defending");
                d.remove("disarm");
            } else if (str(disarm, "start").compareTo(now) <= 0 && "defending".equals(str(d, "state"))) {
                d.addProperty("state", "disarmed");
            }
        }
    }

    /** Finds the user of the request's loginToken (or token, for the GET endpoint). */
    boolean authorize(Req r) {
        r.token = r.has("loginToken") ? r.s("loginToken") : r.s("token");
        r.user = r.token == null ? null : tokens.get(r.token);
        return r.user != null;
    }

    /** Photo bytes stored under a path such as firehydrant/a.jpg; firehydrant/thumbnail/a.jpg gives the same photo. */
    byte[] photo(String path) {
        byte[] bytes = photos.get(path);
        String thumbnail = "firehydrant/thumbnail/";
        return bytes != null || !path.startsWith(thumbnail) ? bytes : photos.get("firehydrant/" + path.substring(thumbnail.length()));
    }

    static JsonObject fail(String msg) {
        return obj("result", "fail", "msg", msg);
    }

    // ---------------------------------------------------------------- user

    JsonElement login(Req r) {
        for (JsonObject u : users) {
            if (str(u, "userName").equals(r.s("username")) && str(u, "password").equals(r.s("password"))) {
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, u);
                JsonObject user = copy(u, "password", "areas");
                JsonArray areas = new JsonArray();
                for (JsonElement id : u.getAsJsonArray("areas")) {
                    areas.add(obj("areaID", id.getAsString(), "areaName", areaName(id.getAsString())));
                }
                return ok(obj("user", user, "loginInfo", obj("token", token, "areas", areas)), "登录成功");
            }
        }
        return fail("用户名或密码错误");
    }

    JsonElement logout(Req r) {
        tokens.remove(r.token);
        return ok(null, "已退出登录");
    }

    JsonElement editPassword(Req r) {
        if (r.has("userId") && r.i("userId", -1) != num(r.user, "userID")) {
            return fail("只能修改本人的密码");
        }
        if (!str(r.user, "password").equals(r.s("password"))) {
            return fail("原密码错误");
        }
        String password = r.s("newPassword", "").trim();
        if (password.isEmpty()) {
            return fail("新密码不能为空");
        }
        r.user.addProperty("password", password);
        return ok(null, "密码修改成功");
    }

    JsonElement headPic(Req r) {
        if (r.files.isEmpty()) {
            return fail("未收到头像图片");
        }
        String name = keep("headPic", r.files.get(0));
        r.user.addProperty("headPic", name);
        return ok(obj("headPic", name), "头像上传成功");
    }

    JsonElement version(Req r) {
        JsonObject answer = seed.getAsJsonObject("appVersion").deepCopy();
        answer.addProperty("result", "success");
        answer.addProperty("msg", "");
        return answer;
    }

    // ---------------------------------------------------------------- areas, companies, enums

    JsonElement managementArea(Req r) {
        JsonArray data = new JsonArray();
        for (JsonElement province : seed.getAsJsonArray("areas")) {
            data.add(areaNode(province.getAsJsonObject(), 0, "cities", "counties"));
        }
        return ok(data, "");
    }

    JsonElement areaChildren(Req r) {
        JsonObject area = areaNodes.get(r.s("areaID", ""));
        if (area == null) {
            return fail("区域不存在");
        }
        JsonArray data = new JsonArray();
        for (JsonElement child : children(area)) {
            data.add(areaNode(child.getAsJsonObject(), 0, "children", "children"));
        }
        return ok(data, "");
    }

    JsonElement alarmAreas(Req r) {
        String name = r.s("condition[areaName]", "");
        List<JsonObject> rows = new ArrayList<>();
        for (String id : areaNodes.keySet()) {
            int count = count(alarms, a -> inArea(device(num(a, "firehydrantID")), id));
            if (count > 0 && areaName(id).contains(name)) {
                rows.add(obj("areaID", id, "areaName", areaName(id), "alarmCount", count));
            }
        }
        return page(rows, r);
    }

    JsonElement companyList(Req r) {
        JsonArray data = new JsonArray();
        for (Map.Entry<Integer, String> c : companyNames.entrySet()) {
            data.add(obj("coID", c.getKey(), "coName", c.getValue()));
        }
        return ok(data, "");
    }

    JsonElement companyTree(Req r) {
        return ok(seed.get("companies").deepCopy(), "");
    }

    JsonElement enumsByType(Req r) {
        JsonElement values = seed.getAsJsonObject("enums").get(r.s("type", ""));
        return ok(values == null ? new JsonArray() : values.deepCopy(), "");
    }

    // ---------------------------------------------------------------- devices

    JsonElement statistics(Req r) {
        int alarm = 0, valid = 0, other = 0;
        for (JsonObject d : liveDevices()) {
            String kind = kind(d);
            alarm += "alarm".equals(kind) ? 1 : 0;
            valid += "valid".equals(kind) ? 1 : 0;
            other += "other".equals(kind) ? 1 : 0;
        }
        return ok(obj("count", alarm + valid + other, "alarmCount", alarm, "validCount", valid, "otherCount", other), "");
    }

    JsonElement devicePage(Req r) {
        return page(views(liveDevices(), r), r);
    }

    /** condition[alarmStates] = alarm | valid | other filters by kind; value matches number, address or company. */
    JsonElement deviceSearch(Req r) {
        String kind = r.s("condition[alarmStates]", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject d : liveDevices()) {
            if ((kind.isEmpty() || kind.equals(kind(d))) && matches(r.s("value"), str(d, "firehydrantNo"), str(d, "addr"), coName(d))) {
                found.add(d);
            }
        }
        return page(views(found, r), r);
    }

    /** Devices not inspected within the inspection cycle; their "state" is the inspection state "wait". */
    JsonElement findWait(Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject d : liveDevices()) {
            if (waiting(d) && matches(r.s("value"), str(d, "firehydrantNo"), str(d, "addr"), coName(d))) {
                found.add(d);
            }
        }
        List<JsonObject> rows = views(found, r);
        for (JsonObject row : rows) {
            row.addProperty("state", "wait");
        }
        return page(rows, r);
    }

    /** Answers {Firehydrant, CoverHeart, HydraulicHeart}: the keys start with capitals, as the DeviceDetail bean's fields do. */
    JsonElement detail(Req r) {
        JsonObject d = device(r.i("firehydrantID", -1));
        if (d == null) {
            return fail("设备不存在");
        }
        return ok(obj("Firehydrant", view(d, null), "CoverHeart", heart(d, "cover"), "HydraulicHeart", heart(d, "hydraulic")), "");
    }

    JsonElement install(Req r) {
        String no = r.s("firehydrant.firehydrantNo", "").trim();
        if (no.isEmpty()) {
            return fail("消防栓编号不能为空");
        }
        String duplicate = duplicate(null, no, r.s("firehydrant.cover.no", "").trim(), r.s("firehydrant.hydraulic.no", "").trim());
        if (duplicate != null) {
            return fail(duplicate);
        }
        JsonObject d = obj("firehydrantID", next(), "state", "defending", "createTime", now(), "createUserID", num(r.user, "userID"));
        apply(d, r);
        // A slot sent without a photo holds the file name the app takes for "no picture".
        for (String slot : new String[]{"firehydrant", "cover", "manometer", "talbeWell", "panorama"}) {
            if (!d.getAsJsonObject("firehydrantPic").has(slot)) {
                d.getAsJsonObject("firehydrantPic").addProperty(slot, "timg.jpg");
            }
        }
        devices.add(d);
        touch(d);
        log(d, "add", r);
        message("firehydrant", "报装成功", obj("devNo", no, "addr", str(d, "addr"), "coName", coName(d)).toString());
        return ok(obj("firehydrantID", num(d, "firehydrantID")), "报装成功");
    }

    JsonElement modify(Req r) {
        JsonObject d = live(r.i("firehydrant.firehydrantID", -1));
        if (d == null) {
            return fail("设备不存在");
        }
        String duplicate = duplicate(d, r.s("firehydrant.firehydrantNo", str(d, "firehydrantNo")).trim(),
                r.s("firehydrant.cover.no", sensorNo(d, "cover")).trim(), r.s("firehydrant.hydraulic.no", sensorNo(d, "hydraulic")).trim());
        if (duplicate != null) {
            return fail(duplicate);
        }
        apply(d, r);
        touch(d);
        log(d, "modify", r);
        return ok(null, "重装成功");
    }

    /** delete / disable / enable / defending: logType is what firehydrantLog reports. */
    JsonElement setState(Req r, String state, String logType) {
        JsonObject d = live(r.i("firehydrantID", -1));
        if (d == null) {
            return fail("设备不存在");
        }
        if ("defending".equals(logType) && "disabled".equals(str(d, "state"))) {
            return fail("设备已停用，请先启用");
        }
        d.addProperty("state", state);
        d.remove("disarm");
        if ("deleted".equals(state)) {
            for (JsonObject a : openAlarms(d)) {
                a.addProperty("state", "finish");
                a.addProperty("endTime", now());
            }
        }
        touch(d);
        log(d, logType, r);
        return ok(null, "操作成功");
    }

    /** Disarms now, or from a future disarmedStartTime (a booking); disarmedEndTime arms the device again. */
    JsonElement disarm(Req r) {
        JsonObject d = live(r.i("firehydrantID", -1));
        if (d == null) {
            return fail("设备不存在");
        }
        if (!"defending".equals(str(d, "state")) && !"disarmed".equals(str(d, "state"))) {
            return fail("设备未布防，不能撤防");
        }
        String start = r.s("disarmedStartTime", "").isEmpty() ? now() : r.s("disarmedStartTime");
        String end = r.s("disarmedEndTime", "").isEmpty() ? null : r.s("disarmedEndTime");
        if (!isTime(start) || end != null && !isTime(end)) {
            return fail("撤防时间格式错误");
        }
        if (end != null && end.compareTo(start) <= 0) {
            return fail("撤防结束时间须晚于开始时间");
        }
        d.add("disarm", obj("start", start, "end", end, "remark", r.s("remark", ""), "pointX", r.d("pointX", 0),
                "pointY", r.d("pointY", 0), "pics", keepAll(r, "disarm")));
        boolean now = start.compareTo(now()) <= 0;
        if (now) {
            d.addProperty("state", "disarmed");
        }
        touch(d);
        log(d, "disarmed", r);
        return ok(null, now ? "撤防成功" : "预约撤防成功");
    }

    JsonElement deviceLogs(Req r) {
        int id = r.i("firehydrantID", -1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject log : logs) {
            if (num(log, "firehydrantID") == id) {
                rows.add(0, obj("logType", str(log, "logType"), "time", str(log, "time"), "userName", userName(num(log, "userID"))));
            }
        }
        rows.sort(Comparator.comparing((JsonObject row) -> str(row, "time")).reversed());
        return page(rows, r);
    }

    /** The last totalNumber points (all for 0) of a device's pressure or tilt-angle history. */
    JsonElement series(Req r, String key) {
        JsonObject d = device(r.i("firehydrantID", -1));
        if (d == null) {
            return fail("设备不存在");
        }
        JsonArray all = d.has(key) ? d.getAsJsonArray(key) : new JsonArray();
        int wanted = r.i("totalNumber", 0);
        JsonArray data = new JsonArray();
        for (int i = wanted <= 0 ? 0 : Math.max(0, all.size() - wanted); i < all.size(); i++) {
            data.add(all.get(i).deepCopy());
        }
        return ok(data, "");
    }

    // ---------------------------------------------------------------- alarms and repairs

    JsonElement testAlarm(Req r) {
        JsonObject d = live(r.i("firehydrantID", -1));
        JsonObject biz = bizById.get(r.i("alarmBizID", 0));
        if (d == null || biz == null) {
            return fail(d == null ? "设备不存在" : "告警类型不存在");
        }
        JsonObject alarm = raise(d, biz, r.s("value", ""));
        log(d, "testAlarm", r);
        return ok(obj("recID", str(alarm, "recID")), "模拟告警成功");
    }

    JsonElement alarmPage(Req r) {
        return page(alarmViews(a -> true, r), r);
    }

    JsonElement alarmSearch(Req r) {
        return page(alarmViews(a -> {
            JsonObject d = device(num(a, "firehydrantID"));
            return matches(r.s("value"), str(a, "recID"), str(d, "firehydrantNo"), str(d, "addr"), str(bizById.get(num(a, "alarmBizID")), "bizName"));
        }, r), r);
    }

    JsonElement alarmDetail(Req r) {
        JsonObject alarm = alarm(r.s("recID", ""));
        return alarm == null ? fail("告警不存在") : ok(alarmView(alarm, point(r)), "");
    }

    /** Processes one alarm, by alarmRecordID. */
    JsonElement processAlarm(Req r) {
        JsonObject alarm = alarm(r.s("alarmRecordID", ""));
        if (alarm == null || !OPEN.contains(str(alarm, "state"))) {
            return fail("告警不存在或已处理");
        }
        return repair(device(num(alarm, "firehydrantID")), Collections.singletonList(alarm), r);
    }

    /** Processes every open alarm of one device. */
    JsonElement processDeviceAlarms(Req r) {
        JsonObject d = live(r.i("firehydrantID", -1));
        if (d == null) {
            return fail("设备不存在");
        }
        List<JsonObject> open = openAlarms(d);
        return open.isEmpty() ? fail("该设备没有待处理的告警") : repair(d, open, r);
    }

    /** Alarm counts per alarm type (external = "true" or not), over all alarms of the devices in areaID (all areas if absent). */
    JsonElement alarmStatistics(Req r) {
        boolean external = "true".equals(r.s("external"));
        String area = r.s("areaID");
        JsonArray data = new JsonArray();
        for (JsonObject biz : bizById.values()) {
            if (biz.get("external").getAsBoolean() == external) {
                int id = num(biz, "alarmBizID");
                int count = count(alarms, a -> num(a, "alarmBizID") == id && inArea(device(num(a, "firehydrantID")), area));
                data.add(obj("alarmBizID", id, "bizName", str(biz, "bizName"), "alarmCount", count));
            }
        }
        return ok(data, "");
    }

    /** Devices in condition[areaID] with their number of alarms of type condition[alarmBizID], most first. */
    JsonElement countByBiz(Req r) {
        int biz = r.i("condition[alarmBizID]", 0);
        String area = r.s("condition[areaID]");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : devices) {
            int id = num(d, "firehydrantID");
            int count = 0;
            String last = "";
            for (JsonObject a : alarms) {
                if (num(a, "alarmBizID") == biz && num(a, "firehydrantID") == id) {
                    count++;
                    last = str(a, "startTime").compareTo(last) > 0 ? str(a, "startTime") : last;
                }
            }
            if (count > 0 && inArea(d, area)) {
                // updateTime is what the app shows as the last alarm time: this type's latest alarm start.
                rows.add(obj("count", obj("alarmCount", count), "firehydrant", obj("firehydrantID", id,
                        "firehydrantNo", str(d, "firehydrantNo"), "addr", str(d, "addr"), "updateTime", last)));
            }
        }
        rows.sort(Comparator.comparing((JsonObject row) -> num(row.getAsJsonObject("count"), "alarmCount")).reversed());
        return page(rows, r);
    }

    JsonElement repairHistory(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject rep : repairs) {
            JsonObject d = device(num(rep, "firehydrantID"));
            rows.add(obj("id", str(rep, "repairRecID"), "firehydrantNo", str(d, "firehydrantNo"), "addr", str(d, "addr"), "time", str(rep, "time")));
        }
        rows.sort(Comparator.comparing((JsonObject row) -> str(row, "time")).reversed());
        return page(rows, r);
    }

    JsonElement repairDetail(Req r) {
        for (JsonObject rep : repairs) {
            if (str(rep, "repairRecID").equals(r.s("repairRecID"))) {
                JsonObject d = device(num(rep, "firehydrantID"));
                return ok(obj("repairRecID", str(rep, "repairRecID"), "firehydrantNo", str(d, "firehydrantNo"), "coverAddr", str(d, "addr"),
                        "remark", str(rep, "remark"), "dealResult", str(rep, "dealResult"), "situation", str(rep, "situation"),
                        "userName", userName(num(rep, "userID")), "time", str(rep, "time"), "pics", rep.get("pics").deepCopy()), "");
            }
        }
        return fail("维护记录不存在");
    }

    // ---------------------------------------------------------------- reports

    JsonElement installHistory(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : devices) {
            rows.add(obj("id", String.valueOf(num(d, "firehydrantID")), "firehydrantNo", str(d, "firehydrantNo"),
                    "addr", str(d, "addr"), "time", str(d, "createTime")));
        }
        rows.sort(Comparator.comparing((JsonObject row) -> str(row, "time")).reversed());
        return page(rows, r);
    }

    /** Installs and repairs per month of this year (type "month") or per day of this month (type "day"). */
    JsonElement reportCount(Req r) {
        String type = r.s("type", "");
        if (!"month".equals(type) && !"day".equals(type)) {
            return fail("统计类型应为 month 或 day");
        }
        boolean byDay = "day".equals(type);
        Map<Integer, Integer> installs = new TreeMap<>(), fixes = new TreeMap<>();
        for (JsonObject d : devices) {
            bucket(installs, str(d, "createTime"), byDay);
        }
        for (JsonObject rep : repairs) {
            bucket(fixes, str(rep, "time"), byDay);
        }
        return ok(obj("firehydrant", buckets(installs, byDay), "repairRecord", buckets(fixes, byDay)), "");
    }

    // ---------------------------------------------------------------- messages

    JsonElement unread(Req r) {
        JsonArray data = new JsonArray();
        for (String type : MSG_TYPES) {
            int count = count(messages, m -> type.equals(str(m, "msgType")) && !m.get("hasRead").getAsBoolean());
            if (count > 0) {
                data.add(obj("msgType", type, "cnt", count));
            }
        }
        return ok(data, "");
    }

    JsonElement messagePage(Req r) {
        String type = r.s("msgType");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : messages) {
            if (type == null || type.equals(str(m, "msgType"))) {
                rows.add(m.deepCopy());
            }
        }
        rows.sort(Comparator.comparing((JsonObject m) -> str(m, "time")).thenComparing(m -> num(m, "msgID")).reversed());
        return page(rows, r);
    }

    JsonElement markRead(Req r) {
        String type = r.s("msgType");
        int count = 0;
        for (JsonObject m : messages) {
            if ((type == null || type.equals(str(m, "msgType"))) && !m.get("hasRead").getAsBoolean()) {
                m.addProperty("hasRead", true);
                count++;
            }
        }
        return ok(obj("count", count), "已设为已读");
    }

    // ---------------------------------------------------------------- inspection

    /** A manual inspection: refused when pointX/pointY is over 1 km from the device; a fault result raises an inspection alarm. */
    JsonElement inspect(Req r) {
        JsonObject d = live(r.i("firehydrantID", -1));
        if (d == null) {
            return fail("设备不存在");
        }
        if (km(r.d("pointX", 0), r.d("pointY", 0), dbl(d, "pointX"), dbl(d, "pointY")) > INSPECTION_RANGE_KM) {
            return fail("此次记录是无效巡检记录");
        }
        String result = r.s("result", "normal");
        JsonObject record = record(d, result, r.s("inspectionType", "manual"), r, null);
        if (!"normal".equals(result)) {
            raise(d, bizById.get(INSPECTION_ALARM_BIZ), result);
        }
        return ok(obj("recID", str(record, "recID")), "巡检成功");
    }

    JsonElement taskPage(Req r) {
        String state = r.s("condition[state]");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : tasks) {
            JsonObject view = taskView(t);
            if (state == null || state.equals(str(view, "state"))) {
                rows.add(view);
            }
        }
        rows.sort(Comparator.comparing((JsonObject row) -> str(row, "startTime")).reversed());
        return page(rows, r);
    }

    /** The devices of task condition[taskOrderNo] with their inspection within the task's period ("wait" if none). */
    JsonElement taskDevices(Req r) {
        JsonObject task = null;
        for (JsonObject t : tasks) {
            task = str(t, "taskOrderNo").equals(r.s("condition[taskOrderNo]")) ? t : task;
        }
        if (task == null) {
            return fail("巡检任务不存在");
        }
        double[] at = point(r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement id : task.getAsJsonArray("firehydrantIDs")) {
            JsonObject d = device(id.getAsInt());
            JsonObject record = inspectionIn(id.getAsInt(), str(task, "startTime"), str(task, "endTime"));
            if (d != null) {
                rows.add(obj("firehydrantID", id.getAsInt(), "coName", coName(d), "firehydrant", view(d, at),
                        "inspectionTime", record == null ? "" : str(record, "inspectionTime"),
                        "state", record == null ? "wait" : str(record, "result")));
            }
        }
        return page(rows, r);
    }

    /** Inspection records, newest first, optionally of devices whose number contains condition[devNo]. */
    JsonElement inspectionPage(Req r) {
        double[] at = point(r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject rec : inspections) {
            JsonObject d = device(num(rec, "firehydrantID"));
            if (d != null && matches(r.s("condition[devNo]"), str(d, "firehydrantNo"))) {
                JsonObject row = copy(rec, "userID");
                row.addProperty("userName", userName(num(rec, "userID")));
                row.add("firehydrant", view(d, at));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject row) -> str(row, "inspectionTime")).reversed());
        return page(rows, r);
    }

    /** Opens an automatic inspection order (or, with isNew false, hands back the user's open one). */
    JsonElement startOrder(Req r) {
        int user = num(r.user, "userID");
        if (!"true".equals(r.s("isNew"))) {
            for (JsonObject o : orders) {
                if (num(o, "userID") == user && "open".equals(str(o, "state"))) {
                    return ok(obj("inspectionOrder", o.deepCopy()), "智能巡检已开启");
                }
            }
        }
        String no = "XJ" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + next();
        JsonObject order = obj("inspectionNo", no, "userID", user, "appClient", r.s("appClient"), "startTime", now(), "state", "open", "count", 0);
        orders.add(order);
        return ok(obj("inspectionOrder", order.deepCopy()), "智能巡检已开启");
    }

    /** Inspects (result normal, type auto) every waiting device within 100 m of pointX/pointY; data lists them. */
    JsonElement reportOrder(Req r) {
        JsonObject order = order(r);
        if (order == null) {
            return fail("巡检单不存在或已结束");
        }
        JsonArray found = new JsonArray();
        for (JsonObject d : liveDevices()) {
            if (waiting(d) && km(r.d("pointX", 0), r.d("pointY", 0), dbl(d, "pointX"), dbl(d, "pointY")) <= AUTO_INSPECTION_RANGE_KM) {
                record(d, "normal", "auto", r, str(order, "inspectionNo"));
                found.add(obj("firehydrantID", num(d, "firehydrantID"), "firehydrantNo", str(d, "firehydrantNo")));
            }
        }
        order.addProperty("count", num(order, "count") + found.size());
        return ok(found, "已巡检" + found.size() + "个设备");
    }

    /** Ends an order; an order that inspected nothing is dropped and answered with fail "巡检无效,删除记录". */
    JsonElement endOrder(Req r) {
        JsonObject order = order(r);
        if (order == null) {
            return fail("巡检单不存在或已结束");
        }
        if (num(order, "count") == 0) {
            orders.remove(order);
            return fail("巡检无效,删除记录");
        }
        order.addProperty("state", "closed");
        order.addProperty("endTime", now());
        return ok(obj("inspectionNo", str(order, "inspectionNo"), "count", num(order, "count")), "巡检结束，共巡检" + num(order, "count") + "个设备");
    }

    // ---------------------------------------------------------------- police tasks

    JsonElement policeTaskPage(Req r) {
        double[] at = point(r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : policeTasks) {
            JsonObject row = t.deepCopy();
            row.addProperty("distance", at == null ? 0 : round(km(at[0], at[1], dbl(t, "pointX"), dbl(t, "pointY"))));
            rows.add(row);
        }
        return page(rows, r);
    }

    JsonElement policePoint(Req r) {
        for (JsonObject t : policeTasks) {
            if (num(t, "id") == r.i("taskID", -1)) {
                policePoints.add(obj("taskID", num(t, "id"), "userID", num(r.user, "userID"), "pointX", r.d("pointX", 0),
                        "pointY", r.d("pointY", 0), "time", now()));
                t.addProperty("state", "accepted");
                return ok(null, "出警成功");
            }
        }
        return fail("出警任务不存在");
    }

    // ---------------------------------------------------------------- helpers: devices

    private JsonObject device(int id) {
        for (JsonObject d : devices) {
            if (num(d, "firehydrantID") == id) {
                return d;
            }
        }
        return null;
    }

    private JsonObject live(int id) {
        JsonObject d = device(id);
        return d == null || "deleted".equals(str(d, "state")) ? null : d;
    }

    private List<JsonObject> liveDevices() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : devices) {
            if (!"deleted".equals(str(d, "state"))) {
                out.add(d);
            }
        }
        return out;
    }

    /** alarm = armed with open alarms, valid = armed without, other = any other state. */
    private String kind(JsonObject d) {
        if (!"defending".equals(str(d, "state"))) {
            return "other";
        }
        return openAlarms(d).isEmpty() ? "valid" : "alarm";
    }

    private List<JsonObject> openAlarms(JsonObject d) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : alarms) {
            if (num(a, "firehydrantID") == num(d, "firehydrantID") && OPEN.contains(str(a, "state"))) {
                out.add(a);
            }
        }
        return out;
    }

    /** The device as the list and detail beans see it; distance (km) from the request's point when it has one. */
    private JsonObject view(JsonObject d, double[] at) {
        JsonObject v = new JsonObject();
        for (Map.Entry<String, JsonElement> e : d.entrySet()) {
            if (!INTERNAL.contains(e.getKey())) {
                v.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        v.addProperty("areaName", areaName(str(d, "areaID")));
        v.addProperty("pathName", pathName(str(d, "areaID")));
        v.addProperty("coName", coName(d));
        v.addProperty("createUserName", userName(num(d, "createUserID")));
        v.addProperty("distance", at == null ? 0 : round(km(at[0], at[1], dbl(d, "pointX"), dbl(d, "pointY"))));
        v.addProperty("coverLostDays", lostDays(d, "cover"));
        v.addProperty("hydraulicLostDays", lostDays(d, "hydraulic"));
        List<JsonObject> open = openAlarms(d);
        v.addProperty("alarmCount", open.size());
        if (!open.isEmpty()) {
            JsonArray states = new JsonArray();
            for (JsonObject a : open) {
                states.add(str(bizById.get(num(a, "alarmBizID")), "bizName"));
            }
            v.add("alarmStates", states);
        }
        JsonObject disarm = d.getAsJsonObject("disarm");
        if (disarm != null) {
            v.add("disarmedStartTime", disarm.get("start"));
            v.add("disarmedEndTime", disarm.get("end"));
            v.add("disarmedPics", disarm.get("pics"));
        }
        return v;
    }

    /** Views of the devices, nearest first when the request has a point; with lastInspectionRecord=true each carries it. */
    private List<JsonObject> views(List<JsonObject> list, Req r) {
        double[] at = point(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : list) {
            JsonObject v = view(d, at);
            JsonObject record = lastInspection(d, null);
            if ("true".equals(r.s("lastInspectionRecord")) && record != null) {
                v.add("inspectionRecord", obj("inspectionTime", str(record, "inspectionTime"), "result", str(record, "result")));
            }
            out.add(v);
        }
        if (at != null) {
            out.sort(Comparator.comparingDouble(v -> dbl(v, "distance")));
        }
        return out;
    }

    private JsonObject heart(JsonObject d, String sensor) {
        JsonObject heart = d.getAsJsonObject(sensor + "Heart");
        if (heart == null || sensorNo(d, sensor).isEmpty()) {
            return null;
        }
        JsonObject copy = heart.deepCopy();
        copy.addProperty("heartType", "normal");
        return copy;
    }

    private String lostDays(JsonObject d, String sensor) {
        JsonObject heart = d.getAsJsonObject(sensor + "Heart");
        return heart == null ? "" : String.valueOf(Duration.between(time(str(heart, "heartTime")), LocalDateTime.now()).toDays());
    }

    private static String sensorNo(JsonObject d, String sensor) {
        String no = str(d.getAsJsonObject(sensor), "no");
        return no == null ? "" : no;
    }

    private String duplicate(JsonObject self, String no, String coverNo, String hydraulicNo) {
        for (JsonObject d : liveDevices()) {
            if (d == self) {
                continue;
            }
            if (no.equals(str(d, "firehydrantNo"))) {
                return "消防栓编号重复";
            }
            if (!coverNo.isEmpty() && coverNo.equals(sensorNo(d, "cover")) || !hydraulicNo.isEmpty() && hydraulicNo.equals(sensorNo(d, "hydraulic"))) {
                return "闷盖编号或水压编号重复";
            }
        }
        return null;
    }

    /** Copies the firehydrant.* parts of an install or modify into the device, and keeps its firehydrantPicFile.* photos. */
    private void apply(JsonObject d, Req r) {
        for (String key : TEXT_FIELDS) {
            if (r.has("firehydrant." + key)) {
                d.addProperty(key, r.s("firehydrant." + key).trim());
            }
        }
        for (String key : new String[]{"pointX", "pointY"}) {
            if (r.has("firehydrant." + key)) {
                d.addProperty(key, r.d("firehydrant." + key, 0));
            }
        }
        if (r.has("firehydrant.coID")) {
            d.addProperty("coID", r.i("firehydrant.coID", 0));
        }
        for (String sensor : new String[]{"cover", "hydraulic"}) {
            JsonObject s = d.has(sensor) ? d.getAsJsonObject(sensor) : obj("model", "", "no", "", "environmentalState", "good");
            for (String key : new String[]{"no", "model"}) {
                if (r.has("firehydrant." + sensor + "." + key)) {
                    s.addProperty(key, r.s("firehydrant." + sensor + "." + key).trim());
                }
            }
            d.add(sensor, s);
        }
        JsonObject pics = d.has("firehydrantPic") ? d.getAsJsonObject("firehydrantPic") : new JsonObject();
        for (Req.Upload u : r.files) {
            if (u.field != null && u.field.startsWith("firehydrantPicFile.")) {
                pics.addProperty(u.field.substring("firehydrantPicFile.".length()).replaceAll("Pic$", ""), keep("firehydrant", u));
            }
        }
        d.add("firehydrantPic", pics);
    }

    private void touch(JsonObject d) {
        d.addProperty("updateTime", now());
    }

    private void log(JsonObject d, String logType, Req r) {
        logs.add(obj("firehydrantID", num(d, "firehydrantID"), "logType", logType, "time", now(), "userID", num(r.user, "userID")));
    }

    // ---------------------------------------------------------------- helpers: alarms, inspections, messages

    private JsonObject alarm(String recID) {
        for (JsonObject a : alarms) {
            if (str(a, "recID").equals(recID)) {
                return a;
            }
        }
        return null;
    }

    private JsonObject raise(JsonObject d, JsonObject biz, String value) {
        JsonObject alarm = obj("recID", String.valueOf(next()), "firehydrantID", num(d, "firehydrantID"), "alarmBizID", num(biz, "alarmBizID"),
                "value", value, "startTime", now(), "state", "appoint");
        alarms.add(alarm);
        message("alarm", str(biz, "bizName"), obj("recID", str(alarm, "recID"), "devNo", str(d, "firehydrantNo"),
                "addr", str(d, "addr"), "coName", coName(d)).toString());
        touch(d);
        return alarm;
    }

    /** Open alarms matching the filter, newest first, as AlarmItem list entries. */
    private List<JsonObject> alarmViews(Predicate<JsonObject> filter, Req r) {
        double[] at = point(r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : alarms) {
            if (OPEN.contains(str(a, "state")) && filter.test(a)) {
                rows.add(alarmView(a, at));
            }
        }
        rows.sort(Comparator.comparing((JsonObject row) -> str(row, "startTime")).reversed());
        return rows;
    }

    private JsonObject alarmView(JsonObject a, double[] at) {
        JsonObject d = device(num(a, "firehydrantID"));
        JsonObject biz = bizById.get(num(a, "alarmBizID"));
        JsonObject heart = d.has("coverHeart") ? d.getAsJsonObject("coverHeart") : d.getAsJsonObject("hydraulicHeart");
        JsonObject view = a.deepCopy();
        view.addProperty("unit", str(biz, "unit"));
        view.add("alarmBiz", obj("alarmBizID", num(biz, "alarmBizID"), "bizName", str(biz, "bizName"), "grade", num(biz, "grade")));
        view.add("coverHeart", heart == null ? null : obj("signalIntensity", num(heart, "signalIntensity")));
        view.add("firehydrant", view(d, at));
        return view;
    }

    /** Closes the alarms and writes the repair record (photos from the "file" parts, served under alarmrecord/). */
    private JsonElement repair(JsonObject d, List<JsonObject> closing, Req r) {
        JsonArray ids = new JsonArray();
        for (JsonObject a : closing) {
            a.addProperty("state", "finish");
            a.addProperty("endTime", now());
            ids.add(str(a, "recID"));
        }
        JsonObject record = obj("repairRecID", String.valueOf(next()), "firehydrantID", num(d, "firehydrantID"), "recIDs", ids,
                "dealResult", r.s("dealResult", "others"), "remark", r.s("remark", ""), "situation", r.s("situation", ""),
                "userID", num(r.user, "userID"), "time", now(), "pointX", r.d("pointX", 0), "pointY", r.d("pointY", 0),
                "pics", keepAll(r, "alarmrecord"));
        repairs.add(record);
        touch(d);
        log(d, "processAlarm", r);
        return ok(obj("repairRecID", str(record, "repairRecID"), "count", closing.size()), "告警处理成功");
    }

    private JsonObject record(JsonObject d, String result, String type, Req r, String inspectionNo) {
        JsonObject record = obj("recID", String.valueOf(next()), "firehydrantID", num(d, "firehydrantID"), "result", result,
                "inspectionType", type, "inspectionTime", now(), "pointX", r.d("pointX", 0), "pointY", r.d("pointY", 0),
                "remark", r.s("remark", ""), "userID", num(r.user, "userID"), "inspectionNo", inspectionNo, "pics", keepAll(r, "inspection"));
        inspections.add(record);
        log(d, "inspection", r);
        return record;
    }

    private JsonObject lastInspection(JsonObject d, String since) {
        return inspectionIn(num(d, "firehydrantID"), since == null ? "" : since, "9999");
    }

    private JsonObject inspectionIn(int id, String from, String to) {
        JsonObject last = null;
        for (JsonObject rec : inspections) {
            String t = str(rec, "inspectionTime");
            if (num(rec, "firehydrantID") == id && t.compareTo(from) >= 0 && t.compareTo(to) <= 0
                    && (last == null || t.compareTo(str(last, "inspectionTime")) >= 0)) {
                last = rec;
            }
        }
        return last;
    }

    private boolean waiting(JsonObject d) {
        return lastInspection(d, LocalDateTime.now().minusDays(INSPECTION_CYCLE_DAYS).format(FMT)) == null;
    }

    /** A task is "progress" until its end time, then "complete"; counts come from the inspections within its period. */
    private JsonObject taskView(JsonObject t) {
        int done = 0, faults = 0;
        JsonArray ids = t.getAsJsonArray("firehydrantIDs");
        for (JsonElement id : ids) {
            JsonObject record = inspectionIn(id.getAsInt(), str(t, "startTime"), str(t, "endTime"));
            done += record == null ? 0 : 1;
            faults += record == null || "normal".equals(str(record, "result")) ? 0 : 1;
        }
        JsonObject view = copy(t, "firehydrantIDs");
        view.addProperty("state", str(t, "endTime").compareTo(now()) < 0 ? "complete" : "progress");
        view.addProperty("count", ids.size());
        view.addProperty("inspectionCount", done);
        view.addProperty("inspectionFaultCount", faults);
        return view;
    }

    private JsonObject order(Req r) {
        for (JsonObject o : orders) {
            if (str(o, "inspectionNo").equals(r.s("inspectionNo")) && "open".equals(str(o, "state")) && num(o, "userID") == num(r.user, "userID")) {
                return o;
            }
        }
        return null;
    }

    private void message(String type, String title, String content) {
        messages.add(obj("msgID", next(), "msgType", type, "title", title, "content", content, "time", now(), "hasRead", false));
    }

    // ---------------------------------------------------------------- helpers: areas, companies, users, photos

    private void indexAreas(JsonArray nodes, String parent) {
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject();
            areaNodes.put(str(node, "areaID"), node);
            areaParent.put(str(node, "areaID"), parent);
            indexAreas(children(node), str(node, "areaID"));
        }
    }

    private void indexCompanies(JsonArray nodes) {
        for (JsonElement e : nodes) {
            companyNames.put(num(e.getAsJsonObject(), "coID"), str(e.getAsJsonObject(), "coName"));
            if (e.getAsJsonObject().has("children")) {
                indexCompanies(e.getAsJsonObject().getAsJsonArray("children"));
            }
        }
    }

    private static JsonArray children(JsonObject area) {
        return area.has("children") ? area.getAsJsonArray("children") : new JsonArray();
    }

    /** An area with its children down to childKeys.length levels, the children of level i named childKeys[i]. */
    private static JsonObject areaNode(JsonObject area, int level, String... childKeys) {
        JsonObject node = obj("areaID", str(area, "areaID"), "areaName", str(area, "areaName"));
        if (level < childKeys.length) {
            JsonArray kids = new JsonArray();
            for (JsonElement child : children(area)) {
                kids.add(areaNode(child.getAsJsonObject(), level + 1, childKeys));
            }
            node.add(childKeys[level], kids);
        }
        return node;
    }

    /** The names of the area's top three levels (province, city, district: the management-area picker's levels), joined. */
    private String pathName(String areaID) {
        List<String> names = new ArrayList<>();
        for (String a = areaID; a != null; a = areaParent.get(a)) {
            names.add(0, areaName(a));
        }
        return String.join("", names.subList(0, Math.min(3, names.size())));
    }

    private String areaName(String areaID) {
        JsonObject area = areaNodes.get(areaID);
        return area == null ? "" : str(area, "areaName");
    }

    /** True when the device's area is areaID or lies below it; an empty areaID means every area. */
    private boolean inArea(JsonObject d, String areaID) {
        if (areaID == null || areaID.isEmpty()) {
            return true;
        }
        for (String a = d == null ? null : str(d, "areaID"); a != null; a = areaParent.get(a)) {
            if (a.equals(areaID)) {
                return true;
            }
        }
        return false;
    }

    private String coName(JsonObject d) {
        String name = companyNames.get(num(d, "coID"));
        return name != null ? name : str(d, "company");
    }

    private String userName(int userID) {
        for (JsonObject u : users) {
            if (num(u, "userID") == userID) {
                return str(u, "nickName");
            }
        }
        return "";
    }

    private String keep(String folder, Req.Upload u) {
        String name = next() + "_" + (u.fileName == null ? "" : u.fileName.replaceAll("[^A-Za-z0-9._-]", ""));
        photos.put(folder + "/" + name, u.bytes);
        return name;
    }

    private JsonArray keepAll(Req r, String folder) {
        JsonArray names = new JsonArray();
        for (Req.Upload u : r.files) {
            names.add(keep(folder, u));
        }
        return names;
    }

    /** A small one-colour PNG standing in for a seeded photo. */
    private static byte[] png(String name) {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- helpers: seed, time, JSON, paging

    private List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        if (seed.has(name)) {
            for (JsonElement e : seed.getAsJsonArray(name)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Rewrites the seed's relative times (-3d, -2h, -30m, +10d) as absolute ones. */
    private static JsonElement absolute(JsonElement e, LocalDateTime now) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(absolute(entry.getValue(), now));
            }
        } else if (e.isJsonArray()) {
            JsonArray array = e.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, absolute(array.get(i), now));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE.matcher(e.getAsString());
            if (m.matches()) {
                long amount = Long.parseLong(m.group(2)) * ("-".equals(m.group(1)) ? -1 : 1);
                LocalDateTime t = "d".equals(m.group(3)) ? now.plusDays(amount) : "h".equals(m.group(3)) ? now.plusHours(amount) : now.plusMinutes(amount);
                return new JsonPrimitive(t.format(FMT));
            }
        }
        return e;
    }

    /** Turns a seeded list of values into points one hour apart ending at the sensor's last heartbeat. */
    private static void timeSeries(JsonObject d, String key, String valueKey, String heartKey) {
        if (!d.has(key)) {
            return;
        }
        JsonObject heart = d.getAsJsonObject(heartKey);
        LocalDateTime last = heart == null ? LocalDateTime.now() : time(str(heart, "heartTime"));
        JsonArray values = d.getAsJsonArray(key), points = new JsonArray();
        for (int i = 0; i < values.size(); i++) {
            points.add(obj("heartTime", last.minusHours(values.size() - 1 - i).format(FMT), valueKey, values.get(i).getAsDouble()));
        }
        d.add(key, points);
    }

    private void bucket(Map<Integer, Integer> counts, String when, boolean byDay) {
        LocalDateTime t = time(when);
        LocalDate today = LocalDate.now();
        if (t.getYear() == today.getYear() && (!byDay || t.getMonthValue() == today.getMonthValue())) {
            counts.merge(byDay ? t.getDayOfMonth() : t.getMonthValue(), 1, Integer::sum);
        }
    }

    private static JsonArray buckets(Map<Integer, Integer> counts, boolean byDay) {
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, Integer> c : counts.entrySet()) {
            LocalDate day = byDay ? LocalDate.now().withDayOfMonth(c.getKey()) : LocalDate.now().withDayOfMonth(1).withMonth(c.getKey());
            out.add(obj("count", c.getValue(), "time", day.atStartOfDay().format(FMT)));
        }
        return out;
    }

    private static String now() {
        return LocalDateTime.now().format(FMT);
    }

    private static LocalDateTime time(String s) {
        return LocalDateTime.parse(s, FMT);
    }

    private static boolean isTime(String s) {
        try {
            time(s);
            return true;
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    private int next() {
        return ++seq;
    }

    /** The request's point (latitude, longitude) from pointX/pointY or condition[pointX]/condition[pointY], or null. */
    private static double[] point(Req r) {
        String x = r.has("pointX") ? "pointX" : "condition[pointX]";
        String y = r.has("pointY") ? "pointY" : "condition[pointY]";
        return r.has(x) && r.has(y) ? new double[]{r.d(x, 0), r.d(y, 0)} : null;
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371.0 * 2 * Math.asin(Math.sqrt(a));
    }

    private static double round(double km) {
        return Math.round(km * 1000) / 1000.0;
    }

    /** True when the search text is empty or found in one of the fields. */
    private static boolean matches(String text, String... fields) {
        if (text == null || text.trim().isEmpty()) {
            return true;
        }
        for (String f : fields) {
            if (f != null && f.contains(text.trim())) {
                return true;
            }
        }
        return false;
    }

    private static int count(Collection<JsonObject> items, Predicate<JsonObject> test) {
        int n = 0;
        for (JsonObject item : items) {
            n += test.test(item) ? 1 : 0;
        }
        return n;
    }

    /** pageNum is 1-based; pageSize 0 gives everything on page 1. */
    private static JsonObject page(List<JsonObject> all, Req r) {
        int size = r.i("pageSize", 10), number = Math.max(1, r.i("pageNum", 1)), total = all.size();
        int pages = size <= 0 ? (total > 0 ? 1 : 0) : (total + size - 1) / size;
        int from = size <= 0 ? (number == 1 ? 0 : total) : Math.min(total, (number - 1) * size);
        int to = size <= 0 ? total : Math.min(total, from + size);
        JsonArray list = new JsonArray();
        for (JsonObject item : all.subList(from, to)) {
            list.add(item);
        }
        return ok(obj("total", total, "pages", pages, "pageNum", number, "pageSize", size, "list", list), "");
    }

    private static JsonObject ok(JsonElement data, String msg) {
        return obj("result", "success", "msg", msg, "data", data);
    }

    /** A JSON object from key/value pairs; null values are left out. */
    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String key = (String) keysAndValues[i];
            Object value = keysAndValues[i + 1];
            if (value instanceof JsonElement) {
                o.add(key, (JsonElement) value);
            } else if (value instanceof Number) {
                o.addProperty(key, (Number) value);
            } else if (value instanceof Boolean) {
                o.addProperty(key, (Boolean) value);
            } else if (value != null) {
                o.addProperty(key, value.toString());
            }
        }
        return o;
    }

    private static JsonObject copy(JsonObject o, String... without) {
        JsonObject c = o.deepCopy();
        for (String key : without) {
            c.remove(key);
        }
        return c;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static double dbl(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }
}
