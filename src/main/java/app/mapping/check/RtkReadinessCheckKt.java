package app.mapping.check;

import app.device.model2.DeviceStateHolder;
import app.device.model2.DeviceStatus2;

import com.ralranix.agri.mapping.mapping.exception.FixRTKModeException;
import com.ralranix.agri.mapping.mapping.exception.FloatRTKModeException;
import com.ralranix.agri.mapping.mapping.exception.LessSatelliteNumException;
import com.ralranix.agri.mapping.mapping.exception.LowHgtAccuracyException;
import com.ralranix.agri.mapping.mapping.exception.LowPosAccuracyException;
import com.ralranix.agri.mapping.mapping.exception.NoneRTKModeException;
import com.ralranix.agri.mapping.mapping.exception.RTKNotConnectException;
import com.ralranix.agri.mapping.mapping.exception.SingleRTKModeException;
import com.ralranix.agri.mapping.mapping.exception.StationBeenMovedException;
import com.ralranix.agri.mapping.mapping.exception.ZeroLatLngException;

public final class RtkReadinessCheckKt {
	/**
	 * This uses the same order and thresholds as SurveyCheckKt.checkRtkStatus, but throws a typed
	 * exception for each failure instead of a coded MappingException. Change both together to keep
	 * them consistent.
	 */
	public static final boolean checkRtkReady() {
		DeviceStateHolder holder = DeviceStateHolder.INSTANCE;
		// The status is read from the shared DeviceStateHolder provider, not passed in.
		DeviceStatus2 status = DeviceStateHolder.provider.state;
		if (status.connectState <= 0) {
			throw new RTKNotConnectException("please onConnect a Rover");
		}
		DeviceStatus2.StatusBlock s = status.rover;
		int st = s.fixMode;
		if (st != 0) {
			if (st != 1) {
				if (st != 2) {
					// Only fixMode values other than 0, 1, 2 and 4 reach the position, satellite
					// and accuracy checks.
					if (st != 4) {
						if (Math.abs(s.longitude) < 1.0E-6d && Math.abs(s.latitude) < 1.0E-6d) {
							throw new ZeroLatLngException("zero not a good location");
						} else if (s.satelliteCount < 8) {
							throw new LessSatelliteNumException("need more satellites");
						} else if (s.positionAccuracy >= 0.1d) {
							throw new LowPosAccuracyException("need high position accuracy");
						} else if (s.heightAccuracy >= 0.5d) {
							throw new LowHgtAccuracyException("need high vertical accuracy");
						} else if (s.statusCode == 805) {
							throw new StationBeenMovedException("Station has been moved");
						}
						return true;
					}
					throw new FixRTKModeException("fix rtk mode is not allowed");
				}
				throw new FloatRTKModeException("float rtk mode is not enough");
			}
			throw new SingleRTKModeException("single rtk mode is not enough");
		}
		throw new NoneRTKModeException("none rtk mode is not allowed");
	}
}
