/*
 * Stand-in for xUtils 2's @OnItemClick (not served by any registry): ViewUtils.inject makes the
 * annotated method the item click listener of the AdapterViews with the given ids.
 */
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnItemClick {
	int[] value();
}
