package app.info.version;

/**
 * 4 세그먼트 버전 정보 (메이저.마이너.빌드.패치)
 */
public class Version {

	/**
	 * 버전 세그먼트 1/4: 메이저
	 */
	public int major;

	/**
	 * 버전 세그먼트 2/4: 마이너
	 */
	public int minor;

	/**
	 * 버전 세그먼트 3/4: 빌드
	 */
	public int build;

	/**
	 * 버전 세그먼트 4/4: 패치
	 */
	public int patch;

	public Version(int major, int minor, int build, int patch) {
		this.major = major;
		this.minor = minor;
		this.build = build;
		this.patch = patch;
	}

	/**
	 * 헤더 값을 4 세그먼트 버전으로 분해한다.
	 * @param versionCode 버전 header 값
	 */
	public Version(long versionCode) {
		this.major = (int) ((versionCode >> 24) & 0xFFL);
		this.minor = (int) ((versionCode >> 16) & 0xFFL);
		this.build = (int) ((versionCode >> 8) & 0xFFL);
		this.patch = (int) (versionCode & 0xFFL);
	}

	public Version(int major, int minor, int patch) {
		this.major = major;
		this.minor = minor;
		// NOTE: 패치 버전이 256 이상이면 256 단위 몫을 build 번호에 반영한다.
		if (patch >= 256) {
			// Example: patch 300 gives build 1 and patch 44; below 256 build keeps its default 0.
			this.build = patch / 256;
			this.patch = patch % 256;
		} else {
			this.patch = patch;
		}
	}

	/**
	 * 문자열 버전을 {@link Version} 객체로 만든다.
	 * <pre>
	 * `1.2.3.4` 또는 `1.2.3` 형식만 처리한다.
	 * </pre>
	 * @param version 버전명
	 * @return {@link Version}, 잘못된 값이면 모든 세그먼트 번호가 `0`으로 조합된 버전
	 */
	public static Version parse(String version) {
		try {
			// A null version throws here and falls to the outer catch, giving 0.0.0.
			String[] tokens = version.split("\\.");
			if (tokens.length == 4) {
				int major, minor, build, patch;
				// Each non-numeric segment becomes 0 on its own and the others are kept, e.g.
				// "1.x.3.4" gives 1.0.3.4.
				try { major = Integer.parseInt(tokens[0]); } catch (NumberFormatException e) { major = 0; }
				try { minor = Integer.parseInt(tokens[1]); } catch (NumberFormatException e) { minor = 0; }
				try { build = Integer.parseInt(tokens[2]); } catch (NumberFormatException e) { build = 0; }
				try { patch = Integer.parseInt(tokens[3]); } catch (NumberFormatException e) { patch = 0; }
				return new Version(major, minor, build, patch);
			} else if (tokens.length == 3) {
				// `1.2.3` 버전 형태
				int major, minor, patch;
				try { major = Integer.parseInt(tokens[0]); } catch (NumberFormatException e) { major = 0; }
				try { minor = Integer.parseInt(tokens[1]); } catch (NumberFormatException e) { minor = 0; }
				try { patch = Integer.parseInt(tokens[2]); } catch (NumberFormatException e) { patch = 0; }
				// The three-part form goes through the carrying constructor, so "1.2.300" holds
				// build 1 and patch 44.
				return new Version(major, minor, patch);
			} else {
				// Any other segment count, including a single token, gives 0.0.0.
				return new Version(0, 0, 0);
			}
		} catch (Exception e) {
			return new Version(0, 0, 0);
		}
	}

	public static long parseToLong(String version) {
		// Example: "1.0.0" packs to 0x01000000.
		return parse(version).toLong();
	}

	public static String formatFull(long version) {
		return "" + (0xFF & (version >> 24)) + "." + // major
				(0xFF & (version >> 16)) + "." + // minor
				(0xFF & (version >> 8)) + "." + // build
				(0xFF & version); // patch
	}

	/**
	 * @return 메이저.마이너.하위 16비트
	 */
	public static String formatShort(long version) {
		// The low 16 bits print as one number, e.g. 0x01020304 gives "1.2.772".
		return "" + (0xFF & (version >> 24)) + "." + // major
				(0xFF & (version >> 16)) + "." + // minor
				(0xFFFF & version); // build
	}

	/**
	 * 결합한 버전 헤더 값
	 * <pre>
	 * {@code major} -> {@code 1 바이트}, 24비트 자리부터
	 * {@code minor} -> {@code 1 바이트}, 16비트 자리부터
	 * {@code build} -> {@code 1 바이트}, 8비트 자리부터
	 * {@code patch} -> {@code 1 바이트}, 0비트 자리부터
	 * </pre>
	 */
	public long toLong() {
		return pack(major, minor, build, patch);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Version)) return false;

		Version that = (Version) o;

		if (major != that.major) return false;
		if (minor != that.minor) return false;
		if (build != that.build) return false;
		return patch == that.patch;
	}

	@Override
	public int hashCode() {
		return ((major * 31 + minor) * 31 + build) * 31 + patch;
	}

	@Override
	public String toString() {
		return major + "." + minor + "." + patch;
	}

	/**
	 * 버전 정보를 헤더 값으로 조합한다.
	 * @param major 메이저
	 * @param minor 마이너
	 * @param build 빌드
	 * @param patch 패치
	 * @return 결합한 버전 헤더 값
	 * <pre>
	 * {@code major} -> {@code 1 바이트}, 24비트 자리부터
	 * {@code minor} -> {@code 1 바이트}, 16비트 자리부터
	 * {@code build} -> {@code 1 바이트}, 8비트 자리부터
	 * {@code patch} -> {@code 1 바이트}, 0비트 자리부터
	 * </pre>
	 */
	public static long pack(int major, int minor, int build, int patch) {
		// Each segment is expected in 0 to 255; larger values spill into the next segment's bits.
		return (major << 24) + (minor << 16) + (build << 8) + patch;
	}

}
