/*
 * Builds the body for creating a recognition task. The caller sets extent and the user fields,
 * while clientId and recognitionType start with defaults that the setters may override.
 */
package com.ralranix.cloud.gis.model;

public final class AiTaskRequestBean {

    /**
     * The three recognitionType values offered here. setRecognitionType accepts any String, so
     * other values pass through unchecked.
     */
    public static final String RECOGNITION_TYPE_LAND = "land";
    public static final String RECOGNITION_TYPE_TEA_GARDEN = "teaGarden";
    public static final String RECOGNITION_TYPE_TREE = "tree";

    public static final Companion Companion = new Companion();
    private int clientId;
    private String extent;
    private String recognitionType;
    private String userName;
    private String userUuid;

    public AiTaskRequestBean() {
        // With these defaults, a request that sets only extent and the user fields asks for land
        // recognition as client 1.
        this.clientId = 1;
        this.recognitionType = RECOGNITION_TYPE_LAND;
    }

    public final int getClientId() {
        return this.clientId;
    }

    public final String getExtent() {
        return this.extent;
    }

    public final String getRecognitionType() {
        return this.recognitionType;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final String getUserUuid() {
        return this.userUuid;
    }

    public final void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public final void setExtent(String extent) {
        this.extent = extent;
    }

    public final void setRecognitionType(String recognitionType) {
        this.recognitionType = recognitionType;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    /**
     * Declares no members, and its private constructor leaves the static Companion field as its
     * only instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }

}
