/*
 * Lombok data holder for one system message: its id, title and content.
 */
package com.melbelia.playtogether.dto;

import lombok.Data;

/**
 * @description: 系统消息详情，内容交给网页显示
 */
@Data
public class SystemDetailsDto {
    private long id;
    private String title;
    private String content;
}
