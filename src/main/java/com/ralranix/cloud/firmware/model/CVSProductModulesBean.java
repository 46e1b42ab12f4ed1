/*
 * Response holder of the same shape as CVSModulesInfoBean: a status code, a status message and one
 * nested DataEntity payload with seven string fields. Its payload field is named dataEntity rather
 * than data, which changes both the accessor names and the label in toString.
 */
package com.ralranix.cloud.firmware.model;

public final class CVSProductModulesBean {

	/**
	 * Null until setDataEntity is called; callers of getDataEntity must check for null.
	 */
	private DataEntity dataEntity;
	private int statusCode;
	private String statusMsg;

	public final DataEntity getDataEntity() {
		return this.dataEntity;
	}

	public final int getStatusCode() {
		return this.statusCode;
	}

	public final String getStatusMsg() {
		return this.statusMsg;
	}

	public final void setDataEntity(DataEntity dataEntity) {
		this.dataEntity = dataEntity;
	}

	public final void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public final void setStatusMsg(String statusMsg) {
		this.statusMsg = statusMsg;
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder("CVSProductModulesBean{StatusCode=");
		stringBuilder.append(this.statusCode);
		stringBuilder.append(", StatusMsg=\'");
		stringBuilder.append(this.statusMsg).append("\'").append(", dataEntity=");
		// A null payload prints as empty, giving CVSProductModulesBean{StatusCode=0,
		// StatusMsg='null', dataEntity=} for a fresh instance.
		String dataText = (this.dataEntity != null) ? dataEntity.toString() : "";
		return stringBuilder.append(dataText).append("}").toString();
	}

	/**
	 * A separate type from CVSModulesInfoBean.DataEntity despite identical fields, so a value of
	 * one cannot be assigned to the other without copying each field.
	 */
	public static final class DataEntity {
		private String describe;
		private String filename;
		private String md5;
		/**
		 * Size is a string, so comparing or summing sizes needs a parse first.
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
