package com.peltanix.orgfarm.model;

import java.io.Serializable;

/**
 * A recruitment, passed to OneWebActivity as the "recruitModel" extra. No field is read yet.
 */
public class RecruitModel implements Serializable {
}
