// Stand-in for the joker BannerPager options (library not served): turn interval and indicator look.
package com.joker.pager;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;

public class PagerOptions {

    int turnDuration = 3000;
    int indicatorNormalColor = Color.GRAY;
    int indicatorSelectedColor = Color.WHITE;
    int indicatorSize;
    int pagePadding;
    int prePagerWidth;
    int indicatorAlign = RelativeLayout.CENTER_HORIZONTAL;
    int indicatorMarginBottom;

    private PagerOptions() {
    }

    public static class Builder {
        private final PagerOptions options = new PagerOptions();

        public Builder(Context context) {
            options.indicatorSize = (int) (8 * context.getResources().getDisplayMetrics().density);
        }

        public Builder setTurnDuration(int turnDuration) {
            options.turnDuration = turnDuration;
            return this;
        }

        public Builder setIndicatorColor(int normalColor, int selectedColor) {
            options.indicatorNormalColor = normalColor;
            options.indicatorSelectedColor = selectedColor;
            return this;
        }

        public Builder setIndicatorSize(int indicatorSize) {
            options.indicatorSize = indicatorSize;
            return this;
        }

        public Builder setPagePadding(int pagePadding) {
            options.pagePadding = pagePadding;
            return this;
        }

        public Builder setPrePagerWidth(int prePagerWidth) {
            options.prePagerWidth = prePagerWidth;
            return this;
        }

        /** A RelativeLayout rule for the dots, e.g. RelativeLayout.CENTER_IN_PARENT (13); they always sit at the bottom. */
        public Builder setIndicatorAlign(int indicatorAlign) {
            options.indicatorAlign = indicatorAlign;
            return this;
        }

        public Builder setIndicatorMarginBottom(int indicatorMarginBottom) {
            options.indicatorMarginBottom = indicatorMarginBottom;
            return this;
        }

        public PagerOptions build() {
            return options;
        }
    }
}
