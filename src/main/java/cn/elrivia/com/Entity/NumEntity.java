/*
 * Empty class with no fields or methods, so an instance carries no data.
 */
package cn.elrivia.com.Entity;

public class NumEntity {
}
