/*
 * Event carrying a topic name and id; getInstance and the public constructor build the same
 * object, and both fields stay writable.
 */
package com.melbelia.playtogether.app;

public class TopicEven {
    public String topicName;
    public int topicId;

    public static TopicEven getInstance(String topicName, int topicId) {
        return new TopicEven(topicName, topicId);
    }

    public TopicEven(String topicName, int topicId) {
        this.topicName = topicName;
        this.topicId = topicId;
    }
}
