package com.tools.weather.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** Marks the tip dialog that TipDialogModule provides. */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface TipDialogQualifier {
}
