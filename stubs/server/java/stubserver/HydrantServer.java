/* Stand-in for the app's backend server: a small HTTP server (JDK com.sun.net.httpserver + Gson) that serves
 * every endpoint of protocol/WisdomCoversAPI at its path, plus the uploaded and seeded photos under the paths
 * the app builds (firehydrant/<name>, firehydrant/thumbnail/<name>, alarmrecord/<name>). State lives in Store. */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * Answers every HTTP request through one handler. The path, with its leading slashes stripped,
 * selects a route, which runs its Store method under the store's lock after tick(), but only when
 * the path is login or authorize accepts the request; otherwise a failure object is sent with
 * status 200. A path with no route is served from store.photo, typed as PNG, JPEG or octet-stream
 * by its first bytes, or gets a 404 failure. A RuntimeException becomes a 500 failure, and the
 * exchange is closed afterwards in each case.
 */
public class HydrantServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Map<String, Function<Req, JsonElement>> routes = new HashMap<>();

    private HydrantServer(HttpServer http, ExecutorService pool, Store store) {
        this.http = http;
        this.pool = pool;
        this.store = store;
        Store s = store;
        routes.put("login", s::login);
        routes.put("logout", s::logout);
        routes.put("user/editPassword", s::editPassword);
        routes.put("user/headPic", s::headPic);
        routes.put("CommonQueryObject.action", s::version);
        routes.put("area/getManagementArea", s::managementArea);
        routes.put("area/getAllChildrenByAreaID", s::areaChildren);
        routes.put("area/findAlarmArea", s::alarmAreas);
        routes.put("company/queryForList", s::companyList);
        routes.put("company/findCompanyTree", s::companyTree);
        routes.put("enummap/getByType", s::enumsByType);
        routes.put("firehydrant/statistics", s::statistics);
        routes.put("firehydrant/page", s::devicePage);
        routes.put("firehydrant/searchForApp", s::deviceSearch);
        routes.put("firehydrant/findWait", s::findWait);
        routes.put("firehydrant/detail", s::detail);
        routes.put("firehydrant/add", s::install);
        routes.put("firehydrant/modify", s::modify);
        routes.put("firehydrant/delete", r -> s.setState(r, "deleted", "deleted"));
        routes.put("firehydrant/disable", r -> s.setState(r, "disabled", "disable"));
        routes.put("firehydrant/enable", r -> s.setState(r, "defending", "enable"));
        routes.put("firehydrant/defending", r -> s.setState(r, "defending", "defending"));
        routes.put("firehydrant/disarmed", s::disarm);
        routes.put("firehydrant/countByBizID", s::countByBiz);
        routes.put("firehydrantLog/findByFirehydrantID", s::deviceLogs);
        routes.put("HydraulicHeart/getPressuresByFirehydrant", r -> s.series(r, "pressures"));
        routes.put("CoverHeart/getInclinationAnglesByFirehydrant", r -> s.series(r, "angles"));
        routes.put("TestData/alarmdata", s::testAlarm);
        routes.put("alarm/page", s::alarmPage);
        routes.put("alarm/searchForApp", s::alarmSearch);
        routes.put("alarm/detail", s::alarmDetail);
        routes.put("alarm/processAlarm", s::processAlarm);
        routes.put("alarm/processAlarmByFirehydrantID", s::processDeviceAlarms);
        routes.put("AlarmHistory/alarmStatistics", s::alarmStatistics);
        routes.put("report/firehydrantCount", s::reportCount);
        routes.put("report/firehydrantList", s::installHistory);
        routes.put("report/repairRecordList", s::repairHistory);
        routes.put("RepairRecord/findByRepairRecID", s::repairDetail);
        routes.put("message/unReadMessageInfo", s::unread);
        routes.put("message/page", s::messagePage);
        routes.put("message/setHasReadByType", s::markRead);
        routes.put("InspectionRecord/add", s::inspect);
        routes.put("InspectionInfo/search", s::taskDevices);
        routes.put("InspectionInfo/inspectionInfos", s::inspectionPage);
        routes.put("InspectionTaskOrder/search", s::taskPage);
        routes.put("InspectionOrder/start", s::startOrder);
        routes.put("InspectionOrder/report", s::reportOrder);
        routes.put("InspectionOrder/end", s::endOrder);
        routes.put("PoliceTask/search", s::policeTaskPage);
        routes.put("PolicePoint/addPoint", s::policePoint);
    }

    /** Starts a server on host:port (port 0 picks a free port) with state freshly seeded from /seed.json. */
    public static HydrantServer start(String host, int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(host, port), 0);
            ExecutorService pool = Executors.newCachedThreadPool();
            HydrantServer server = new HydrantServer(http, pool, Store.seeded());
            http.createContext("/", server::handle);
            http.setExecutor(pool);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 28083;
        HydrantServer server = start("127.0.0.1", port);
        System.out.println("Hydrant backend stand-in: http://127.0.0.1:" + server.getPort() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            Function<Req, JsonElement> route = routes.get(path);
            if (route == null) {
                byte[] photo;
                synchronized (store) {
                    photo = store.photo(path);
                }
                if (photo != null) {
                    send(ex, 200, imageType(photo), photo);
                } else {
                    send(ex, 404, "application/json;charset=UTF-8", json(Store.fail("接口不存在: " + path)));
                }
                return;
            }
            Req req = Req.parse(ex);
            JsonElement answer;
            synchronized (store) {
                store.tick();
                answer = "login".equals(path) || store.authorize(req) ? route.apply(req) : Store.fail("登录已过期，请重新登录");
            }
            send(ex, 200, "application/json;charset=UTF-8", json(answer));
        } catch (RuntimeException e) {
            send(ex, 500, "application/json;charset=UTF-8", json(Store.fail("服务器错误: " + e)));
        } finally {
            ex.close();
        }
    }

    private static byte[] json(JsonElement e) {
        return GSON.toJson(e).getBytes(StandardCharsets.UTF_8);
    }

    private static String imageType(byte[] b) {
        if (b.length > 3 && b[0] == (byte) 0x89 && b[1] == 'P') {
            return "image/png";
        }
        return b.length > 2 && b[0] == (byte) 0xFF && b[1] == (byte) 0xD8 ? "image/jpeg" : "application/octet-stream";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
