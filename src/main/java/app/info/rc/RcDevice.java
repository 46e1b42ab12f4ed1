package app.info.rc;

import app.info.version.Version;

/**
 * 조종기 정보
 */
public final class RcDevice {

	/**
	 * Only the top byte is set in each constant, e.g. 2.0.0 is 0x02000000.
	 */
	public static final long VERSION_1_0_0 = Version.parseToLong("1.0.0");
	public static final long VERSION_2_0_0 = Version.parseToLong("2.0.0");
	public static final long VERSION_3_0_0 = Version.parseToLong("3.0.0");
	public static final long VERSION_4_0_0 = Version.parseToLong("4.0.0");

	/**
	 * 조종기 세부정보
	 */
	public Details details = new Details();

	/**
	 * 조종기 현재 상태
	 */
	public RcStatus status = new RcStatus();

	/**
	 * 조종기 모듈 목록
	 */
	public RcModuleList modules = new RcModuleList();

	/**
	 * 조종기 스로틀 정보
	 */
	public Throttle throttle = new Throttle();

	public RcDevice() {
	}

	/**
	 * 메인 모듈 하드웨어 버전에 따른 조종기 버전 분류
	 */
	public final int getVersionCategory() {
		// NOTE: 기본값은 1
		int category = 1;

		RcModule module = modules.findModule(1);
		if (module != null) {
			// Only the major byte of module id 1 is compared; the lower three bytes are masked
			// off.
			final long version = module.hardwareVersion & 0xFF000000L;
			if (version == VERSION_1_0_0) {
				category = 1;
			} else if (version == VERSION_2_0_0) {
				category = 20;
			} else if (version == VERSION_3_0_0) {
				category = 21;
			} else if (version == VERSION_4_0_0) {
				category = 30;
			}
		}
		// An unknown major byte, or no module with id 1, yields 1.
		return category;
	}

	@Override
	public String toString() {
		return "RC";
	}

	/**
	 * 조종기 세부정보
	 */
	public final static class Details {

		/**
		 * IP 주소 4개
		 */
		public byte[] ipAddress = new byte[4];

		/**
		 * 서브넷마스크 4개
		 */
		public byte[] netmask = new byte[4];

		/**
		 * MAC 주소 6개
		 */
		public byte[] macAddress = new byte[6];

		/**
		 * 조종기명
		 */
		public String name = "";

		/**
		 * 조종기 표시 문구
		 */
		public String label = "";

		/**
		 * 부가정보
		 */
		public String description = "";

		/**
		 * 시리얼 번호
		 */
		public String serialNumber = "";

		/**
		 *	조종기 자체 번호
		 */
		public int index = -1;

		/**
		 * 일련번호
		 */
		public int count = 0;

		/**
		 * When the RC detail page last read the link config
		 */
		public long lastUpdate;

	}

}
