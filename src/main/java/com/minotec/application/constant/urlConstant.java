package com.minotec.application.constant;

public class urlConstant {

    public static final String APPKEY = "YOUR_APPKEY";
    public static final String API_URL = "http://mock-api.com/YOUR_MOCK_ID.mock/appconfig";
    public static final String NEWS_URL = "https://api.jisuapi.com/news/get";
    public static final String WECHATTEXT_URL = "https://api.jisuapi.com/weixinarticle/get";
    public static final String VIDEO_URL = "https://api.apiopen.top/videoCategoryDetails?id=";
}
