package com.melbelia.playtogether.dto.im;

import java.io.Serializable;

import lombok.Data;

/**
 * Reply of the voice-room HTTP API: code "200" on success.
 */
@Data
public class OpenLiveBean implements Serializable {

    private String code;
}
