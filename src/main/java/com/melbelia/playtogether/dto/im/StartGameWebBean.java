/*
 * Carries an action string and a nested object holding two vocabulary strings, with hand-written
 * getters and setters instead of Lombok.
 */
package com.melbelia.playtogether.dto.im;

/**
 字段	描述
 wd_vocabulary	卧底词汇
 pm_vocabulary	平民词汇
 action	区分unity发送的类型不同
 */
public class StartGameWebBean {
    private String action;

    /**
     * The field's type is the lowercase nested class data declared below, so the field, its type
     * and the getter's return type all share the name data.
     */
    private data data;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public data getData() {
        return data;
    }

    public void setData(data data) {
        this.data = data;
    }

    /**
     * Unlike the other beans, this class and its outer class do not implement Serializable, and
     * both rely on the implicit no-argument constructor, so each field stays null until its setter
     * is called.
     */
    public static class data
    {
        private String wd_vocabulary;
        private String pm_vocabulary;

        public String getWd_vocabulary() {
            return wd_vocabulary;
        }

        public void setWd_vocabulary(String wd_vocabulary) {
            this.wd_vocabulary = wd_vocabulary;
        }

        public String getPm_vocabulary() {
            return pm_vocabulary;
        }

        public void setPm_vocabulary(String pm_vocabulary) {
            this.pm_vocabulary = pm_vocabulary;
        }
    }
}
