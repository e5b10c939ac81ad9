/*
 * Empty class with no fields or methods, so any instance carries no data.
 */
package cn.elrivia.com.Network.Response;

public class ZhiboResponse {
}
