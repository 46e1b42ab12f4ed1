/*
 * Holds the details of one record as a mutable JavaBean: top-level identifiers, flags and
 * counters, plus nested static classes that group battery, aircraft (with home point, land point
 * and a module list), summary, waypoint, option, section, RTK-station and ground-station values.
 * There is no logic beyond getters and setters, so no call order is required and any setter can
 * run at any time. Object-typed fields read back null until set. Primitive fields read back 0 or
 * false until set, so an unset value cannot be told apart from an explicit zero or false.
 */
package com.ralranix.agri.operation.record.api.model;

import java.util.List;

/**
 * Instances keep whatever references their setters receive, and no member is synchronized, so
 * sharing one instance across threads needs outside locking.
 */
public class DayWorkContractFieldRecordDetailsBeanV4 {

    /**
     * Stays null until setBattery is called; readers must check for null before calling into it.
     */
    private BatteryBean battery;
    private String contract_guid;
    private String land_guid;
    private String land_history_guid;
    /**
     * Any int is accepted, including negatives; nothing here checks it against other records.
     */
    private int sequence;
    private SummaryBean summary;
    private String task_guid;
    private String team_guid;
    /**
     * Plain int with no constants or range check in this class, so any value a caller sets is
     * stored as is.
     */
    private int type;
    private String user_guid;
    private UavBean uav;
    private String guid;
    /**
     * The numeric ids sit alongside the String guid fields, and nothing here keeps a guid and its
     * matching id consistent.
     */
    private long contract_id;
    private long task_id;
    private long land_id;
    /**
     * Null until set; the list order is whatever the caller supplied, since this class neither
     * sorts nor copies it.
     */
    private List<WaypointsBean> waypoints;
    private OptionsBean options;
    /**
     * Independent of the emulator boolean below; no code links them, so emulator false with a
     * nonzero emulator_type can be stored.
     */
    private int emulator_type;
    private int land_type;
    private RtkStationBean rtk_station;
    private GroundStationBean ground_station;
    /**
     * An int here, while GroundStationBean.version is a String; the two are separate fields and
     * are not converted into each other.
     */
    private int version;
    private long create_at;
    /**
     * Boolean defaults are false, so a record whose flags were never set reads as not multi_land,
     * not recovery and not emulator.
     */
    private boolean multi_land;
    private boolean recovery;
    /**
     * Its own land_id is an int, unlike the long land_id above, so the two can disagree for values
     * beyond the int range.
     */
    private SectionBean section;
    private boolean emulator;

    /**
     * Returns null when no section was set.
     */
    public SectionBean getSection() {
        return section;
    }

    public void setSection(SectionBean section) {
        this.section = section;
    }

    /**
     * The "is" prefix on a boolean getter makes the JavaBeans property name "recovery", matching
     * the field.
     */
    public boolean isRecovery() {
        return recovery;
    }

    public void setRecovery(boolean recovery) {
        this.recovery = recovery;
    }

    /**
     * By JavaBeans naming, the property derived from isMulti_land and setMulti_land is
     * "multi_land", the same as the field name.
     */
    public boolean isMulti_land() {
        return multi_land;
    }

    public void setMulti_land(boolean multi_land) {
        this.multi_land = multi_land;
    }

    /**
     * The long type holds the full value without the int limit of 2147483647.
     */
    public long getCreate_at() {
        return create_at;
    }

    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Returns the stored object itself, so changes made through the returned reference are visible
     * in this record.
     */
    public GroundStationBean getGround_station() {
        return ground_station;
    }

    public void setGround_station(GroundStationBean ground_station) {
        this.ground_station = ground_station;
    }

    /**
     * Same as the ground station: the stored reference is returned, not a copy, and it is null
     * until set.
     */
    public RtkStationBean getRtk_station() {
        return rtk_station;
    }

    public void setRtk_station(RtkStationBean rtk_station) {
        this.rtk_station = rtk_station;
    }

    public int getLand_type() {
        return land_type;
    }

    public void setLand_type(int land_type) {
        this.land_type = land_type;
    }

    public int getEmulator_type() {
        return emulator_type;
    }

    public void setEmulator_type(int emulator_type) {
        this.emulator_type = emulator_type;
    }

    public OptionsBean getOptions() {
        return options;
    }

    public void setOptions(OptionsBean options) {
        this.options = options;
    }

    /**
     * Unlike the String contract_guid, this value can never be null and reads 0 when unset.
     */
    public long getContract_id() {
        return contract_id;
    }

    public void setContract_id(long contract_id) {
        this.contract_id = contract_id;
    }

    public long getTask_id() {
        return task_id;
    }

    public void setTask_id(long task_id) {
        this.task_id = task_id;
    }

    public long getLand_id() {
        return land_id;
    }

    public void setLand_id(long land_id) {
        this.land_id = land_id;
    }

    /**
     * Separate from contract_guid, land_guid, task_guid and the other *_guid fields; setting one
     * does not touch the others.
     */
    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public BatteryBean getBattery() {
        return battery;
    }

    public void setBattery(BatteryBean battery) {
        this.battery = battery;
    }

    public String getContract_guid() {
        return contract_guid;
    }

    public void setContract_guid(String contract_guid) {
        this.contract_guid = contract_guid;
    }

    public String getLand_guid() {
        return land_guid;
    }

    public void setLand_guid(String land_guid) {
        this.land_guid = land_guid;
    }

    public String getLand_history_guid() {
        return land_history_guid;
    }

    public void setLand_history_guid(String land_history_guid) {
        this.land_history_guid = land_history_guid;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public SummaryBean getSummary() {
        return summary;
    }

    public void setSummary(SummaryBean summary) {
        this.summary = summary;
    }

    public String getTask_guid() {
        return task_guid;
    }

    public void setTask_guid(String task_guid) {
        this.task_guid = task_guid;
    }

    public String getTeam_guid() {
        return team_guid;
    }

    public void setTeam_guid(String team_guid) {
        this.team_guid = team_guid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUser_guid() {
        return user_guid;
    }

    public void setUser_guid(String user_guid) {
        this.user_guid = user_guid;
    }

    public UavBean getUav() {
        return uav;
    }

    public void setUav(UavBean uav) {
        this.uav = uav;
    }

    /**
     * Returns the stored list itself, or null if none was set, so callers must check for null
     * before iterating.
     */
    public List<WaypointsBean> getWaypoints() {
        return waypoints;
    }

    /**
     * Keeps the caller's list reference, so later adds or removes on that list also change what
     * getWaypoints returns.
     */
    public void setWaypoints(List<WaypointsBean> waypoints) {
        this.waypoints = waypoints;
    }

    /**
     * The "is" prefix gives the JavaBeans property name "emulator".
     */
    public boolean isEmulator() {
        return emulator;
    }

    public void setEmulator(boolean emulator) {
        this.emulator = emulator;
    }

    /**
     * capacity and design_capacity are independent ints with no check that one stays within the
     * other. Any ratio of them must guard design_capacity == 0, which is its value when unset.
     */
    public static class BatteryBean {

        private int capacity;
        private int cycle;
        private int design_capacity;
        private String dev_id;

        public int getCapacity() {
            return capacity;
        }

        public void setCapacity(int capacity) {
            this.capacity = capacity;
        }

        public int getCycle() {
            return cycle;
        }

        public void setCycle(int cycle) {
            this.cycle = cycle;
        }

        public int getDesign_capacity() {
            return design_capacity;
        }

        public void setDesign_capacity(int design_capacity) {
            this.design_capacity = design_capacity;
        }

        public String getDev_id() {
            return dev_id;
        }

        public void setDev_id(String dev_id) {
            this.dev_id = dev_id;
        }
    }

    /**
     * Groups a serial string with a home point, a land point and a module list. All three object
     * fields start as null.
     */
    public static class UavBean {
        private String sn;
        /**
         * HomePointBean and LandPointBean carry the same lat, lng and alt doubles but are distinct
         * types, so converting between them means copying field by field.
         */
        private HomePointBean home_point;
        /**
         * Null until set, and stored by reference like the top-level waypoint list.
         */
        private List<ModulesBean> modules;
        private LandPointBean land_point;

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public HomePointBean getHome_point() {
            return home_point;
        }

        public void setHome_point(HomePointBean home_point) {
            this.home_point = home_point;
        }

        public List<ModulesBean> getModules() {
            return modules;
        }

        public void setModules(List<ModulesBean> modules) {
            this.modules = modules;
        }

        public LandPointBean getLand_point() {
            return land_point;
        }

        public void setLand_point(LandPointBean land_point) {
            this.land_point = land_point;
        }

        /**
         * Unset coordinates read as 0.0, so a point never filled in is indistinguishable from one
         * set to lat 0, lng 0, alt 0.
         */
        public static class LandPointBean {
            private double lat;
            private double lng;
            private double alt;

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public double getLng() {
                return lng;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }

            public double getAlt() {
                return alt;
            }

            public void setAlt(double alt) {
                this.alt = alt;
            }
        }

        public static class HomePointBean {

            private double alt;
            private double lat;
            private double lng;

            public double getAlt() {
                return alt;
            }

            public void setAlt(double alt) {
                this.alt = alt;
            }

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public double getLng() {
                return lng;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }
        }

        /**
         * Every member is a plain int or String with no validation, and modules in the list are
         * not checked for duplicate ids.
         */
        public static class ModulesBean {

            private int firmware;
            private int hardware;
            private String id;
            private int type;

            public int getFirmware() {
                return firmware;
            }

            public void setFirmware(int firmware) {
                this.firmware = firmware;
            }

            public int getHardware() {
                return hardware;
            }

            public void setHardware(int hardware) {
                this.hardware = hardware;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }

    /**
     * start_index and end_index are independent ints; nothing here requires start_index <=
     * end_index or ties either to the size of the waypoint list.
     */
    public static class SummaryBean {

        /**
         * A double, so fractional values are kept; the estimates below mix a double dosage and a
         * long time.
         */
        private double area_size;
        /**
         * Plain int with no named states in this class; any value is stored unchanged.
         */
        private int build_state;
        private int end_index;
        private double estimate_dosage;
        /**
         * A long, unlike the int indexes beside it.
         */
        private long estimate_time;
        private int start_index;

        public double getArea_size() {
            return area_size;
        }

        public void setArea_size(double area_size) {
            this.area_size = area_size;
        }

        public int getBuild_state() {
            return build_state;
        }

        public void setBuild_state(int build_state) {
            this.build_state = build_state;
        }

        public int getEnd_index() {
            return end_index;
        }

        public void setEnd_index(int end_index) {
            this.end_index = end_index;
        }

        public double getEstimate_dosage() {
            return estimate_dosage;
        }

        public void setEstimate_dosage(double estimate_dosage) {
            this.estimate_dosage = estimate_dosage;
        }

        public long getEstimate_time() {
            return estimate_time;
        }

        public void setEstimate_time(long estimate_time) {
            this.estimate_time = estimate_time;
        }

        public int getStart_index() {
            return start_index;
        }

        public void setStart_index(int start_index) {
            this.start_index = start_index;
        }
    }

    /**
     * Mixes doubles (lat, lng, speed) with ints (height, heading and the spiral values). A caller
     * holding a fractional height must convert it before setHeight; for example, (int) 2.7 stores
     * 2, because Java casts truncate toward zero.
     */
    public static class WaypointsBean {

        private int head_type;
        private int heading;
        /**
         * An int, while OptionsBean.height is a double, so the two heights do not share a type.
         */
        private int height;
        private int height_type;
        private double lat;
        private double lng;
        /**
         * ref_index, ref_land and ref_type are plain ints; nothing here checks that ref_index
         * falls inside any list.
         */
        private int ref_index;
        private int ref_land;
        private int ref_type;
        private double speed;
        /**
         * The four spiral values are ints that read 0 when unset and are not validated against
         * each other.
         */
        private int spiral_distance_above_top;
        private int spiral_radius;
        private int spiral_round;
        private int spiral_speed;
        /**
         * An int rather than a boolean, unlike OptionsBean.spray_enabled; this class gives no
         * mapping between the two.
         */
        private int spray;
        private int type;

        public int getHead_type() {
            return head_type;
        }

        public void setHead_type(int head_type) {
            this.head_type = head_type;
        }

        public int getHeading() {
            return heading;
        }

        public void setHeading(int heading) {
            this.heading = heading;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getHeight_type() {
            return height_type;
        }

        public void setHeight_type(int height_type) {
            this.height_type = height_type;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public int getRef_index() {
            return ref_index;
        }

        public void setRef_index(int ref_index) {
            this.ref_index = ref_index;
        }

        public int getRef_land() {
            return ref_land;
        }

        public void setRef_land(int ref_land) {
            this.ref_land = ref_land;
        }

        public int getRef_type() {
            return ref_type;
        }

        public void setRef_type(int ref_type) {
            this.ref_type = ref_type;
        }

        public double getSpeed() {
            return speed;
        }

        public void setSpeed(double speed) {
            this.speed = speed;
        }

        public int getSpiral_distance_above_top() {
            return spiral_distance_above_top;
        }

        public void setSpiral_distance_above_top(int spiral_distance_above_top) {
            this.spiral_distance_above_top = spiral_distance_above_top;
        }

        public int getSpiral_radius() {
            return spiral_radius;
        }

        public void setSpiral_radius(int spiral_radius) {
            this.spiral_radius = spiral_radius;
        }

        public int getSpiral_round() {
            return spiral_round;
        }

        public void setSpiral_round(int spiral_round) {
            this.spiral_round = spiral_round;
        }

        public int getSpiral_speed() {
            return spiral_speed;
        }

        public void setSpiral_speed(int spiral_speed) {
            this.spiral_speed = spiral_speed;
        }

        public int getSpray() {
            return spray;
        }

        public void setSpray(int spray) {
            this.spray = spray;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Flags here default to false and numbers to 0, so a freshly built OptionsBean has every
     * switch off.
     */
    public static class OptionsBean {
        private boolean auto_obstacle_avoid;
        /**
         * Separate from SummaryBean's start_index and end_index; nothing copies values between
         * them or keeps them equal.
         */
        private int end_index;
        private boolean gohome_enabled;
        /**
         * A double, while WaypointsBean.height is an int, so a value like 2.7 survives here but
         * not there.
         */
        private double height;
        private boolean reverse;
        private boolean sonar_enabled;
        /**
         * Any int is accepted; no range is checked here.
         */
        private int sonar_level;
        private double speed;
        private int spray_atomlevel;
        /**
         * spray_dosage and spray_width are doubles and are not checked for being positive.
         */
        private double spray_dosage;
        private boolean spray_enabled;
        private boolean spray_open_all;
        /**
         * Plain int with no constants in this class.
         */
        private int spray_strategy;
        private double spray_width;
        private int start_index;

        public boolean isAuto_obstacle_avoid() {
            return auto_obstacle_avoid;
        }

        public void setAuto_obstacle_avoid(boolean auto_obstacle_avoid) {
            this.auto_obstacle_avoid = auto_obstacle_avoid;
        }

        public int getEnd_index() {
            return end_index;
        }

        public void setEnd_index(int end_index) {
            this.end_index = end_index;
        }

        public boolean isGohome_enabled() {
            return gohome_enabled;
        }

        public void setGohome_enabled(boolean gohome_enabled) {
            this.gohome_enabled = gohome_enabled;
        }

        public double getHeight() {
            return height;
        }

        public void setHeight(double height) {
            this.height = height;
        }

        public boolean isReverse() {
            return reverse;
        }

        public void setReverse(boolean reverse) {
            this.reverse = reverse;
        }

        public boolean isSonar_enabled() {
            return sonar_enabled;
        }

        public void setSonar_enabled(boolean sonar_enabled) {
            this.sonar_enabled = sonar_enabled;
        }

        public int getSonar_level() {
            return sonar_level;
        }

        public void setSonar_level(int sonar_level) {
            this.sonar_level = sonar_level;
        }

        public double getSpeed() {
            return speed;
        }

        public void setSpeed(double speed) {
            this.speed = speed;
        }

        public int getSpray_atomlevel() {
            return spray_atomlevel;
        }

        public void setSpray_atomlevel(int spray_atomlevel) {
            this.spray_atomlevel = spray_atomlevel;
        }

        public double getSpray_dosage() {
            return spray_dosage;
        }

        public void setSpray_dosage(double spray_dosage) {
            this.spray_dosage = spray_dosage;
        }

        public boolean isSpray_enabled() {
            return spray_enabled;
        }

        public void setSpray_enabled(boolean spray_enabled) {
            this.spray_enabled = spray_enabled;
        }

        public boolean isSpray_open_all() {
            return spray_open_all;
        }

        public void setSpray_open_all(boolean spray_open_all) {
            this.spray_open_all = spray_open_all;
        }

        public int getSpray_strategy() {
            return spray_strategy;
        }

        public void setSpray_strategy(int spray_strategy) {
            this.spray_strategy = spray_strategy;
        }

        public double getSpray_width() {
            return spray_width;
        }

        public void setSpray_width(double spray_width) {
            this.spray_width = spray_width;
        }

        public int getStart_index() {
            return start_index;
        }

        public void setStart_index(int start_index) {
            this.start_index = start_index;
        }
    }

    /**
     * All four fields are ints. land_id here cannot hold values above 2147483647, while the
     * top-level land_id is a long.
     */
    public static class SectionBean {
        private int land_id;
        private int section_index;
        /**
         * start_index_of_route and waypoint_count are set independently; nothing checks them
         * against the size of the waypoint list.
         */
        private int start_index_of_route;
        private int waypoint_count;

        public int getLand_id() {
            return land_id;
        }

        public void setLand_id(int land_id) {
            this.land_id = land_id;
        }

        public int getSection_index() {
            return section_index;
        }

        public void setSection_index(int section_index) {
            this.section_index = section_index;
        }

        public int getStart_index_of_route() {
            return start_index_of_route;
        }

        public void setStart_index_of_route(int start_index_of_route) {
            this.start_index_of_route = start_index_of_route;
        }

        public int getWaypoint_count() {
            return waypoint_count;
        }

        public void setWaypoint_count(int waypoint_count) {
            this.waypoint_count = waypoint_count;
        }
    }

    /**
     * id is an int while the coordinates are doubles; an unset station reads as id 0 at 0.0, 0.0,
     * 0.0.
     */
    public static class RtkStationBean {
        private int id;
        private double lat;
        private double lng;
        private double alt;
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public double getAlt() {
            return alt;
        }

        public void setAlt(double alt) {
            this.alt = alt;
        }
    }

    /**
     * lat and lng are ints here, unlike the double coordinates elsewhere. A caller holding 12.9
     * must cast it, and (int) 12.9 stores 12.
     */
    public static class GroundStationBean {
        private String os;
        /**
         * A String, separate from the int version on the outer record.
         */
        private String version;
        private int lat;
        private int lng;
        public String getOs() {
            return os;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getLat() {
            return lat;
        }

        public void setLat(int lat) {
            this.lat = lat;
        }

        public int getLng() {
            return lng;
        }

        public void setLng(int lng) {
            this.lng = lng;
        }
    }
}
