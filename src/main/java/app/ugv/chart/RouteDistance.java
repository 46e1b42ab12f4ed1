/*
 * Estimates route lengths, durations and workloads for a DeviceTask or a DeviceWork from their
 * TaskRefLine profiles. Each profile is tagged by workArea: 1 is summed with the start option's
 * speed, 2 with the task option's speed and 3 with the go-home option's speed. DeviceTask variants
 * read coordinates from the task's shared wayPoints list between each line's startWp and endWp.
 * DeviceWork variants use each line's own points. Every length comes from pathLength, which
 * delegates to GeoMath.pathLength. The workload figures multiply the summed length of lines with
 * workArea 2 and transType 1 by sprayWidth.
 */
package app.ugv.chart;

import agri.ugv.route.task.DeviceTask;
import agri.ugv.route.task.DeviceWork;
import agri.ugv.route.task.GoHomeOption2;
import agri.ugv.route.task.StartOption2;
import agri.ugv.route.task.TaskOption;
import app.geo.measure.GeoMath;
import app.ugv.task.model.TaskRefLine;
import app.ugv.task.model.TaskRefLine.RoutePoint;

import com.ralranix.agri.operation.ugv.r.mission.route.model.WayPoint;
import com.xaircraft.support.geo.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class RouteDistance {

  /**
   * Returns the sum of three quotients: the start length divided by startOption.speed, the work
   * length divided by option.speed, and the go-home length divided by goHomeOption.speed. Each
   * quotient is truncated to long on its own. Lines whose workArea is not 1, 2 or 3 are ignored.
   */
  public static final long taskTotalDistance(DeviceTask deviceTask) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceTask, "task");
    List<TaskRefLine> profiles = deviceTask.wayPointProfiles;
    TaskOption taskOption = deviceTask.option;
    StartOption2 startOption = taskOption.startOption;
    GoHomeOption2 goHomeOption = taskOption.goHomeOption;
    double startDistance = 0.0;
    for (TaskRefLine taskRefLine : profiles) {
      if (taskRefLine.workArea == 1) {
        try {
          ArrayList latLngs = new ArrayList();
          int start = taskRefLine.startWp;
          int end = taskRefLine.endWp;
          // The waypoint range is inclusive: startWp 3 and endWp 5 collect waypoints 3, 4 and 5.
          // If startWp is greater than endWp, an empty list is passed to pathLength.
          if (start <= end) {
            int index = start;
            while (true) {
              WayPoint wayPoint = deviceTask.wayPoints.get(index);
              latLngs.add(new LatLng(wayPoint.getLat(), wayPoint.getLng()));
              if (index == end) {
                break;
              }
              index++;
            }
          }
          startDistance += pathLength(latLngs);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    // The division is done in double. Zero speed with a positive length gives Infinity, which the
    // cast turns into Long.MAX_VALUE. Zero speed with zero length gives NaN, which the cast turns
    // into 0.
    long startTime = (long) (startDistance / startOption.speed);
    double workDistance = 0.0;
    for (TaskRefLine taskRefLine : profiles) {
      if (taskRefLine.workArea == 2) {
        try {
          ArrayList latLngs = new ArrayList();
          int start = taskRefLine.startWp;
          int end = taskRefLine.endWp;
          if (start <= end) {
            int index = start;
            while (true) {
              WayPoint wayPoint = deviceTask.wayPoints.get(index);
              latLngs.add(new LatLng(wayPoint.getLat(), wayPoint.getLng()));
              if (index == end) {
                break;
              }
              index++;
            }
          }
          workDistance += pathLength(latLngs);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    long workTime = (long) (workDistance / taskOption.speed);
    double homeDistance = 0.0;
    for (TaskRefLine taskRefLine : profiles) {
      if (taskRefLine.workArea == 3) {
        try {
          ArrayList latLngs = new ArrayList();
          int start = taskRefLine.startWp;
          int end = taskRefLine.endWp;
          if (start <= end) {
            int index = start;
            while (true) {
              WayPoint wayPoint = deviceTask.wayPoints.get(index);
              latLngs.add(new LatLng(wayPoint.getLat(), wayPoint.getLng()));
              if (index == end) {
                break;
              }
              index++;
            }
          }
          homeDistance += pathLength(latLngs);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    // Because each phase is truncated separately, three phases of 2.9 each add up to 6, not to the
    // 8 that truncating 8.7 once would give.
    return startTime + workTime + ((long) (homeDistance / goHomeOption.speed));
  }

  /**
   * Follows the same three-phase formula as taskTotalDistance but takes coordinates from each
   * line's own points list. There is no try/catch here, so an exception from GeoMath propagates to
   * the caller.
   */
  public static final long deviceWorkTotalDistance(DeviceWork deviceWork) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceWork, "deviceWork");
    List<TaskRefLine> profiles = deviceWork.wayPointProfiles;
    TaskOption taskOption = deviceWork.option;
    StartOption2 startOption = taskOption.startOption;
    GoHomeOption2 goHomeOption = taskOption.goHomeOption;
    double startDistance = 0.0;
    for (TaskRefLine taskRefLine : profiles) {
      if (taskRefLine.workArea == 1) {
        Iterable<RoutePoint> points = taskRefLine.points;
        // collectionSizeOrDefault presizes the list to the source's size when the source is a
        // Collection, and to 10 otherwise.
        ArrayList latLngs = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(points, 10));
        for (RoutePoint routePoint : points) {
          latLngs.add(new LatLng(routePoint.latitude, routePoint.longitude));
        }
        startDistance += pathLength(kotlin.collections.CollectionsKt.toMutableList(latLngs));
      }
    }
    long startTime = (long) (startDistance / startOption.speed);
    double workDistance = 0.0;
    for (TaskRefLine taskRefLine : profiles) {
      if (taskRefLine.workArea == 2) {
        Iterable<RoutePoint> points = taskRefLine.points;
        ArrayList latLngs = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(points, 10));
        for (RoutePoint routePoint : points) {
          latLngs.add(new LatLng(routePoint.latitude, routePoint.longitude));
        }
        workDistance += pathLength(kotlin.collections.CollectionsKt.toMutableList(latLngs));
      }
    }
    long workTime = (long) (workDistance / taskOption.speed);
    double homeDistance = 0.0;
    for (TaskRefLine taskRefLine : profiles) {
      if (taskRefLine.workArea == 3) {
        Iterable<RoutePoint> points = taskRefLine.points;
        ArrayList latLngs = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(points, 10));
        for (RoutePoint routePoint : points) {
          latLngs.add(new LatLng(routePoint.latitude, routePoint.longitude));
        }
        homeDistance += pathLength(kotlin.collections.CollectionsKt.toMutableList(latLngs));
      }
    }
    return startTime + workTime + ((long) (homeDistance / goHomeOption.speed));
  }

  /**
   * Multiplies the length of lines with workArea 2 and transType 1 by sprayWidth: a length of 200
   * and a width of 3 give 600.
   */
  public static final double taskWorkload(DeviceTask deviceTask) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceTask, "task");
    return taskTypeTwoDistance(deviceTask) * deviceTask.option.sprayWidth;
  }

  /**
   * Does the same product as taskWorkload, but the length comes from the DeviceWork lines' own
   * points.
   */
  public static final double deviceWorkload(DeviceWork deviceWork) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceWork, "deviceWork");
    return deviceTypeTwoDistance(deviceWork) * deviceWork.option.sprayWidth;
  }

  /**
   * Sums only lines with workArea 2 and transType 1, reading the inclusive startWp..endWp range
   * from wayPoints. A line whose range is out of bounds is skipped after its stack trace is
   * printed.
   */
  public static final double taskTypeTwoDistance(DeviceTask deviceTask) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceTask, "task");
    double distance = 0.0;
    for (TaskRefLine taskRefLine : deviceTask.wayPointProfiles) {
      if (taskRefLine.workArea == 2 && taskRefLine.transType == 1) {
        try {
          ArrayList latLngs = new ArrayList();
          int start = taskRefLine.startWp;
          int end = taskRefLine.endWp;
          if (start <= end) {
            int index = start;
            while (true) {
              WayPoint wayPoint = deviceTask.wayPoints.get(index);
              latLngs.add(new LatLng(wayPoint.getLat(), wayPoint.getLng()));
              if (index == end) {
                break;
              }
              index++;
            }
          }
          distance += pathLength(latLngs);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    return distance;
  }

  /**
   * Gives the DeviceWork counterpart of taskTypeTwoDistance. It uses each line's points and does
   * not catch exceptions.
   */
  public static final double deviceTypeTwoDistance(DeviceWork deviceWork) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceWork, "deviceWork");
    double distance = 0.0;
    for (TaskRefLine taskRefLine : deviceWork.wayPointProfiles) {
      if (taskRefLine.workArea == 2 && taskRefLine.transType == 1) {
        Iterable<RoutePoint> points = taskRefLine.points;
        Collection latLngs = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(points, 10));
        for (RoutePoint routePoint : points) {
          latLngs.add(new LatLng(routePoint.latitude, routePoint.longitude));
        }
        distance += pathLength(kotlin.collections.CollectionsKt.toMutableList(latLngs));
      }
    }
    return distance;
  }

  /**
   * Rejects a null list, then returns whatever GeoMath.pathLength computes for the points in
   * order.
   */
  public static final double pathLength(List<LatLng> list) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "points");
    return GeoMath.pathLength(list);
  }

  /**
   * Adds up the length of completed lines with workArea 2 and transType 1, then adds a partial
   * length for the current line. Completed lines are listed in
   * progress.completedWayPointProfileIndexes. Unlike the other DeviceTask methods, it reads each
   * line's points instead of wayPoints.
   */
  public static final double selectedWaypointsDistance(DeviceTask deviceTask) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceTask, "task");
    List<TaskRefLine> profiles = deviceTask.wayPointProfiles;
    // The profiles, the completed indexes and the current line's points are each copied into new
    // lists. The loops and the indexOf calls below therefore work on snapshots of those lists.
    ArrayList profilesCopy = new ArrayList(profiles);
    DeviceTask.TaskProgress taskProgress = deviceTask.progress;
    double distance = 0.0;
    for (Integer intValue : new ArrayList<Integer>(taskProgress.completedWayPointProfileIndexes)) {
      int position = intValue.intValue();
      // Indexes outside the profile list are ignored. An index that appears twice adds its line
      // twice.
      if (position >= 0 && position <= profilesCopy.size() - 1) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(intValue, "index");
        TaskRefLine taskRefLine = (TaskRefLine) profilesCopy.get(position);
        if (taskRefLine.workArea == 2 && taskRefLine.transType == 1) {
          Iterable<RoutePoint> points = taskRefLine.points;
          ArrayList latLngs = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(points, 10));
          for (RoutePoint routePoint : points) {
            latLngs.add(new LatLng(routePoint.latitude, routePoint.longitude));
          }
          distance += pathLength(kotlin.collections.CollectionsKt.toMutableList(latLngs));
        }
      }
    }
    // Add the part of the current line up to the point nearest to the reported position.
    try {
      int current = taskProgress.currentWayPointProfileIndex;
      if (current >= 0 && current < profilesCopy.size()) {
        TaskRefLine currentLine = (TaskRefLine) profilesCopy.get(current);
        LatLng currentLatLng = new LatLng(taskProgress.speed, taskProgress.altitude);
        List<RoutePoint> linePoints = currentLine.points;
        ArrayList<RoutePoint> pointsCopy = new ArrayList<>(linePoints);
        // nearest[0] holds the closest point found so far. Each time a closer point replaces it,
        // the point it replaced moves to nearest[1], so nearest[1] is the previous best, not
        // necessarily the second closest. With distances 5, 3, 1, 4 for points A, B, C, D, the
        // result is C and B.
        RoutePoint[] nearest = new RoutePoint[2];
        double minDistance = Double.MAX_VALUE;
        for (RoutePoint point : pointsCopy) {
          double pointDistance = GeoMath.distance(currentLatLng, point);
          if (pointDistance < minDistance) {
            RoutePoint previous = nearest[0];
            nearest[0] = point;
            if (previous != null) {
              nearest[1] = previous;
            }
            minDistance = pointDistance;
          }
        }
        // Both slots are filled only if the best match improved at least once. If the first point
        // is already the closest, nearest[1] stays null and no partial length is added.
        if (!(nearest[0] == null || nearest[1] == null)) {
          int min = Math.min(pointsCopy.indexOf(nearest[0]), pointsCopy.indexOf(nearest[1]));
          // Continuing the example, B is at index 1 and C is at index 2, so min is 1 and the
          // partial path is A, B and then the current position. If min is 0 nothing is added.
          // indexOf returns the first occurrence when a point appears more than once.
          if (min > 0) {
            ArrayList partialPath = new ArrayList();
            if (min >= 0) {
              int j = 0;
              while (true) {
                RoutePoint routePoint = pointsCopy.get(j);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(routePoint, "point");
                partialPath.add(new LatLng(routePoint.latitude, routePoint.longitude));
                if (j == min) {
                  break;
                }
                j++;
              }
            }
            // The partial path ends at the LatLng built above from the progress's speed and
            // altitude fields.
            partialPath.add(currentLatLng);
            distance += pathLength(partialPath);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return distance;
  }

  /**
   * Computes the same sum as taskTypeTwoDistance divided by option.speed and truncated to long. A
   * failing line is skipped the same way, and a zero speed behaves as described for
   * taskTotalDistance.
   */
  public static final long taskTypeTwoWorkload(DeviceTask deviceTask) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceTask, "task");
    List<TaskRefLine> profiles = deviceTask.wayPointProfiles;
    TaskOption taskOption = deviceTask.option;
    double distance = 0.0;
    for (TaskRefLine taskRefLine : profiles) {
      if (taskRefLine.workArea == 2 && taskRefLine.transType == 1) {
        try {
          ArrayList latLngs = new ArrayList();
          int start = taskRefLine.startWp;
          int end = taskRefLine.endWp;
          if (start <= end) {
            int index = start;
            while (true) {
              WayPoint wayPoint = deviceTask.wayPoints.get(index);
              latLngs.add(new LatLng(wayPoint.getLat(), wayPoint.getLng()));
              if (index == end) {
                break;
              }
              index++;
            }
          }
          distance += pathLength(latLngs);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    return (long) (distance / taskOption.speed);
  }
}
