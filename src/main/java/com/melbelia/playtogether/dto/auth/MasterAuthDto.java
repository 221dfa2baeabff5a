package com.melbelia.playtogether.dto.auth;

import java.io.Serializable;

import lombok.Data;

/**
 * @description: 我的导师（师父）技能认证；整张列表放进 Bundle 传递，所以可序列化
 */
@Data
public class MasterAuthDto implements Serializable {
    //认证id
    private int authId;
    //游戏分类id
    private long classifyId;
    //游戏名称
    private String gameClassify;
    //审核状态：1=审核中，2=审核通过
    private int auditStatus;
}
