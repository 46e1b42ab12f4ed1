package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * STAND-IN, not the product's server: a small sign-in server for runs on this machine. It serves,
 * on 127.0.0.1, the passport, team and app-config calls that the start of the app makes (AuthService,
 * TeamService, PosterApi), and does their work for real in memory: SMS codes (written to its log
 * instead of being sent), registration, password and SMS login, password reset, access tokens that
 * expire and refresh tokens that renew them, the account's teams, the agreement date and the
 * poster list. Errors answer with the statuses that the app maps (4301-4305).
 * It is also the firmware center: a catalogue of firmware files (published by {@link #publishFirmware}
 * or read at start from the folder that the setting {@code standin.firmware_dir} names, files
 * {@code m<mtkey>-<version>.fw}), listed for the modules a client asks for, newest version of each, and
 * downloaded from {@code /firmware/files/<name>}.
 * And the no-fly zone service: the areas published by {@link #publishNoFlyAreas}, page by page
 * ({@code /nofly/areas}), and the white-list entries of a user ({@code /nofly/white}).
 * As the workspace it keeps each account's contracts (saved by PUT /app/v4/contract, listed by their
 * changes after a position by POST /app/v4/contract with the guids deleted since, deleted by
 * /app/survey/contract/delete) and each account's personal lands: a land saved (PUT /app/field, the land's gis
 * JSON) gets its field and container ids, and the land sync lists the account's lands changed after an
 * offset (the sequence of the last change seen), with the container guids deleted since, and hands out
 * the gis of the lands asked for.
 * As the GIS recognition service it takes a user's recognition task (POST
 * /aiTrain/recognition/task/v1/build): the extent (a WKT polygon) and type of a known user become a
 * queued task with its own uuid, name and creation time, kept under that user; the user's tasks are
 * listed ({@code /aiTrain/recognition/task/list}), read with the lands found (none: it recognises
 * nothing; {@code .../task/data}) and removed by name ({@code .../task/remove}).
 * As the tile service it serves the elevation (DSM) tiles that {@link #publishDsmTile} gave it, and each user's HD tiles
 * ({@code /data/hmapV2/private/<user>/<z>/<x>/<y>}) that {@link #publishHdTile} gave it. As the camera
 * configuration service ({@code /vdps/camera.shtml}, signed as SHA-1 of timestamp, noise and key) it holds
 * the camera parameters that {@link #publishCameraConfig} gave it: their latest version, or all of them.
 * As the tile service it serves the elevation (DSM) tiles that {@link #publishDsmTile} gave it, and from them the DSM
 * altitude of surveyed points ({@code /data/dsm.shtml}); it lists and reads the aerial survey tasks that
 * {@link #publishSurveyTask} gave a user ({@code uav/task.shtml?act=spread|read}).
 * As the workspace it also lists the devices bound to an account ({@code /app/ground/account/get_my_eqs}):
 * those that {@link #bindDevice} gave it, with their serial, flight-controller id, name, model and lock time.
 * It gives a bound device's serial by its id ({@code /app/ground/v2/dev}) and keeps each account's operation
 * records ({@code /app/record/create}).
 * As the work statistics service it keeps the work records that the devices' record uploads send
 * ({@code /app/ground/v2/log/record}, one record's JSON in the form field "record"), under the account
 * whose guid the record's user_guid names, and serves them back by day (the token header names the
 * account): the days with their worked area, the contracts and lands worked on a day, a land's records
 * of that day, one record's log, and the account's totals. It keeps the log packs that follow a record
 * ({@code /app/ground/v2/log/log}, in the form field "content").
 * A contract and a land that the workspace holds answer there by their names. As the web portal it answers
 * the login check ({@code /home/app_check}) and serves the statistics page ({@code /pm/v4/}).
 * It serves the agreement's web pages ({@code /agreement}, {@code /privacy}), the app's newest release that
 * {@link #publishAppVersion} gave it ({@code /app_version/latest}, the APK under {@code /files/}) and the
 * start-up posters that {@link #publishPoster} gave it. A request with an expired or unknown access token
 * answers HTTP 200 with status 4304 or 4301, as the workspace's callers read a session error.
 * And it is the IoT relay ({@link #startIotRelay}): newline-delimited JSON over TCP; a client signs in with
 * the HMAC-SHA1 auth that the app sends, then each message it sends goes to the clients that it names
 * ("to") and to those that subscribed to its id, with its id as "from".
 * Run alone: {@code java -cp target/classes:<gson jar> standin.CloudStandIn [port]}.
 */
public final class CloudStandIn {

    static final class Account {
        long id;
        String guid, icc, phone, username, name, passwordHash, salt;
        Team team;
    }

    static final class Team {
        long id;
        String guid, name, leader_name, avatar = "";
    }

    static final class Token {
        Account account;
        long expireAt;
        String refreshToken;
    }

    static final class Land {
        Account owner;
        long fieldId, containerFieldId, createAt, updateAt, seq;
        String fieldGuid, containerFieldGuid;
        /** The contract's guid for a contract's land (kept under its container guid), null for a personal land. */
        String contract;
        boolean deleted;
        Map<String, Object> gis;
    }

    private final Gson gson = new Gson();
    private final Map<String, Land> lands = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> contracts = new LinkedHashMap<>();
    private final Map<String, Account> contractOwners = new HashMap<>();
    private final Map<String, Long> contractSeqs = new HashMap<>();
    private final java.util.Set<String> deletedContracts = new java.util.HashSet<>();
    private long landSeq;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accountsByPhone = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private String codeRefusal;
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, Token> refreshTokens = new HashMap<>();
    private final long tokenSeconds = Long.getLong("standin.token_seconds", 7200);
    private final long agreementUpdatedAt = System.currentTimeMillis() / 1000;
    private long nextId = 1;
    private final Map<Integer, Firmware> firmware = new HashMap<>();
    private String requestBody = "", requestHost = "", requestMethod = "";
    private final List<Map<?, ?>> noFlyAreas = new ArrayList<>(), noFlyWhite = new ArrayList<>();
    private long noFlyVersion;
    private final Map<String, List<Map<String, Object>>> recognitionTasks = new HashMap<>();
    private int taskSeq;
    private final Map<String, byte[]> dsmTiles = new HashMap<>();
    private final Map<String, byte[]> hdTiles = new HashMap<>();
    private Map<String, Object> cameraVersion;
    private List<?> cameraParams = new ArrayList<>();
    /** The key that the app signs camera configuration requests with (its build's key). */
    private static final String CAMERA_SIGN_KEY = System.getProperty("standin.camera_sign_key", "YOUR_SIGN_KEY");
    private final Map<String, List<Map<String, Object>>> surveyTasks = new HashMap<>();
    private final Map<Account, List<Map<String, Object>>> devices = new HashMap<>();
    private final Map<Account, List<Map<String, Object>>> operationRecords = new HashMap<>();
    private final Map<String, Map<String, Object>> workRecords = new LinkedHashMap<>();
    private final List<Map<String, Object>> flightLogs = new ArrayList<>();
    private final List<Map<String, Object>> rtkStations = new ArrayList<>();
    private final Map<String, Map<String, Object>> appVersions = new HashMap<>();
    private final List<Map<String, Object>> posters = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<IotClient> iotClients = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The secret that the app signs its IoT auth with (its build's key). */
    private static final String IOT_SECRET = System.getProperty("standin.iot_secret", "YOUR_IOT_SECRET_KEY");

    static final class IotClient {
        String id;
        List<?> subscribe;
        java.io.Writer out;
    }
    private final List<Map<String, Object>> places = new ArrayList<>();
    private final Map<String, Map<String, Object>> shares = new HashMap<>();

    static final class Firmware {
        int mtkey;
        String version, name, note, md5;
        byte[] content;
    }
    private HttpServer server;

    /** Starts the server on 127.0.0.1:port (0 picks a free port) and returns the port. */
    public synchronized int start(int port) throws IOException {
        String dir = System.getProperty("standin.firmware_dir");
        java.io.File[] files = dir == null ? null : new java.io.File(dir).listFiles();
        if (files != null) for (java.io.File f : files) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("m(\\d+)-([\\d.]+)\\.fw").matcher(f.getName());
            if (m.matches()) publishFirmware(Integer.parseInt(m.group(1)), m.group(2), "", java.nio.file.Files.readAllBytes(f.toPath()));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        log("listening on http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static void main(String[] args) throws IOException {
        new CloudStandIn().start(args.length > 0 ? Integer.parseInt(args[0]) : 8033);
    }

    static void log(String message) {
        System.out.println("[cloud stand-in] " + message);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
            String body = !"GET".equals(exchange.getRequestMethod()) ? readBody(exchange.getRequestBody()) : "";
            if (!body.startsWith("[") && !body.startsWith("{")) params.putAll(query(body));
            String tokenHeader = exchange.getRequestHeaders().getFirst("token");
            if (tokenHeader == null) tokenHeader = exchange.getRequestHeaders().getFirst("AccessToken"); // the web portal's
            if (tokenHeader != null) params.putIfAbsent("access_token", tokenHeader);
            String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
            Object answer;
            synchronized (this) {
                requestBody = body;
                requestMethod = exchange.getRequestMethod();
                requestHost = exchange.getRequestHeaders().getFirst("Host");
                answer = route(path, params, exchange.getRequestHeaders().getFirst("Authorization"));
            }
            if (answer == null) {
                send(exchange, 404, error(404, "no such path: " + path));
            } else if (answer instanceof String) { // a web page
                byte[] page = ((String) answer).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                exchange.sendResponseHeaders(200, page.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(page);
                }
            } else if (answer instanceof byte[]) {
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                exchange.sendResponseHeaders(200, ((byte[]) answer).length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write((byte[]) answer);
                }
            } else {
                send(exchange, 200, answer);
            }
        } catch (Failure f) {
            send(exchange, f.http, error(f.status, f.getMessage()));
        } catch (RuntimeException e) {
            send(exchange, 500, error(500, String.valueOf(e)));
        }
    }

    private Object route(String path, Map<String, String> p, String authorization) {
        if (path.startsWith("/data/dsm/")) return dsmTiles.get(path.substring("/data/dsm/".length()));
        if (path.startsWith("/data/hmapV2/private/")) return hdTiles.get(path.substring("/data/hmapV2/private/".length()));
        if (path.startsWith("/files/")) return files.get(path.substring("/files/".length()));
        if (path.startsWith("/firmware/files/")) {
            for (Firmware f : firmware.values()) if (path.endsWith("/" + f.name)) return f.content;
            return null;
        }
        if (path.isEmpty() && p.containsKey("aircraft")) {
            // the flight controller's firmware root: its newest version (module 1 of the catalogue)
            // as hex of "VERSION:" and "DESCRIPTION:" lines, empty when none is offered
            Firmware f = firmware.get(1);
            StringBuilder hex = new StringBuilder();
            if (f != null) {
                for (byte b : ("VERSION:" + f.version + "\nDESCRIPTION:" + f.note).getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
                    hex.append(String.format("%02x", b));
                }
            }
            return hex.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        }
        switch (path) {
            case "/firmware_system_api/module_list_firmware": {
                session(p.get("access_token"));
                List<Object> list = new ArrayList<>();
                for (Map<?, ?> q : gson.fromJson(requestBody, Map[].class)) {
                    Firmware f = firmware.get(((Number) q.get("mtkey")).intValue());
                    if (f == null) continue;
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("file_link", "http://" + requestHost + "/firmware/files/" + f.name);
                    info.put("file_md5", f.md5);
                    info.put("file_name", f.name);
                    info.put("file_size", String.valueOf(f.content.length));
                    info.put("firmware_release_note", f.note);
                    info.put("version_code", f.version);
                    Map<String, Object> module = new LinkedHashMap<>();
                    module.put("firmware_info", info);
                    module.put("hardware", q.get("hardware"));
                    module.put("mtkey", f.mtkey);
                    list.add(module);
                }
                return result(list);
            }
            case "/firmware_api/get_module_firmware": {
                Firmware f = firmware.get(Integer.parseInt(need(p, "mt_key")));
                Map<String, Object> data = null;
                if (f != null) {
                    data = new LinkedHashMap<>();
                    data.put("mt_key", f.mtkey);
                    data.put("version", f.version);
                    data.put("filename", f.name);
                    data.put("link", "http://" + requestHost + "/firmware/files/" + f.name);
                    data.put("md5", f.md5);
                    data.put("update_describe", f.note);
                    data.put("hardwareVersion", p.get("query_hardwareVersion"));
                }
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("StatusCode", 200);
                body.put("StatusMsg", "ok");
                body.put("Data", data);
                return body;
            }
            case "/api/nearby_stations": return result(nearbyRtkStations(Double.parseDouble(need(p, "lat")),
                    Double.parseDouble(need(p, "lng")), Double.parseDouble(need(p, "distance")),
                    Boolean.parseBoolean(p.get("include_private"))));
            case "/api/station_info": return rtkStationInfo(Integer.parseInt(need(p, "station_id")));
            case "/api/get_rtcm_data": return rtcmData(Integer.parseInt(need(p, "station_id")));
            case "/nofly/areas": {
                int page = Integer.parseInt(need(p, "page")), size = Integer.parseInt(need(p, "size"));
                int from = Math.min(noFlyAreas.size(), (page - 1) * size), to = Math.min(noFlyAreas.size(), from + size);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("data", new ArrayList<>(noFlyAreas.subList(from, to)));
                data.put("pageCount", (noFlyAreas.size() + size - 1) / size);
                data.put("recordCount", noFlyAreas.size());
                data.put("version", noFlyVersion);
                return result(data);
            }
            case "/nofly/white": {
                List<Object> list = new ArrayList<>();
                for (Map<?, ?> w : noFlyWhite) if (need(p, "access_id").equals(w.get("user_guid"))) list.add(w);
                return result(list);
            }
            case "/app/home/sms_code": return sendCode(p);
            case "/app/home/sms_register": return register(p);
            case "/app/home/sms_login": return smsLogin(p);
            case "/app/home/reset_password": return resetPassword(p);
            case "/oauth2/token/access_token": return passwordLogin(p);
            case "/oauth2/token/refresh_token": return refresh(p);
            case "/app/v4/account/my_team": return result(teamOf(session(p.get("access_token")).account));
            case "/app/v4/team": {
                List<Team> teams = new ArrayList<>();
                teams.add(teamOf(session(p.get("access_token")).account));
                return result(teams);
            }
            case "/app_config_api/agreement/latest": {
                client(authorization);
                Map<String, Object> agreement = new LinkedHashMap<>();
                agreement.put("agreement_id", 1);
                agreement.put("agreement_updated_at", agreementUpdatedAt);
                agreement.put("agreement_uuid", UUID.nameUUIDFromBytes(("agreement" + agreementUpdatedAt).getBytes()).toString());
                List<Object> list = new ArrayList<>();
                list.add(agreement);
                return result(list);
            }
            case "/app_config_api/splash": {
                client(authorization);
                Map<String, Object> poster = new LinkedHashMap<>();
                List<Object> images = new ArrayList<>();
                for (Map<String, Object> image : posters) images.add(linked(image, "imgUrl"));
                poster.put("imageList", images);
                poster.put("isDisplay", posters.isEmpty() ? 0 : 1);
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("code", 200);
                body.put("message", "ok");
                body.put("data", poster);
                return body;
            }
            case "/app_version/latest": {
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("status_code", 200);
                body.put("message", "ok");
                body.put("data", linked(appVersions.get(need(p, "package_name")), "apk_url"));
                return body;
            }
            case "/agreement": return page("User agreement", agreementUpdatedAt);
            case "/privacy": return page("Privacy policy", agreementUpdatedAt);
            case "/app/field": return saveLand(session(p.get("access_token")).account);
            case "/app/v4/contract": return "PUT".equals(requestMethod) ? saveContract(session(p.get("access_token")).account)
                    : contractChanges(session(p.get("access_token")).account);
            case "/app/survey/contract/delete": return deleteContract(session(p.get("access_token")).account, need(p, "uid"));
            case "/app/field/personal/fields": return personalLands(session(p.get("access_token")).account, p);
            case "/app/field/personal/v4s": return landDetails(session(p.get("access_token")).account, need(p, "container_field_guids"));
            case "/app/field/personal/delete": return deleteLands(session(p.get("access_token")).account);
            case "/app/field/personal/v4":
            case "/app/field/contract/v4": return landJson(session(p.get("access_token")).account, need(p, "container_field_guid"));
            case "/app/field/home/load": return loadLand(session(p.get("access_token")).account, Long.parseLong(need(p, "container_field_id")));
            case "/app/field/contract/field": return saveContractLand(session(p.get("access_token")).account, need(p, "contract_uid"));
            case "/app/share/create": return createShare(session(p.get("access_token")).account, need(p, "type"), need(p, "keys"));
            case "/app/field/home/share_to_contract": return shareToContract(session(p.get("access_token")).account);
            case "/app/field/contract/fields": return contractLands(session(p.get("access_token")).account, p);
            case "/app/field/contract/delete": return deleteLands(session(p.get("access_token")).account);
            case "/v3/place/text": return searchPlaces(p.getOrDefault("keywords", ""));
            case "/data/dsm.shtml": return dsmStatistics();
            case "/uav/task.shtml": return "read".equals(need(p, "act")) ? readSurveyTask(need(p, "userUuid"), need(p, "taskUuid")) : surveyTaskList(need(p, "userUuid"));
            case "/aiTrain/recognition/task/v1/build": return buildRecognitionTask(need(p, "userUuid"));
            case "/aiTrain/recognition/task/list": {
                finishRecognitionTasks(need(p, "userUuid"));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("tasks", new ArrayList<>(recognitionTasks.getOrDefault(need(p, "userUuid"), new ArrayList<>())));
                return dsmResult(data);
            }
            case "/aiTrain/recognition/task/data": {
                finishRecognitionTasks(need(p, "userUuid"));
                for (Map<String, Object> t : recognitionTasks.getOrDefault(need(p, "userUuid"), new ArrayList<>())) {
                    if (need(p, "taskName").equals(t.get("taskName"))) {
                        Map<String, Object> data = new LinkedHashMap<>(t);
                        data.put("land", new ArrayList<>());
                        if (Integer.valueOf(4).equals(t.get("status"))) data.put("land", List.of(areaAsLand(String.valueOf(t.get("extent")))));
                        return dsmResult(data);
                    }
                }
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("status", -1);
                body.put("message", "no such task");
                return body;
            }
            case "/aiTrain/recognition/task/remove": {
                List<Map<String, Object>> tasks = recognitionTasks.getOrDefault(need(p, "userUuid"), new ArrayList<>());
                if (!tasks.removeIf(t -> need(p, "taskName").equals(t.get("taskName")))) {
                    Map<String, Object> body = new LinkedHashMap<>();
                    body.put("status", -1);
                    body.put("message", "no such task");
                    return body;
                }
                return dsmResult(null);
            }
            case "/app/ground/v2/dev": return deviceByKey(need(p, "key"));
            case "/app/record/create": return createRecord(session(p.get("access_token")).account, p);
            case "/app/ground/account/get_my_eqs": return result(devices.getOrDefault(session(p.get("access_token")).account, new ArrayList<>()));
            case "/app/ground/v2/log/record": return saveWorkRecord(need(p, "record"));
            case "/app/ground/v2/log/log": return saveFlightLogs(need(p, "content"));
            case "/app/v4/stat/daily": return workDays(session(p.get("access_token")).account, p);
            case "/app/v4/stat/profile": return workProfile(session(p.get("access_token")).account);
            case "/app/v4/stat/date_contracts": return dayContracts(session(p.get("access_token")).account, need(p, "date_timestamp"));
            case "/app/v4/stat/date_contract_info": return dayContractLands(session(p.get("access_token")).account, need(p, "date_timestamp"), p.getOrDefault("contract_uid", ""));
            case "/app/v4/stat/date_land_info": return dayLandRecords(session(p.get("access_token")).account, need(p, "date_timestamp"), need(p, "land_uid"));
            case "/app/v4/stat/get_flight_log_v2": {
                Map<String, Object> record = workRecords.get(need(p, "flight_guid"));
                if (record == null || !session(p.get("access_token")).account.guid.equals(record.get("user_guid"))) throw new Failure(404, 4004, "no such flight");
                return result(record);
            }
            case "/home/app_check": return appCheck(session(p.get("access_token")).account);
            case "/pm/v4": return statisticsPage();
            case "/vdps/camera.shtml": return cameraConfig(p);
            default: return null;
        }
    }

    /** Keeps one upload of a flight's logs: the JSON of its log pack, in the form field "content". */
    @SuppressWarnings("unchecked")
    private Object saveFlightLogs(String json) {
        Map<String, Object> pack = gson.fromJson(json, Map.class);
        if (pack == null) throw new Failure(400, 4000, "no log pack");
        flightLogs.add(pack);
        return result(null);
    }

    /** Keeps an uploaded work record (V2 to V4 form: guid, user_guid, create_at in seconds, contract and land, summary; a vehicle's V5 as {@link #workRecordV5} reads it). */
    @SuppressWarnings("unchecked")
    private Object saveWorkRecord(String json) {
        Map<String, Object> record = gson.fromJson(json, Map.class);
        if (record != null && number(record, "version") == 5) workRecordV5(record);
        if (record == null || !(record.get("guid") instanceof String) || !(record.get("user_guid") instanceof String)) {
            throw new Failure(400, 4000, "a record needs guid and user_guid");
        }
        workRecords.put((String) record.get("guid"), record);
        return result(null);
    }

    /**
     * A vehicle's record (V5) names its user, contract, lands and machine in their own objects and keeps its
     * summary in its route: their user guid, contract guid, first land's guid, first route's summary and the
     * machine are taken as the user_guid, contract_guid, land_guid, summary and uav that the statistics read.
     */
    private static void workRecordV5(Map<String, Object> record) {
        Object user = record.get("user"), description = record.get("description"), fields = record.get("fields"), route = record.get("route");
        if (user instanceof Map) record.put("user_guid", ((Map<?, ?>) user).get("guid"));
        if (description instanceof Map) record.put("contract_guid", ((Map<?, ?>) description).get("contract_guid"));
        if (fields instanceof List && !((List<?>) fields).isEmpty() && ((List<?>) fields).get(0) instanceof Map) {
            record.put("land_guid", ((Map<?, ?>) ((List<?>) fields).get(0)).get("guid"));
        }
        if (route instanceof List && !((List<?>) route).isEmpty() && ((List<?>) route).get(0) instanceof Map) {
            record.put("summary", ((Map<?, ?>) ((List<?>) route).get(0)).get("summary"));
        }
        record.put("uav", record.get("machine"));
    }

    private static long number(Map<?, ?> map, String key) {
        Object value = map == null ? null : map.get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    private static double workedArea(Map<String, Object> record) {
        Object summary = record.get("summary");
        Object area = summary instanceof Map ? ((Map<?, ?>) summary).get("area_size") : null;
        return area instanceof Number ? ((Number) area).doubleValue() : 0;
    }

    /** The start of the UTC day of a record's create_at, in seconds as the app formats it. */
    private static long dayOf(Map<String, Object> record) {
        return number(record, "create_at") / 86400 * 86400;
    }

    /** The account's records, oldest first; with day (ms, or -1 for all), only that day's. */
    private List<Map<String, Object>> recordsOf(Account account, long day) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> record : workRecords.values()) {
            if (account.guid.equals(record.get("user_guid")) && (day < 0 || dayOf(record) == day)) list.add(record);
        }
        list.sort((a, b) -> Long.compare(number(a, "create_at"), number(b, "create_at")));
        return list;
    }

    /** The days worked, newest first, each with its area and first start (seconds); last_start_time pages on to older days. */
    private Object workDays(Account account, Map<String, String> p) {
        String last = p.getOrDefault("last_start_time", "");
        long before = last.isEmpty() ? Long.MAX_VALUE : Long.parseLong(last);
        int count = Integer.parseInt(p.getOrDefault("count", "50"));
        Map<Long, Map<String, Object>> days = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
        for (Map<String, Object> record : recordsOf(account, -1)) {
            long day = dayOf(record);
            Map<String, Object> bean = days.get(day);
            if (bean == null) {
                bean = new LinkedHashMap<>();
                bean.put("id", day / 86400);
                bean.put("guid", account.guid + "-" + day / 86400);
                bean.put("date_timestamp", day);
                bean.put("date", java.time.LocalDate.ofEpochDay(day / 86400).toString());
                bean.put("area_size", 0.0);
                bean.put("start_time", number(record, "create_at"));
                days.put(day, bean);
            }
            bean.put("area_size", (Double) bean.get("area_size") + workedArea(record));
        }
        List<Object> page = new ArrayList<>();
        for (Map<String, Object> bean : days.values()) {
            if ((Long) bean.get("start_time") < before && page.size() < count) page.add(bean);
        }
        return result(page);
    }

    private Object workProfile(Account account) {
        List<Map<String, Object>> records = recordsOf(account, -1);
        double area = 0;
        for (Map<String, Object> record : records) area += workedArea(record);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", account.id);
        bean.put("name", account.name);
        bean.put("avatar", "");
        bean.put("grade", "");
        bean.put("area_size", area);
        bean.put("flights", records.size());
        long first = records.isEmpty() ? System.currentTimeMillis() / 1000 : number(records.get(0), "create_at");
        bean.put("years", Math.floor((System.currentTimeMillis() / 1000.0 - first) / (365.25 * 86400) * 10) / 10);
        return result(bean);
    }

    /** A land of the workspace by guid, or null. */
    private Land landOf(Account account, Object guid) {
        Land land = lands.get(String.valueOf(guid));
        return land == null || land.owner != account || land.deleted ? null : land;
    }

    /** The contracts worked on a day: worked area and the area of their lands that the workspace holds. */
    private Object dayContracts(Account account, String day) {
        Map<String, Map<String, Object>> contracts = new LinkedHashMap<>();
        Map<String, java.util.Set<Object>> landsOf = new HashMap<>();
        for (Map<String, Object> record : recordsOf(account, Long.parseLong(day))) {
            String uid = String.valueOf(record.getOrDefault("contract_guid", ""));
            Map<String, Object> bean = contracts.computeIfAbsent(uid, k -> {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("contract_uid", k);
                if (contractOwners.get(k) == account && !deletedContracts.contains(k)) c.put("name", this.contracts.get(k).get("name"));
                c.put("area_size", 0.0);
                c.put("survey_area_size", 0.0);
                c.put("create_time", java.time.Instant.ofEpochSecond(number(record, "create_at")).toString());
                return c;
            });
            bean.put("area_size", (Double) bean.get("area_size") + workedArea(record));
            Land land = landOf(account, record.get("land_guid"));
            if (land != null && landsOf.computeIfAbsent(uid, k -> new java.util.HashSet<>()).add(land.fieldGuid)) {
                Object size = land.gis.get("bounds_area_size");
                bean.put("survey_area_size", (Double) bean.get("survey_area_size") + (size instanceof Number ? ((Number) size).doubleValue() : 0));
            }
        }
        return result(new ArrayList<>(contracts.values()));
    }

    /** The lands of a contract worked on a day: worked area, share of the land's area, and its bounds from the workspace. */
    private Object dayContractLands(Account account, String day, String contractUid) {
        Map<String, Map<String, Object>> worked = new LinkedHashMap<>();
        for (Map<String, Object> record : recordsOf(account, Long.parseLong(day))) {
            if (!contractUid.equals(String.valueOf(record.getOrDefault("contract_guid", "")))) continue;
            String guid = String.valueOf(record.get("land_guid"));
            Map<String, Object> bean = worked.computeIfAbsent(guid, k -> {
                Map<String, Object> l = new LinkedHashMap<>();
                l.put("id", String.valueOf(number(record, "land_id")));
                l.put("guid", k);
                l.put("type", (int) number(record, "land_type"));
                l.put("area_size", 0.0);
                l.put("bound", new ArrayList<>());
                l.put("barriers", new ArrayList<>());
                Land land = landOf(account, k);
                if (land != null) {
                    l.put("id", String.valueOf(land.containerFieldId));
                    l.put("name", land.gis.get("name"));
                    Object bounds = land.gis.get("bounds");
                    if (bounds instanceof List && !((List<?>) bounds).isEmpty() && ((List<?>) bounds).get(0) instanceof Map) {
                        Object points = ((Map<?, ?>) ((List<?>) bounds).get(0)).get("points");
                        if (points instanceof List) l.put("bound", points);
                    }
                }
                return l;
            });
            bean.put("area_size", (Double) bean.get("area_size") + workedArea(record));
            Land land = landOf(account, guid);
            Object size = land == null ? null : land.gis.get("bounds_area_size");
            if (size instanceof Number && ((Number) size).doubleValue() > 0) {
                bean.put("scale", Math.min(100.0, (Double) bean.get("area_size") * 100 / ((Number) size).doubleValue()));
            }
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("lands", new ArrayList<>(worked.values()));
        return result(bean);
    }

    /** A land's records of a day: the device, the start (HH:mm, UTC) and the estimated flight time (mm:ss). */
    private Object dayLandRecords(Account account, String day, String landUid) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> record : recordsOf(account, Long.parseLong(day))) {
            if (!landUid.equals(String.valueOf(record.get("land_guid")))) continue;
            Object uav = record.get("uav");
            Object summary = record.get("summary");
            long seconds = number(summary instanceof Map ? (Map<?, ?>) summary : null, "estimate_time");
            long start = number(record, "create_at") % 86400;
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("guid", record.get("guid"));
            bean.put("eq_model", uav instanceof Map ? ((Map<?, ?>) uav).get("sn") : null);
            bean.put("start_time", String.format("%02d:%02d", start / 3600, start / 60 % 60));
            bean.put("flight_time", String.format("%02d:%02d", seconds / 60, seconds % 60));
            list.add(bean);
        }
        return result(list);
    }

    /** The web portal's login check (its AccessToken header): the account's session holds. */
    private Object appCheck(Account account) {
        return result(account.guid);
    }

    /** The web portal's statistics page: the account's totals, read with the token that its URL's fragment carries. */
    private static String statisticsPage() {
        return "<html><head><title>Statistics</title></head><body><h1>Statistics</h1><p id=\"totals\"></p><script>"
                + "var token = decodeURIComponent((location.hash.match(/token=([^&]*)/) || [])[1] || '');"
                + "fetch('/app/v4/stat/profile', {headers: {token: token}}).then(function (r) { return r.json(); }).then(function (b) {"
                + " document.getElementById('totals').textContent = b.status == 200 ? b.data.flights + ' flights, '"
                + " + b.data.area_size + ' m\u00b2' : b.message; });</script></body></html>";
    }

    /** Registers a cloud RTK base station (in place of one with its id): api/nearby_stations lists it to rovers within the asked distance. */
    public synchronized void publishRtkStation(int stationId, String name, double lat, double lng, boolean isPrivate) {
        rtkStations.removeIf(s -> (Integer) s.get("station_id") == stationId);
        Map<String, Object> station = new LinkedHashMap<>();
        station.put("station_id", stationId);
        station.put("name", name);
        station.put("lat", lat);
        station.put("lng", lng);
        station.put("is_private", isPrivate ? 1 : 0);
        rtkStations.add(station);
    }

    private List<Map<String, Object>> nearbyRtkStations(double lat, double lng, double distance, boolean withPrivate) {
        List<Map<String, Object>> near = new ArrayList<>();
        for (Map<String, Object> station : rtkStations) {
            double dLat = Math.toRadians((Double) station.get("lat") - lat), dLng = Math.toRadians((Double) station.get("lng") - lng);
            double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                    * Math.cos(Math.toRadians((Double) station.get("lat"))) * Math.pow(Math.sin(dLng / 2), 2);
            if (6371000 * 2 * Math.asin(Math.sqrt(a)) <= distance && (withPrivate || (Integer) station.get("is_private") == 0)) near.add(station);
        }
        return near;
    }

    /** A published cloud RTK base station by its id (api/station_info), its position as latitude/longitude. */
    private synchronized Map<String, Object> rtkStationInfo(int stationId) {
        for (Map<String, Object> station : rtkStations) {
            if ((Integer) station.get("station_id") != stationId) continue;
            Map<String, Object> info = new LinkedHashMap<>(station);
            info.put("latitude", station.get("lat"));
            info.put("longitude", station.get("lng"));
            return result(info);
        }
        return error(404, "no station " + stationId);
    }

    /**
     * api/get_rtcm_data: the station's RTCM 3 message 1006 (its reference point, WGS84 at height 0 in ECEF,
     * 0.1 mm units) as one framed hex string under "1006"; an unknown station is a 404.
     */
    private synchronized Map<String, Object> rtcmData(int stationId) {
        for (Map<String, Object> station : rtkStations) {
            if ((Integer) station.get("station_id") != stationId) continue;
            double lat = Math.toRadians((Double) station.get("lat")), lng = Math.toRadians((Double) station.get("lng"));
            double e2 = 6.69437999014e-3, n = 6378137.0 / Math.sqrt(1 - e2 * Math.sin(lat) * Math.sin(lat));
            StringBuilder bits = new StringBuilder();
            long[][] fields = {{1006, 12}, {stationId, 12}, {0, 6}, {0b1000, 4},
                    {Math.round(n * Math.cos(lat) * Math.cos(lng) * 1e4), 38}, {0, 2},
                    {Math.round(n * Math.cos(lat) * Math.sin(lng) * 1e4), 38}, {0, 2},
                    {Math.round(n * (1 - e2) * Math.sin(lat) * 1e4), 38}, {0, 16}};
            for (long[] field : fields) for (int i = (int) field[1] - 1; i >= 0; i--) bits.append((field[0] >> i) & 1);
            byte[] frame = new byte[3 + bits.length() / 8 + 3];
            frame[0] = (byte) 0xD3;
            frame[2] = (byte) (bits.length() / 8);
            for (int i = 0; i < bits.length(); i++) if (bits.charAt(i) == '1') frame[3 + i / 8] |= (byte) (0x80 >> (i % 8));
            int crc = 0; // CRC-24Q over the header and the message
            for (int i = 0; i < frame.length - 3; i++) {
                crc ^= (frame[i] & 0xFF) << 16;
                for (int b = 0; b < 8; b++) if (((crc <<= 1) & 0x1000000) != 0) crc ^= 0x1864CFB;
            }
            for (int i = 0; i < 3; i++) frame[frame.length - 3 + i] = (byte) (crc >> (16 - 8 * i));
            StringBuilder hex = new StringBuilder();
            for (byte b : frame) hex.append(String.format("%02X", b));
            Map<String, Object> rtcm = new LinkedHashMap<>();
            rtcm.put("1006", hex.toString());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("station_id", stationId);
            data.put("rtcm", rtcm);
            return result(data);
        }
        return error(404, "no station " + stationId);
    }

    /** Serves the no-fly areas of json (the app's area file format) as the list of that version. */
    public synchronized void publishNoFlyAreas(long version, String json) {
        noFlyAreas.clear();
        for (Map<?, ?> area : gson.fromJson(json, Map[].class)) noFlyAreas.add(area);
        noFlyVersion = version;
    }

    /** Binds a device to the account of phone: get_my_eqs lists it (lockAt 0 for an unlocked one). */
    public synchronized void bindDevice(String phone, String sn, String fcId, String name, String model, String modelType, long lockAt) {
        Account account = accountsByPhone.get(phone);
        if (account == null) throw new IllegalArgumentException("unknown account " + phone);
        Map<String, Object> device = new LinkedHashMap<>();
        device.put("sn", sn);
        device.put("fc_id", fcId);
        device.put("name", name);
        device.put("model", model);
        device.put("model_type", modelType);
        device.put("lock_at", lockAt);
        devices.computeIfAbsent(account, k -> new ArrayList<>()).add(device);
    }

    /** A bound device by its id (the flight-controller id that bindDevice gave it): its serial and id. */
    private Object deviceByKey(String key) {
        for (List<Map<String, Object>> bound : devices.values()) {
            for (Map<String, Object> device : bound) {
                if (key.equalsIgnoreCase(String.valueOf(device.get("fc_id")))) {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("sn", device.get("sn"));
                    data.put("dev_id", device.get("fc_id"));
                    return result(data);
                }
            }
        }
        throw new Failure(404, 4004, "no such device");
    }

    /** Keeps an operation record (type, the device's key, description, time in seconds) under account: its new id. */
    private Object createRecord(Account account, Map<String, String> p) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", UUID.randomUUID().toString());
        record.put("type", Integer.parseInt(need(p, "type")));
        record.put("key", need(p, "key"));
        record.put("description", p.getOrDefault("description", ""));
        record.put("time", Long.parseLong(need(p, "time")));
        operationRecords.computeIfAbsent(account, k -> new ArrayList<>()).add(record);
        return result(record.get("id"));
    }

    /** Serves the white-list entries of json (area_id, user_guid, start_date, end_date) to their users. */
    public synchronized void publishNoFlyWhite(String json) {
        noFlyWhite.clear();
        for (Map<?, ?> white : gson.fromJson(json, Map[].class)) noFlyWhite.add(white);
    }

    /** Serves data as the elevation tile z/x/y ({@code /data/dsm/<z>/<x>/<y>}). */
    public synchronized void publishDsmTile(int z, int x, int y, byte[] data) {
        dsmTiles.put(z + "/" + x + "/" + y, data);
    }

    /** Serves data as the HD tile z/x/y of user ({@code /data/hmapV2/private/<user>/<z>/<x>/<y>}). */
    public synchronized void publishHdTile(String user, int z, int x, int y, byte[] data) {
        hdTiles.put(user + "/" + z + "/" + x + "/" + y, data);
    }

    /** Holds the camera parameters params (a JSON array of configurations) as version, named versionName. */
    public synchronized void publishCameraConfig(int version, String versionName, String params) {
        cameraVersion = new LinkedHashMap<>();
        cameraVersion.put("id", "camera-" + version);
        cameraVersion.put("cameraConfigId", "camera-config");
        cameraVersion.put("version", version);
        cameraVersion.put("versionName", versionName);
        cameraParams = gson.fromJson(params, List.class);
    }

    /** The latest camera configuration's version (act=latestPublish) or all its parameters (act=all). */
    private Object cameraConfig(Map<String, String> p) {
        StringBuilder sign = new StringBuilder();
        try {
            for (byte b : java.security.MessageDigest.getInstance("SHA-1")
                    .digest((need(p, "timestamp") + need(p, "noise") + CAMERA_SIGN_KEY).getBytes(StandardCharsets.UTF_8))) {
                sign.append(String.format("%02x", b));
            }
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        if (!sign.toString().equals(p.get("signature"))) throw new Failure(403, 4003, "bad signature");
        return dsmResult("all".equals(p.get("act")) ? cameraParams : cameraVersion);
    }

    /** The elevation (m) of the held tile of zoom z at the Web Mercator pixel (px, py), null where none is held. */
    private Float dsmAt(int z, long px, long py) {
        byte[] tile = dsmTiles.get(z + "/" + px / 256 + "/" + py / 256);
        if (tile == null) return null;
        return java.nio.ByteBuffer.wrap(tile).order(java.nio.ByteOrder.LITTLE_ENDIAN).getFloat(256 + (int) ((py % 256) * 256 + px % 256) * 4);
    }

    /** The Web Mercator pixel {x, y} of a point at zoom z, as the app's tile projection computes it. */
    private static long[] pixel(double lat, double lng, int z) {
        double sin = Math.sin(Math.max(-85.05112878, Math.min(85.05112878, lat)) * Math.PI / 180);
        long size = 256L << z;
        double x = (Math.max(-180, Math.min(180, lng)) + 180) / 360, y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        return new long[]{(long) Math.max(0, Math.min(size - 1, x * size + 0.5)), (long) Math.max(0, Math.min(size - 1, y * size + 0.5))};
    }

    /**
     * The DSM altitude of surveyed points (POST /data/dsm.shtml?act=statExtendElevation, a JSON list of lat/lng): over
     * the held elevation tiles of the finest zoom that covers the first point, the highest, next highest and lowest
     * value at the points and inside their outline; DSM status -1 where no tile covers them.
     */
    private Object dsmStatistics() {
        Map<?, ?>[] points = gson.fromJson(requestBody, Map[].class);
        List<Float> values = new ArrayList<>();
        for (int z = 24; z >= 0 && points != null && points.length > 0 && values.isEmpty(); z--) {
            long[][] px = new long[points.length][];
            long minX = Long.MAX_VALUE, minY = Long.MAX_VALUE, maxX = 0, maxY = 0;
            for (int i = 0; i < points.length; i++) {
                px[i] = pixel(((Number) points[i].get("lat")).doubleValue(), ((Number) points[i].get("lng")).doubleValue(), z);
                minX = Math.min(minX, px[i][0]); maxX = Math.max(maxX, px[i][0]);
                minY = Math.min(minY, px[i][1]); maxY = Math.max(maxY, px[i][1]);
                Float v = dsmAt(z, px[i][0], px[i][1]);
                if (v != null) values.add(v);
            }
            if (values.isEmpty() || points.length < 3) continue;
            long step = Math.max(1, Math.max(maxX - minX, maxY - minY) / 256);
            for (long x = minX; x <= maxX; x += step) {
                for (long y = minY; y <= maxY; y += step) {
                    boolean inside = false;
                    for (int i = 0, j = px.length - 1; i < px.length; j = i++) {
                        if ((px[i][1] > y) != (px[j][1] > y) && x < (double) (px[j][0] - px[i][0]) * (y - px[i][1]) / (px[j][1] - px[i][1]) + px[i][0]) inside = !inside;
                    }
                    Float v = inside ? dsmAt(z, x, y) : null;
                    if (v != null) values.add(v);
                }
            }
        }
        if (values.isEmpty()) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("status", -1);
            body.put("message", "no elevation data");
            return body;
        }
        values.sort(java.util.Collections.reverseOrder());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("max", values.get(0));
        data.put("nextMax", values.get(Math.min(1, values.size() - 1)));
        data.put("min", values.get(values.size() - 1));
        return dsmResult(data);
    }

    /** Gives a user an aerial survey task over extent (a WKT polygon, longitude first) of area (ha), flown at aerialTime (seconds; answered in milliseconds, as the app reads it). */
    public synchronized void publishSurveyTask(String userUuid, String taskName, String extent, double area, long aerialTime) {
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("taskUuid", UUID.randomUUID().toString());
        task.put("taskName", taskName);
        task.put("createTime", System.currentTimeMillis() / 1000);
        task.put("address", "");
        task.put("aerialTime", aerialTime * 1000);
        task.put("area", area);
        task.put("extent", extent);
        task.put("projectName", taskName);
        task.put("resolution", 1);
        task.put("type", 1);
        task.put("typeDesc", "");
        task.put("dataResultType", List.of("DOM", "DSM"));
        task.put("targetUsers", new ArrayList<>());
        surveyTasks.computeIfAbsent(userUuid, k -> new ArrayList<>()).add(task);
    }

    /** The user's survey tasks ({@code uav/task.shtml?act=spread}): their count, area, and each one's name, uuid and centre. */
    private Object surveyTaskList(String userUuid) {
        List<Object> list = new ArrayList<>();
        double area = 0;
        for (Map<String, Object> task : surveyTasks.getOrDefault(userUuid, new ArrayList<>())) {
            String[] centre = String.valueOf(areaAsLand(String.valueOf(task.get("extent"))).get("center")).split(",");
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("uuid", task.get("taskUuid"));
            item.put("name", task.get("taskName"));
            item.put("createTime", task.get("createTime"));
            item.put("location_x", Double.parseDouble(centre[0]));
            item.put("location_y", Double.parseDouble(centre[1]));
            list.add(item);
            area += (Double) task.get("area");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("completeAmount", list.size());
        data.put("completeArea", area);
        data.put("tasks", list);
        return dsmResult(data);
    }

    /** One survey task of the user in full ({@code uav/task.shtml?act=read}); HTTP 404 for another's. */
    private Object readSurveyTask(String userUuid, String taskUuid) {
        for (Map<String, Object> task : surveyTasks.getOrDefault(userUuid, new ArrayList<>())) {
            if (taskUuid.equals(task.get("taskUuid"))) return dsmResult(task);
        }
        throw new Failure(404, -1, "no such task");
    }

    /** A GIS answer (status 0) carrying data. */
    private static Object dsmResult(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", 0);
        body.put("message", "ok");
        body.put("data", data);
        return body;
    }

    /** It recognises nothing: each queued task of the user is done (status 4), its whole area being the one land found. */
    private void finishRecognitionTasks(String userUuid) {
        for (Map<String, Object> task : recognitionTasks.getOrDefault(userUuid, new ArrayList<>())) {
            if (!Integer.valueOf(0).equals(task.get("status"))) continue;
            task.put("status", 4);
            task.put("progress", 1);
            task.put("statusDesc", "done");
        }
    }

    /** A found land (id 1) whose outline is the WKT polygon extent, centred on its points' mean ("lng,lat"). */
    private static Map<String, Object> areaAsLand(String extent) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(-?[\\d.]+)\\s+(-?[\\d.]+)").matcher(extent);
        double lng = 0, lat = 0;
        int n = 0;
        while (m.find()) {
            lng += Double.parseDouble(m.group(1));
            lat += Double.parseDouble(m.group(2));
            n++;
        }
        Map<String, Object> land = new LinkedHashMap<>();
        land.put("id", 1);
        land.put("extent", extent);
        land.put("center", n == 0 ? "" : lng / n + "," + lat / n);
        land.put("elevation", "0");
        land.put("obstacle", new ArrayList<>());
        return land;
    }

    /** Serves a place to the place text search ({@code /v3/place/text}): its id, type, name and position. */
    public synchronized void publishPlace(String id, String type, String name, double lng, double lat) {
        Map<String, Object> place = new LinkedHashMap<>();
        place.put("id", id);
        place.put("type", type);
        place.put("name", name);
        place.put("location", lng + "," + lat);
        places.add(place);
    }

    /** The places whose name holds the keywords, as the place text search answers (status 1). */
    private Object searchPlaces(String keywords) {
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> place : places) if (!keywords.isEmpty() && String.valueOf(place.get("name")).contains(keywords)) found.add(place);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", 1);
        body.put("info", "OK");
        body.put("pois", found);
        return body;
    }

    /** A recognition task of a known user over a polygon extent, queued (status 0, progress 0); DSM results fail below 0. */
    private Object buildRecognitionTask(String userUuid) {
        Map<?, ?> request = gson.fromJson(requestBody, Map.class);
        Map<String, Object> body = new LinkedHashMap<>();
        Account user = null;
        for (Account a : accountsByPhone.values()) if (a.guid.equals(userUuid)) user = a;
        Object extent = request == null ? null : request.get("extent");
        if (user == null || !(extent instanceof String) || !((String) extent).startsWith("POLYGON")) {
            body.put("status", -1);
            body.put("message", user == null ? "unknown user" : "extent is not a polygon");
            return body;
        }
        List<Map<String, Object>> tasks = recognitionTasks.computeIfAbsent(userUuid, k -> new ArrayList<>());
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("taskUuid", UUID.randomUUID().toString());
        task.put("taskName", request.get("recognitionType") + "-" + (++taskSeq));
        task.put("createTime", System.currentTimeMillis());
        task.put("extent", extent);
        task.put("recognitionType", request.get("recognitionType"));
        task.put("userName", request.get("userName"));
        task.put("userUuid", userUuid);
        task.put("progress", 0);
        task.put("status", 0);
        task.put("statusDesc", "queued");
        tasks.add(task);
        body.put("status", 0);
        body.put("message", "ok");
        body.put("data", task);
        return body;
    }

    @SuppressWarnings("unchecked")
    private Object saveLand(Account owner) {
        Map<String, Object> gis = gson.fromJson(requestBody, Map.class);
        String guid = gis == null ? null : (String) gis.get("guid");
        if (guid == null || guid.isEmpty()) throw new Failure(400, 4000, "missing guid");
        Land land = lands.get(guid);
        long now = System.currentTimeMillis() / 1000;
        if (land == null || land.deleted) {
            land = new Land();
            land.owner = owner;
            land.fieldGuid = guid;
            land.fieldId = nextId++;
            land.containerFieldId = nextId++;
            land.containerFieldGuid = UUID.randomUUID().toString();
            land.createAt = now;
            lands.put(guid, land);
        } else if (land.owner != owner) {
            throw new Failure(403, 4003, "not your land");
        }
        land.gis = gis;
        land.updateAt = now;
        land.seq = ++landSeq;
        Map<String, Object> saved = new LinkedHashMap<>();
        saved.put("field_guid", land.fieldGuid);
        saved.put("field_id", land.fieldId);
        saved.put("container_field_guid", land.containerFieldGuid);
        saved.put("container_field_id", land.containerFieldId);
        saved.put("container_type", "personal");
        return result(saved);
    }

    /** The owner's lands changed after the offset, oldest change first, count at most; next_offset 0 on the last page. */
    private Object personalLands(Account owner, Map<String, String> p) {
        long offset = Long.parseLong(p.getOrDefault("offset", "0"));
        int count = Integer.parseInt(p.getOrDefault("count", "30"));
        List<Land> changed = new ArrayList<>();
        for (Land land : lands.values()) if (land.owner == owner && land.seq > offset && java.util.Objects.equals(land.contract, p.get("contract_uid"))) changed.add(land);
        changed.sort((a, b) -> Long.compare(a.seq, b.seq));
        List<Land> page = changed.subList(0, Math.min(count, changed.size()));
        List<Object> items = new ArrayList<>();
        List<String> deletes = new ArrayList<>();
        for (Land land : page) {
            if (land.deleted) { deletes.add(land.containerFieldGuid); continue; }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("container_field_id", land.containerFieldId);
            item.put("container_field_guid", land.containerFieldGuid);
            item.put("field_id", land.fieldId);
            item.put("field_guid", land.fieldGuid);
            item.put("type", ((Number) land.gis.getOrDefault("type", 1)).intValue());
            item.put("source", ((Number) land.gis.getOrDefault("source", 2)).intValue());
            item.put("name", land.gis.getOrDefault("name", ""));
            item.put("area_id", 0);
            item.put("area_name", "");
            item.put("bound_area_size", land.gis.getOrDefault("bounds_area_size", 0.0));
            double lat = 0, lng = 0;
            int points = 0, bounds = 0;
            Object list = land.gis.get("bounds");
            if (list instanceof List) for (Object bound : (List<?>) list) {
                bounds++;
                Object pts = bound instanceof Map ? ((Map<?, ?>) bound).get("points") : null;
                if (pts instanceof List) for (Object point : (List<?>) pts) {
                    lat += ((Number) ((Map<?, ?>) point).get("lat")).doubleValue();
                    lng += ((Number) ((Map<?, ?>) point).get("lng")).doubleValue();
                    points++;
                }
            }
            item.put("bound_count", bounds);
            item.put("center_lat", points == 0 ? 0.0 : lat / points);
            item.put("center_lng", points == 0 ? 0.0 : lng / points);
            item.put("city_id", 0);
            item.put("city_name", "");
            item.put("province_id", 0);
            item.put("province_name", "");
            item.put("update_at", land.updateAt);
            item.put("create_at", land.createAt);
            item.put("update_microts", land.seq);
            items.add(item);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("items", items);
        bean.put("next_offset", changed.size() > page.size() ? page.get(page.size() - 1).seq : 0);
        // the lands still to load from this offset, this page's included: each loaded land counts one down
        bean.put("remain_count", changed.stream().filter(land -> !land.deleted).count());
        bean.put("deletes", deletes);
        return result(bean);
    }

    private Object landDetails(Account owner, String containerGuids) {
        List<Object> fields = new ArrayList<>();
        for (Object guid : gson.fromJson(containerGuids, List.class)) {
            for (Land land : lands.values()) {
                if (land.owner != owner || land.deleted || !land.containerFieldGuid.equals(guid)) continue;
                Map<String, Object> field = new LinkedHashMap<>();
                field.put("guid", land.containerFieldGuid);
                field.put("gis_data", land.gis);
                fields.add(field);
            }
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("version", 4);
        bean.put("field", fields);
        return result(bean);
    }

    /** A land of the owner by container guid, personal or a contract's, with its gis (version 4). */
    private Object landJson(Account owner, String containerGuid) {
        for (Land land : lands.values()) {
            if (land.owner != owner || land.deleted || !land.containerFieldGuid.equals(containerGuid)) continue;
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("version", 4);
            bean.put("field", land.gis);
            return result(bean);
        }
        throw new Failure(404, 4004, "no such land");
    }

    /** The gis of a land by its numeric container id, to be copied by whoever gives that id. */
    private Object loadLand(Account reader, long containerFieldId) {
        for (Land land : lands.values()) if (!land.deleted && land.containerFieldId == containerFieldId) return result(land.gis);
        throw new Failure(404, 4004, "no such land");
    }

    /** Saves an edited land of a contract of the owner (its gis by field guid), as PUT /app/field saves a personal one. */
    private Object saveContractLand(Account owner, String contract) {
        if (contractOwners.get(contract) != owner || deletedContracts.contains(contract)) throw new Failure(404, 4004, "unknown contract");
        Map<String, Object> gis = gson.fromJson(requestBody, Map.class);
        Object guid = gis == null ? null : gis.get("guid");
        if (guid == null) throw new Failure(400, 4000, "missing guid");
        Land land = null;
        for (Land c : lands.values()) if (!c.deleted && contract.equals(c.contract) && c.fieldGuid.equals(guid)) land = c;
        if (land == null) {
            land = new Land();
            land.owner = owner;
            land.contract = contract;
            land.fieldGuid = (String) guid;
            land.fieldId = nextId++;
            land.containerFieldId = nextId++;
            land.containerFieldGuid = UUID.randomUUID().toString();
            land.createAt = System.currentTimeMillis() / 1000;
            lands.put(land.containerFieldGuid, land);
        }
        land.gis = gis;
        land.updateAt = System.currentTimeMillis() / 1000;
        land.seq = ++landSeq;
        Map<String, Object> saved = new LinkedHashMap<>();
        saved.put("field_guid", land.fieldGuid);
        saved.put("field_id", land.fieldId);
        saved.put("container_field_guid", land.containerFieldGuid);
        saved.put("container_field_id", land.containerFieldId);
        saved.put("container_type", "contract");
        return result(saved);
    }

    /** A share of the owner's lands (type 1) or contracts (type 4), the keys a JSON array: its share key. */
    private Object createShare(Account owner, String type, String keys) {
        if (gson.fromJson(keys, List.class).isEmpty()) throw new Failure(400, 4000, "nothing to share");
        String key = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> share = new LinkedHashMap<>();
        share.put("owner", owner.guid);
        share.put("type", type);
        share.put("keys", keys);
        shares.put(key, share);
        return result(key);
    }

    /** Copies the owner's personal lands (by container guid) into a contract of theirs, once each: each copy has its own container guid and id. */
    private Object shareToContract(Account owner) {
        Map<?, ?> body = gson.fromJson(requestBody, Map.class);
        Object contract = body == null ? null : body.get("contract_uid");
        if (contractOwners.get(contract) != owner || deletedContracts.contains(contract)) throw new Failure(404, 4004, "unknown contract");
        List<Object> shared = new ArrayList<>();
        Object fields = body.get("fields");
        for (Object guid : fields instanceof List ? (List<?>) fields : new ArrayList<>()) {
            for (Land land : new ArrayList<>(lands.values())) {
                if (land.owner != owner || land.deleted || land.contract != null || !land.containerFieldGuid.equals(guid)) continue;
                Land copy = null;
                for (Land c : lands.values()) if (!c.deleted && contract.equals(c.contract) && c.fieldGuid.equals(land.fieldGuid)) copy = c;
                if (copy == null) {
                    copy = new Land();
                    copy.owner = owner;
                    copy.contract = (String) contract;
                    copy.fieldGuid = land.fieldGuid;
                    copy.fieldId = land.fieldId;
                    copy.containerFieldId = nextId++;
                    copy.containerFieldGuid = UUID.randomUUID().toString();
                    copy.createAt = System.currentTimeMillis() / 1000;
                    copy.updateAt = copy.createAt;
                    copy.gis = land.gis;
                    copy.seq = ++landSeq;
                    lands.put(copy.containerFieldGuid, copy);
                }
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("guid", copy.containerFieldGuid);
                bean.put("id", copy.containerFieldId);
                shared.add(bean);
            }
        }
        return result(shared);
    }

    /** A contract's lands changed after the offset (as the personal lands' sync), with the contract's id. */
    @SuppressWarnings("unchecked")
    private Object contractLands(Account owner, Map<String, String> p) {
        String contract = need(p, "contract_uid");
        if (contractOwners.get(contract) != owner || deletedContracts.contains(contract)) throw new Failure(404, 4004, "unknown contract");
        Map<String, Object> answer = (Map<String, Object>) personalLands(owner, p);
        ((Map<String, Object>) answer.get("data")).put("contract_id", contracts.get(contract).get("id"));
        return answer;
    }

    private Object deleteLands(Account owner) {
        List<String> deleted = new ArrayList<>();
        for (Object guid : gson.fromJson(requestBody, List.class)) {
            for (Land land : lands.values()) {
                if (land.owner != owner || land.deleted || !land.containerFieldGuid.equals(guid)) continue;
                land.deleted = true;
                land.seq = ++landSeq;
                deleted.add(land.containerFieldGuid);
            }
        }
        return result(deleted);
    }

    /** Offers apk as the newest release of the app packageName (its version code and name), to download from /files/. */
    public synchronized void publishAppVersion(String packageName, int versionCode, String versionName, byte[] apk) {
        String name = packageName + "-" + versionCode + ".apk";
        files.put(name, apk);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("apk_md5", md5(apk));
        data.put("apk_url", "/files/" + name);
        data.put("app_key", packageName);
        data.put("release_count", appVersions.size() + 1);
        data.put("release_note", versionName);
        data.put("release_time", System.currentTimeMillis() / 1000);
        data.put("version_code", versionCode);
        data.put("version_name", versionName);
        data.put("version_uuid", UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString());
        appVersions.put(packageName, data);
    }

    /** Lists image as a start-up poster, shown, to download from /files/. */
    public synchronized void publishPoster(String name, byte[] image) {
        files.put(name, image);
        Map<String, Object> poster = new LinkedHashMap<>();
        poster.put("detailTitle", name);
        poster.put("detailUrl", "");
        poster.put("imgUrl", "/files/" + name);
        poster.put("isShow", 1);
        posters.add(poster);
    }

    /** Starts the IoT relay on 127.0.0.1:port (0 picks a free port) and returns the port. */
    public int startIotRelay(int port) throws IOException {
        java.net.ServerSocket server = new java.net.ServerSocket(port, 50, java.net.InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    java.net.Socket socket = server.accept();
                    Thread client = new Thread(() -> relay(socket), "iot-relay");
                    client.setDaemon(true);
                    client.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "iot-relay-accept");
        accept.setDaemon(true);
        accept.start();
        log("IoT relay on 127.0.0.1:" + server.getLocalPort());
        return server.getLocalPort();
    }

    /** One relay client: its auth line (HMAC-SHA1 of timestamp and nonce), then its messages, until it leaves. */
    @SuppressWarnings("unchecked")
    private void relay(java.net.Socket socket) {
        IotClient client = new IotClient();
        try (java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
            client.out = new java.io.OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            for (String line; (line = in.readLine()) != null; ) {
                Map<String, Object> json = gson.fromJson(line, Map.class);
                if (json == null) continue;
                if (json.containsKey("signature")) {
                    Map<String, Object> answer = new LinkedHashMap<>();
                    if (hmacSha1(IOT_SECRET, number(json, "timestamp") + String.valueOf(json.get("nonce"))).equalsIgnoreCase(String.valueOf(json.get("signature")))) {
                        client.id = String.valueOf(json.get("client_id"));
                        client.subscribe = json.get("subscribe") instanceof List ? (List<?>) json.get("subscribe") : new ArrayList<>();
                        if (!iotClients.contains(client)) iotClients.add(client); // a repeated auth renews it
                        answer.put("result", "ok");
                    } else {
                        answer.put("result", "refused");
                        answer.put("cause", "signature mismatch");
                    }
                    send(client, answer);
                } else if (client.id != null) {
                    List<Object> to = new ArrayList<>();
                    if (json.get("to") instanceof List) for (Object t : (List<?>) json.get("to")) if (t instanceof Map) to.add(((Map<?, ?>) t).get("device_id"));
                    Map<String, Object> from = new LinkedHashMap<>();
                    from.put("device_id", client.id);
                    json.put("from", from);
                    for (IotClient other : iotClients) {
                        if (other != client && (to.contains(other.id) || other.subscribe.contains(client.id))) send(other, json);
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            log("IoT client " + client.id + " left: " + e);
        } finally {
            iotClients.remove(client);
        }
    }

    private void send(IotClient client, Object json) {
        synchronized (client) {
            try {
                client.out.write(gson.toJson(json) + "\n");
                client.out.flush();
            } catch (IOException e) {
                iotClients.remove(client);
            }
        }
    }

    private static String hmacSha1(String key, String text) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
            mac.init(new javax.crypto.spec.SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A copy of map whose path under key is made a link to this server, as the client reached it. */
    private Map<String, Object> linked(Map<String, Object> map, String key) {
        if (map == null) return null;
        Map<String, Object> copy = new LinkedHashMap<>(map);
        copy.put(key, "http://" + requestHost + map.get(key));
        return copy;
    }

    /** The agreement's web pages, with the date of their last update. */
    private static String page(String title, long updatedAt) {
        return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>Updated "
                + java.time.Instant.ofEpochSecond(updatedAt) + "</p></body></html>";
    }

    private static String md5(byte[] content) {
        try {
            StringBuilder md5 = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(content)) md5.append(String.format("%02x", b));
            return md5.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Offers content as module mtkey's firmware, version "a.b.c.d", when it is newer than the one offered. */
    public synchronized void publishFirmware(int mtkey, String version, String note, byte[] content) {
        Firmware old = firmware.get(mtkey);
        if (old != null && compareVersions(old.version, version) >= 0) return;
        Firmware f = new Firmware();
        f.mtkey = mtkey;
        f.version = version;
        f.name = "m" + mtkey + "-" + version + ".fw";
        f.note = note;
        f.content = content;
        f.md5 = md5(content);
        firmware.put(mtkey, f);
        log("firmware " + f.name + " (" + content.length + " bytes)");
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    /** Refuses the SMS code requests that follow with status 4000 and this message; null serves them again. */
    public synchronized void refuseCodes(String message) {
        codeRefusal = message;
    }

    private Object sendCode(Map<String, String> p) {
        if (codeRefusal != null) throw new Failure(400, 4000, codeRefusal);
        String key = need(p, "icc") + " " + need(p, "phone");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(key, code);
        log("SMS code for +" + key + ": " + code);
        return result(null);
    }

    /** The last SMS code written to the log for that phone (what the SMS would have carried). */
    public synchronized String sentCode(int icc, String phone) {
        return smsCodes.get(icc + " " + phone);
    }

    private void checkCode(Map<String, String> p) {
        String key = need(p, "icc") + " " + need(p, "phone");
        String code = smsCodes.get(key);
        if (code == null || !code.equals(p.get("verify_code"))) throw new Failure(400, 4006, "wrong verify code");
        smsCodes.remove(key);
    }

    private Object register(Map<String, String> p) {
        checkCode(p);
        String phone = need(p, "phone");
        if (accountsByPhone.containsKey(phone)) throw new Failure(400, 4007, "phone already registered");
        String password = need(p, "password");
        if (password.length() < 8) throw new Failure(400, 4008, "password too short");
        Account account = new Account();
        account.id = nextId++;
        account.guid = UUID.randomUUID().toString();
        account.icc = p.get("icc");
        account.phone = phone;
        account.username = phone;
        account.name = p.getOrDefault("name", phone);
        setPassword(account, password);
        Team team = new Team();
        team.id = nextId++;
        team.guid = UUID.randomUUID().toString();
        team.name = account.name;
        team.leader_name = account.name;
        account.team = team;
        accountsByPhone.put(phone, account);
        log("registered " + phone);
        return result(issue(account));
    }

    private Object smsLogin(Map<String, String> p) {
        checkCode(p);
        Account account = accountsByPhone.get(need(p, "phone"));
        if (account == null) throw new Failure(401, 4303, "no account for this phone");
        return result(issue(account));
    }

    private Object resetPassword(Map<String, String> p) {
        checkCode(p);
        Account account = accountsByPhone.get(need(p, "phone"));
        if (account == null) throw new Failure(400, 4303, "no account for this phone");
        setPassword(account, need(p, "password"));
        for (Token t : new ArrayList<>(accessTokens.values())) if (t.account == account) revoke(t);
        return result(null);
    }

    private Object passwordLogin(Map<String, String> p) {
        String username = need(p, "username");
        Account account = accountsByPhone.get(username);
        if (account == null) for (Account a : accountsByPhone.values()) if (a.username.equals(username)) account = a;
        if (account == null || !account.passwordHash.equals(hash(account.salt, need(p, "password")))) {
            throw new Failure(401, 4303, "wrong user name or password");
        }
        return result(issue(account));
    }

    private Object refresh(Map<String, String> p) {
        if (!"refresh_token".equals(p.get("grant_type"))) throw new Failure(400, 4305, "unsupported grant_type");
        Token old = refreshTokens.get(p.getOrDefault("refresh_token", ""));
        if (old == null) throw new Failure(401, 4302, "invalid refresh_token");
        revoke(old);
        return result(issue(old.account));
    }

    private Token session(String accessToken) {
        Token token = accessTokens.get(accessToken == null ? "" : accessToken);
        // answered as the workspace's validators read a session error: HTTP 200 with the status
        if (token == null) throw new Failure(200, 4301, "invalid access_token");
        if (token.expireAt <= System.currentTimeMillis() / 1000) throw new Failure(200, 4304, "access_token expired");
        return token;
    }

    /** Lets every access token of the account with this phone expire now (its refresh tokens stay good). */
    public synchronized void expireSessions(String phone) {
        for (Token t : accessTokens.values()) if (t.account.phone.equals(phone)) t.expireAt = System.currentTimeMillis() / 1000;
    }

    private void client(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) throw new Failure(401, 4305, "client not authorized");
        String pair = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
        if (!pair.contains(":")) throw new Failure(401, 4305, "client not authorized");
    }

    private Map<String, Object> issue(Account account) {
        Token token = new Token();
        token.account = account;
        token.expireAt = System.currentTimeMillis() / 1000 + tokenSeconds;
        token.refreshToken = newSecret();
        String accessToken = newSecret();
        accessTokens.put(accessToken, token);
        refreshTokens.put(token.refreshToken, token);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("access_token", accessToken);
        bean.put("refresh_token", token.refreshToken);
        bean.put("expire_in", token.expireAt);
        bean.put("guid", account.guid);
        bean.put("id", account.id);
        bean.put("name", account.name);
        bean.put("username", account.username);
        bean.put("avatar", "");
        bean.put("mobile", account.phone);
        bean.put("icc", account.icc);
        return bean;
    }

    private void revoke(Token token) {
        accessTokens.values().remove(token);
        refreshTokens.remove(token.refreshToken);
    }

    private static Team teamOf(Account account) {
        return account.team;
    }

    private void setPassword(Account account, String password) {
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        account.salt = Base64.getEncoder().encodeToString(salt);
        account.passwordHash = hash(account.salt, password);
    }

    private static String hash(String salt, String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String newSecret() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /** Keeps a contract (PUT /app/v4/contract, the contract's JSON with its guid): a new one gets its id. */
    @SuppressWarnings("unchecked")
    private Object saveContract(Account owner) {
        Map<String, Object> contract = gson.fromJson(requestBody, Map.class);
        String guid = contract == null ? null : (String) contract.get("guid");
        if (guid == null || guid.isEmpty()) throw new Failure(400, 4000, "missing guid");
        Account known = contractOwners.get(guid);
        if (known != null && known != owner) throw new Failure(403, 4003, "not your contract");
        Map<String, Object> old = contracts.get(guid);
        contract.put("id", old != null ? old.get("id") : nextId++);
        contract.put("update_microts", System.currentTimeMillis() * 10); // the list divides by 10000 for seconds
        contracts.put(guid, contract);
        contractOwners.put(guid, owner);
        deletedContracts.remove(guid);
        contractSeqs.put(guid, ++landSeq);
        Map<String, Object> saved = new LinkedHashMap<>();
        saved.put("id", contract.get("id"));
        saved.put("guid", guid);
        return result(saved);
    }

    /** The owner's contracts changed after the position (POST /app/v4/contract), with the guids deleted since; position 0 on the last page. */
    private Object contractChanges(Account owner) {
        Map<?, ?> request = gson.fromJson(requestBody, Map.class);
        long position = (long) number(request, "position");
        int count = request != null && request.get("count") instanceof Number ? ((Number) request.get("count")).intValue() : 50;
        List<String> changed = new ArrayList<>();
        for (Map.Entry<String, Long> e : contractSeqs.entrySet()) {
            if (contractOwners.get(e.getKey()) == owner && e.getValue() > position) changed.add(e.getKey());
        }
        changed.sort((a, b) -> Long.compare(contractSeqs.get(a), contractSeqs.get(b)));
        List<String> page = changed.subList(0, Math.min(count, changed.size()));
        List<Object> data = new ArrayList<>();
        List<String> deletes = new ArrayList<>();
        for (String guid : page) {
            if (deletedContracts.contains(guid)) deletes.add(guid); else data.add(contracts.get(guid));
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("total_count", data.size());
        bean.put("position", page.size() < changed.size() ? contractSeqs.get(page.get(page.size() - 1)) : 0L);
        bean.put("data", data);
        bean.put("deletes", deletes);
        return result(bean);
    }

    private Object deleteContract(Account owner, String guid) {
        if (contractOwners.get(guid) != owner || deletedContracts.contains(guid)) return result(false);
        deletedContracts.add(guid);
        contractSeqs.put(guid, ++landSeq);
        return result(true);
    }

    private static Map<String, Object> result(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", 200);
        body.put("message", "ok");
        body.put("data", data);
        return body;
    }

    private static Map<String, Object> error(int status, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("message", message);
        return body;
    }

    private static String need(Map<String, String> p, String name) {
        String value = p.get(name);
        if (value == null || value.isEmpty()) throw new Failure(400, 4000, "missing " + name);
        return value;
    }

    private void send(HttpExchange exchange, int http, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(http, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    static final class Failure extends RuntimeException {
        final int http, status;

        Failure(int http, int status, String message) {
            super(message);
            this.http = http;
            this.status = status;
        }
    }
}
