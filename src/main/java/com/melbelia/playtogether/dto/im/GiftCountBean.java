/*
 * Pairs two strings, count and moral.
 */
package com.melbelia.playtogether.dto.im;

import java.io.Serializable;

import lombok.Data;

@Data
public class GiftCountBean implements Serializable{
    private String count;
    private String moral;

    public GiftCountBean(String count, String moral) {
        this.count = count;
        this.moral = moral;
    }


}
