/*
 * Four string keys, two for item positions and two for image positions within an item.
 */
package com.melbelia.playtogether.utils;

public interface P {
    String START_ITEM_POSITION = "start_item_position";
    String CURRENT_ITEM_POSITION = "current_item_position";

    String START_IAMGE_POSITION = "start_item_image_position";
    String CURRENT_IAMGE_POSITION = "current_item_image_position";


}
