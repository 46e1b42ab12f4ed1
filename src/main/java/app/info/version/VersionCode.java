package app.info.version;

/**
 * 확장 버전 코드
 *
 * <pre>
 * 24비트 자리부터 1 바이트: 메이저
 * 16비트 자리부터 1 바이트: 마이너
 * 하위 16비트: 채널 * 1000 + 리비전 * 100 + 패치
 * </pre>
 */
public final class VersionCode {

	/**
	 * 버전 코드 구성 1/3
	 */
	public int major;

	/**
	 * 버전 코드 구성 2/3
	 */
	public int minor;

	/**
	 * 버전 코드 구성 3/3
	 */
	public int patch;

	/**
	 * 채널 버전
	 */
	public int channel;

	/**
	 * 채널 배포 버전
	 */
	public int revision;

	/**
	 * 지정한 버전으로 생성하는 생성자
	 * @param versionCode 확장 버전코드
	 */
	public VersionCode(long versionCode) {
		major = (int) ((versionCode >> 24) & 0x000000ffL);
		minor = (int) ((versionCode >> 16) & 0x000000ffL);
		// The low 16 bits hold channel*1000 + revision*100 + patch, e.g. 2345 gives channel 2,
		// revision 3, patch 45.
		final int wrappedPatch = (int) (versionCode & 0x0000ffffL);
		patch = wrappedPatch % 100;
		revision = (wrappedPatch / 100) % 10;
		channel = wrappedPatch / 1000;
	}

	@Override
	public String toString() {
		// Channel and revision are not included.
		return major + "." + minor + "." + patch;
	}
}
