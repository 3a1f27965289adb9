/* Stand-in for the AMap map SDK's BitmapDescriptor: the stand-in draws no icons. */
package com.amap.api.maps.model;

/**
 * Holds no bitmap, unlike the SDK's descriptor.
 */
public class BitmapDescriptor {
}
