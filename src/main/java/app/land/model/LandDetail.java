package app.land.model;

import com.ralranix.agri.mapping.model.CrossPoint;
import com.ralranix.agri.mapping.model.RecordPoint;
import com.ralranix.agri.mapping.model.RefPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A surveyed land as the mapping screens edit it: boundaries (segments), records (stages),
 * obstacles (sectors), no-spray areas (tracks), markers (samples) and reference lines (zones).
 * LandConverter turns it into the stored row and back.
 */
public final class LandDetail {
    public int version;
    public long id;
    public long containerFieldId;
    public String containerFieldGuid = "";
    public long fieldId;
    public String fieldGuid;
    public String name = "";
    public long createAt;
    public long updateAt;
    public String userUid = "";
    public int landType;
    public int statusCode;
    public int sourceType;
    public double area;
    public final List<String> tags = new ArrayList<>();
    public final Settings settings = new Settings();
    public final List<Segment> segments = new ArrayList<>();
    public final List<CrossPoint> crossPoints = new ArrayList<>();
    public final List<Stage> stages = new ArrayList<>();
    public final List<Sector> sectors = new ArrayList<>();
    public final List<Track> tracks = new ArrayList<>();
    public final List<Sample> samples = new ArrayList<>();
    public final List<Zone> zones = new ArrayList<>();
    /** The RTK spot points recorded while the land is open; the spot board announces the altitude difference of the first two. */
    public final transient AltitudeTracker altitudeTracker = new AltitudeTracker();

    public LandDetail(String fieldGuid) {
        this.fieldGuid = fieldGuid;
    }

    /**
     * The description is the land's name as the user gave it.
     */
    public final void setDescription(String description) {
        this.name = description;
    }

    public static final class Settings {
        public double sprayWidth;
        public double boundSafeDistance;
        public double obstacleBoundSafeDistance;
        public double noSprayBoundSafeDistance;
        public boolean sprayWidthSelfAdjust;
        public DirectLine directLine;
    }

    /**
     * Area of a boundary, obstacle or no-spray area; a boundary also holds its split lines and the
     * regions they cut.
     */
    public static final class Detail {
        public double areaSize;
        public final List<SplitLine> splitLines = new ArrayList<>();
        public final List<Route2> splitRegions = new ArrayList<>();
    }

    /**
     * What the land's boundaries, records, obstacles, no-spray areas and markers share: an id, a
     * name, a kind and the recorded points.
     */
    public static class Part {
        public long id;
        public String name = "";
        public int kind;
        public final List<RecordPoint> recordPoints = new ArrayList<>();
    }

    public static final class Segment extends Part {
        public final Detail detail = new Detail();
    }

    public static final class Center {
        public double lat;
        public double lng;
        public double alt;
    }

    public static final class Stats {
        public double areaSize;
        public double length;
        public double radius;
        public double radiusOffset;
        public final Center center = new Center();
    }

    public static final class Stage extends Part {
        public final Stats stats = new Stats();
    }

    public static final class Sector extends Part {
        public final Detail detail = new Detail();

        public final void setName(String name) {
            this.name = name;
        }
    }

    public static final class Track extends Part {
        public final Detail detail = new Detail();
    }

    public static final class Sample extends Part {
    }

    /**
     * A reference line.
     */
    public static final class Zone {
        public int id;
        public int type;
        public final List<RefPoint> points = new ArrayList<>();
    }

    public static final class AltitudeTracker {
        public final List<RecordPoint> samples = new ArrayList<>();

        public void addSample(RecordPoint point) {
            samples.add(point);
        }

        /** The second sample's altitude less the first's; 0 with fewer than two samples. */
        public double altitudeDelta() {
            return samples.size() < 2 ? 0.0 : samples.get(1).getAltitude() - samples.get(0).getAltitude();
        }
    }
}
