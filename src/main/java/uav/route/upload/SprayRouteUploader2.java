/*
 * Uploads a spray route to a flight controller over a session as a fixed sequence of spread
 * commands, and checks each one for a true reply. uploadRoute sets the order: it resets a flagged
 * spread error state, pauses 200 ms, and sends the way point count and the way points in batches
 * of eight. It then configures either spread mode 5, with control points, or mode 4, depending on
 * the route's spread distance. Every step reads the session, the endpoint and the project's route
 * from the shared UploadContext. A failed command becomes an UploadException whose thousands digit
 * names the stage (2 control, 3 reset or channel, 4 counts, 5 batch data) and whose last digit
 * names the cause (0 command error, 1 false or missing reply, 2 timeout).
 */
package uav.route.upload;

import static app.uav.resource.StringResources.p_uav_route_upload_spray_fail;

import android.content.res.Resources;

import app.common.ResUtils;
import app.route.upload.UploadContext;
import app.session.core.Addressable;
import app.session.core.Session;

import com.ralranix.agri.operation.session.exception.CommandException;
import com.ralranix.agri.operation.session.exception.CommandTimeoutException;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.spread.v2.model.SetSpreadControlData;
import com.ralranix.agri.operation.session.protocol.fc.spread.v2.model.SpreadMode4ControlData;
import com.ralranix.agri.operation.session.protocol.fc.spread.v2.model.SpreadMode5ControlData;
import com.ralranix.agri.operation.session.protocol.fc.spread.v2.model.SpreadRoute;
import com.ralranix.agri.operation.uav.p.base.exception.FailureException;
import com.ralranix.agri.operation.uav.p.base.exception.UploadException;
import com.ralranix.agri.operation.uav.p.component.route.model.Route;
import com.ralranix.agri.operation.uav.p.component.route.model.RouteOption;
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.VectorRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint;
import com.ralranix.agri.operation.uav.p.component.route.model.spread.ControlPoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SprayRouteUploader2 extends UploadStep {

    /**
     * Sends a spread-state reset only when the UAV's spread data reports an exception; otherwise
     * no command is sent and the method returns at once. A failed reset is reported with code
     * 3000, 3001 or 3002.
     */
    public final void confirmSprayState(UploadContext uc) throws Exception {
        Session session = uc.session;
        Addressable endpoint = uc.endpoint;
        if (uc.project.getUav().spreadData.hasException()) {
            try {
                // never taken; declares the checked exceptions for the handlers below
                if (false) {
                    throw (CommandException) null;
                }
                if (false) {
                    throw (CommandTimeoutException) null;
                }
                Boolean b = (Boolean) session.newRequest(CommandManager.instance.getSpreadCommandV2().resetSpreadState())
                        .target(endpoint).execute().getResult();
                // A null result counts as failure just as false does, so a missing reply ends the
                // upload with code 3001.
                if (b != null ? !b.booleanValue() : true) {
                    throw new FailureException();
                }
            } catch (CommandException e) {
                throw (new UploadException(uc.resolveString(p_uav_route_upload_spray_fail), e)).code(3000);
            } catch (CommandTimeoutException e) {
                throw (new UploadException(uc.resolveString(p_uav_route_upload_spray_fail), e)).code(3002);
            } catch (FailureException e) {
                throw (new UploadException(uc.resolveString(p_uav_route_upload_spray_fail), e)).code(3001);
            }
        }
    }

    /**
     * The route must exist; a route with spraying disabled uploads nothing here and returns
     * normally. Any exception other than UploadException is wrapped with code 100000, such as the
     * "No Route" IllegalArgumentException, an interrupt during the pause or a ClassCastException
     * from the way point list.
     */
    public void uploadRoute(UploadContext uc) throws UploadException {
        try {
            Route route = uc.project.getRoute();
            if (route == null) {
                throw new IllegalArgumentException("No Route".toString());
            } else {
                if (route.getOption().sprayEnabled) {
                    this.confirmSprayState(uc);
                    // The pause comes after confirmSprayState has returned and before the first
                    // way point command; an interrupt here is wrapped with code 100000.
                    Thread.sleep(200L);
                    // Way points are uploaded before either spread mode, and mode 5's control
                    // points refer to way point indices.
                    this.uploadWayPoints(uc);
                    // Any nonzero spread distance selects mode 5; only exactly 0.0 selects mode 4.
                    if (route.getOption().spread.distance != 0.00D) {
                        this.uploadSpreadMode5(uc);
                    } else {
                        this.uploadSpreadMode4(uc);
                    }
                }

            }
        } catch (UploadException e) {
            // Rethrown unchanged so the stage codes set by the steps are kept and not replaced by
            // 100000.
            throw e;
        } catch (Exception e) {
            int i = p_uav_route_upload_spray_fail;
            String msg;
            try {
                // The message is resolved from ResUtils.resources rather than uc.resolveString. If
                // resources are unset or the lookup throws, the text "[String Error]" is used, so
                // the wrapping exception is still thrown.
                Resources resources = ResUtils.resources;
                if (resources != null) {
                    msg = resources.getString(i);

                } else {
                    msg = "[String Error]";
                }
            } catch (Exception resourceError) {
                resourceError.printStackTrace();
                msg = "[String Error]";
            }
            throw (new UploadException(msg, e)).code(100000);
        }
    }


    /**
     * Builds mode-4 control data from the options of a standard route (type 1) or a vector route
     * (type 8), applies it as mode 4, then selects channel 4. A failed control command is reported
     * with codes 2000 to 2002 and a failed channel command with codes 3000 to 3002.
     */
    public final void uploadSpreadMode4(UploadContext uc) throws Exception {
        Session session = uc.session;
        Addressable endpoint = uc.endpoint;

        Route route = uc.project.getRoute();
        if (route == null) {
            throw new IllegalArgumentException("No Route".toString());
        } else {
            SpreadMode4ControlData data = new SpreadMode4ControlData();
            if (route.getType() == 1) {
                StandardRoute.Option op = ((StandardRoute) route).getOption();
                // Each value is scaled and truncated by the int cast: a dosage of 1.25 becomes
                // 1250, a spray width of 4.37 becomes 43, and a jet volume of 2.9 becomes fan
                // speed 2.
                data.setDosage((int)(op.spread.dosage * 1000)); //剂量 * 1000
                data.setFanSpeed((int)op.spread.jetVolume);//风扇档位
                data.setSpan((int)(op.sprayWidth * 10)); //幅宽 * 10
            }else if (route.getType() == 8) {
                VectorRoute.Option op = ((VectorRoute) route).getOption();
                data.setDosage((int)(op.spread.dosage * 1000)); //剂量 * 1000
                data.setFanSpeed((int)op.spread.jetVolume);//风扇档位
                data.setSpan((int)(op.sprayWidth * 10)); //幅宽 * 10
            }

            try {
                // never taken; declares the checked exceptions for the handlers below
                if (false) {
                    throw (CommandException) null;
                }
                if (false) {
                    throw (CommandTimeoutException) null;
                }
                Boolean b = (Boolean) session.newRequest(CommandManager.instance.getSpreadCommandV2().applySpreadControlV2(new SetSpreadControlData<>(4, data)))
                        .target(endpoint).execute().getResult();
                if (b != null ? !b.booleanValue() : true) {
                    throw new FailureException();
                }

                // Channel 4 is selected only after the control data has been accepted. The
                // UploadException thrown by these inner handlers matches none of the outer catch
                // types, so it passes through with its 3xxx code and is not recoded as 2xxx.
                try {
                    // never taken; declares the checked exceptions for the handlers below
                    if (false) {
                        throw (CommandException) null;
                    }
                    if (false) {
                        throw (CommandTimeoutException) null;
                    }
                    b = (Boolean) session.newRequest(CommandManager.instance.getSpreadCommandV2().selectSpreadChannel(4))
                            .target(endpoint).execute().getResult();
                    if (b != null ? !b.booleanValue() : true) {
                        throw new FailureException();
                    }

                } catch (CommandException e) {
                    throw (new UploadException(uc.resolveString(p_uav_route_upload_spray_fail), e)).code(3000);
                } catch (CommandTimeoutException e) {
                    throw (new UploadException(uc.resolveString(p_uav_route_upload_spray_fail), e)).code(3002);
                } catch (FailureException e) {
                    throw (new UploadException(uc.resolveString(p_uav_route_upload_spray_fail), e)).code(3001);
                }
            } catch (CommandException e) {
                throw (new UploadException(uc.resolveString(p_uav_route_upload_spray_fail), e)).code(2000);
            } catch (CommandTimeoutException e) {
                throw (new UploadException(uc.resolveString(p_uav_route_upload_spray_fail), e)).code(2002);
            } catch (FailureException e) {
                throw (new UploadException(uc.resolveString(p_uav_route_upload_spray_fail), e)).code(2001);
            }
        }
    }

    /**
     * Acts only for a standard route with a positive spread distance; for any other route it sends
     * nothing. It sends the control point count, then the control points in batches, then the
     * mode-5 control data, and finally selects channel 5.
     */
    public final void uploadSpreadMode5(UploadContext uc) {
        Session session = uc.session;
        Addressable endpoint = uc.endpoint;

        Route route = uc.project.getRoute();
        if (route == null) {
            throw (new IllegalArgumentException("No Route".toString()));
        } else {
            SpreadMode5ControlData data = new SpreadMode5ControlData();
            RouteOption.SpreadOption sop = route.getOption().spread;
            if(route.getType() == 1 && sop.distance>0.00f){
                // The count is sent first, and each later batch states its offset and length
                // within this total.
                int size = sop.contortPoints.size();
                SpreadRoute.ControlPointCount controlPointCount = new SpreadRoute.ControlPointCount();
                controlPointCount.setPointNumber(size);

                try {
                    // never taken; declares the checked exceptions for the handlers below
                    if (false) {
                        throw (CommandException) null;
                    }
                    if (false) {
                        throw (CommandTimeoutException) null;
                    }
                    Boolean b = (Boolean) session.newRequest(CommandManager.instance.getSpreadCommandV2().setControlPointCount(controlPointCount))
                            .target(endpoint).execute().getResult();
                    if (b != null ? !b.booleanValue() : true) {
                        throw new FailureException();
                    }
                } catch (CommandException e) {
                    throw (new UploadException(uc.resolveString(p_uav_route_upload_spray_fail), e)).code(4000);
                } catch (CommandTimeoutException e) {
                    throw (new UploadException(uc.resolveString(p_uav_route_upload_spray_fail), e)).code(4002);
                } catch (FailureException e) {
                    throw (new UploadException(uc.resolveString(p_uav_route_upload_spray_fail), e)).code(4001);
                }

                int idx = 0;

                // control points are sent in batches of at most 8
                for(int step = 0; idx < size; idx += step) {
                    int len = Math.min(8, size - idx);
                    // subList is a view of the option's list, so that list must not be
                    // structurally changed while the batch is being converted.
                    List<ControlPoint> segmentList = sop.contortPoints.subList(idx, idx + len);

                    // collectionSizeOrDefault returns the sublist's own size here because it is a
                    // collection, so the capacity matches the batch; the default of 10 applies
                    // only to iterables that are not collections.
                    ArrayList<SpreadRoute.ControlPointData.ControlPoint> points = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(segmentList, 10));
                    int index = 0;
                    Iterator<ControlPoint> iterator = segmentList.iterator();

                    while(iterator.hasNext()) {
                        ControlPoint cp = iterator.next();
                        int pointIndex = index++;
                        if (pointIndex < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        SpreadRoute.ControlPointData.ControlPoint cpPoint = new SpreadRoute.ControlPointData.ControlPoint();


                        // Each control point carries the index of the way point it belongs to and
                        // its distance, copied without scaling.
                        cpPoint.setWayPointIndex(cp.getIndex());
                        cpPoint.setDistance(cp.getDistance());
                        points.add(cpPoint);
                    }

                    SpreadRoute.ControlPointData cpd = new SpreadRoute.ControlPointData();
                    // The offset is the position of the batch's first point in the full control
                    // point list, matching idx.
                    cpd.setOffset(idx);
                    cpd.setLength(len);
                    cpd.setPoints(points);

                    try {
                        // never taken; declares the checked exceptions for the handlers below
                        if (false) {
                            throw (CommandException) null;
                        }
                        if (false) {
                            throw (CommandTimeoutException) null;
                        }
                        Boolean b = (Boolean) session.newRequest(CommandManager.instance.getSpreadCommandV2().setControlPointData(cpd))
                                .target(endpoint).execute().getResult();
                        if (b != null ? !b.booleanValue() : true) {
                            throw new FailureException();
                        }

                        step = len;
                    } catch (CommandException e) {
                        throw (new UploadException(uc.resolveString(p_uav_route_upload_spray_fail), e)).code(5000);
                    } catch (CommandTimeoutException e) {
                        throw (new UploadException(uc.resolveString(p_uav_route_upload_spray_fail), e)).code(5002);
                    } catch (FailureException e) {
                        throw (new UploadException(uc.resolveString(p_uav_route_upload_spray_fail), e)).code(5001);
                    }
                }

                // The point dosage is scaled and truncated by the long cast, so 0.35 becomes 350;
                // the fan speed is truncated the same way as in mode 4.
                data.setDosage((long)(sop.pointDosage * 1000));//点播剂量 * 1000
                data.setFanSpeed((int)sop.jetVolume);//风扇档位

                String message = "模式5-》" + data;

                // The mode-5 control data is applied only after every control point batch has been
                // accepted. A failure here uses the same 2000 to 2002 codes as mode 4.
                try {
                    // never taken; declares the checked exceptions for the handlers below
                    if (false) {
                        throw (CommandException) null;
                    }
                    if (false) {
                        throw (CommandTimeoutException) null;
                    }
                    Boolean b = (Boolean) session.newRequest(CommandManager.instance.getSpreadCommandV2().applySpreadControlV2(new SetSpreadControlData<>(5, data)))
                            .target(endpoint).execute().getResult();
                    if (b != null ? !b.booleanValue() : true) {
                        throw new FailureException();
                    }
                } catch (CommandException e) {
                    throw (new UploadException(uc.resolveString(p_uav_route_upload_spray_fail), e)).code(2000);
                } catch (CommandTimeoutException e) {
                    throw (new UploadException(uc.resolveString(p_uav_route_upload_spray_fail), e)).code(2002);
                } catch (FailureException e) {
                    throw (new UploadException(uc.resolveString(p_uav_route_upload_spray_fail), e)).code(2001);
                }

                // Channel 5 is selected last, after the control data has been accepted, and a
                // failure is reported with codes 3000 to 3002.
                try {
                    // never taken; declares the checked exceptions for the handlers below
                    if (false) {
                        throw (CommandException) null;
                    }
                    if (false) {
                        throw (CommandTimeoutException) null;
                    }
                    Boolean b = (Boolean) session.newRequest(CommandManager.instance.getSpreadCommandV2().selectSpreadChannel(5))
                            .target(endpoint).execute().getResult();
                    if (b != null ? !b.booleanValue() : true) {
                        throw new FailureException();
                    }

                } catch (CommandException e) {
                    throw (new UploadException(uc.resolveString(p_uav_route_upload_spray_fail), e)).code(3000);
                } catch (CommandTimeoutException e) {
                    throw (new UploadException(uc.resolveString(p_uav_route_upload_spray_fail), e)).code(3002);
                } catch (FailureException e) {
                    throw (new UploadException(uc.resolveString(p_uav_route_upload_spray_fail), e)).code(3001);
                }
            }
        }
    }


    /**
     * Sends the way point count (codes 4000 to 4002), then the way points in batches of at most
     * eight through setRoutePoint (codes 5000 to 5002). Unlike the control point batches, a way
     * point batch carries no offset; only each point's own index field and the sending order place
     * it.
     */
    public final void uploadWayPoints(UploadContext uc) throws Exception {
        Session session = uc.session;
        Addressable endpoint = uc.endpoint;

        Route route = uc.project.getRoute();
        if (route == null) {
            throw new IllegalArgumentException("No Route".toString());
        } else {
            // The size is taken once, and both the count command and the batch loop use that
            // value.
            int size = route.getWayPoints().size();
            SpreadRoute.PointCount pointCount = new SpreadRoute.PointCount();
            pointCount.setWayPointCount(size);
            try {
                // never taken; declares the checked exceptions for the handlers below
                if (false) {
                    throw (CommandException) null;
                }
                if (false) {
                    throw (CommandTimeoutException) null;
                }
                // The count and data commands, like the control and enable commands, read
                // getResult and treat null as failure.
                Boolean b = (Boolean) session.newRequest(CommandManager.instance.getSpreadCommandV2().setPointCount(pointCount))
                        .target(endpoint).execute().getResult();
                if (b != null ? !b.booleanValue() : true) {
                    throw new FailureException();
                }

            } catch (CommandException e) {
                throw (new UploadException(uc.resolveString(p_uav_route_upload_spray_fail), e)).code(4000);
            } catch (CommandTimeoutException e) {
                throw (new UploadException(uc.resolveString(p_uav_route_upload_spray_fail), e)).code(4002);
            } catch (FailureException e) {
                throw (new UploadException(uc.resolveString(p_uav_route_upload_spray_fail), e)).code(4001);
            }

            int i =0;
            // way points are sent in batches of at most 8
            for (; i < size; i += 8) {
                int cnt = Math.min(8, size - i);
                // subList is a view of the route's way point list, so that list must not be
                // structurally changed while the batch is converted.
                List waypoints = route.getWayPoints().subList(i, i + cnt);

                ArrayList<SpreadRoute.PointData.WayPoint> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(waypoints, 10));
                int index = 0;
                Iterator iterator = waypoints.iterator();

                while(iterator.hasNext()) {
                    Object item = iterator.next();
                    int which = index++;
                    if (which < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }

                    // Entries come from a raw List and are cast here. An entry that is not a
                    // WayPoint throws ClassCastException, which uploadRoute wraps with code
                    // 100000.
                    WayPoint wayPoint = (WayPoint) item;
                    SpreadRoute.PointData.WayPoint pd = new SpreadRoute.PointData.WayPoint();


                    // Index, spray flag, param0 and coordinates are copied as they are, without
                    // the scaling applied to the spread control values.
                    pd.setIndex(wayPoint.getIndex());
                    pd.setSpray(wayPoint.getSpray());
                    pd.setParam0(wayPoint.getParam0());
                    pd.setLatitude(wayPoint.getLatitude());
                    pd.setLongitude(wayPoint.getLongitude());
                    list.add(pd);
                }

                SpreadRoute.PointData pd = new SpreadRoute.PointData();
                pd.setWaypoints(list);
                try {
                    // never taken; declares the checked exceptions for the handlers below
                    if (false) {
                        throw (CommandException) null;
                    }
                    if (false) {
                        throw (CommandTimeoutException) null;
                    }
                    // A batch is sent only after the way point count has been accepted, and each
                    // batch waits for the previous one to be accepted, since any failure throws
                    // out of the loop.
                    Boolean b = (Boolean) session.newRequest(CommandManager.instance.getSpreadCommandV2().setRoutePoint(pd))
                            .target(endpoint).execute().getResult();
                    if (b != null ? !b.booleanValue() : true) {
                        throw new FailureException();
                    }

                }catch (CommandException e) {
                    throw (new UploadException(uc.resolveString(p_uav_route_upload_spray_fail), e)).code(5000);
                } catch (CommandTimeoutException e) {
                    throw (new UploadException(uc.resolveString(p_uav_route_upload_spray_fail), e)).code(5002);
                } catch (FailureException e) {
                    throw (new UploadException(uc.resolveString(p_uav_route_upload_spray_fail), e)).code(5001);
                }
            }

        }
    }

}
