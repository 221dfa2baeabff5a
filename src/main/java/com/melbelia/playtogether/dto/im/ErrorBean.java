package com.melbelia.playtogether.dto.im;

import java.io.Serializable;

import lombok.Data;

/**
 * Error body of the HTTP API.
 */
@Data
public class ErrorBean implements Serializable {

    private String msg;
}
