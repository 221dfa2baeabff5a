package com.melbelia.playtogether.dto;

import lombok.Data;

/**
 * @description: 进入/退出聊天室的消息
 */
@Data
public class JoinDto {
    //1=进入，2=退出
    private int status;
    //当前用户等级（文字形式）
    private String level;
}
