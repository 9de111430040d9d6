package com.peltanix.orgfarm.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * 全局注解
 */

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ForApp {

}
