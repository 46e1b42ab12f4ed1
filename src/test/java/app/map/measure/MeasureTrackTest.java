package app.map.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

// Marking the corners of a 100 m square gives the length along the marks and the enclosed area.
public class MeasureTrackTest {

    private static final double M = 100 / 111319.49;

    @Test
    public void markedSquareGivesLengthAndArea() {
        MeasureTrack track = new MeasureTrack(0, 1);
        track.addPoint(0, 0);
        track.addPoint(0, M);
        assertEquals(100, track.perimeter, 0.1);
        assertEquals(0, track.area, 0);
        track.addPoint(M, M);
        track.addPoint(M, 0);
        assertEquals(300, track.perimeter, 0.1);
        assertEquals(10000, track.area, 5);
        for (int i = 4; i < 30; i++) track.addPoint(0, 0);
        assertFalse(track.addPoint(0, 0));
    }
}
