/*
 * Groups server endpoint paths for phone codes, login, registration, third-party login, version
 * checks and password or phone changes. Each entry is a relative path with no scheme or host that
 * starts at api/. Every path here sits under api/user except checkVersion, which is under
 * api/common.
 */
package com.melbelia.playtogether.api;

/**
 * Description:验证相关api
 */


public interface AuthApi {
    /**
     * Interface fields are implicitly public static final, so each path is a compile-time constant
     * copied into the classes that use it; an edited value only takes effect once those callers
     * are recompiled.
     */
    String getPhoneCode = "api/user/getNewCode.json";
    String checkOldPhoneCode = "api/user/getOldCodeVerification.json";
    String checkVersion = "api/common/checkUpdate.json";
    String login = "api/user/login.json";
    String userRegister = "api/user/completeRegister.json";
    String thirdlogin="api/user/thirdLogin.json";
    // 第三方登陆完善个人信息
    String thirdCompleteRegister="api/user/thirdCompleteRegister.json";
    String forgetPassword = "api/user/setPassword.json";

    // 第三方初始密码设置
    String setThirdPassword = "api/user/setThirdPassword.json";

    // 第三方获取验证码
    String getThirdNewCode = "api/user/getThirdNewCode.json";
    //注册极光获取code
    String registerByPhone = "api/user/registerByPhone.json";
    // 验证原来的支付密码
    String verifyChangePayPw = "api/user/verifyChangePayPw.json";
    // 获取重置支付密码的验证码
    String getChangePayPwCode = "api/user/getChangePayPwCode.json";
    // 获取修改手机号的验证码
    String getChangePhoneCode = "api/user/getChangePhoneCode.json";
    // 验证原号码修改新号码验证码
    String verifyChangePhone = "api/user/verifyChangePhone.json";
    // 获取修改新号码的验证码
    String getChangeNewPhoneCode = "api/user/getChangeNewPhoneCode.json";
    // 验证吕号码修改新号码信息
    String verifyChangeNewPhone = "api/user/verifyChangeNewPhone.json";

    // 获取旧手机验证码
    String getOldCode = "api/user/getOldCode.json";



}
