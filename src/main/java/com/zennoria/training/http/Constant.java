package com.zennoria.training.http;

public class Constant {
    /** API base URL used until the login reply names the tenant's api_host. */
    public static final String BASE_URL = "http://api.app-service.example/";
    /** 用户协议 */
    public static final String USER_URL = "http://m.app-service.example/agreement.html";
    /** 隐私政策 */
    public static final String PRIVATE_URL = "http://m.app-service.example/privacy.html";
}
