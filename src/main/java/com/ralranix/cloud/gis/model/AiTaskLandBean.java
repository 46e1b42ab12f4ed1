/*
 * Holds one recognition task's record together with the land parcels listed in it, and each parcel
 * carries its own obstacle list. The four STATUS_ constants name the status codes also listed on
 * the status field, so callers compare getStatus() against them instead of literal numbers.
 * LandBean.getAltitude is the only method that does any work: it turns the elevation text into a
 * double, with a fill value for missing or unparseable text. Every other member stores or returns
 * a field as set.
 */
package com.ralranix.cloud.gis.model;

import java.util.List;

public class AiTaskLandBean {

    /**
     * Compared against getStatus(); e.g. a task with status 3 matches STATUS_RECOGNIZING and one
     * with 99 matches STATUS_PROCESSING.
     */
    public static int STATUS_COMPLETED = 4;
    public static int STATUS_PROCESSING = 99;
    public static int STATUS_RECOGNIZING = 3;
    public static int STATUS_WAITING = 1;

    /**
     * createTime and updateTime are primitive longs, so a missing value reads as 0.
     */
    private long createTime;
    private String errorCode;
    private String extent;
    /**
     * Null until set; getLand hands out this same list, so changes made through it show here.
     */
    private List<LandBean> land;
    /**
     * Stored as received; nothing here clamps progress to any range.
     */
    private float progress;
    private String recognitionType;
    private String recognitionTypeDesc;
    /**
     * status : 1 待识别 //3 识别中  //4 识别完成  //99 处理中
     * statusDesc : 待识别 //待识别  //识别中  //识别完成  //处理中
     */
    private int status;
    private String statusDesc;
    private String taskName;
    private String taskUuid;
    private long updateTime;
    private String userName;
    private String userUuid;

    public long getCreateTime() {
        return createTime;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getExtent() {
        return extent;
    }

    public List<LandBean> getLand() {
        return land;
    }

    public float getProgress() {
        return progress;
    }

    public String getRecognitionType() {
        return recognitionType;
    }

    public String getRecognitionTypeDesc() {
        return recognitionTypeDesc;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskUuid() {
        return taskUuid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setExtent(String extent) {
        this.extent = extent;
    }

    public void setLand(List<LandBean> land) {
        this.land = land;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setRecognitionType(String recognitionType) {
        this.recognitionType = recognitionType;
    }

    public void setRecognitionTypeDesc(String recognitionTypeDesc) {
        this.recognitionTypeDesc = recognitionTypeDesc;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskUuid(String taskUuid) {
        this.taskUuid = taskUuid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    /**
     * One recognized parcel. Its elevation is kept as text and read as a number through
     * getAltitude.
     */
    public static class LandBean {

        private String center;
        private String elevation;
        private String extent;
        private int id;
        private List<ObstacleBean> obstacle;

        /**
         * 获取海拔高度 不存在时 返回填充值 -0.00001
         *
         * @return 海拔
         */
        public double getAltitude() {
            // Null text skips the parse and returns the fill value at once. Otherwise "35.2" gives
            // 35.2, while "n/a" throws, the stack trace is printed and temp keeps -0.00001. A real
            // elevation of exactly -0.00001 cannot be told apart from the fill value.
            if (null == elevation)
                return -0.00001;
            double temp = -0.00001;
            try {
                // Double.valueOf trims surrounding whitespace and accepts exponent forms, so " 12
                // " parses to 12.0 and "1e3" to 1000.0.
                temp = Double.valueOf(elevation);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return temp;
        }

        public String getCenter() {
            return center;
        }

        public String getElevation() {
            return elevation;
        }

        public String getExtent() {
            return extent;
        }

        public int getId() {
            return id;
        }

        public List<ObstacleBean> getObstacle() {
            return obstacle;
        }

        public void setCenter(String center) {
            this.center = center;
        }

        public void setElevation(String elevation) {
            this.elevation = elevation;
        }

        public void setExtent(String extent) {
            this.extent = extent;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setObstacle(List<ObstacleBean> obstacle) {
            this.obstacle = obstacle;
        }

        /**
         * An obstacle inside a parcel, identified by id, with its extent kept as the text
         * received.
         */
        public static class ObstacleBean {

            private String extent;
            private int id;

            public String getExtent() {
                return extent;
            }

            public int getId() {
                return id;
            }

            public void setExtent(String extent) {
                this.extent = extent;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }

}
