/*
 * Serializable Lombok holder for room labels: data wraps label_list, where each entry is an id and
 * name. Unlike several sibling replies, it has no code field.
 */
package com.melbelia.playtogether.dto.im;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Room labels (api/chatrooms/labels_list).
 */
@Data
public class LabelListDataBean implements Serializable {

    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private List<LabelListBean> label_list;

        @Data
        public static class LabelListBean implements Serializable {

            private int id;
            private String name;
        }
    }
}
