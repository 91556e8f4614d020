package com.tools.weather.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** Marks the screen (activity or fragment) a fragment component provides. */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ScreenQualifier {
}
