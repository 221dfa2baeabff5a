package com.melbelia.playtogether.dto;

import lombok.Data;

/**
 * @description: 交易/陪玩/收徒明细的一行
 */
@Data
public class DetailsTableDto {
    private long id;
    //明细标题
    private String title;
    //金额
    private String money;
    //时间
    private String createTime;
    //类型：收入或支出
    private int type;
}
