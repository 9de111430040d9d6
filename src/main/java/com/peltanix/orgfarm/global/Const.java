package com.peltanix.orgfarm.global;

/**
 * Process-wide location state shared by the home screen's two location sources (the device
 * location and the server's IP location).
 */
public class Const {

    /**
     * True once a location result (or the manual-pick prompt) has been taken; later results are
     * ignored.
     */
    public static boolean isLocal;

    /**
     * Server-location failures still to wait for before the user is asked to pick a city by hand:
     * OneWebActivity counts it down on each failure and prompts when it reaches 0. The first
     * failure leaves the device location, which is still running, to answer.
     */
    public static int localerr = 2;
}
