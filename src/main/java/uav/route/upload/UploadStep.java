package uav.route.upload;

/**
 * 航线上传步骤
 */
public abstract class UploadStep {
}
