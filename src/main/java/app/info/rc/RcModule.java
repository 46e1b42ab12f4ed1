package app.info.rc;

import app.info.version.Version;

/**
 * 조종기 모듈 장치
 */
public final class RcModule {

	/**
	 * 장치 식별값(1: Main, 2: XLINK, 3: Voice, 4: Bluetooth, 5: GPS, 6: Keys)
	 */
	public int moduleId;

	/**
	 * 펌웨어 버전
	 */
	public long softwareVersion;

	/**
	 * 하드웨어 버전
	 */
	public long hardwareVersion;

	/**
	 * 펌웨어 버전
	 *
	 * @return 펌웨어 버전
	 */
	public final String getSoftwareVersion() {
		return Version.formatFull(softwareVersion);
	}

	/**
	 * 하드웨어 버전
	 *
	 * @return 하드웨어 버전
	 */
	public final String getHardwareVersion() {
		return Version.formatFull(hardwareVersion);
	}

	@Override
	public String toString() {
		String moduleName;
		switch (moduleId) {
			case 1:
				moduleName = "Main";
				break;

			case 3:
				moduleName = "Voice";
				break;

			case 6:
				moduleName = "Keys";
				break;

			case 2:
				moduleName = "XLINK";
				break;

			case 4:
				moduleName = "Bluetooth";
				break;

			case 5:
				moduleName = "GPS";
				break;

			default:
				// Unknown ids print as the raw number, e.g. "RCModule(9, ...)".
				moduleName = String.valueOf(moduleId);
				break;
		}

		return "RCModule(" + moduleName +
			", firmware=" + getSoftwareVersion() +
			", hardware=" + getHardwareVersion() +
			')';
	}
}
