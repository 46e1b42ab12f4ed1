package com.ralranix.agri.operation.record.api.model;

import java.util.List;

/**
 * A field-work record of version 2, as the flight log service sends it: the land, route type,
 * recovery flag and task id at the top level, one route's options, waypoints and summary.
 * Only the members that TaskRecordConverter.toTaskRecordV2 reads.
 */
public class DayWorkContractFieldRecordDetailsBeanV2 {
    private String guid;
    private int version;
    private String user_guid;
    private String team_guid;
    private GroundStationBean ground_station;
    private RtkStationBean rtk_station;
    private UavBean uav;
    private String land_guid;
    private long land_id;
    private int land_type;
    private OptionsBean options;
    private List<WaypointsBean> waypoints;
    private SummaryBean summary;
    private int type;
    private boolean recovery;
    private long task_id;
    private String task_guid;
    private String contract_guid;
    private long contract_id;

    public String getGuid() { return guid; }
    public int getVersion() { return version; }
    public String getUser_guid() { return user_guid; }
    public String getTeam_guid() { return team_guid; }
    public GroundStationBean getGround_station() { return ground_station; }
    public RtkStationBean getRtk_station() { return rtk_station; }
    public UavBean getUav() { return uav; }
    public String getLand_guid() { return land_guid; }
    public long getLand_id() { return land_id; }
    public int getLand_type() { return land_type; }
    public OptionsBean getOptions() { return options; }
    public List<WaypointsBean> getWaypoints() { return waypoints; }
    public SummaryBean getSummary() { return summary; }
    public int getType() { return type; }
    public boolean isRecovery() { return recovery; }
    public long getTask_id() { return task_id; }
    public String getTask_guid() { return task_guid; }
    public String getContract_guid() { return contract_guid; }
    public long getContract_id() { return contract_id; }

    public static class GroundStationBean {
        private String os;
        private String version;

        public String getOs() { return os; }
        public String getVersion() { return version; }
    }

    public static class RtkStationBean {
        private int id;
        private double lat;
        private double lng;
        private Double alt;

        public int getId() { return id; }
        public double getLat() { return lat; }
        public double getLng() { return lng; }
        public Double getAlt() { return alt; }
    }

    public static class UavBean {
        private String sn;
        private List<ModulesBean> modules;
        private HomePointBean home_point;

        public String getSn() { return sn; }
        public List<ModulesBean> getModules() { return modules; }
        public HomePointBean getHome_point() { return home_point; }

        public static class ModulesBean {
            private String id;
            private int type;
            private int firmware;
            private int hardware;

            public String getId() { return id; }
            public int getType() { return type; }
            public int getFirmware() { return firmware; }
            public int getHardware() { return hardware; }
        }

        public static class HomePointBean {
            private double lat;
            private double lng;

            public double getLat() { return lat; }
            public double getLng() { return lng; }
        }
    }

    public static class OptionsBean {
        private StartGuidePointBean start_guide_point;
        private EndGuidePointBean end_guide_point;
        private double spray_dosage;
        private double spray_width;
        private int spray_atomlevel;
        private boolean spray_enabled;
        private double speed;
        private double height;

        public StartGuidePointBean getStart_guide_point() { return start_guide_point; }
        public EndGuidePointBean getEnd_guide_point() { return end_guide_point; }
        public double getSpray_dosage() { return spray_dosage; }
        public double getSpray_width() { return spray_width; }
        public int getSpray_atomlevel() { return spray_atomlevel; }
        public boolean isSpray_enabled() { return spray_enabled; }
        public double getSpeed() { return speed; }
        public double getHeight() { return height; }

        public static class StartGuidePointBean {
            private double lat;
            private double lng;

            public double getLat() { return lat; }
            public double getLng() { return lng; }
        }

        public static class EndGuidePointBean {
            private double lat;
            private double lng;

            public double getLat() { return lat; }
            public double getLng() { return lng; }
        }
    }

    public static class WaypointsBean {
        private int type;
        private double lat;
        private double lng;
        private int height_type;
        private int heading;
        private int head_type;
        private int ref_index;
        private int ref_type;
        private int spray;

        public int getType() { return type; }
        public double getLat() { return lat; }
        public double getLng() { return lng; }
        public int getHeight_type() { return height_type; }
        public int getHeading() { return heading; }
        public int getHead_type() { return head_type; }
        public int getRef_index() { return ref_index; }
        public int getRef_type() { return ref_type; }
        public int getSpray() { return spray; }
    }

    public static class SummaryBean {
        private double area_size;
        private double estimate_dosage;
        private long estimate_time;

        public double getArea_size() { return area_size; }
        public double getEstimate_dosage() { return estimate_dosage; }
        public long getEstimate_time() { return estimate_time; }
    }
}
