/*
 * Nested holders that Gson fills from one JSON object: top-level identifiers and int times, a gs
 * block, a logs array whose entries each hold battery, fc, gps, spray and task parts beside a
 * timestamp, a route with options and waypoints, and a uav with a modules list. Each
 * @SerializedName value fixes the JSON key a field reads from, so renaming a Java field keeps the
 * format but changing the annotation changes it. Gson writes fields by reflection, so no getter or
 * setter runs while parsing, and no member checks, converts or links values across parts.
 */
package com.ralranix.agri.operation.record.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level record. A key missing from the JSON leaves its int fields at 0 and its reference
 * fields null, so gs, logs, route and uav each need a null check before their nested getters are
 * used.
 */
public class FlightLogDataBean {

    /**
     * create_at, update_at and version are read as int: each JSON value must be a whole number
     * from -2147483648 to 2147483647, otherwise Gson throws JsonSyntaxException and the whole
     * object fails to parse, not just this field.
     */
    @SerializedName("create_at")
    private int createAt;
    @SerializedName("gs")
    private GsBean gs;
    @SerializedName("guid")
    private String guid;
    /**
     * Gson builds an ArrayList in JSON array order; an empty array gives an empty list, while a
     * missing or null logs key leaves this field null.
     */
    @SerializedName("logs")
    private List<LogsBean> logs;
    @SerializedName("route")
    private RouteBean route;
    @SerializedName("uav")
    private UavBean uav;
    /**
     * Declared as Object, so the Java type follows the JSON token: a string gives String, a number
     * gives Double under Gson's default settings, an object a map, an array a list, and null stays
     * null. Check with instanceof before casting; a JSON 7 reads back as 7.0, not Integer 7.
     */
    @SerializedName("uid")
    private Object uid;
    @SerializedName("update_at")
    private int updateAt;
    @SerializedName("user_uid")
    private String userUid;
    @SerializedName("version")
    private int version;
    @SerializedName("workspace")
    private String workspace;

    public int getCreateAt() {
        return createAt;
    }

    public GsBean getGs() {
        return gs;
    }

    public String getGuid() {
        return guid;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this bean; the same holds for every getter here that returns a list or nested bean.
     */
    public List<LogsBean> getLogs() {
        return logs;
    }

    public RouteBean getRoute() {
        return route;
    }

    public UavBean getUav() {
        return uav;
    }

    public Object getUid() {
        return uid;
    }

    public int getUpdateAt() {
        return updateAt;
    }

    public String getUserUid() {
        return userUid;
    }

    public int getVersion() {
        return version;
    }

    public String getWorkspace() {
        return workspace;
    }

    /**
     * Setters only assign. Gson fills fields directly rather than through them, so any check or
     * conversion added to a setter would not run while JSON is parsed.
     */
    public void setCreateAt(int createAt) {
        this.createAt = createAt;
    }

    public void setGs(GsBean gs) {
        this.gs = gs;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * Keeps the caller's list without copying it, so later changes the caller makes to that list
     * show through getLogs.
     */
    public void setLogs(List<LogsBean> logs) {
        this.logs = logs;
    }

    public void setRoute(RouteBean route) {
        this.route = route;
    }

    public void setUav(UavBean uav) {
        this.uav = uav;
    }

    /**
     * Accepts any Object, so a value stored here need not match the types Gson would produce for
     * uid; readers still need the instanceof checks.
     */
    public void setUid(Object uid) {
        this.uid = uid;
    }

    public void setUpdateAt(int updateAt) {
        this.updateAt = updateAt;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setWorkspace(String workspace) {
        this.workspace = workspace;
    }

    /**
     * Filled from the gs object. channel, lat and lng are int, so each JSON value must be a whole
     * number in int range or parsing fails; address, os, sn and station are kept as the given
     * strings.
     */
    public static class GsBean {
        @SerializedName("address")
        private String address;
        @SerializedName("channel")
        private int channel;
        @SerializedName("lat")
        private int lat;
        @SerializedName("lng")
        private int lng;
        @SerializedName("os")
        private String os;
        @SerializedName("sn")
        private String sn;
        @SerializedName("station")
        private String station;

        public String getAddress() {
            return address;
        }

        public int getChannel() {
            return channel;
        }

        public int getLat() {
            return lat;
        }

        public int getLng() {
            return lng;
        }

        public String getOs() {
            return os;
        }

        public String getSn() {
            return sn;
        }

        public String getStation() {
            return station;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public void setLat(int lat) {
            this.lat = lat;
        }

        public void setLng(int lng) {
            this.lng = lng;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setStation(String station) {
            this.station = station;
        }
    }

    /**
     * One element of the logs array: five sub-objects and a timestamp side by side. A sub-object
     * missing from an element stays null there even when other elements have it, so check each one
     * per entry.
     */
    public static class LogsBean {
        @SerializedName("battery")
        private BatteryBean battery;
        @SerializedName("fc")
        private FcBean fc;
        @SerializedName("gps")
        private GpsBean gps;
        @SerializedName("spray")
        private SprayBean spray;
        @SerializedName("task")
        private TaskBean task;
        /**
         * Same int rule as createAt: a whole number within 32 bits, else the whole document fails
         * to parse.
         */
        @SerializedName("timestamp")
        private int timestamp;

        public BatteryBean getBattery() {
            return battery;
        }

        public FcBean getFc() {
            return fc;
        }

        public GpsBean getGps() {
            return gps;
        }

        public SprayBean getSpray() {
            return spray;
        }

        public TaskBean getTask() {
            return task;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public void setBattery(BatteryBean battery) {
            this.battery = battery;
        }

        public void setFc(FcBean fc) {
            this.fc = fc;
        }

        public void setGps(GpsBean gps) {
            this.gps = gps;
        }

        public void setSpray(SprayBean spray) {
            this.spray = spray;
        }

        public void setTask(TaskBean task) {
            this.task = task;
        }

        public void setTimestamp(int timestamp) {
            this.timestamp = timestamp;
        }

        /**
         * soc and vol are double, so whole or fractional JSON numbers both fit, for example 12
         * reads as 12.0; status is int and rejects a fractional value.
         */
        public static class BatteryBean {
            @SerializedName("soc")
            private double soc;
            @SerializedName("status")
            private int status;
            @SerializedName("vol")
            private double vol;

            public double getSoc() {
                return soc;
            }

            public int getStatus() {
                return status;
            }

            public double getVol() {
                return vol;
            }

            public void setSoc(double soc) {
                this.soc = soc;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setVol(double vol) {
                this.vol = vol;
            }
        }

        /**
         * Filled from fc. heading, lat and lng are double; flight_time is Object, so its Java type
         * depends on the JSON token in the same way as uid.
         */
        public static class FcBean {
            /**
             * A JSON 90 here comes back as Double 90.0 under default Gson settings, so cast to
             * Number and call intValue or longValue rather than casting to Integer.
             */
            @SerializedName("flight_time")
            private Object flightTime;
            @SerializedName("heading")
            private double heading;
            @SerializedName("lat")
            private double lat;
            @SerializedName("lng")
            private double lng;
            /**
             * Primitive boolean: a missing sonar key reads as false, which cannot be told apart
             * from an explicit false.
             */
            @SerializedName("sonar")
            private boolean sonar;
            @SerializedName("status")
            private int status;

            public Object getFlightTime() {
                return flightTime;
            }

            public double getHeading() {
                return heading;
            }

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }

            public int getStatus() {
                return status;
            }

            public boolean isSonar() {
                return sonar;
            }

            public void setFlightTime(Object flightTime) {
                this.flightTime = flightTime;
            }

            public void setHeading(double heading) {
                this.heading = heading;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }

            public void setSonar(boolean sonar) {
                this.sonar = sonar;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }

        /**
         * Three int fields taken as given, with no range check; a missing key reads as 0, the same
         * as an explicit zero.
         */
        public static class GpsBean {
            @SerializedName("fixmode")
            private int fixmode;
            @SerializedName("number")
            private int number;
            @SerializedName("sid")
            private int sid;

            public int getFixmode() {
                return fixmode;
            }

            public int getNumber() {
                return number;
            }

            public int getSid() {
                return sid;
            }

            public void setFixmode(int fixmode) {
                this.fixmode = fixmode;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setSid(int sid) {
                this.sid = sid;
            }
        }

        /**
         * Four of the five fields are lists of Integer. Their lengths are never compared with each
         * other, so check each list's own size before indexing it.
         */
        public static class SprayBean {
            /**
             * Each element must be a whole number or JSON null; a null element becomes a null
             * Integer, and unboxing it to int throws NullPointerException.
             */
            @SerializedName("atomizer_status")
            private List<Integer> atomizerStatus;
            @SerializedName("flows")
            private List<Integer> flows;
            @SerializedName("pump_status")
            private List<Integer> pumpStatus;
            /**
             * residual is a single int, not a list, so a fractional JSON value such as 2.5 makes
             * parsing fail.
             */
            @SerializedName("residual")
            private int residual;
            @SerializedName("status")
            private List<Integer> status;

            public List<Integer> getAtomizerStatus() {
                return atomizerStatus;
            }

            public List<Integer> getFlows() {
                return flows;
            }

            public List<Integer> getPumpStatus() {
                return pumpStatus;
            }

            public int getResidual() {
                return residual;
            }

            public List<Integer> getStatus() {
                return status;
            }

            public void setAtomizerStatus(List<Integer> atomizerStatus) {
                this.atomizerStatus = atomizerStatus;
            }

            public void setFlows(List<Integer> flows) {
                this.flows = flows;
            }

            public void setPumpStatus(List<Integer> pumpStatus) {
                this.pumpStatus = pumpStatus;
            }

            public void setResidual(int residual) {
                this.residual = residual;
            }

            public void setStatus(List<Integer> status) {
                this.status = status;
            }
        }

        public static class TaskBean {
            /**
             * Element type is left open, so Gson fills the list with Object values: numbers as
             * Double, strings as String, objects as maps. An entry 3 comes back as 3.0, unlike
             * route.lines where it stays Integer 3.
             */
            @SerializedName("done_lines")
            private List<?> doneLines;
            /**
             * done_size is double, while index and status are int and must be whole numbers.
             */
            @SerializedName("done_size")
            private double doneSize;
            @SerializedName("index")
            private int index;
            @SerializedName("status")
            private int status;

            public List<?> getDoneLines() {
                return doneLines;
            }

            public double getDoneSize() {
                return doneSize;
            }

            public int getIndex() {
                return index;
            }

            public int getStatus() {
                return status;
            }

            public void setDoneLines(List<?> doneLines) {
                this.doneLines = doneLines;
            }

            public void setDoneSize(double doneSize) {
                this.doneSize = doneSize;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }

    /**
     * Filled from route. A missing options key leaves options null, and missing lines or waypoints
     * leave those lists null rather than empty.
     */
    public static class RouteBean {
        @SerializedName("area_size")
        private double areaSize;
        @SerializedName("land_history_uid")
        private String landHistoryUid;
        @SerializedName("land_uid")
        private String landUid;
        /**
         * Object again: a numeric length such as 250 arrives as Double 250.0 and a string stays
         * String, so read it through instanceof checks.
         */
        @SerializedName("length")
        private Object length;
        /**
         * Typed elements, so a JSON 3 arrives as Integer 3; a fractional element fails parsing of
         * the whole document.
         */
        @SerializedName("lines")
        private List<Integer> lines;
        @SerializedName("options")
        private OptionsBean options;
        /**
         * Raw int with no check against any set of allowed values; a missing key gives 0.
         */
        @SerializedName("type")
        private int type;
        /**
         * Kept in JSON array order, and WaypointsBean has no index field, so list position is the
         * only order the waypoints carry.
         */
        @SerializedName("waypoints")
        private List<WaypointsBean> waypoints;

        public double getAreaSize() {
            return areaSize;
        }

        public String getLandHistoryUid() {
            return landHistoryUid;
        }

        public String getLandUid() {
            return landUid;
        }

        public Object getLength() {
            return length;
        }

        public List<Integer> getLines() {
            return lines;
        }

        public OptionsBean getOptions() {
            return options;
        }

        public int getType() {
            return type;
        }

        public List<WaypointsBean> getWaypoints() {
            return waypoints;
        }

        public void setAreaSize(double areaSize) {
            this.areaSize = areaSize;
        }

        public void setLandHistoryUid(String landHistoryUid) {
            this.landHistoryUid = landHistoryUid;
        }

        public void setLandUid(String landUid) {
            this.landUid = landUid;
        }

        public void setLength(Object length) {
            this.length = length;
        }

        public void setLines(List<Integer> lines) {
            this.lines = lines;
        }

        public void setOptions(OptionsBean options) {
            this.options = options;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setWaypoints(List<WaypointsBean> waypoints) {
            this.waypoints = waypoints;
        }

        /**
         * A missing key leaves gohome and sonar false and each double 0.0, so a zero speed, height
         * or width may mean either absent or an explicit zero.
         */
        public static class OptionsBean {
            @SerializedName("atomizer")
            private double atomizer;
            @SerializedName("flow_mu")
            private double flowMu;
            @SerializedName("gohome")
            private boolean gohome;
            @SerializedName("height")
            private double height;
            @SerializedName("sonar")
            private boolean sonar;
            @SerializedName("speed")
            private double speed;
            @SerializedName("width")
            private double width;

            public double getAtomizer() {
                return atomizer;
            }

            public double getFlowMu() {
                return flowMu;
            }

            public double getHeight() {
                return height;
            }

            public double getSpeed() {
                return speed;
            }

            public double getWidth() {
                return width;
            }

            public boolean isGohome() {
                return gohome;
            }

            public boolean isSonar() {
                return sonar;
            }

            public void setAtomizer(double atomizer) {
                this.atomizer = atomizer;
            }

            public void setFlowMu(double flowMu) {
                this.flowMu = flowMu;
            }

            public void setGohome(boolean gohome) {
                this.gohome = gohome;
            }

            public void setHeight(double height) {
                this.height = height;
            }

            public void setSonar(boolean sonar) {
                this.sonar = sonar;
            }

            public void setSpeed(double speed) {
                this.speed = speed;
            }

            public void setWidth(double width) {
                this.width = width;
            }
        }

        /**
         * All five fields are double, including action and spray, so whole JSON numbers such as 1
         * read as 1.0; cast explicitly where an int is needed.
         */
        public static class WaypointsBean {
            @SerializedName("action")
            private double action;
            @SerializedName("head")
            private double head;
            @SerializedName("lat")
            private double lat;
            @SerializedName("lng")
            private double lng;
            @SerializedName("spray")
            private double spray;

            public double getAction() {
                return action;
            }

            public double getHead() {
                return head;
            }

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }

            public double getSpray() {
                return spray;
            }

            public void setAction(double action) {
                this.action = action;
            }

            public void setHead(double head) {
                this.head = head;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }

            public void setSpray(int spray) {
                this.spray = spray;
            }
        }
    }

    /**
     * Filled from uav; modules keeps JSON array order and is null when the key is missing.
     */
    public static class UavBean {
        @SerializedName("modules")
        private List<ModulesBean> modules;
        @SerializedName("name")
        private String name;
        @SerializedName("sn")
        private String sn;

        public List<ModulesBean> getModules() {
            return modules;
        }

        public String getName() {
            return name;
        }

        public String getSn() {
            return sn;
        }

        public void setModules(List<ModulesBean> modules) {
            this.modules = modules;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        /**
         * address, channel, cycle and model are Object, so each may be a String, Double, map, list
         * or null depending on the JSON token; firmware is long, taking whole numbers up to
         * 9223372036854775807, and id is a String.
         */
        public static class ModulesBean {
            @SerializedName("address")
            private Object address;
            @SerializedName("channel")
            private Object channel;
            @SerializedName("cycle")
            private Object cycle;
            @SerializedName("firmware")
            private long firmware;
            @SerializedName("id")
            private String id;
            @SerializedName("model")
            private Object model;
            /**
             * Plain int; a missing type key reads as 0, the same as an explicit 0.
             */
            @SerializedName("type")
            private int type;

            public Object getAddress() {
                return address;
            }

            public Object getChannel() {
                return channel;
            }

            public Object getCycle() {
                return cycle;
            }

            public long getFirmware() {
                return firmware;
            }

            public String getId() {
                return id;
            }

            public Object getModel() {
                return model;
            }

            public int getType() {
                return type;
            }

            public void setAddress(Object address) {
                this.address = address;
            }

            public void setChannel(Object channel) {
                this.channel = channel;
            }

            public void setCycle(Object cycle) {
                this.cycle = cycle;
            }

            public void setFirmware(long firmware) {
                this.firmware = firmware;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setModel(Object model) {
                this.model = model;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
