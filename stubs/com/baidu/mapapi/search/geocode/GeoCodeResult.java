// Plain stand-in for the Baidu map SDK's forward geocode result.
package com.baidu.mapapi.search.geocode;

/**
 * Has no members here; the real result carries the location and address found.
 */
public class GeoCodeResult {
}
