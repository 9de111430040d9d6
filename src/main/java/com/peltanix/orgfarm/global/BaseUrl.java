package com.peltanix.orgfarm.global;

/**
 * Server addresses and the paths NetTools and the web screens use. The fields are mutable so a
 * setting (the system property "orgfarm.server") or a test can point the app at another server.
 */
public class BaseUrl {

    private static volatile BaseUrl mInstance;

    /**
     * API server; ends with "/".
     */
    public String baseUrl = System.getProperty("orgfarm.server", "http://localhost:8360/");
    /**
     * IP-location server (app/location): the same server.
     */
    public String locationUrl = baseUrl;
    /**
     * The web app's pages; relative page paths are appended to it.
     */
    public String webUrl = "https://green-field.example/v2/#/h5";

    public String upFile = "v1/fileInfos/upload";
    public String circleCommentList = "v1/circleComments/list";
    public String circleEnrollList = "v1/circleEnrolls/list";
    public String professionTree = "v1/professions/list";
    public String uploadLocation = "v1/shopMembers/updateLocation";

    public static BaseUrl getInstance() {
        if (mInstance == null) {
            synchronized (BaseUrl.class) {
                if (mInstance == null) {
                    mInstance = new BaseUrl();
                }
            }
        }
        return mInstance;
    }
}
