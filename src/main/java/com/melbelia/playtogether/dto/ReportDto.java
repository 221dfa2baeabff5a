/*
 * Holds one report or complaint reason with its id and text.
 */
package com.melbelia.playtogether.dto;

import lombok.Data;

/**
 * @description: 举报/投诉理由
 */
@Data
public class ReportDto {
    private long id;
    //理由文字
    private String wordName;
}
