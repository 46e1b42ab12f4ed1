/*
 * Generic version record with public string fields and a value of type T, filled and read directly
 * without accessors.
 */
package com.ralranix.cloud.firmware.model;

public class CVSObject<T> {
	public String describe;
	public String filename;
	public String md5;
	public String size;
	public T value;
	public String version;
	public String version_name;

	public CVSObject() {
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("{version='");
		builder.append(this.version).append('\'').append(", describe='");
		builder.append(this.describe).append('\'').append(", value=");
		// Appended through its own toString without quotes, unlike the string fields, so a null
		// value prints as value=null.
		builder.append(this.value);
		builder.append(", filename='");
		builder.append(this.filename).append('\'').append(", version_name='");
		builder.append(this.version_name).append('\'').append(", md5='");
		builder.append(this.md5).append('\'').append(", size='");
		builder.append(this.size);
		builder.append('\'');
		builder.append('}');
		return builder.toString();
	}
}
