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

public final class RtkReadinessCheck {
	/**
	 * This uses the same order and thresholds as SurveyCheck.checkRtkStatus, but throws a typed
	 * exception for each failure instead of a coded MappingException. Change both together to keep
	 * them consistent.
	 */
	public static final boolean checkRtkReady() throws Exception {
		DeviceStateHolder holder = DeviceStateHolder.INSTANCE;
		// The status is read from the shared DeviceStateHolder provider, not passed in.
		DeviceStatus2 status = DeviceStateHolder.INSTANCE.state;
		// version is the link score that every successful status read raises
		if (status.version <= 0) {
			throw new RTKNotConnectException("please onConnect a Rover");
		}
		// the rover's own status reply: statusF fix mode, statusG satellites, statusH/I longitude/latitude,
		// statusK/L position/height accuracy, statusT status code
		DeviceStatus2.StatusBlock s = status.statusBlock;
		int st = s.statusF;
		if (st != 0) {
			if (st != 1) {
				if (st != 2) {
					// Only fixMode values other than 0, 1, 2 and 4 reach the position, satellite
					// and accuracy checks.
					if (st != 4) {
						if (Math.abs(s.statusH) < 1.0E-6d && Math.abs(s.statusI) < 1.0E-6d) {
							throw new ZeroLatLngException("zero not a good location");
						} else if (s.statusG < 8) {
							throw new LessSatelliteNumException("need more satellites");
						} else if (s.statusK >= 0.1d) {
							throw new LowPosAccuracyException("need high position accuracy");
						} else if (s.statusL >= 0.5d) {
							throw new LowHgtAccuracyException("need high vertical accuracy");
						} else if (s.statusT == 805) {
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
