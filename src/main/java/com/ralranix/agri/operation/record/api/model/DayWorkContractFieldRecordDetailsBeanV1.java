/*
 * Holds one record's details as a tree of mutable beans. The outer object carries identifiers, two
 * Long timestamps, an int version and four child beans, and each nested static class adds its own
 * fields and further nested beans. No method computes anything: every getter returns the stored
 * field and every setter replaces it, so data enters only through setters or a mapper that calls
 * them, and leaves through getters. Nothing enforces a call order. Any field never set keeps its
 * Java default: null for objects, boxed numbers and lists, 0 for int and double, and false for
 * boolean.
 */
package com.ralranix.agri.operation.record.api.model;

import java.util.List;

/**
 * Getter and setter names keep the fields' underscores, as in getCreate_at, so JavaBeans-style
 * introspection sees properties named create_at, task_uid, update_at and user_uid, exactly
 * matching the fields. Renaming a field or an accessor changes the property name that a name-based
 * mapper reads or writes.
 */
public class DayWorkContractFieldRecordDetailsBeanV1 {
	/**
	 * create_at and update_at are boxed Long, so an absent value stays null rather than 0, and
	 * callers must null-check before unboxing.
	 */
	private Long create_at;
	private GsBean gs;
	private String guid;
	private RouteBean route;
	private String task_uid;
	private UavBean uav;
	private Long update_at;
	private String user_uid;
	/**
	 * version is a primitive int, so an unset version reads as 0 and cannot be told apart from an
	 * explicit 0.
	 */
	private int version;
	private String workspace;
	/**
	 * setLogs stores the list it is given, not a copy, and getLogs returns that same list. Changes
	 * made through either reference therefore show up in this bean. The field is null until it is
	 * set.
	 */
	private List<LogsBean> logs;

	public Long getCreate_at() {
		return create_at;
	}

	public GsBean getGs() {
		return gs;
	}

	public String getGuid() {
		return guid;
	}

	public List<LogsBean> getLogs() {
		return logs;
	}

	public RouteBean getRoute() {
		return route;
	}

	public String getTask_uid() {
		return task_uid;
	}

	public UavBean getUav() {
		return uav;
	}

	public Long getUpdate_at() {
		return update_at;
	}

	public String getUser_uid() {
		return user_uid;
	}

	public int getVersion() {
		return version;
	}

	public String getWorkspace() {
		return workspace;
	}

	public void setCreate_at(Long create_at) {
		this.create_at = create_at;
	}

	public void setGs(GsBean gs) {
		this.gs = gs;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setLogs(List<LogsBean> logs) {
		this.logs = logs;
	}

	public void setRoute(RouteBean route) {
		this.route = route;
	}

	public void setTask_uid(String task_uid) {
		this.task_uid = task_uid;
	}

	public void setUav(UavBean uav) {
		this.uav = uav;
	}

	public void setUpdate_at(Long update_at) {
		this.update_at = update_at;
	}

	public void setUser_uid(String user_uid) {
		this.user_uid = user_uid;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public void setWorkspace(String workspace) {
		this.workspace = workspace;
	}

	/**
	 * A flat bean of strings and ints. Here lat and lng are int, so they cannot hold fractional
	 * values, unlike the double coordinates in WaypointsBean and FcBean.
	 */
	public static class GsBean {
	
		private String address;
		private int channel;
		private int lat;
		private int lng;
		private String os;
		private String sn;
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
	 * Route data with two double measures, an int type, a nested OptionsBean and two lists, each
	 * stored and returned by reference.
	 */
	public static class RouteBean {
		
		private double area_size;
		private String land_history_uid;
		private String land_uid;
		private double length;
		private OptionsBean options;
		private int type;
		/**
		 * lines holds boxed Integer values, so an element may be null, and automatic unboxing of
		 * such an element throws NullPointerException.
		 */
		private List<Integer> lines;
		private List<WaypointsBean> waypoints;

		public double getArea_size() {
			return area_size;
		}

		public String getLand_history_uid() {
			return land_history_uid;
		}

		public String getLand_uid() {
			return land_uid;
		}

		public double getLength() {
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

		public void setArea_size(double area_size) {
			this.area_size = area_size;
		}

		public void setLand_history_uid(String land_history_uid) {
			this.land_history_uid = land_history_uid;
		}

		public void setLand_uid(String land_uid) {
			this.land_uid = land_uid;
		}

		public void setLength(double length) {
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
		 * One element of the waypoints list, with double lat and lng and three int fields. Nothing
		 * here sorts or checks the list, so its order is whatever the setter received.
		 */
		public static class WaypointsBean {
		

			private int action;
			private int head;
			private double lat;
			private double lng;
			private int spray;

			public int getAction() {
				return action;
			}

			public int getHead() {
				return head;
			}

			public double getLat() {
				return lat;
			}

			public double getLng() {
				return lng;
			}

			public int getSpray() {
				return spray;
			}

			public void setAction(int action) {
				this.action = action;
			}

			public void setHead(int head) {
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

		/**
		 * gohome and sonar are primitive booleans exposed through isGohome and isSonar, the
		 * JavaBeans form for boolean getters, so introspection names them gohome and sonar. Both
		 * read false when unset.
		 */
		public static class OptionsBean {
	
			private int atomizer;
			private double flow_mu;
			private boolean gohome;
			private double height;
			private boolean sonar;
			private double speed;
			private double width;

			public int getAtomizer() {
				return atomizer;
			}

			public double getFlow_mu() {
				return flow_mu;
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

			public void setAtomizer(int atomizer) {
				this.atomizer = atomizer;
			}

			public void setFlow_mu(double flow_mu) {
				this.flow_mu = flow_mu;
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
	}

	/**
	 * Pairs an sn string with a list of ModulesBean. As with logs, the modules list is stored and
	 * returned by reference and is null until set.
	 */
	public static class UavBean {
		private List<ModulesBean> modules;
		private String sn;

		public List<ModulesBean> getModules() {
			return modules;
		}

		public String getSn() {
			return sn;
		}

		public void setModules(List<ModulesBean> modules) {
			this.modules = modules;
		}

		public void setSn(String sn) {
			this.sn = sn;
		}

		/**
		 * address, channel, cycle and model are typed Object, so they carry whatever value the
		 * producer supplies, and a caller must check the runtime type before casting. firmware and
		 * type are int and read 0 when unset.
		 */
		public static class ModulesBean {
			private Object address;
			private Object channel;
			private Object cycle;
			private int firmware;
			private String id;
			private Object model;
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

			public int getFirmware() {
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

			public void setFirmware(int firmware) {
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

	/**
	 * One entry of the outer logs list, grouping five child beans with an int timestamp. Each
	 * child stays null until its setter is called, so readers must null-check before following it.
	 */
	public static class LogsBean {

		private BatteryBean battery;
		private FcBean fc;
		private GpsBean gps;
		private SprayBean spray;
		private TaskBean task;
		/**
		 * timestamp is a primitive int with a ceiling of 2147483647, while the outer create_at and
		 * update_at are Long. Moving a value between them needs an explicit conversion in either
		 * direction.
		 */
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
		 * soc and status are int and vol is double, so all three read as 0 when unset.
		 */
		public static class BatteryBean {
			private int soc;
			private int status;
			private double vol;

			public int getSoc() {
				return soc;
			}

			public int getStatus() {
				return status;
			}

			public double getVol() {
				return vol;
			}

			public void setSoc(int soc) {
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
		 * flight_time is typed Object while lat and lng are double, so flight_time must be
		 * type-checked before any numeric use. sonar follows the same isSonar accessor form as
		 * OptionsBean.
		 */
		public static class FcBean {
			private Object flight_time;
			private int heading;
			private double lat;
			private double lng;
			private boolean sonar;
			private int status;

			public Object getFlight_time() {
				return flight_time;
			}

			public int getHeading() {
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

			public void setFlight_time(Object flight_time) {
				this.flight_time = flight_time;
			}

			public void setHeading(int heading) {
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
		 * lat, lng and timestamp are typed Object here, unlike the double coordinates of FcBean,
		 * so reading them as numbers requires checking and casting the runtime type. fixmode,
		 * number and sid are plain int.
		 */
		public static class GpsBean {
			private int fixmode;
			private Object lat;
			private Object lng;
			private int number;
			private int sid;
			private Object timestamp;

			public int getFixmode() {
				return fixmode;
			}

			public Object getLat() {
				return lat;
			}

			public Object getLng() {
				return lng;
			}

			public int getNumber() {
				return number;
			}

			public int getSid() {
				return sid;
			}

			public Object getTimestamp() {
				return timestamp;
			}

			public void setFixmode(int fixmode) {
				this.fixmode = fixmode;
			}

			public void setLat(Object lat) {
				this.lat = lat;
			}

			public void setLng(Object lng) {
				this.lng = lng;
			}

			public void setNumber(int number) {
				this.number = number;
			}

			public void setSid(int sid) {
				this.sid = sid;
			}

			public void setTimestamp(Object timestamp) {
				this.timestamp = timestamp;
			}
		}

		/**
		 * Four of the five fields are lists of boxed Integer stored by reference. residual alone
		 * is a primitive int and defaults to 0.
		 */
		public static class SprayBean {
			private List<Integer> atomizer_status;
			private List<Integer> flows;
			private List<Integer> pump_status;
			private int residual;
			private List<Integer> status;

			public List<Integer> getAtomizer_status() {
				return atomizer_status;
			}

			public List<Integer> getFlows() {
				return flows;
			}

			public List<Integer> getPump_status() {
				return pump_status;
			}

			public int getResidual() {
				return residual;
			}

			public List<Integer> getStatus() {
				return status;
			}

			public void setAtomizer_status(List<Integer> atomizer_status) {
				this.atomizer_status = atomizer_status;
			}

			public void setFlows(List<Integer> flows) {
				this.flows = flows;
			}

			public void setPump_status(List<Integer> pump_status) {
				this.pump_status = pump_status;
			}

			public void setResidual(int residual) {
				this.residual = residual;
			}

			public void setStatus(List<Integer> status) {
				this.status = status;
			}
		}

		/**
		 * done_lines is a wildcard List<?>, so callers can read its elements only as Object and
		 * cannot add anything but null through this type. done_size, index and status are int.
		 */
		public static class TaskBean {
			private List<?> done_lines;
			private int done_size;
			private int index;
			private int status;

			public List<?> getDone_lines() {
				return done_lines;
			}

			public int getDone_size() {
				return done_size;
			}

			public int getIndex() {
				return index;
			}

			public int getStatus() {
				return status;
			}

			/**
			 * Because the parameter is List<?>, a list of any element type is accepted and kept as
			 * the same reference.
			 */
			public void setDone_lines(List<?> done_lines) {
				this.done_lines = done_lines;
			}

			public void setDone_size(int done_size) {
				this.done_size = done_size;
			}

			public void setIndex(int index) {
				this.index = index;
			}

			public void setStatus(int status) {
				this.status = status;
			}
		}
	}
}
