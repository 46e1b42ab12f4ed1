/*
 * Holds a list of recognition tasks, each a summary row with status, progress, type and owner but
 * no land results. Every member only stores or returns a field; callers walk getTasks and read
 * each row.
 */
package com.ralranix.cloud.gis.model;

import java.util.List;

public class AiTasksBean {

    /**
     * Null until set; getTasks returns this same list.
     */
    private List<TasksBean> tasks;

    public List<TasksBean> getTasks() {
        return tasks;
    }

    public void setTasks(List<TasksBean> tasks) {
        this.tasks = tasks;
    }

    /**
     * Summary of one task. The status codes in the comment below match the STATUS_ constants of
     * AiTaskLandBean, so those constants can be used to test getStatus.
     */
    public static class TasksBean {

        /**
         * recognitionType : 识别类型（land-红线，tree-树，teaGarden-茶园）
         * status : 1 待识别 //3 识别中  //4 识别完成  //99 处理中
         * statusDesc : 待识别 //待识别  //识别中  //识别完成  //处理中
         */

        private Long createTime;
        private String extent;
        /**
         * A primitive float, so a missing progress reads as 0.0.
         */
        private float progress;
        private String recognitionType;
        /**
         * A primitive int, so a missing status reads as 0, which matches none of the listed codes.
         */
        private int status;
        private String statusDesc;
        private String taskName;
        private String taskUuid;
        private String userName;
        private String userUuid;

        /**
         * createTime is a boxed Long and may be null when absent, unlike the primitive long in
         * AiTaskLandBean; unboxing a null into a long throws NullPointerException.
         */
        public Long getCreateTime() {
            return createTime;
        }

        public String getExtent() {
            return extent;
        }

        public float getProgress() {
            return progress;
        }

        public String getRecognitionType() {
            return recognitionType;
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

        public String getUserName() {
            return userName;
        }

        public String getUserUuid() {
            return userUuid;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public void setExtent(String extent) {
            this.extent = extent;
        }

        public void setProgress(float progress) {
            this.progress = progress;
        }

        public void setRecognitionType(String recognitionType) {
            this.recognitionType = recognitionType;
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

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserUuid(String userUuid) {
            this.userUuid = userUuid;
        }
    }
}
