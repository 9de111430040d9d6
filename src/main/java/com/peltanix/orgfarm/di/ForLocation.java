/*
 * Runtime-retained Dagger qualifier that separates bindings of the same type.
 */
package com.peltanix.orgfarm.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ForLocation {
}
