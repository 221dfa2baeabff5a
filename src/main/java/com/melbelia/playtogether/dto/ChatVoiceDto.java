/*
 * Lombok data holder for one user's profile, follow, voice and selection fields.
 */
package com.melbelia.playtogether.dto;

import lombok.Data;

@Data
public class ChatVoiceDto {
    private int age;
    private String avatar;
    private String hxId;
    private int id;
    private String nickname;
    private int sex;
    private int isFollow;
    private long userId;
    private int voiceType;
    private Long dispatchEndTime;
    private int status;
    /**
     * Starts at -1, unlike the other int fields, which default to 0.
     */
    private int position = -1;
    private boolean isSelect = false;



}
