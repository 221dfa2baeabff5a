package com.melbelia.playtogether.dto;

import lombok.Data;

/**
 * @description: 接单状态
 */
@Data
public class OrderReceiveStatusDto {
    //陪玩接单状态：1=立即接单，2=忙碌，3=休息
    private int playStatus;
    //收徒状态：1=同意收徒，2=不收徒
    private int masterStatus;
}
