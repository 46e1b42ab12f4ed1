/*
 * Validates conditions before a survey point is recorded, and builds a DSM request outline. Each
 * check returns true when its input passes and otherwise throws a MappingException carrying a
 * numeric code and a message from getString; checkAltitude also returns false for a null list.
 * checkRtkStatus reads the rover status block and checkStationPosition reads the station location
 * block. The two point checks compare a candidate with points already recorded.
 * bufferToDsmLocations turns one or two points into a square outline in a local plane and maps its
 * corners back to latitude and longitude.
 */
package app.mapping.check;

import android.content.res.Resources;

import app.common.ResUtils;
import app.device.model2.DeviceStatus2;
import app.resource.StringResources;

import app.geo2.GeoPoint2;
import app.geo2.PlanarPoint;
import app.geo.measure.GeoMath;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.operation.buffer.BufferOp;
import com.vividsolutions.jts.operation.buffer.BufferParameters;
import com.ralranix.agri.mapping.mapping.exception.MappingException;
import com.ralranix.agri.mapping.model.RecordPoint;
import com.ralranix.cloud.gis.model.DSMLocationBody;
import com.xaircraft.support.geo.LatLng;
import com.xaircraft.support.geo.Point;
import com.xaircraft.support.math.jts.JtsHelper;

import java.util.ArrayList;
import java.util.List;

public final class SurveyCheck {
	/**
	 * The link test runs first, then the fix mode, then position quality, and the first failing
	 * test decides the code. Example: statusF 5, statusG 12, statusK 0.02, statusL 0.04 and
	 * statusT 0 pass every test, so the method returns true.
	 */
	public static final boolean checkRtkStatus(DeviceStatus2 rtkStatus) throws MappingException {
		// version is the link score that every successful status read raises
		if (rtkStatus.version <= 0) {
			throw new MappingException(1001, getString(StringResources.mapping_rover_connect_not_connected));
		}
		// the rover's own status reply: statusF fix mode, statusG satellites, statusH/I longitude/latitude,
		// statusK/L position/height accuracy, statusT status code
		DeviceStatus2.StatusBlock s = rtkStatus.statusBlock;
		int st = s.statusF;
		// statusF values 0, 1, 2 and 4 are each rejected with their own code (1003, 1005, 1006,
		// 1004), and only other values reach the quality checks. Codes 1003, 1005 and 1006 share
		// one message, so only the code tells them apart.
		if (st != 0) {
			if (st != 1) {
				if (st != 2) {
					if (st != 4) {
						// The point fails only when both coordinates are within 1e-6 of zero; a
						// single zero coordinate passes.
						if (Math.abs(s.statusH) < 1.0E-6d && Math.abs(s.statusI) < 1.0E-6d) {
							throw new MappingException(1007, getString(StringResources.mapping_survey_error_no_position));
						} else if (s.statusG < 8) {
							throw new MappingException(1008, getString(StringResources.mapping_survey_error_less_satellite));
						} else if (s.statusK >= 0.1d) {
							throw new MappingException(1009, getString(StringResources.mapping_survey_error_low_position_accuracy));
						} else if (s.statusL >= 0.5d) {
							throw new MappingException(1010, getString(StringResources.mapping_survey_error_low_elevation_accuracy));
						} else if (s.statusT == 805) {
							throw new MappingException(1011, getString(StringResources.mapping_survey_error_station_been_moved));
						}
						return true;
					}
					throw new MappingException(1004, getString(StringResources.mapping_survey_error_station));
				}
				throw new MappingException(1006, getString(StringResources.mapping_survey_error_low_position_accuracy));
			}
			throw new MappingException(1005, getString(StringResources.mapping_survey_error_low_position_accuracy));
		}
		throw new MappingException(1003, getString(StringResources.mapping_survey_error_low_position_accuracy));
	}

	public static final boolean checkStationPosition(DeviceStatus2 rtkStatus) throws MappingException {
		// the remote station's reply: coordA/B/C longitude, latitude, altitude
		double lon = rtkStatus.locationBlock.coordA;
		double lat = rtkStatus.locationBlock.coordB;
		double hgt = rtkStatus.locationBlock.coordC;
		boolean iss = false;
		boolean latZero = false;
		// Altitude is tested first, then longitude, then latitude, and any value within 1e-6 of
		// zero throws 1012. The flags only steer this order, so by the time the return is reached
		// all three are false and the result is true.
		if (Math.abs(hgt - 0.0d) < 1.0E-6d) {
			iss = true;
		}
		boolean isn = false;
		if (!iss) {
			if (Math.abs(lon - 0.0d) < 1.0E-6d) {
				isn = true;
			}
			if (!isn) {
				if (Math.abs(lat - 0.0d) < 1.0E-6d) {
					latZero = true;
				}
				if (latZero) {
					throw new MappingException(1012, getString(StringResources.mapping_survey_error_station_no_position));
				}
				return !iss && !isn && !latZero;
			}
			throw new MappingException(1012, getString(StringResources.mapping_survey_error_station_no_position));
		}
		throw new MappingException(1012, getString(StringResources.mapping_survey_error_station_no_position));
	}

	public static final boolean checkAltitude(List<RecordPoint> recordPoints, double altitude) throws MappingException {
		// A null list yields false instead of throwing, while an empty list has nothing to compare
		// against and passes.
		if (recordPoints == null) {
			return false;
		}
		if (recordPoints.isEmpty()) {
			return true;
		}
		boolean inRange = false;
		// Only the last recorded point is compared, and a difference of exactly 3.0 still passes.
		// Example: last altitude 12.0 with a new 14.5 gives 2.5 and passes; a new 15.5 gives 3.5
		// and throws 1016.
		if (!(Math.abs(altitude - ((RecordPoint) recordPoints.get(recordPoints.size() - 1)).getAltitude()) > 3.0d)) {
			inRange = true;
		}
		if (!inRange) {
			throw new MappingException(1016, getString(StringResources.mapping_survey_error_altitude_abnormal));
		}
		return inRange;
	}

	public static final boolean checkTooCloseToLastPoint(GeoPoint2 point, List<RecordPoint> points) throws MappingException {
		if (points.isEmpty()) {
			return true;
		}
		// Every recorded point is checked, not only the last, so the candidate must be at least
		// 0.3 from all of them.
		for (RecordPoint recordPoint : points) {
			double distanceMeter2D = GeoMath.distance(recordPoint, point);
			if (distanceMeter2D < 0.3d) {
				throw new MappingException(1014, getString(StringResources.mapping_survey_error_too_close_to_last_point_voice));
			}
		}
		return true;
	}

	public static final List<DSMLocationBody> bufferToDsmLocations(List<GeoPoint2> locations) {
		List<GeoPoint2> shape = locations;
		int size = locations.size();
		// Zero points give an empty result, and three or more are copied through unchanged.
		if (size != 1) {
			if (size != 2) {
				// three or more points are used as they are, fewer give an empty shape
				if (size < 3) {
					shape = new ArrayList<>();
				}
			} else {
				// two points: square buffer around their midpoint, half their distance on each side
				GeoPoint2 startPoint = locations.get(0);
				GeoPoint2 endPoint = locations.get(1);
				GeoPoint2 midPoint = new LatLng((startPoint.getLatitude() + endPoint.getLatitude()) / 2.0d, (startPoint.getLongitude() + endPoint.getLongitude()) / 2.0d);
				LatLng[] arr = new LatLng[2];
				arr[0] = new LatLng(startPoint.getLatitude(), startPoint.getLongitude());
				arr[1] = new LatLng(endPoint.getLatitude(), endPoint.getLongitude());
				// The endpoint span is halved into the buffer distance. Example: points 10 apart
				// buffer by 5, giving a square 10 wide centred on their midpoint.
				double distance = GeoMath.pathLength(kotlin.collections.CollectionsKt.arrayListOf(arr));
				// Earth radius 6378137 scaled by the cosine of the centre latitude; the back
				// conversion divides longitude offsets by the same factor.
				double cosLat = Math.cos((midPoint.getLatitude() * Math.PI) / 180.0d) * 6378137.0d;
				GeometryFactory factory = JtsHelper.getGeometryFactory();
				// The midpoint is subtracted from itself, so the projected centre is always the
				// origin and the buffer is built around (0,0).
				PlanarPoint plane = new Point((midPoint.getLongitude() - midPoint.getLongitude()) * cosLat * Math.PI / 180.0d, (midPoint.getLatitude() - midPoint.getLatitude()) * 6378137.0d * Math.PI / 180.0d);
				com.vividsolutions.jts.geom.Point center = factory.createPoint(new Coordinate(plane.getX(), plane.getY()));
				BufferParameters params = new BufferParameters();
				// In JTS, square end caps (3) with mitre joins (2) make a point buffer into an
				// axis-aligned square whose sides lie the buffer distance from the centre.
				params.setEndCapStyle(3);
				params.setJoinStyle(2);
				params.setMitreLimit(1.0d);
				Geometry result = BufferOp.bufferOp(center, distance / 2.0d, params);
				List<GeoPoint2> buffered = new ArrayList<>();
				// The polygon's coordinates include the ring's closing point, which repeats the
				// first, so that corner appears twice in the output.
				for (Coordinate coordinate : result.getCoordinates()) {
					PlanarPoint planar = new Point(coordinate.x, coordinate.y);
					double x = planar.getX();
					// 2.0037508342789244E7 equals π times 6378137, so this reverses the forward
					// latitude scaling before the centre latitude is added back.
					double latitude = (planar.getY() * 180.0d) / 2.0037508342789244E7d + midPoint.getLatitude();
					double longitude = (x * 180.0d) / (Math.PI * cosLat) + midPoint.getLongitude();
					buffered.add(new LatLng(latitude, longitude));
				}
				shape = buffered;
			}
		} else {
			// one point: 1 m square buffer around it
			GeoPoint2 first = locations.get(0);
			GeoPoint2 origin = new LatLng(first);
			double cosLat = Math.cos((origin.getLatitude() * Math.PI) / 180.0d) * 6378137.0d;
			GeometryFactory factory = JtsHelper.getGeometryFactory();
			PlanarPoint plane = new Point((first.getLongitude() - origin.getLongitude()) * cosLat * Math.PI / 180.0d, (first.getLatitude() - origin.getLatitude()) * 6378137.0d * Math.PI / 180.0d);
			com.vividsolutions.jts.geom.Point center = factory.createPoint(new Coordinate(plane.getX(), plane.getY()));
			BufferParameters params = new BufferParameters();
			params.setEndCapStyle(3);
			params.setJoinStyle(2);
			params.setMitreLimit(1.0d);
			// A buffer distance of 1 gives a square 2 units wide centred on the point.
			Geometry result = BufferOp.bufferOp(center, 1.0d, params);
			List<GeoPoint2> buffered = new ArrayList<>();
			for (Coordinate coordinate : result.getCoordinates()) {
				PlanarPoint planar = new Point(coordinate.x, coordinate.y);
				double x = planar.getX();
				double latitude = (planar.getY() * 180.0d) / 2.0037508342789244E7d;
				buffered.add(new LatLng(origin.getLatitude() + latitude, (x * 180.0d) / (Math.PI * cosLat) + origin.getLongitude()));
			}
			shape = buffered;
		}
		List<DSMLocationBody> bodies = new ArrayList<>();
		for (GeoPoint2 location : shape) {
			bodies.add(new DSMLocationBody(location.getLatitude(), location.getLongitude()));
		}
		return bodies;
	}

	/**
	 * Any lookup failure, including unset resources, is printed and replaced by a fixed
	 * placeholder, so building an exception message cannot throw in turn.
	 */
	private static String getString(int resId) {
		try {
			Resources resources = ResUtils.resources;
			return resources.getString(resId);
		} catch (Exception e) {
			e.printStackTrace();
			return "[String Error]";
		}
	}
}
