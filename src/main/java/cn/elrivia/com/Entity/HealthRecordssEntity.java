package cn.elrivia.com.Entity;

/**
 * 健康档案 row; no field is read.
 */
public class HealthRecordssEntity {
}
