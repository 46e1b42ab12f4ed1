/*
 * Mutable record of a team: a numeric id plus guid, name, leader name and avatar strings, set and
 * read through plain accessors, with a toString that prints all five.
 */
package com.ralranix.cloud.agri.model;

public final class TeamBean {
	
	/**
	 * Starts at -1, and every string field starts as the empty string, so a fresh instance has no
	 * null fields; the setters accept null and can bring one in.
	 */
	private long id = -1L;

	private String guid = "";

	private String name = "";

	private String leader_name = "";
	private String avatar = "";

	public final String getAvatar() {
		return this.avatar;
	}

	public final String getGuid() {
		return this.guid;
	}

	public final long getId() {
		return this.id;
	}

	public final String getLeader_name() {
		return this.leader_name;
	}

	public final String getName() {
		return this.name;
	}

	public final void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public final void setGuid(String guid) {
		this.guid = guid;
	}

	public final void setId(long id) {
		this.id = id;
	}

	public final void setLeader_name(String leader_name) {
		this.leader_name = leader_name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder("TeamBean(id=");
		stringBuilder.append(this.id);
		stringBuilder.append(", guid=\'");
		stringBuilder.append(this.guid);
		stringBuilder.append("\', name=\'");
		stringBuilder.append(this.name);
		stringBuilder.append("\', leader_name=\'");
		stringBuilder.append(this.leader_name);
		stringBuilder.append("\', avatar=\'");
		stringBuilder.append(this.avatar);
		stringBuilder.append("\')");
		return stringBuilder.toString();
	}
}
