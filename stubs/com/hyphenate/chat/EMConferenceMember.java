// Stand-in for the Easemob conference SDK's EMConferenceMember (native audio SDK not runnable on the JVM): one member of a conference.
package com.hyphenate.chat;

public class EMConferenceMember {
    public String memberName;
    public String memberId;
    public String extension;

    public EMConferenceMember(String memberName, String memberId, String extension) {
        this.memberName = memberName;
        this.memberId = memberId;
        this.extension = extension;
    }

    @Override
    public String toString() {
        return "EMConferenceMember{" + memberName + ", " + memberId + "}";
    }
}
