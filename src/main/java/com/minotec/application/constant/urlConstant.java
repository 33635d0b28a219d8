package com.minotec.application.constant;

public class urlConstant {

    // API_URL, NEWS_URL and VIDEO_URL are settings: a JVM system property of the same name points
    // them elsewhere (such as the stand-in server in stubs/server); the values here are the defaults.

    public static final String APPKEY = "YOUR_APPKEY";
    public static String API_URL = System.getProperty("API_URL", "http://mock-api.com/YOUR_MOCK_ID.mock/appconfig");
    public static String NEWS_URL = System.getProperty("NEWS_URL", "https://api.jisuapi.com/news/get");
    public static final String WECHATTEXT_URL = "https://api.jisuapi.com/weixinarticle/get";
    public static String VIDEO_URL = System.getProperty("VIDEO_URL", "https://api.apiopen.top/videoCategoryDetails?id=");
}
