/*
 * Holds one home-list entry for a play-together service: the service and game details, pricing,
 * comment and order counts, labels, the provider's user info, and online and chat status. The
 * class has no logic of its own; callers fill it through setters and read it through getters.
 * Lombok's @Data adds equals, hashCode, toString and any accessor not written by hand. One example
 * is setType, since the class declares only getType.
 */
package com.melbelia.playtogether.dto;

import com.melbelia.playtogether.dto.chatroom.InChatRoomDto;

import java.util.List;

import lombok.Data;

@Data
public class HomeDataListDto {
    private long authId;// 服务id
    private long classifyId;// 服务类型id
    private int commentCount;// 评论数
    private int commentScore;// 评价分数
    private String gameClassify;// 游戏名字
    private String gameLevel;// 游戏等级
    private String gameZoneName;// 游戏服务区
    private double minPrice;// 服务价格
    private int orderCount;// 订单数
    private UserInfoBean userInfo;// 用户信息
    private List<String> labelList;// 标签
    /**
     * Because the accessors are isPlaying() and setPlaying(), getter-based mappers expose this
     * property as "playing", not "isPlaying".
     */
    private boolean isPlaying;// 游戏是否在线
    private String remark;// 服务备注
    private int isOnline;//陪玩人是否在线0，否 1在线
    private int chargeStatus;//收费状态

    private String title;
    private String detailDescription;
    private String serviceType;
    /**
     * Kept as free text, unlike the numeric minPrice; nothing here converts between the two.
     */
    private String timesPrice;
    /**
     * The accessors isHome() and setHome() make getter-based mappers expose this as "home".
     */
    private boolean isHome;//是否到家
    private String address;//服务地址
    private String city;//服务城市

    //在聊天中
    private int isChating;
    private InChatRoomDto chattingInfo;

    private int type;

    @Data
    public static class UserInfoBean {
        /**
         * avatar : 头像
         * nickname : 昵称
         * sex : 性别
         * userId : 陪玩id
         * videoUrl : 语音url
         */

        private String avatar;
        private String nickname;
        private int sex;
        private long userId;
        private String videoUrl;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getChargeStatus() {
        return chargeStatus;
    }

    public void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public boolean isHome() {
        return isHome;
    }

    public void setHome(boolean home) {
        isHome = home;
    }

    /**
     * Returns 0 until a value is set through the Lombok-generated setType.
     */
    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDetailDescription() {
        return detailDescription;
    }

    public void setDetailDescription(String detailDescription) {
        this.detailDescription = detailDescription;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getTimesPrice() {
        return timesPrice;
    }

    public void setTimesPrice(String timesPrice) {
        this.timesPrice = timesPrice;
    }

    public long getAuthId() {
        return authId;
    }

    public void setAuthId(long authId) {
        this.authId = authId;
    }

    public long getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(long classifyId) {
        this.classifyId = classifyId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getCommentScore() {
        return commentScore;
    }

    public void setCommentScore(int commentScore) {
        this.commentScore = commentScore;
    }

    public String getGameClassify() {
        return gameClassify;
    }

    public void setGameClassify(String gameClassify) {
        this.gameClassify = gameClassify;
    }

    public String getGameLevel() {
        return gameLevel;
    }

    public void setGameLevel(String gameLevel) {
        this.gameLevel = gameLevel;
    }

    public String getGameZoneName() {
        return gameZoneName;
    }

    public void setGameZoneName(String gameZoneName) {
        this.gameZoneName = gameZoneName;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    /**
     * Returns null if no user info was ever set; callers must check before reading nested fields.
     */
    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * object; it is null if never set.
     */
    public List<String> getLabelList() {
        return labelList;
    }

    /**
     * Stores the given reference as is, so later changes to that list are visible through
     * getLabelList.
     */
    public void setLabelList(List<String> labelList) {
        this.labelList = labelList;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public int getIsChating() {
        return isChating;
    }

    public void setIsChating(int isChating) {
        this.isChating = isChating;
    }

    public InChatRoomDto getChattingInfo() {
        return chattingInfo;
    }

    public void setChattingInfo(InChatRoomDto chattingInfo) {
        this.chattingInfo = chattingInfo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
