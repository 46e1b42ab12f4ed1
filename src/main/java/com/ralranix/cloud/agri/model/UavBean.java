/*
 * Describes one aircraft record: address, fc_id, name, serial and lock_at values, plus two nested
 * parts, a Profile and an XFDTBean. No field has an initializer, so unset strings and nested
 * objects are null and lock_at is 0; callers of getProfile or getXfdt must allow for null.
 */
package com.ralranix.cloud.agri.model;

public final class UavBean {

	private String a_addr;
	private String fc_id;
	private int lock_at;
	private String name;
	private Profile profile;
	/**
	 * Separate from XFDTBean's own sn field; nothing in this class copies one to the other, so
	 * each must be set on its own object.
	 */
	private String sn;
	private XFDTBean xfdt;

	public final String getA_addr() {
		return this.a_addr;
	}

	public final String getFc_id() {
		return this.fc_id;
	}

	public final int getLock_at() {
		return this.lock_at;
	}

	public final String getName() {
		return this.name;
	}

	public final Profile getProfile() {
		return this.profile;
	}

	public final String getSn() {
		return this.sn;
	}

	public final XFDTBean getXfdt() {
		return this.xfdt;
	}

	public final void setA_addr(String a_addr) {
		this.a_addr = a_addr;
	}

	public final void setFc_id(String fc_id) {
		this.fc_id = fc_id;
	}

	public final void setLock_at(int lock_at) {
		this.lock_at = lock_at;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setProfile(Profile profile) {
		this.profile = profile;
	}

	public final void setSn(String sn) {
		this.sn = sn;
	}

	public final void setXfdt(XFDTBean xfdt) {
		this.xfdt = xfdt;
	}

	/**
	 * Per-aircraft display data: an int color, a used flag and a used_order int, starting at 0,
	 * false and 0 until set.
	 */
	public static final class Profile {
		private int color;
		private boolean used;
		private int used_order;

		public final int getColor() {
			return this.color;
		}

		public final boolean getUsed() {
			return this.used;
		}

		public final int getUsed_order() {
			return this.used_order;
		}

		public final void setColor(int color) {
			this.color = color;
		}

		public final void setUsed(boolean used) {
			this.used = used;
		}

		public final void setUsed_order(int used_order) {
			this.used_order = used_order;
		}
	}

	/**
	 * Pairs a dev_id with an sn, both null until their setters are called.
	 */
	public static final class XFDTBean {
		private String dev_id;
		private String sn;

		public final String getDev_id() {
			return this.dev_id;
		}

		public final String getSn() {
			return this.sn;
		}

		public final void setDev_id(String dev_id) {
			this.dev_id = dev_id;
		}

		public final void setSn(String sn) {
			this.sn = sn;
		}
	}
}
