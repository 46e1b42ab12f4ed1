/*
 * Carries the /task/updateCameraParams request to the SelveMex server and receives its answer.
 * getBuffer serializes the whole object to UTF-8 JSON and prints it, including the inherited
 * SelveMexRequest fields and the response fields success, status and message. setBuffer parses the
 * reply's status and message and sets success when status is 200. Three nested holders, Version,
 * Params and Parameter, describe camera configuration data with string ids and names and numeric
 * settings; each starts from empty strings and zeros.
 */
package com.ralranix.agri.operation.session.protocol.selvemex.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;
import com.ralranix.agri.operation.session.util.JsonUtils;

import kotlin.text.Charsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云端协议－相机参数配置
 *
 */
public final class SelveMexCameraConfig extends SelveMexRequest implements BufferSerializable, BufferDeserializable {

    /**
     * 云端是否收到
     */
    private boolean success;

    /**
     * 状态码
     */
    private int status = 0;

    /**
     * 提示信息
     */
    private String message = "";

    public SelveMexCameraConfig() {
        super("/task/updateCameraParams");
    }

    @Override
    public byte[] getBuffer() {
        JsonUtils jsonUtils = JsonUtils.INSTANCE;
        String json = JsonUtils.getGson().toJson(this);
        // Every call to getBuffer prints the full request body to standard output, response fields
        // included.
        String log = "TAG SelveMexCameraConfig request:" + json;
        System.out.println(log);
        byte[] bytes = json.getBytes(Charsets.UTF_8);
        return bytes;
    }

    public final String getMessage() {
        return message;
    }

    public final int getStatus() {
        return status;
    }

    public final boolean getSuccess() {
        return success;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        try {
            String json = new String(buffer, Charsets.UTF_8);
            String log = "TAG SelveMexCameraConfig result:" + json;
            System.out.println(log);
            // status is assigned before message is read; if the reply lacks message, the new
            // status stays, success and message keep their earlier values, and the JSONException
            // propagates.
            this.status = new JSONObject(json).getInt("status");
            String string = new JSONObject(json).getString("message");
            this.message = string;

            // A reply such as {"status":200,"message":"ok"} yields success true;
            // {"status":401,"message":"denied"} yields false with message denied.
            this.success = (status == 200);
        } catch (JSONException e) {
            // Rethrown without wrapping, so callers receive the JSONException itself even though
            // setBuffer declares no checked exception.
            throw sneakyThrow(e);
        }
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so the cast is a no-op at run time
        // and the call always ends by throwing the given exception.
        throw (T) thrown;
    }

    /**
     * Plain holder of two string ids, a versionName and an integer version, with empty-string and
     * 0 defaults; it has no behaviour beyond its getters and setters.
     */
    public static final class Version {

        private String id = "";
        private String cameraConfigId = "";
        private String versionName = "";
        private int version;

        public final String getCameraConfigId() {
            return this.cameraConfigId;
        }

        public final String getId() {
            return this.id;
        }

        public final int getVersion() {
            return this.version;
        }

        public final String getVersionName() {
            return this.versionName;
        }

        public final void setCameraConfigId(String cameraConfigId) {
            this.cameraConfigId = cameraConfigId;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setVersion(int version) {
            this.version = version;
        }

        public final void setVersionName(String versionName) {
            this.versionName = versionName;
        }
    }

    /**
     * Pairs an id, a cameraMode string and an integer handleMode with one Parameter set; parameter
     * starts as a fresh Parameter, so getParameter is non-null unless setParameter(null) is
     * called.
     */
    public static final class Params {

        private String id = "";
        private String cameraMode = "";
        private Parameter parameter = new Parameter();
        private int handleMode;

        public final String getCameraMode() {
            return this.cameraMode;
        }

        public final int getHandleMode() {
            return this.handleMode;
        }

        public final String getId() {
            return this.id;
        }

        public final Parameter getParameter() {
            return this.parameter;
        }

        public final void setCameraMode(String cameraMode) {
            this.cameraMode = cameraMode;
        }

        public final void setHandleMode(int handleMode) {
            this.handleMode = handleMode;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setParameter(Parameter parameter) {
            this.parameter = parameter;
        }
    }

    /**
     * Holds a cameraParameterName and nine double values: focal length, pixel size, principal
     * point X and Y, radial K1 to K3, and tangential T1 and T2. Every number defaults to 0.0 and
     * the name to an empty string, and the setters store values without range checks.
     */
    public static final class Parameter {

        private String cameraParameterName = "";
        private double focalLengthmm;
        private double pixelSize;
        private double principalPointXmm;
        private double principalPointYmm;
        private double radialK1;
        private double radialK2;
        private double radialK3;
        private double tangentialT1;
        private double tangentialT2;

        public final String getCameraParameterName() {
            return this.cameraParameterName;
        }

        public final double getFocalLengthmm() {
            return this.focalLengthmm;
        }

        public final double getPixelSize() {
            return this.pixelSize;
        }

        public final double getPrincipalPointXmm() {
            return this.principalPointXmm;
        }

        public final double getPrincipalPointYmm() {
            return this.principalPointYmm;
        }

        public final double getRadialK1() {
            return this.radialK1;
        }

        public final double getRadialK2() {
            return this.radialK2;
        }

        public final double getRadialK3() {
            return this.radialK3;
        }

        public final double getTangentialT1() {
            return this.tangentialT1;
        }

        public final double getTangentialT2() {
            return this.tangentialT2;
        }

        public final void setCameraParameterName(String cameraParameterName) {
            this.cameraParameterName = cameraParameterName;
        }

        public final void setFocalLengthmm(double focalLengthmm) {
            this.focalLengthmm = focalLengthmm;
        }

        public final void setPixelSize(double pixelSize) {
            this.pixelSize = pixelSize;
        }

        public final void setPrincipalPointXmm(double principalPointXmm) {
            this.principalPointXmm = principalPointXmm;
        }

        public final void setPrincipalPointYmm(double principalPointYmm) {
            this.principalPointYmm = principalPointYmm;
        }

        public final void setRadialK1(double radialK1) {
            this.radialK1 = radialK1;
        }

        public final void setRadialK2(double radialK2) {
            this.radialK2 = radialK2;
        }

        public final void setRadialK3(double radialK3) {
            this.radialK3 = radialK3;
        }

        public final void setTangentialT1(double tangentialT1) {
            this.tangentialT1 = tangentialT1;
        }

        public final void setTangentialT2(double tangentialT2) {
            this.tangentialT2 = tangentialT2;
        }
    }
}
