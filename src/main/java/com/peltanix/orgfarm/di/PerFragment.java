package com.peltanix.orgfarm.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * fragment生命周期注解
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerFragment {
}
