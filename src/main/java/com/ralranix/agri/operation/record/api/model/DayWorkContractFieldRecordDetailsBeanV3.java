/*
 * Holds one field-operation record as a tree of plain, mutable beans. The top-level object carries
 * identifiers, flags and counters, plus nested objects for the battery, ground station, options,
 * RTK station, summary and aircraft, and an ordered list of waypoints. Every method only stores or
 * returns one value, so there is no validation, no derived state and no required call order; a
 * value set is read back unchanged. Field and accessor names keep their snake_case spelling, so
 * JavaBeans-style introspection sees properties such as contract_guid or land_type exactly as the
 * fields are named.
 */
package com.ralranix.agri.operation.record.api.model;

import com.ralranix.agri.operation.record.model.GuidePoint;

import java.util.List;

/**
 * No constructor is declared, so the implicit public no-argument one is used. Primitive fields
 * start at 0 or false and reference fields start at null. A record built without setting a value
 * therefore cannot tell an absent number from a real zero, and readers of nested beans must check
 * for null before going deeper.
 */
public class DayWorkContractFieldRecordDetailsBeanV3 {

    /**
     * Stays null until setBattery is called; getBattery().getCapacity() on a fresh record throws
     * NullPointerException.
     */
    private BatteryBean battery;
    /**
     * Kept separately from contract_id; setting either one never updates the other, so callers
     * that need both must set both.
     */
    private String contract_guid;
    /**
     * A long, so it holds the full 64-bit range without conversion; 0 is also what an unset record
     * reports.
     */
    private long contract_id;
    /**
     * Stored as a raw long with no unit or conversion applied here; the meaning of its value is
     * left entirely to the code that fills it.
     */
    private long create_at;
    /**
     * Independent of emulator_type: the type code can be non-zero while this flag is false, since
     * nothing here couples the two.
     */
    private boolean emulator;
    private int emulator_type;
    /**
     * Nested bean whose coordinates are ints, unlike the double coordinates in the other beans of
     * this record.
     */
    private GroundStationBean ground_station;
    /**
     * This record's own identifier, separate from contract_guid, land_guid, team_guid and
     * user_guid, which are each set on their own.
     */
    private String guid;
    private String land_guid;
    /**
     * Paired with land_guid only by name; the two are stored separately and never checked against
     * each other.
     */
    private long land_id;
    private int land_type;
    /**
     * Holds the per-task settings, such as heights, speeds, spray and spread values and the start
     * and return legs; it is null until set.
     */
    private OptionsBean options;
    private boolean recovery;
    private RtkStationBean rtk_station;
    /**
     * A plain int; nothing here checks ordering or uniqueness across records, so duplicates or
     * negatives are stored as given.
     */
    private int sequence;
    private SummaryBean summary;
    private long task_id;
    private String team_guid;
    private int type;
    private UavBean uav;
    private String user_guid;
    /**
     * An int, whereas GroundStationBean.version is a String; the two are unrelated fields that
     * only share a name.
     */
    private int version;
    /**
     * Order is whatever list the caller supplies; this class neither sorts nor copies it, and an
     * empty list and null are both kept as given.
     */
    private List<WaypointsBean> waypoints;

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

    public long getContract_id() {
        return contract_id;
    }

    public void setContract_id(long contract_id) {
        this.contract_id = contract_id;
    }

    public long getCreate_at() {
        return create_at;
    }

    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    /**
     * The is prefix on a boolean getter is what JavaBeans introspection reads as the property
     * emulator, so renaming it changes the property name seen by bean-based mappers.
     */
    public boolean isEmulator() {
        return emulator;
    }

    public void setEmulator(boolean emulator) {
        this.emulator = emulator;
    }

    public int getEmulator_type() {
        return emulator_type;
    }

    public void setEmulator_type(int emulator_type) {
        this.emulator_type = emulator_type;
    }

    public GroundStationBean getGround_station() {
        return ground_station;
    }

    public void setGround_station(GroundStationBean ground_station) {
        this.ground_station = ground_station;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getLand_guid() {
        return land_guid;
    }

    public void setLand_guid(String land_guid) {
        this.land_guid = land_guid;
    }

    public long getLand_id() {
        return land_id;
    }

    public void setLand_id(long land_id) {
        this.land_id = land_id;
    }

    public int getLand_type() {
        return land_type;
    }

    public void setLand_type(int land_type) {
        this.land_type = land_type;
    }

    public OptionsBean getOptions() {
        return options;
    }

    public void setOptions(OptionsBean options) {
        this.options = options;
    }

    public boolean isRecovery() {
        return recovery;
    }

    public void setRecovery(boolean recovery) {
        this.recovery = recovery;
    }

    public RtkStationBean getRtk_station() {
        return rtk_station;
    }

    public void setRtk_station(RtkStationBean rtk_station) {
        this.rtk_station = rtk_station;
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

    public long getTask_id() {
        return task_id;
    }

    public void setTask_id(long task_id) {
        this.task_id = task_id;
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

    public UavBean getUav() {
        return uav;
    }

    public void setUav(UavBean uav) {
        this.uav = uav;
    }

    public String getUser_guid() {
        return user_guid;
    }

    public void setUser_guid(String user_guid) {
        this.user_guid = user_guid;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this record directly.
     */
    public List<WaypointsBean> getWaypoints() {
        return waypoints;
    }

    /**
     * Keeps the caller's reference. Later changes the caller makes to that list show up here, and
     * passing null makes getWaypoints return null.
     */
    public void setWaypoints(List<WaypointsBean> waypoints) {
        this.waypoints = waypoints;
    }

    /**
     * Battery details as raw ints and a String; with no validation, a negative capacity or cycle
     * is stored as given.
     */
    public static class BatteryBean {
        private int capacity;
        private int cycle;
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

        public String getDev_id() {
            return dev_id;
        }

        public void setDev_id(String dev_id) {
            this.dev_id = dev_id;
        }
    }

    /**
     * Latitude and longitude are ints here. A double copied in from RtkStationBean or another
     * coordinate bean needs an explicit cast, which drops the fraction; for example, 30.7 becomes
     * 30.
     */
    public static class GroundStationBean {
        private int lat;
        private int lng;
        /**
         * Free-form text with no format check; os and version are set independently of each other.
         */
        private String os;
        private String version;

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
    }

    /**
     * Several settings come both as a flag and as a nested bean, such as gohome_enabled with
     * gohome. Nothing links them, so gohome can be non-null while the flag is false, or the
     * reverse.
     */
    public static class OptionsBean {
        private boolean auto_obstacle_avoid;
        /**
         * The same name appears in RoundBean and SummaryBean. Each copy is set on its own, and no
         * code here checks that start_index is not greater than end_index.
         */
        private int end_index;
        private GohomeBean gohome;
        private boolean gohome_enabled;
        /**
         * A double here, while GohomeBean, StartBean and WaypointsBean hold height as an int.
         * Copying this value into them needs a cast that truncates; for example, 2.5 becomes 2.
         */
        private double height;
        private int paths;
        private int profile_type;
        /**
         * RoundBean has its own reverse flag; changing one leaves the other as it was.
         */
        private boolean reverse;
        private RoundBean round;
        private boolean sonar_enabled;
        private int sonar_level;
        /**
         * A double, unlike the int speed fields in GohomeBean, StartBean and WaypointsBean, so the
         * same truncating cast applies when copying between them.
         */
        private double speed;
        private int spray_atomlevel;
        private double spray_dosage;
        private boolean spray_enabled;
        private boolean spray_open_all;
        /**
         * An int code also present in RoundBean. The two copies are separate and can differ.
         */
        private int spray_strategy;
        private double spray_width;
        /**
         * The spread values sit beside the spray values as separate doubles; enabling spray does
         * not clear or change them.
         */
        private double spread_dosage;
        private double spread_speed;
        private double spread_width;
        /**
         * Null until set; its guide points use GuidePointBean, while gohome uses the imported
         * GuidePoint type.
         */
        private StartBean start;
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

        public GohomeBean getGohome() {
            return gohome;
        }

        public void setGohome(GohomeBean gohome) {
            this.gohome = gohome;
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

        public int getPaths() {
            return paths;
        }

        public void setPaths(int paths) {
            this.paths = paths;
        }

        public int getProfile_type() {
            return profile_type;
        }

        public void setProfile_type(int profile_type) {
            this.profile_type = profile_type;
        }

        public boolean isReverse() {
            return reverse;
        }

        public void setReverse(boolean reverse) {
            this.reverse = reverse;
        }

        public RoundBean getRound() {
            return round;
        }

        public void setRound(RoundBean round) {
            this.round = round;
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

        public double getSpread_dosage() {
            return spread_dosage;
        }

        public void setSpread_dosage(double spread_dosage) {
            this.spread_dosage = spread_dosage;
        }

        public double getSpread_speed() {
            return spread_speed;
        }

        public void setSpread_speed(double spread_speed) {
            this.spread_speed = spread_speed;
        }

        public double getSpread_width() {
            return spread_width;
        }

        public void setSpread_width(double spread_width) {
            this.spread_width = spread_width;
        }

        public StartBean getStart() {
            return start;
        }

        public void setStart(StartBean start) {
            this.start = start;
        }

        public int getStart_index() {
            return start_index;
        }

        public void setStart_index(int start_index) {
            this.start_index = start_index;
        }

        /**
         * Return-leg settings. Its shape overlaps StartBean, and it adds home_point and index.
         */
        public static class GohomeBean {
            private boolean auto_obstacle_avoid;
            private int guide_height_mode;
            /**
             * Typed with the imported GuidePoint rather than the nested GuidePointBean used by
             * StartBean. A List<GuidePoint> cannot be assigned to a List<GuidePointBean>, so
             * moving points between the two needs an element-by-element conversion.
             */
            private List<GuidePoint> guide_points;
            private int height;
            /**
             * Holds only lat and lng. UavBean's home point uses the separate HomePointBeanX type,
             * which also carries alt.
             */
            private HomePointBean home_point;
            private int index;
            /**
             * Separate from OptionsBean.sonar_enabled; each flag is read and written on its own.
             */
            private boolean sonar;
            private int speed;

            public boolean isAuto_obstacle_avoid() {
                return auto_obstacle_avoid;
            }

            public void setAuto_obstacle_avoid(boolean auto_obstacle_avoid) {
                this.auto_obstacle_avoid = auto_obstacle_avoid;
            }

            public int getGuide_height_mode() {
                return guide_height_mode;
            }

            public void setGuide_height_mode(int guide_height_mode) {
                this.guide_height_mode = guide_height_mode;
            }

            /**
             * Returns the live list, so callers that edit the result edit this bean.
             */
            public List<GuidePoint> getGuide_points() {
                return guide_points;
            }

            public void setGuide_points(List<GuidePoint> guide_points) {
                this.guide_points = guide_points;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }


            public HomePointBean getHome_point() {
                return home_point;
            }

            public void setHome_point(HomePointBean home_point) {
                this.home_point = home_point;
            }

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public boolean isSonar() {
                return sonar;
            }

            public void setSonar(boolean sonar) {
                this.sonar = sonar;
            }

            public int getSpeed() {
                return speed;
            }

            public void setSpeed(int speed) {
                this.speed = speed;
            }


            /**
             * Nested two levels down, so outside code refers to it as
             * OptionsBean.GohomeBean.HomePointBean. It is a different class from
             * UavBean.HomePointBeanX even though both hold lat and lng.
             */
            public static class HomePointBean {
                private double lat;
                private double lng;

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

        }

        /**
         * Carries its own start_index, end_index, reverse and spray_strategy, which are
         * independent of the fields with the same names in OptionsBean.
         */
        public static class RoundBean {
            private int end_index;
            private boolean reverse;
            private int spray_strategy;
            private int start_index;

            public int getEnd_index() {
                return end_index;
            }

            public void setEnd_index(int end_index) {
                this.end_index = end_index;
            }

            public boolean isReverse() {
                return reverse;
            }

            public void setReverse(boolean reverse) {
                this.reverse = reverse;
            }

            public int getSpray_strategy() {
                return spray_strategy;
            }

            public void setSpray_strategy(int spray_strategy) {
                this.spray_strategy = spray_strategy;
            }

            public int getStart_index() {
                return start_index;
            }

            public void setStart_index(int start_index) {
                this.start_index = start_index;
            }
        }

        /**
         * Used only by StartBean's guide points in this file; it holds the same two doubles as
         * HomePointBean but is a separate type.
         */
        public static class GuidePointBean {
            private double lat;
            private double lng;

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
         * Has the same settings as GohomeBean except home_point and index, but its guide points
         * are GuidePointBean, so the two beans cannot share a guide-point list.
         */
        public static class StartBean {
            private int guide_height_mode;
            private List<GuidePointBean> guide_points;
            private int height;
            private boolean sonar;
            private boolean auto_obstacle_avoid;
            private int speed;

            public boolean isAuto_obstacle_avoid() {
                return auto_obstacle_avoid;
            }

            public void setAuto_obstacle_avoid(boolean auto_obstacle_avoid) {
                this.auto_obstacle_avoid = auto_obstacle_avoid;
            }

            public int getGuide_height_mode() {
                return guide_height_mode;
            }

            public void setGuide_height_mode(int guide_height_mode) {
                this.guide_height_mode = guide_height_mode;
            }

            /**
             * Returns the stored list without copying; null if never set.
             */
            public List<GuidePointBean> getGuide_points() {
                return guide_points;
            }

            public void setGuide_points(List<GuidePointBean> guide_points) {
                this.guide_points = guide_points;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public boolean isSonar() {
                return sonar;
            }

            public void setSonar(boolean sonar) {
                this.sonar = sonar;
            }

            public int getSpeed() {
                return speed;
            }

            public void setSpeed(int speed) {
                this.speed = speed;
            }

        }
    }

    /**
     * id is an int here, while ModulesBean.id is a String; the two are not comparable without
     * conversion.
     */
    public static class RtkStationBean {
        /**
         * alt, lat and lng are plain doubles with no range check, so any value, including NaN, is
         * kept as given.
         */
        private double alt;
        private int id;
        private double lat;
        private double lng;

        public double getAlt() {
            return alt;
        }

        public void setAlt(double alt) {
            this.alt = alt;
        }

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
    }

    /**
     * All values are stored as given; nothing here computes area_size, estimate_dosage or
     * estimate_time from the waypoints or options.
     */
    public static class SummaryBean {
        private double area_size;
        /**
         * An int code whose values are not interpreted anywhere in this class.
         */
        private int build_state;
        /**
         * A third copy of the index range, beside OptionsBean and RoundBean; none of them is kept
         * in step with the others.
         */
        private int end_index;
        private double estimate_dosage;
        /**
         * A long, whereas estimate_dosage is a double; neither value has a unit applied here.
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
     * Each nested reference may be null until set; sn is a free-form String.
     */
    public static class UavBean {
        private HomePointBeanX home_point;
        private LandPointBean land_point;
        /**
         * Stored by reference like the other lists, so changes to the caller's list show through
         * getModules.
         */
        private List<ModulesBean> modules;
        private String sn;

        public HomePointBeanX getHome_point() {
            return home_point;
        }

        public void setHome_point(HomePointBeanX home_point) {
            this.home_point = home_point;
        }

        public LandPointBean getLand_point() {
            return land_point;
        }

        public void setLand_point(LandPointBean land_point) {
            this.land_point = land_point;
        }

        public List<ModulesBean> getModules() {
            return modules;
        }

        public void setModules(List<ModulesBean> modules) {
            this.modules = modules;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        /**
         * The X suffix is what separates this class from OptionsBean.GohomeBean.HomePointBean;
         * unlike that class, it also carries alt.
         */
        public static class HomePointBeanX {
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
         * The same fields as HomePointBeanX, but a distinct type, so a home point cannot be passed
         * where a land point is expected without copying each field.
         */
        public static class LandPointBean {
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
         * firmware and hardware are ints and id is a String; any comparison of firmware values is
         * left to the callers.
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
     * One entry of the record's waypoint list; its position in that list is the only ordering this
     * class keeps.
     */
    public static class WaypointsBean {
        private int head_type;
        private int heading;
        private int height;
        private int height_type;
        private double lat;
        private double lng;
        /**
         * A plain int; nothing here checks it against the size of the waypoint list or any other
         * list.
         */
        private int ref_index;
        private int ref_type;
        private int speed;
        /**
         * The four spiral values are independent ints, stored even when type or other fields would
         * make them unused.
         */
        private int spiral_distance_above_top;
        private int spiral_radius;
        private int spiral_round;
        private int spiral_speed;
        /**
         * An int here, while OptionsBean uses the boolean spray_enabled; the two are separate
         * fields and are never converted into each other.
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

        public int getRef_type() {
            return ref_type;
        }

        public void setRef_type(int ref_type) {
            this.ref_type = ref_type;
        }

        public int getSpeed() {
            return speed;
        }

        public void setSpeed(int speed) {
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

        /**
         * Returns the stored int unchanged, so 0 is also what an unset waypoint reports.
         */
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
}
