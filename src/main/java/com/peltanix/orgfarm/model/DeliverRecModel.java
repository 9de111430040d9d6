package com.peltanix.orgfarm.model;

import java.io.Serializable;

/**
 * A delivery record, passed to OneWebActivity as the "DeliverRecModel" extra. No field is read
 * yet.
 */
public class DeliverRecModel implements Serializable {
}
