/*
 * Runs the land and POI search for LandSearchFragment off the UI thread and posts each result set
 * back through getKit().runOnUi. Bit 1 of the fragment's searchType queries the local land
 * repository with the %-wrapped pattern; bit 2 calls the online POI service with the raw keyword;
 * searchType 3 does both, in that order, on one thread. PoiLoadCallback turns the rows into
 * SearchResult entries inserted at index 0 of the fragment's shared adapter. The POI paths also
 * toast when the adapter is empty and close the progress dialog.
 */
package app.mapping.bounds;

import com.ralranix.agri.mapping.database.entity.LandV5Data;
import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.amap.model.AMapPOI;
import com.ralranix.cloud.agri.model.LandBean;
import com.ralranix.agri.mapping.mapping.enums.LandEnum;
import com.ralranix.agri.mapping.model.SearchResult;
import com.xaircraft.support.geo.LatLng;

import app.amap.network.AMapPoiService;
import app.land.model.LandDraft;
import app.land.model.SearchPoi;
import app.mapping.MappingRepository;
import app.mapping.adapter.SearchResultAdapter;
import app.resource.StringResources;
import app.ui.dialog.MessageDialog;
import app.util.GsonHolder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 后台执行地块/地点搜索
 */
public final class PoiSearchTask implements Runnable {

    public final LandSearchFragment fragment;
    public final String likePattern;
    public final String keyword;
    /**
     * The dialog LandSearchFragment showed before starting this task; only the POI paths dismiss
     * it.
     */
    public final MessageDialog progress;

    public PoiSearchTask(LandSearchFragment fragment,
                  String likePattern,
                  String keyword,
                  MessageDialog progress){
        this.fragment = fragment;
        this.likePattern = likePattern;
        this.keyword = keyword;
        this.progress = progress;
    }

    @Override
    public final void run() {
        // For example, searchType 3 (binary 11) passes both this test and the bit-2 test below,
        // while searchType 2 skips the local query.
        if ((fragment.searchType & 1)
                == 1) {
            // searchLands takes the %-wrapped pattern built by LandSearchFragment.
            List<LandV5Data> lands = MappingRepository.serverRegistry.repository.searchLands(likePattern);
            // Rows go to the UI thread unconverted; PoiLoadCallback with what 0 builds the
            // LandDraft objects there.
            fragment.getKit().runOnUi(new PoiLoadCallback(0,this,lands));
        }
        if ((fragment.searchType & 2)
                == 2) {
            // 在线搜索高德POI数据
            try {
                // A blocking network call. On an exception the trace is printed and a UI callback
                // closes the progress dialog.
                Object body = ((AMapPoiService) Cloud.amapService.getValue())
                        .searchPoi("YOUR_AMAP_KEY", keyword).execute().body();

                // A null body throws here and falls into the catch below, just like a network
                // failure.
                Intrinsics.checkNotNull(body);
                Intrinsics.checkNotNullExpressionValue(body, "response.body()!!");
                AMapPOI poi = (AMapPOI) body;
                // what 1 selects the POI branch of PoiLoadCallback.
                fragment.getKit().runOnUi(new PoiLoadCallback(1,this,poi));
            } catch (Exception e) {
                e.printStackTrace();
                fragment.getKit().runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        // The toast and the dismissal are skipped if the fragment was detached
                        // while the request ran.
                        if (fragment.isAdded()) {
                            // The toast appears only when the adapter is empty, so land rows
                            // already inserted by the local query suppress it.
                            if (LandSearchFragment.getSearchAdapter(fragment).getItemCount() <= 0) {
                                fragment.getKit().showLongToast(fragment.getString(StringResources.mapping_search_result_none));
                            }
                            progress.dismiss();
                        }
                    }
                });
            }

        }
    }

    // 搜索结果加载
    final static class PoiLoadCallback implements Runnable {
        /**
         * what picks the branch: 0 means t is a List of LandV5Data, 1 means t is an AMapPOI, and
         * any other value throws; s is always the PoiSearchTask.
         */
        private final int what;
        private final Object s;
        private final Object t;

        PoiLoadCallback(int what , Object s, Object t) {
            this.what = what;
            this.s = s;
            this.t = t;
        }

        public  void run() {


            switch (what) {
                case 0:
                    // Every row is inserted at index 0, so the list ends up in reverse of the
                    // query order, and POI rows added later appear above all land rows.
                    for (LandV5Data landData : (List<LandV5Data>) t) {
                        System.out.println((Object) ("search land:" + landData.getName()));
                        // Scalar fields are copied before the JSON is parsed, so a land whose gis
                        // data fails to parse still appears, just without boundary points.
                        LandDraft                            land = new LandDraft();
                        land.setBoundAreaSize(landData.getBoundAreaSize());
                        land.setCreatePatternAt(landData.getUpdateAt());
                        land.setParentPatternId(landData.getContainerFieldGuid());
                        land.setParentFieldId(landData.getContainerFieldId());
                        land.setFieldId(landData.getFieldGuid());
                        String name = landData.getName();
                        Intrinsics.checkNotNullParameter(name, "<set-?>");
                        land.setName(name);
                        land.setSource(landData.getSource());
                        land.setType(landData.getType());
                        land.setStatus(landData.getStatus());
                        String  workTypeJson = "";
                        Intrinsics.checkNotNullParameter(workTypeJson, "<set-?>");
                        try {
                            // getGis() is parsed as a LandBean JSON document; a parse error or a
                            // null list below is caught and only printed.
                            LandBean gson     = (LandBean) GsonHolder.gson.fromJson(landData.getGis(), LandBean.class);
                            List<LandBean.RecordBean> records = gson.getRecords();
                            int landType = landData.getType();
                            if (landType != LandEnum.STANDER.getType()) {
                                if (landType == LandEnum.SPOT.getType()) {
                                    records.size();
                                } else if (landType == LandEnum.CUSTOM.getType()) {
                                    // 自定义地块：累加各段长度
                                    int                   size     = records.size();
                                    // Only CUSTOM lands add to land.area, summing each record's
                                    // extends length; e.g. records of length 10 and 15 add 25, and
                                    // STANDER or SPOT lands leave area unchanged.
                                    for (LandBean.RecordBean sector : records) {
                                        land.area += sector.getExtends().getLength();
                                    }
                                }
                            }
                            List<LandBean.BoundBean> bounds   = gson.getBounds();
                            if ((bounds.size() > 0)) {
                                // Only the first bound's points are copied into land.points, in
                                // order, as latitude and longitude pairs; any further bounds are
                                // ignored.
                                List<LandBean.PointBean> points   = bounds.get(0).getPoints();
                                for (LandBean.PointBean point : points) {
                                    land.points.add(
                                            new LatLng(point.getLat()
                                                    ,point.getLng()));
                                }
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        SearchResultAdapter adapter = LandSearchFragment.getSearchAdapter(((PoiSearchTask)s).fragment);
                        adapter.items.add(0, new SearchResult(SearchResult.Type.LAND, land));
                        // One notifyItemInserted(0) per row keeps the RecyclerView in step without
                        // a full refresh.
                        adapter.notifyItemInserted(0);
                    }

                    break;
                case 1:
                    // Each POI keeps only its id, type, name and location string; a null in any of
                    // them makes its check throw.
                    for (AMapPOI.Poi poi : ((AMapPOI) t).getPois()) {
                        String msg = "search poi:" + poi.getName();
                        System.out.println((Object) msg);
                        String id  = poi.getId();
                        Intrinsics.checkNotNullExpressionValue((Object) id, "poi.id");
                        String type = poi.getType();
                        Intrinsics.checkNotNullExpressionValue((Object) type, "poi.type");
                        String name = poi.getName();
                        Intrinsics.checkNotNullExpressionValue((Object) name, "poi.name");
                        String location = poi.getLocation();
                        Intrinsics.checkNotNullExpressionValue((Object) location, "poi.location");
                        SearchPoi searchPoi = new SearchPoi(id, type, name, location);
                        SearchResultAdapter adapter = LandSearchFragment.getSearchAdapter(((PoiSearchTask)s).fragment);
                        adapter.items.add(0, new SearchResult(SearchResult.Type.POI, searchPoi));
                        adapter.notifyItemInserted(0);
                    }

                    // The no-result toast and the closing of the progress dialog happen only here,
                    // in the POI branch, and only when fragment.isAdded() is true.
                    if (((PoiSearchTask)s).fragment.isAdded()) {

                        // This count covers land and POI rows, so the toast appears only when both
                        // searches returned nothing.
                        if (LandSearchFragment.getSearchAdapter(((PoiSearchTask)s).fragment).getItemCount() <= 0) {
                            String msg = ((PoiSearchTask)s).fragment.getString(StringResources.mapping_search_result_none);
                            Intrinsics.checkNotNullExpressionValue((Object) msg, "getString(R.string.mapping_search_result_none)");
                            ((PoiSearchTask)s).fragment.getKit().showLongToast(msg);
                        }
                        // 关闭之前的进度框
                        ((PoiSearchTask)s).progress.dismiss();
                    }
                    break;
                default:
                    throw null;
            }
        }
    }

}
