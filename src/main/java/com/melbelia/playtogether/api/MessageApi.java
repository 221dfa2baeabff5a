/*
 * Holds endpoint paths for paged system messages, message detail and complaints.
 */
package com.melbelia.playtogether.api;

public interface MessageApi {

    //系统消息分页查看
    String systemlist="api/home/userMessageList.json";

    String system_details ="api/home/getSystemMessageDetail.json";
    //举报
    String complain_user="api/user/complain.json";


}
