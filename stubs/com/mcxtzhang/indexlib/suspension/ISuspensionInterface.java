// Stand-in for SuspensionIndexBar's item interface (library not served): the group tag (index letter)
// of a list item. Items that do not implement it are grouped by their text's first Latin letter, else "#".
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {

    boolean isShowSuspension();

    String getSuspensionTag();

    /** The tag the index bar and the sticky titles use for one list item. */
    static String tagOf(Object item) {
        if (item instanceof ISuspensionInterface) {
            String tag = ((ISuspensionInterface) item).getSuspensionTag();
            return tag == null ? "#" : tag;
        }
        if (item instanceof CharSequence && ((CharSequence) item).length() > 0) {
            char c = Character.toUpperCase(((CharSequence) item).charAt(0));
            if (c >= 'A' && c <= 'Z') {
                return String.valueOf(c);
            }
        }
        return "#";
    }

    static boolean showsTitle(Object item) {
        return !(item instanceof ISuspensionInterface) || ((ISuspensionInterface) item).isShowSuspension();
    }
}
