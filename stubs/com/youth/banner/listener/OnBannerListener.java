// Stand-in for the youth Banner 1.x click listener (that version is not served; the served 2.x has
// another signature): the one interface the code uses.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
