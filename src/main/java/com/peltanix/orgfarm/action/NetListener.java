/*
 * Declares a one-method callback that is handed a response as a parsed JSONObject.
 */
package com.peltanix.orgfarm.action;

import org.json.JSONObject;

public interface NetListener {
    void onResponse(JSONObject response);
}
