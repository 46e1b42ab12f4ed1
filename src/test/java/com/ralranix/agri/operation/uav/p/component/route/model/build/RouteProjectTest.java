package com.ralranix.agri.operation.uav.p.component.route.model.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import app.field.FieldData;
import app.unit.AreaUnit;
import app.unit.AreaUnits;
import app.unit.VolumeUnits;

// A route project: the lands it works, the lands shown beside them, the build request and the dosage range.
public class RouteProjectTest {

    private static FieldData land(String description) {
        FieldData land = new FieldData();
        land.description = description;
        return land;
    }

    @Test
    public void visibleLandsLeaveOutTheTaskLandsAndTheBuildGoesToTheCallback() {
        RouteProject project = new RouteProject();
        FieldData task = land("A");
        project.getLands().add(task);
        project.setOtherVisibleLands(new ArrayList<>(Arrays.asList(land("A"), land("B"), land("A"))));
        List<FieldData> others = project.getOtherVisibleLands();
        assertEquals(2, others.size());
        assertEquals("B", others.get(0).description);
        others.clear();
        assertEquals(2, project.getOtherVisibleLands().size());
        assertSame(task, project.getLand(0));

        RouteProject[] asked = new RouteProject[1];
        project.setRequestBuildCallback(p -> asked[0] = p);
        project.requestBuildRoute();
        assertSame(project, asked[0]);
    }

    @Test(expected = NoSuchElementException.class)
    public void noLandIsAnError() {
        new RouteProject().getLand(0);
    }

    @Test
    public void dosageRangeRoundsToTensInTheUsersUnit() {
        if (VolumeUnits.getDefault() == null) VolumeUnits.manager.register(new AreaUnit("ml", "ml", "ml", 1));
        if (AreaUnits.getDefault() == null) AreaUnits.manager.register(new AreaUnit("m2", "m2", "m2", 1));
        if (AreaUnits.squareMeter == null) AreaUnits.squareMeter = AreaUnits.find("m2"); // as AreaUnits.init sets it at start
        DosageRange range = new DosageRange();
        range.setMinDosage(23);
        range.setMaxDosage(47);
        assertEquals(30, range.getLocalMinDosage(), 1e-9);
        assertEquals(40, range.getLocalMaxDosage(), 1e-9);
        range.setMinDosage(7.5);
        assertEquals(7.5, range.getLocalMinDosage(), 1e-9);
    }
}
