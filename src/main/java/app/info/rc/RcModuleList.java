package app.info.rc;

import java.util.ArrayList;
import java.util.List;

/**
 * 조종기 하위 모듈 컬렉션
 */
public final class RcModuleList {

	/**
	 * 모듈 목록이 마지막으로 교체된 시각
	 */
	public long lastUpdated;

	/**
	 * 조종기 모듈 목록
	 */
	public volatile List<RcModule> modules =
			new ArrayList<RcModule>();

	/**
	 * 특정 ID 모듈 추출
	 *
	 * @param moduleId 조종기 모듈 번호
	 * @return {@code moduleId}에 해당하는 {@link RcModule} 객체 또는 없다면 {@code null}
	 */
	public final RcModule findModule(int moduleId) {
		// When ids repeat, the first match in list order is returned.
		for (final RcModule module : modules) {
			if (module.moduleId == moduleId) {
				return module;
			}
		}
		return null;
	}

	/**
	 * 조종기 모듈 목록 교체
	 *
	 * @param list 새로운 조종기 모듈 목록
	 */
	public final void setModules(List<RcModule> list) {
		// The given list itself becomes the field value; volatile makes the new reference visible
		// to other threads.
		modules = list;
		lastUpdated = System.currentTimeMillis();
	}

}
