package com.melbelia.playtogether.dto.im;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A selectable tag of a tag grid (local only).
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TagBean implements Serializable {

    private String name;
    private boolean isChecked;
    private int id;
}
