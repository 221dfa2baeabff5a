/*
 * Plain holder for a city name and code, using public fields without accessors.
 */
package com.melbelia.playtogether.dto;

public class CityDto {

    /**
     * name : 衡阳市
     * adCode : 430400
     */

    public String name;
    public String adCode;
}
