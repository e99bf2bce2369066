// Plain stand-in for the Baidu map SDK's point of interest.
package com.baidu.mapapi.map;

/**
 * Has no members here; the real point of interest carries a name, a position and an id.
 */
public class MapPoi {
}
