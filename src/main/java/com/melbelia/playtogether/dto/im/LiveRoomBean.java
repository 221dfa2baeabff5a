package com.melbelia.playtogether.dto.im;

import java.io.Serializable;

import lombok.Data;

/**
 * One line of the room chat list (local only). type 2 is a gift line, 1 a text line,
 * anything else a notice.
 */
@Data
public class LiveRoomBean implements Serializable {

    private int id;
    private String name;
    private String header;
    private String content;
    private int type;
    private String giftImg;
    private String giftName;
    private String receiveName;
}
