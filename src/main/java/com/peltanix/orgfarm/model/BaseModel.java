/*
 * Generic response envelope wrapping a payload of type T with a status and message, used by most
 * ApiService calls.
 */
package com.peltanix.orgfarm.model;

import java.io.Serializable;

public class BaseModel<T> implements Serializable {

    public T data;
    public String status;
    public String message;
}
