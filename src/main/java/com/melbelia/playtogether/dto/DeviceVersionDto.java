/*
 * Reports whether a newer app version exists and, if it does, its version, notes, force flag and
 * download link.
 */
package com.melbelia.playtogether.dto;

import lombok.Data;

/**
 * @description: 版本检查结果
 */
@Data
public class DeviceVersionDto {
    //是否有更新：1=有新版本，2=已是最新版本
    private int isUpdate;
    //新版本信息
    private UpdateInfoBean updateInfo;

    /**
     * Read this only when isUpdate is 1; if it is never set, it stays null.
     */
    @Data
    public static class UpdateInfoBean {
        //版本号
        private String version;
        //更新说明
        private String content;
        //是否强制更新：1=强制，其他=不强制
        private int isForce;
        //下载地址
        private String url;
    }
}
