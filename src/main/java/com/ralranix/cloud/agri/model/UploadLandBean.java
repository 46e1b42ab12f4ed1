/*
 * Mutable record for an uploaded land entry: an int id, its guid, and the id, guid and type of the
 * container field it belongs to. The id starts at -1 and the strings start empty, so no field is
 * null unless a setter passes null.
 */
package com.ralranix.cloud.agri.model;

public final class UploadLandBean {
	
	private int id = -1;

	private String guid = "";

	private String container_field_id = "";

	private String container_field_guid = "";

	private String container_type = "";

	/*accessors*/
	public final String getContainer_field_guid() {
		return this.container_field_guid;
	}

	public final String getContainer_field_id() {
		return this.container_field_id;
	}

	public final String getContainer_type() {
		return this.container_type;
	}

	public final String getGuid() {
		return this.guid;
	}

	public final int getId() {
		return this.id;
	}

	public final void setContainer_field_guid(String value) {
		this.container_field_guid = value;
	}

	public final void setContainer_field_id(String value) {
		this.container_field_id = value;
	}

	public final void setContainer_type(String value) {
		this.container_type = value;
	}

	public final void setGuid(String value) {
		this.guid = value;
	}

	public final void setId(int value) {
		this.id = value;
	}
}
