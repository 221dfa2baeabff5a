package com.melbelia.playtogether.dto.im;

import java.io.Serializable;

import lombok.Data;

/**
 * WebSocket request, sent as {"action":…,"data":…}.
 * Action serveList asks for the mic queue.
 */
@Data
public class MaiPositionListBean implements Serializable {

    private String action;
}
