/*
 * This is a Serializable name and latitude/longitude pair, so it can travel as an intent extra.
 */
package com.app.form;

import java.io.Serializable;

/** One user's position for UserLocationActivity. */
public class LocationForm implements Serializable {
    public String userName;
    public double lat;
    public double lon;
}
