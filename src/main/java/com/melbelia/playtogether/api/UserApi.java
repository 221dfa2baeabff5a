/*
 * Collects endpoint paths for profile, fans, follows and visitors, help articles, wallet,
 * passwords and payment, play and master certification, labels, do-not-disturb, real-name auth,
 * deposits, levels, blacklist, articles and withdrawal. Each entry is a relative .json path. The
 * prefixes vary across api/home, api/user, api/order, api/info and api/play, so the prefix has to
 * be read from each value.
 */
package com.melbelia.playtogether.api;

public interface UserApi {
    /**
     * Constant values are copied into the calling classes at compile time, so an edited path only
     * takes effect once those callers are rebuilt.
     */
    String feedback = "api/user/feedback.json";
    String editPerson = "api/home/editPerson.json";
    String getPerson = "api/home/getPerson.json";
    /**
     * getUserFansList and the ByUserId variant below use different paths. The same split appears
     * for the follow lists, getUserFollowList and getUserFollowListByUserId.
     */
    String getUserFansList ="api/home/getUserFansList.json";
    String getUserFansListByUserId = "api/home/getUserFansListByUserId.json";
    /**
     * Visitor count, visitor list and unread visit counts are three separate paths, all under
     * api/home.
     */
    String getVisitorCount = "api/home/getVisitorCount.json";
    String getVisitorList ="api/home/getVisitorList.json";
    String getUnReadVisitRecordCounts = "api/home/getUnReadVisitRecordCounts.json";
    String getCommentInfo = "api/home/getCommentInfo.json";
    /**
     * This is the only path in this interface under api/play.
     */
    String auditEntertainment = "api/play/auditEntertainment.json";
    String getUserFollowList ="api/home/getUserFollowList.json";
    String getUserFollowListByUserId = "api/home/getUserFollowListByUserId.json";
    String getSystemArticle = "api/user/getSystemArticle.json";
    /**
     * The question article list and detail are paired paths; getSystemArticle above is a separate
     * api/user path.
     */
    String getQuestionArticleList ="api/user/getQuestionArticleList.json";
    String getQuestionArticleDetail = "api/user/getQuestionArticleDetail.json";
    String getPlayAuthById = "api/home/getPlayAuthById.json";
    /**
     * Recharge prices come from api/user, while the balance and pay-password checks below come
     * from api/order.
     */
    String getRechargePrice = "api/user/getRechargePrice.json";
    // 获当前用户钱包余额
    String getBalance = "api/order/getBalance.json";
    // 查询用户是否设置支付密码
    String checkPayPassword = "api/order/getPayPassword.json";
    // 密码修改-登陆密码
    String changePassword ="api/user/changePassword.json";
    // 密码修改-支付密码
    String changePayPassword = "api/user/changePayPassword.json";
    // 验证旧密码
    String verifyOldPassword = "api/user/verifyOldPassword.json";
    // 预览用户认证信息
    String getPlayerDetail ="api/home/getPlayerDetail.json";
    // 获取用户已认证的游戏
    String getGameCertificationList = "api/home/getGameCertificationList.json";
    // 获取需要认证的陪玩等级
    String getGameLevel = "api/home/getGameLevel.json";
    // 获取所有待认证陪玩列表(用户端)
    String playAuthCertification ="api/home/playAuthCertification.json";
    // 更新认证信息
    String updatePlayAuth = "api/home/updatePlayAuth.json";
    // 查询可以普通接单用户列表
    String getAcceptDispatch = "api/user/getAcceptDispatch.json";
    // 修改普通接单用户列表
    String changeAcceptDispatch = "api/user/changeAcceptDispatch.json";
    // 获取支持游戏列表
    String getAllLabels ="api/user/getAllLabels.json";
    //接口增加认证信息
    String addLabelByPlAuth="api/home/addLabelByPlAuth.json";
    //陪玩配置页获取标签
    String getLabelListByPlAuth="api/home/getLabelListByPlAuth.json";
    /**
     * It sits among the label entries but is unrelated to them by path, and it is the only
     * chat-room path in this interface.
     */
    String getJoinChatRoom="api/home/getJoinChatRoom.json";
    //接口删除认证信息
    String deleteLabelByPlAuth="api/home/deleteLabelByPlAuth.json";
    //达人个性标签，包含陪玩和号主标签
    String addPersonalityLabel="api/user/addPersonalityLabel.json";
    //用户端，我的页面信息
    String getPersonalCenterInfo="api/user/getPersonalCenterInfo.json";
    //学徒管理，我的师徒列表
    String getMyApprenticeList ="api/home/getMyApprenticeList.json";
    /**
     * getUserLevelInfo and getLevelSystemInfo further down are separate api/user paths.
     */
    String getUserLevelInfo ="api/user/getUserLevelInfo.json";
    //申请师徒
    String updateMasterAuthV2 ="api/user/updateMasterAuthV2.json";
    // 修改消息免打扰列表
    String changeDisturbList = "api/user/changeDisturbList.json";
    // 获取免打扰列表
    String getDisturbList = "api/user/getDisturbList.json";
    // 删除聊天消息
    String deleteUserMessage = "api/user/deleteUserMessage.json";

    // 验证是否是免打扰用户
    String isDisturb = "api/user/isDisturb.json";

    // 实名认证
    String saveAuth = "api/user/saveAuth.json";

    //  实名认证信息
    String isRealNameAuth = "api/user/isRealNameAuth.json";

    String getTradeIntruduction = "api/user/getTradeIntruduction.json";

    // 保证金价格
    String getDepositValue = "api/user/getDepositValue.json";

    // 保证金说明
    String getDepositDes = "api/user/getDepositIntruduction.json";

    // 保证金支付
    String payDepositOrder = "api/order/payDepositOrder.json";

    /**
     * getEarningsList and receiver_gift further down, whose path is getGifLogList, are distinct
     * api/user paths.
     */
    String getEarningsList = "api/user/getEarningsList.json";

    // 打赏
    String rechargeOrder = "api/order/rechargeOrder.json";
    // 上报访问记录
    String insertVisitRecord = "api/home/insertVisitRecord.json";

    // 枚举不同订单状态
    String changeUserOrderStatus = "api/user/changeUserOrderStatus.json";

    // 查询当前状态
    String getCurrentStatus = "api/user/getCurrentStatus.json";

    // 接单主播增加标签
    String addMasterAuthLabel = "api/user/addMasterAuthLabel.json";
    // 接单主播删除标签
    String deleteMasterAuthLabel = "api/user/deleteMasterAuthLabel.json";
    // 更新标签名称
    String updateLabelName = "api/user/updateLabelName.json";
    // 删除无效标签
    String deleteDisableLabel = "api/user/deleteDisableLabel.json";
    // 个人信息拼接g标签
    String getMyMasterAuthLabels = "api/user/getMyMasterAuthLabels.json";
    // 获取接单列表
    String getMyMasterAuthList = "api/user/getMyMasterAuthList.json";
    // 获取账户流水
    String getWalletLogList = "api/user/getWalletLogList.json";
    // 接口获取自己的接单师傅用户信息
    String getMyMasterList = "api/user/getMyMasterList.json";

    // 查看接单师傅陪玩详情
    String getMyMasterAuthDetail = "api/user/getMyMasterAuthDetail.json";
    // 编辑掌柜接单技能
    String auditMaster = "api/user/auditMaster.json";
    // 获取v2版本的可接单列表
    String getMyMasterListNew = "api/home/getMyMasterList.json";

    // 获取未读消息总数量
    String getUnReadMessageCount = "api/user/getUnReadMessageCount.json";

    // 获取用户等级信息和魅力等级和财富等级
    String getLevelSystemInfo = "api/user/getLevelSystemInfo.json";
    // 是否黑名单
    String isBlackUser = "api/user/isBlackUser.json";

    /**
     * getPersonalPageInfo differs from getPersonalCenterInfo above; both are api/user paths with
     * separate names.
     */
    String getPersonalPageInfo = "api/user/getPersonalPageInfo.json";

    // 我的点赞文章
    String getMyCollectInfoList="api/user/getMyCollectInfoList.json";
    // 我的文章/动态
    String getMyArticleInfoList ="api/info/getMyArticleInfoList.json";
    // 黑名单列表
    String getBlackList = "api/home/getBlackList.json";
    // 加黑和取消加黑
    String changeBlacklist = "api/home/changeBlacklist.json";

    //  获取用户技能
    String getSkillType = "api/home/getSkillType.json";

    /**
     * This is an api/home path, unlike cancelMasterAuth below, which is under api/user.
     */
    String releaseMentorShip = "api/home/releaseMentorShip.json";
    //获取礼物收益明细
    String receiver_gift = "api/user/getGifLogList.json";

    // 获取主播详细信息
    String getMasterDetail = "api/home/getMasterDetail.json";

    // 获取订单状态
    String receiver_stutus = "api/user/getOrderStatus.json";

    String cancelMasterAuth = "api/user/cancelMasterAuth.json";

    // 收藏文章
    String collectArticle = "api/info/collectArticle.json";

    // 游戏专区列表
    String getGameZoneList = "api/home/getGameZoneList.json";

    // 获取用户新闻动态
    String getPersonalDynamicList = "api/home/getPersonalDynamicList.json";

    // 查看用户订单列表
    String view_order_list = "api/home/getOrderListByUserId.json";

    // 提现
    String withDraw = "api/user/withDraw.json";

}
