package app.land.task;

import app.executor.AppExecutors2;
import app.gis.api.GisService;

import com.ralranix.cloud.Cloud;

import androidx.lifecycle.ViewModel;

/**
 * Holds the GisService that FetchAiTasksTask reads as cloudService.
 */
public final class AiTaskViewModel extends ViewModel {
    public final AppExecutors2 repository = new AppExecutors2();
    public final GisService cloudService = Cloud.Companion.getGisService();
}
