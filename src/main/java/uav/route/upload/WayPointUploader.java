/*
 * Uploads a project's route to the flight controller one waypoint at a time and checks each point
 * by reading it back. uploadRoute drives the loop: sendWayPoint writes a point, fetchWayPoint
 * reads the same index and rescales the raw integers, verifyWayPoint compares the two, and
 * reportProgress dispatches a count event. createUploadError turns every failure into an
 * UploadException that carries a numeric code and a localized reason, which stops the upload at
 * the first bad point.
 */
package uav.route.upload;

import android.content.res.Resources;

import app.common.ResUtils;
import app.uav.resource.StringResources;
import app.route.upload.ProgressMessageEvent;
import app.route.upload.UploadContext;
import app.session.core.Addressable;
import app.session.core.Session;
import app.iot.remote.RemoteEndPoint;
import app.protocol.fc.Command;

import com.ralranix.agri.operation.session.exception.CommandException;
import com.ralranix.agri.operation.session.exception.CommandTimeoutException;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.model.SetWayPointData;
import com.ralranix.agri.operation.session.protocol.fc.model.WayPointResult;
import com.ralranix.agri.operation.uav.p.base.exception.FailureException;
import com.ralranix.agri.operation.uav.p.base.exception.UploadException;
import com.ralranix.agri.operation.uav.p.base.exception.ValidateException;
import com.ralranix.agri.operation.uav.p.component.route.model.Route;
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class WayPointUploader extends UploadStep {
	public WayPointUploader() {
	}

	/**
	 * Throws IllegalArgumentException when the project has no route, and an empty waypoint list
	 * returns without sending anything. Cancellation is checked before each point and returns with
	 * no error, leaving earlier points already sent.
	 */
	public void uploadRoute(@NotNull UploadContext uc) {

		List<WayPoint> wayPoints;
		Route route = uc.project.getRoute();
		if (route != null) {
			wayPoints = route.getWayPoints();
		} else {
			throw new IllegalArgumentException("No Route");
		}

		int total = wayPoints.size();
		Session session = uc.session;
		Addressable addressable = uc.endpoint;

		String message = "上传航点:" + wayPoints;

		for (int i = 0; i < total; i++) {
			try {
				if (uc.cancelled) {
					return;
				}

				WayPoint point = wayPoints.get(i);
				// The index is rewritten to the list position so that the sent, fetched and
				// compared points all use the same slot.
				point.setIndex(i);

				try {
					// A false or null reply becomes code 1000001, a command error 1000002 and a
					// timeout 1000003.
					if (!sendWayPoint(session, addressable, i, point)) {
						throw new FailureException();
					}
				} catch (FailureException ex) {
					throw createUploadError(1000001, ex);
				} catch (CommandException ex) {
					throw createUploadError(1000002, ex);
				} catch (CommandTimeoutException ex) {
					throw createUploadError(1000003, ex);
				}

				point.toString();

				Thread.sleep(5);

				// The read-back must match before progress is reported. A mismatch raises
				// ValidateException, which is mapped below to code 1000005.
				verifyWayPoint(point, fetchWayPoint(session, addressable, i));

				int current = i + 1;
				reportProgress(uc, current, total);

				Thread.sleep(5);

			} catch (UploadException ex) {
				throw ex;

			} catch (ValidateException ex) {
				throw createUploadError(1000005, ex);

			} catch (Exception ex) {
				throw createUploadError(0, ex);

			}
		}

	}

	/**
	 * The reason text comes from a string resource, or from the placeholder if the lookup throws.
	 * The given code is attached through code(errorCode).
	 */
	public UploadException createUploadError(int errorCode, Throwable cause) {
		int resId = StringResources.p_uav_route_upload_error_waypoint_fail;
		String reason;
		try {
			Resources resources = ResUtils.resources;
			reason = resources.getString(resId);
		} catch (Exception ex) {
			ex.printStackTrace();
			reason = "[String Error]";
		}

		return new UploadException(reason, cause).code(errorCode);
	}

	public WayPoint fetchWayPoint(Session session, Addressable addressable, int index) {
		// Remote endpoints get the longer 2000 timeout, and all other endpoints get 500.
		long timeout = addressable instanceof RemoteEndPoint ? 2000 : 500;
		Command<WayPointResult> cmd = CommandManager.INSTANCE.getFcCommand().getWayPoint(index);
		WayPointResult result = (WayPointResult) session.call(cmd).timeout(timeout).target(addressable).execute().getResult();
		if (result != null) {
			WayPoint point = new WayPoint();
			point.setIndex(index);
			// The raw fields are fixed point: latitude 301234567 becomes 30.1234567, and height
			// 125 becomes 12.5.
			point.setLatitude(result.latitude * 1E-7d);
			point.setLongitude(result.longitude * 1E-7d);
			point.setHeight(result.height * 0.1d);
			point.setSpeed(result.speed * 0.1d);
			point.setHeadType(result.headType);
			point.setHeightType(result.heightType);
			point.setType(result.type);
			return point;
		}
		// A null reply yields a default WayPoint, which verifyWayPoint then compares like any
		// other read-back.
		return new WayPoint();
	}

	public void reportProgress(UploadContext uc, int current, int total) {
		// The progress text reads like 3 / 10 after the third of ten points.
		uc.dispatch(new ProgressMessageEvent(current, total, uc.resolveString(StringResources.p_uav_main_route_uploading), current + " / " + total));
	}

	public boolean sendWayPoint(Session session, Addressable endpoint, int index, WayPoint wayPoint)
			throws CommandException, CommandTimeoutException {
		long timeout = endpoint instanceof RemoteEndPoint ? 2000 : 500;
		SetWayPointData sd = new SetWayPointData(1);
		sd.setIndex(index);
		sd.setLatitude(wayPoint.getLatitude());
		sd.setLongitude(wayPoint.getLongitude());
		sd.setHeight(wayPoint.getHeight());
		sd.setSpeed(wayPoint.getSpeed());
		sd.setType(wayPoint.getType());
		sd.setHeadType(wayPoint.getHeadType());
		sd.setHeightType(wayPoint.getHeightType());
		sd.setHeading(wayPoint.getHeading());
		sd.setParam0(wayPoint.getParam0());
		sd.setParam1(wayPoint.getParam1());
		sd.setParam2(wayPoint.getParam2());
		sd.setParam3(wayPoint.getParam3());
		sd.setParam5(wayPoint.getWorkTime());

		Command<Boolean> cmd = CommandManager.INSTANCE.getFcCommand().setWayPoint(sd);
		Boolean result = (Boolean) session.call(cmd).timeout(timeout).target(endpoint).execute().getResult();
		// A null result counts as failure rather than throwing.
		return result != null ? result : false;
	}

	/**
	 * 上传前后需要对比航点是否上传成功
	 * <p>
	 * 有效位数：
	 * 纬度 7
	 * 经度 7
	 * 高度 1
	 * 速度 1
	 *
	 * @param want 期望的航点
	 * @param have 设备中的航点
	 * @throws ValidateException 失败时抛出包含失败描述的异常
	 */
	public void verifyWayPoint(WayPoint want, WayPoint have) throws ValidateException {
		String message;
		// The read-back value is rounded but the local one is truncated to seven decimals. For
		// example, want 30.12345678 gives 301234567, and have 30.1234567 rounds to the same value,
		// so they match.
		if (Math.round(have.getLatitude() * 1.0E7) != (long) (want.getLatitude() * 1.0E7)) {
			int resId = StringResources.p_uav_route_upload_error_waypoint_1;
			try {
				Resources resources = ResUtils.resources;
				message = resources.getString(resId);
			} catch (Exception ex) {
				ex.printStackTrace();
				message = "[String Error]";
			}
			throw new ValidateException(message);
		}
		if (Math.round(have.getLongitude() * 1.0E7) != (long) (want.getLongitude() * 1.0E7)) {
			int resId = StringResources.p_uav_route_upload_error_waypoint_2;
			try {
				Resources resources = ResUtils.resources;
				message = resources.getString(resId);
			} catch (Exception ex) {
				ex.printStackTrace();
				message = "[String Error]";
			}
			throw new ValidateException(message);
		}
		// Height and speed allow a difference below 0.1, so a read-back of 12.7 against a local
		// 12.5 fails.
		if (Math.abs(have.getHeight() - want.getHeight()) >= 0.1) {
			StringBuilder builder = new StringBuilder();
			int resId = StringResources.p_uav_route_upload_error_waypoint_3;
			try {
				Resources resources = ResUtils.resources;
				message = resources.getString(resId);
			} catch (Exception ex) {
				ex.printStackTrace();
				message = "[String Error]";
			}
			// Only the height message appends both values, as in reason, uav=12.7, local=12.5.
			message = builder.append(message).append(", uav=").append(have.getHeight()).append(", local=").append(want.getHeight()).toString();
			throw new ValidateException(message);
		}
		if (Math.abs(have.getSpeed() - want.getSpeed()) >= 0.1) {
			int resId = StringResources.p_uav_route_upload_error_waypoint_4;
			try {
				Resources resources = ResUtils.resources;
				message = resources.getString(resId);
			} catch (Exception ex) {
				ex.printStackTrace();
				message = "[String Error]";
			}
			throw new ValidateException(message);
		}
		// Head type, type and height type must match exactly. The checks run in this order and the
		// first mismatch is the one thrown.
		if (have.getHeadType() != want.getHeadType()) {
			int resId = StringResources.p_uav_route_upload_error_waypoint_5;
			try {
				Resources resources = ResUtils.resources;
				message = resources.getString(resId);
			} catch (Exception ex) {
				ex.printStackTrace();
				message = "[String Error]";
			}
			throw new ValidateException(message);
		}
		if (have.getType() != want.getType()) {
			int resId = StringResources.p_uav_route_upload_error_waypoint_6;
			try {
				Resources resources = ResUtils.resources;
				message = resources.getString(resId);
			} catch (Exception ex) {
				ex.printStackTrace();
				message = "[String Error]";
			}
			throw new ValidateException(message);
		}

		if (have.getHeightType() != want.getHeightType()) {
			int resId = StringResources.p_uav_route_upload_error_waypoint_7;
			try {
				Resources resources = ResUtils.resources;
				message = resources.getString(resId);
			} catch (Exception ex) {
				ex.printStackTrace();
				message = "[String Error]";
			}
			throw new ValidateException(message);
		}

	}
}
