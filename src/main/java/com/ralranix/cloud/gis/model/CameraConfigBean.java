/*
 * Holds a camera configuration reply: a status and a list of CameraConfig entries, each naming a
 * camera mode, a handle mode and one Parameter block of numeric settings. The defaults make an
 * untouched object recognizable: status and handleMode start at -1, data starts as an empty list,
 * and cameraParameterName starts as an empty string. Callers read getStatus, then iterate getData
 * and reach the numbers through getParameter, which stays null until set.
 */
package com.ralranix.cloud.gis.model;

import java.util.ArrayList;
import java.util.List;

public final class CameraConfigBean {

    /**
     * Starts at -1, so an object never given a status differs from one that received 0.
     */
    private int status = -1;
    /**
     * Starts empty, so iterating a fresh object runs zero times. After setData(null) replaces it,
     * getData returns null.
     */
    private List<CameraConfig> data = new ArrayList<>();

    /**
     * Returns the held list itself, not a copy, so adding to it changes this object.
     */
    public final List<CameraConfig> getData() {
        return this.data;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setData(List<CameraConfig> data) {
        this.data = data;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    /**
     * One configuration; id, cameraMode and parameter stay null until set.
     */
    public static final class CameraConfig {
        private String cameraMode;
        private int handleMode;
        private String id;
        private Parameter parameter;

        public CameraConfig() {
            // handleMode stays -1 until set, marking that no value arrived.
            this.handleMode = -1;
        }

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
     * Numeric settings for one configuration. Every double starts at 0.0, so an unset value and a
     * received 0.0 look the same.
     */
    public static final class Parameter {
        private String cameraParameterName;
        private double focalLengthmm;
        private double pixelSize;
        private double principalPointXmm;
        private double principalPointYmm;
        private double radialK1;
        private double radialK2;
        private double radialK3;
        private double tangentialT1;
        private double tangentialT2;

        public Parameter() {
            // Empty rather than null, so string calls such as isEmpty() on a fresh Parameter do
            // not throw.
            this.cameraParameterName = "";
        }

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

        /**
         * Stored as given; no setter here checks sign or range, so a negative or zero value is
         * kept as is.
         */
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
