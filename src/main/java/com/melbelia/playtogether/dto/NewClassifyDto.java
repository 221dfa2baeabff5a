/*
 * Wraps a list of article category entries, each with an id, a name and a sort value. Lombok's
 * @Data supplies the accessors that are not written by hand, such as getArticleInfoClassifyList.
 */
package com.melbelia.playtogether.dto;

import java.util.List;

import lombok.Data;

/**
 * @description: 咨询分类
 */
@Data
public class NewClassifyDto {
    /**
     * The field name starts with a capital letter. Field-based serialisers use that name as is,
     * while getter-based ones derive "articleInfoClassifyList" from the accessor.
     */
    private List<NewClassifyData> ArticleInfoClassifyList;

    public void setArticleInfoClassifyList(List<NewClassifyData> ArticleInfoClassifyList) {
        this.ArticleInfoClassifyList = ArticleInfoClassifyList;
    }

    @Data
    public static class NewClassifyData {
        //分类ID
        private int classifyId;
        //分类名称
        private String classifyName;
        /**
         * An ordering key kept as given; nothing in this class sorts by it.
         */
        private int sort;

        public int getClassifyId() {
            return classifyId;
        }

        public void setClassifyId(int classifyId) {
            this.classifyId = classifyId;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
