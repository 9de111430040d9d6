/*
 * Declares a one-method callback that is passed the View that was clicked.
 */
package com.peltanix.orgfarm.action;

import android.view.View;

public interface MyOnClickListener {
    void onClick(View view);
}
