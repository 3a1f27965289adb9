/*
 * These static fields are shared by the whole process and read 0 until first written.
 */
package com.track.base.util;

/** The device's last known position, written by the map's my-location layer. */
public class CurrentLocation {
    public static double latitude;
    public static double longitude;
}
