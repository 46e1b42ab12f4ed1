/*
 * Converts one AI-recognised land into a stored land record, then closes the screen on the main
 * thread. run wraps the single AiTaskLand in a list. When that land has at least three boundary
 * points, run builds a LandDetail for it: each LatLng becomes a RecordPoint in one boundary
 * Segment, and each obstacle becomes a Sector. Each built LandDetail is converted by LandConverter
 * to LandV5Data and saved through MappingRepository.serverRegistry. A Runnable posted to
 * executors.mainThread then dismisses the progress dialog, shows a success toast and finishes the
 * activity.
 */
package app.mapping.aitask;

import app.util.TextUtils2;
import app.contract.Messenger;
import app.executor.AppExecutors2;
import app.geo.LandConverter;
import app.land.model.AiTaskLand;
import app.land.model.AiTaskLand.Boundary;
import app.land.model.LandDetail;
import app.land.model.LandDetail.Sector;
import app.land.model.LandDetail.Segment;
import app.login.LoginManager;
import app.login.User2;
import app.map.geometry.GeometryUtils;
import app.mapping.MappingRepository;
import app.resource.StringResources;
import app.ui.dialog.MessageDialog;
import com.ralranix.agri.mapping.database.entity.LandV5Data;
import com.ralranix.agri.mapping.mapping.enums.AltTypeEnum;
import com.ralranix.agri.mapping.mapping.enums.BoundEnum;
import com.ralranix.agri.mapping.mapping.enums.LandEnum;
import com.ralranix.agri.mapping.mapping.enums.LandSourceEnum;
import com.ralranix.agri.mapping.mapping.enums.LandStatusEnum;
import com.ralranix.agri.mapping.mapping.enums.SurveyStick;
import com.ralranix.agri.mapping.model.RecordPoint;
import com.xaircraft.support.geo.LatLng;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * @descripition  Ai识别成功的地块进行保存。
 */
public final class AiLandSaveTask
  implements Runnable
{
  /**
   * The recognised land to save; its landPoints become the boundary and its obstacles become
   * sectors.
   */
  public final AiTaskLand area;
  public final AppExecutors2 executors;
  public final LandMergeFragment fragment;
  /**
   * Becomes the description of the new land.
   */
  public final String landName;
  /**
   * Dismissed on the main thread once saving ends, and only if it is still added.
   */
  public final MessageDialog progressDialog;
  
  public AiLandSaveTask(LandMergeFragment paramLandMergeFragment, AiTaskLand paramAiTaskLand, String paramString, AppExecutors2 paramAppExecutors2, MessageDialog paramMessageDialog)
  {
    this.fragment = paramLandMergeFragment;
    this.area = paramAiTaskLand;
    this.landName = paramString;
    this.executors = paramAppExecutors2;
    this.progressDialog = paramMessageDialog;
  }
  
  /**
   * Building and saving run synchronously on the calling thread; only the closing UI work goes to
   * executors.mainThread, so an exception from conversion or saving ends run before that hand-off
   * and the dialog stays up.
   */
  @Override
  public final void run()
  {
    LandMergeFragment fragment = this.fragment;
    // The loop below walks a list, but here the list always holds exactly this.area.
    ArrayList areas = kotlin.collections.CollectionsKt.arrayListOf(new AiTaskLand[] { this.area });
    String landName = this.landName;
    int ZERO_INDEX = LandMergeFragment.ZERO_INDEX;
    // Throws NullPointerException if no fragment was given.
    Objects.requireNonNull(fragment);
    LoginManager loginManager = LoginManager.INSTANCE;
    // Read once; its guid stamps the land and every point, so a null user fails as soon as a land
    // with three or more points is built.
    User2 user = LoginManager.INSTANCE.user;
    ArrayList surveyLands = new ArrayList();
    Iterator areaIterator = areas.iterator();
    while (areaIterator.hasNext())
    {
      AiTaskLand area = (AiTaskLand)areaIterator.next();
      int land = area.landPoints.size();
      // A polygon needs at least three vertices; a land with fewer is skipped with no message, yet
      // the success toast below is still shown.
      if (land >= 3)
      {
        String userUid = user.guid;
        LandEnum landType = LandEnum.STANDER; // 地块类型
        LandSourceEnum landSource = LandSourceEnum.AI; // 数据来源
        
        // 创建一个地块具体信息对象 landDetail。
        Intrinsics.checkNotNullParameter(landName, "name");
        Intrinsics.checkNotNullParameter(userUid, "userUid");
        Intrinsics.checkNotNullParameter(landType, "landType");
        Intrinsics.checkNotNullParameter(landSource, "landSource");
        // Each save gets a fresh random id, so saving the same AI land twice yields two separate
        // records.
        String uid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uid, "UUID.randomUUID().toString()");
        LandDetail landDetail = new LandDetail(uid);
        landDetail.version = 4;
        landDetail.setDescription(landName);
        // Land times are whole seconds (for example 5,432 ms becomes 5), while the point
        // timestamps below keep milliseconds.
        landDetail.createAt = System.currentTimeMillis() / 1000L;
        landDetail.updateAt = System.currentTimeMillis() / 1000L;
        landDetail.userUid = userUid;
        landDetail.landType = landType.getType();
        landDetail.sourceType = landSource.getType();
        landDetail.statusCode = LandStatusEnum.INIT.getType();
        // Placeholder; replaced by the boundary area once the points are built.
        landDetail.area = 0.0D;
        
        // One elevation for the whole land is applied to every boundary point.
        double alt = area.elevation;
        List pointList = area.landPoints;
        // Capacity hint only: the point list's size, or 10 if it were not a Collection.
        ArrayList recordPoints = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(pointList, 10));
        Iterator pointListTmp = pointList.iterator();
        while (pointListTmp.hasNext())
        {
          Object point = pointListTmp.next();
          LatLng it = (LatLng)point;
          RecordPoint recordPoint = new RecordPoint(); // 录制点
          recordPoint.setCreateAt(System.currentTimeMillis());
          String userUid2 = user.guid;
          recordPoint.setCreateBy(userUid2);
          // 利用地理坐标填充点 recordPoint。
          TextUtils2.fillPointFromLatLng(LandSourceEnum.AI, recordPoint, alt, it);
          recordPoint.setAlt_type(AltTypeEnum.REALITY.getType());
          // An elevation of 0.001 or less, such as 0.0005 or 0, marks the altitude invalid; 0.01
          // marks it valid.
          boolean adhereToDsm = alt > 0.001D;
          recordPoint.setAlt_valid(adhereToDsm);
          TextUtils2.addPoint(SurveyStick.NoneStick, recordPoint, recordPoints, recordPoint);
        }
        Segment segment = new Segment();
        // The area comes from the converted RecordPoints, so it reflects what fillPointFromLatLng
        // stored rather than the raw LatLngs.
        double boundaryArea = GeometryUtils.areaOf(recordPoints);
        landDetail.area = boundaryArea;
        
        segment.detail.areaSize = boundaryArea;
        // The boundary is a single Segment with id 0 and an empty name.
        segment.id = 0L;
        segment.name = "";
        segment.kind = BoundEnum.RECORD.getType();
        
        segment.recordPoints.addAll(recordPoints);
        
        landDetail.segments.add(segment);
        
        // 将AI识别的障碍物，设置进LandDetail中。
        List obstacles = area.obstacles;
        if (!obstacles.isEmpty())
        {
          Iterator Tmp = obstacles.iterator();
          while (Tmp.hasNext())
          {
            Object obstaclesTmp = Tmp.next();
            Boundary obstacle = (Boundary)obstaclesTmp;
            Sector sector = new Sector();
            sector.detail.areaSize = obstacle.calculateArea();
            // The sector id is the obstacle's position in the list; for example, the third
            // obstacle gets 2.
            sector.id = obstacles.indexOf(obstacle);
            sector.setName("");
            sector.kind = 0;
            pointList = obstacle.points;
            ArrayList obstaclePoints = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(pointList, 10));
            Iterator Tmp2 = pointList.iterator();
            while (Tmp2.hasNext())
            {
              LatLng it2 = (LatLng)Tmp2.next();
              RecordPoint recordPoint2 = new RecordPoint();
              recordPoint2.setCreateAt(System.currentTimeMillis());
              String userUid3 = user.guid;
              recordPoint2.setCreateBy(userUid3);
              // Obstacle points get altitude 0.0 but are still flagged valid, unlike boundary
              // points, whose flag depends on the elevation.
              TextUtils2.fillPointFromLatLng(LandSourceEnum.AI, recordPoint2, 0.0D, it2);
              recordPoint2.setAlt_type(AltTypeEnum.REALITY.getType());
              recordPoint2.setAlt_valid(true);
              TextUtils2.addPoint(SurveyStick.NoneStick, recordPoint2, obstaclePoints, recordPoint2);
            }
            sector.recordPoints.addAll(obstaclePoints);
            landDetail.sectors.add(sector);
          }
        }
        // Only lands that passed the point-count check reach the save loop.
        surveyLands.add(landDetail);
      }
    }
    Iterator sitTmp = surveyLands.iterator();
    while (sitTmp.hasNext())
    {
      Object obj = sitTmp.next();
      LandV5Data localLandV5Data = LandConverter.toLandV5Data((LandDetail)obj);
      // Status is set again on the converted record so it is stored as INIT.
      localLandV5Data.setStatus(LandStatusEnum.INIT.getType());
      
      MappingRepository mappingRepository = MappingRepository.serverRegistry;
      // An unset serverRegistry throws UninitializedPropertyAccessException, aborting run before
      // the UI callback is posted; lands saved earlier in the loop stay saved.
      if (mappingRepository == null)
      {
        Intrinsics.throwUninitializedPropertyAccessException("serverRegistry");
        throw null;
      }
      
      // 现在是保存 localLandV5Data 数据。
      
      mappingRepository.repository.save(localLandV5Data);
    }
    AppExecutors2 appExecutor = this.executors;
    Runnable run;
    // Posted to the main thread because it touches the dialog, the toast and the activity.
    run = new Runnable()
    {
      @Override
      public final void run()
      {
        // Keeps dismiss from running on a dialog that was never shown or is already gone.
        if (AiLandSaveTask.this.progressDialog.isAdded()) {
          AiLandSaveTask.this.progressDialog.dismiss();
        }
        LandMergeFragment localLandMergeFragment = AiLandSaveTask.this.fragment;
        int ZERO_INDEX = LandMergeFragment.ZERO_INDEX;
        Messenger kit = localLandMergeFragment.getKit();
        String message = AiLandSaveTask.this.fragment.getString(StringResources.mapping_ai_task_land_save_success);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.mappi…i_task_land_save_success)");
        kit.showLongToast(message);
        // Finishing the activity ends the AI task flow after the toast is queued.
        AiLandSaveTask.this.fragment.requireActivity().finish();
      }
    };
    appExecutor.mainThread.execute(run);
  }
}
