/*
 * Flattens one task row into camel-case fields for the list UI; values are set once in the
 * constructor and only read afterwards, as there are no setters.
 */
package cn.elrivia.com.Network.Response;

/**
 * One family row of the task list (built by TaskFragment from TaskDeatailsResponse, wrapped in MySection).
 */
public class TaskDetailsList {

    private String taskId;
    private String taskStatus;
    private String faceImg;
    private String family;
    private String sex;
    private String age;
    private String backTime;
    private String taskNum;
    private String userId;

    /**
     * Takes thirteen positional parameters, eleven of them Strings, so the compiler cannot catch
     * two swapped values; pass them in TaskBean field order, e.g. headimg as faceImg, name as
     * family and task_time as backTime.
     */
    public TaskDetailsList(String taskId, String homeId, String taskStatus, String homeRongId, String faceImg, String family,
                           String sex, String age, String backTime, String taskNum, int section, int indexInSection, String userId) {
        this.taskId = taskId;
        this.taskStatus = taskStatus;
        this.faceImg = faceImg;
        this.family = family;
        this.sex = sex;
        this.age = age;
        this.backTime = backTime;
        this.taskNum = taskNum;
        this.userId = userId;
    }

    public String getTaskId() {
        return taskId;
    }

    /**
     * getTask_status and getTask_num keep snake-case names although the fields they return are
     * camel case.
     */
    public String getTask_status() {
        return taskStatus;
    }

    public String getFaceImg() {
        return faceImg;
    }

    public String getFamily() {
        return family;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getBackTime() {
        return backTime;
    }

    public String getTask_num() {
        return taskNum;
    }

    public String getUserId() {
        return userId;
    }
}
