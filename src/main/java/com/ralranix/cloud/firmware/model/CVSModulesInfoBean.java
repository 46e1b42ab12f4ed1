/*
 * Response holder with a status code, a status message and one DataEntity payload describing a
 * module version file. The nested DataEntity keeps version, description, a value, file name,
 * display version name, md5 and size, all as strings. Both levels are filled through setters and
 * printed through toString, and the outer text embeds the inner one.
 */
package com.ralranix.cloud.firmware.model;

/**所有模块版本*/

public final class CVSModulesInfoBean {
	/**
	 * May stay null; toString checks for this, and any caller of getData must do the same.
	 */
	private DataEntity data;
	private int statusCode;
	private String statusMsg;

	public final DataEntity getData() {
		return this.data;
	}

	public final int getStatusCode() {
		return this.statusCode;
	}

	public final String getStatusMsg() {
		return this.statusMsg;
	}

	public final void setData(DataEntity data) {
		this.data = data;
	}

	public final void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public final void setStatusMsg(String statusMsg) {
		this.statusMsg = statusMsg;
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder("CVSModulesInfoBean{StatusCode=");
		stringBuilder.append(this.statusCode);
		stringBuilder.append(", StatusMsg=\'");
		stringBuilder.append(this.statusMsg).append("\'").append(", Data=");
		// A null payload prints as nothing rather than the text null, e.g.
		// CVSModulesInfoBean{StatusCode=0, StatusMsg='null', Data=} for a fresh instance, while a
		// null status message still prints as null.
		String dataText = (this.data != null) ? data.toString() : "";
		return stringBuilder.append(dataText).append("}").toString();
	}

	public static final class DataEntity {
		
		private String describe;
		
		private String filename;
		
		private String md5;
		
		/**
		 * Kept as a string, not a number, so any numeric use needs the caller to parse it first.
		 */
		private String size;
		
		private String value;
		
		private String version;
		
		private String version_name;

		public final String getDescribe() {
			return this.describe;
		}

		public final String getFilename() {
			return this.filename;
		}

		public final String getMd5() {
			return this.md5;
		}

		public final String getSize() {
			return this.size;
		}

		public final String getValue() {
			return this.value;
		}

		public final String getVersion() {
			return this.version;
		}

		public final String getVersion_name() {
			return this.version_name;
		}

		public final void setDescribe(String describe) {
			this.describe = describe;
		}

		public final void setFilename(String filename) {
			this.filename = filename;
		}

		public final void setMd5(String md5) {
			this.md5 = md5;
		}

		public final void setSize(String size) {
			this.size = size;
		}

		public final void setValue(String value) {
			this.value = value;
		}

		public final void setVersion(String version) {
			this.version = version;
		}

		public final void setVersion_name(String version_name) {
			this.version_name = version_name;
		}

		@Override
		public String toString() {
			StringBuilder stringBuilder = new StringBuilder("DataEntity{version=\'");
			stringBuilder.append(this.version).append("\'").append(", describe=\'");
			stringBuilder.append(this.describe).append("\'").append(", type=\'");
			stringBuilder.append(this.value).append("\'").append(", filename=\'");
			stringBuilder.append(this.filename).append("\'").append(", version_name=\'");
			stringBuilder.append(this.version_name).append("\'").append(", md5=\'");
			stringBuilder.append(this.md5).append("\'").append(", size=\'");
			stringBuilder.append(this.size);
			stringBuilder.append("\'");
			stringBuilder.append("}");
			return stringBuilder.toString();
		}
	}
}
