package com.melbelia.playtogether.dto.im;

import java.io.Serializable;

import lombok.Data;

/**
 * WebSocket request, sent as {"action":…,"data":…}.
 * Carries only the action (outRoom, startCouples).
 */
@Data
public class OutRoom implements Serializable {

    private String action;
}
