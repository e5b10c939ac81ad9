package cn.elrivia.com.Entity;

/**
 * 课程条目; no field is read.
 */
public class CourseItemEntity {
}
