/*
 * Annotation kept at runtime, so reflection can read its SubClasses string array.
 */
package com.io.agoralib.advancedvideo.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DisplayActivity {
    String[] SubClasses();
}
