/*
 * Tags a type with a layout resource id. Source retention drops the annotation at compile time, so
 * reflection cannot read it.
 */
package com.tools.weather.view.adapter;

import android.support.annotation.LayoutRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface HolderItem {

    @LayoutRes int value();
}
