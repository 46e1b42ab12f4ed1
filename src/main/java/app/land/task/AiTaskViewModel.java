package app.land.task;

import app.executor.AppExecutors2;
import app.gis.api.GisService;

import com.ralranix.cloud.Cloud;

import k0.p.a0;

/**
 * Holds the GisService that FetchAiTasksTask reads as cloudService.
 */
public final class AiTaskViewModel extends a0 {
    public final AppExecutors2 repository = new AppExecutors2();
    public final GisService cloudService = Cloud.Companion.getGisService();
}
