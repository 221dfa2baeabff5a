package com.melbelia.playtogether.dto.im;

import java.io.Serializable;

import lombok.Data;

/**
 * Local row of the anchor's mic-seat grid: headerUrl is a drawable resource id, url the
 * user's avatar once a seat is taken.
 */
@Data
public class AnchorMaiWeiApplyLocalBean implements Serializable {

    private String url;
    private int headerUrl;
    private String name;
}
