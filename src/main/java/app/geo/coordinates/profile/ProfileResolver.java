/*
 * Picks an XSenseProfile for a UAV from the static profiles map. The key is the lower-cased major
 * model, with an optional numeric suffix. It falls back to the plain model entry and then to a new
 * profile named "default".
 */
package app.geo.coordinates.profile;

import app.uav.model.Uav;

import com.ralranix.agri.operation.uav.p.base.model.uav.UavModelUtil;
import com.ralranix.agri.operation.uav.p.base.model.uav.XSenseProfile;

import java.util.HashMap;

public class ProfileResolver {

    public static final HashMap<String, XSenseProfile> profiles = new HashMap<>();

    public static XSenseProfile resolve(Uav uav, int number) {
        try {
            String modelName = UavModelUtil.INSTANCE.getMajorModel(uav.getSn()).toLowerCase();
            // Any model not starting with "p" is looked up as "p20".
            if (!modelName.startsWith("p")) {
                modelName = "p20";
            }
            String key = modelName;
            // Example: model "p40" with number 2 gives key "p40_tt2"; a number of 0 or below uses
            // "p40" alone.
            if (number > 0) {
                key = modelName + "_tt" + number;
            }
            XSenseProfile profile = profiles.get(key);
            if (profile == null) {
                profile = profiles.get(modelName);
			}
			if (profile == null) {
                profile = new XSenseProfile();
                profile.setName("default");
            }
            return profile;
		} catch (Exception e) {
            e.printStackTrace();
        }
        XSenseProfile profile = new XSenseProfile();
        profile.setName("default");
		return profile;
    }
}
