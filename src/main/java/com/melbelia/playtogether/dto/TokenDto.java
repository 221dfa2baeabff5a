/*
 * Single-field Lombok data holder that carries one token string.
 */
package com.melbelia.playtogether.dto;

import lombok.Data;

/**
 * @description: 校验原手机号后返回的凭证，换绑新手机号时提交
 */
@Data
public class TokenDto {
    private String token;
}
