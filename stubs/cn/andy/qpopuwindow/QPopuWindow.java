// Stand-in for QPopuWindow (long-press menu library, not served): a PopupWindow listing text items at a
// screen point; tapping an item closes it and reports (anchor view, anchor position, item index).
package cn.andy.qpopuwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class QPopuWindow extends PopupWindow {

    public interface OnPopuListItemClickListener {
        void onPopuListItemClick(View anchorView, int anchorViewPosition, int index);
    }

    private final Context context;
    public final Builder builder = new Builder();

    private QPopuWindow(Context context) {
        super(context);
        this.context = context;
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static QPopuWindow getInstance(Context context) {
        return new QPopuWindow(context);
    }

    public class Builder {
        private View anchorView;
        private int anchorViewPosition;
        private String[] items = new String[0];
        private int pointX;
        private int pointY;
        private OnPopuListItemClickListener listener;

        public Builder bindView(View anchorView, int anchorViewPosition) {
            this.anchorView = anchorView;
            this.anchorViewPosition = anchorViewPosition;
            return this;
        }

        public Builder setPopupItemList(String[] items) {
            this.items = items != null ? items : new String[0];
            return this;
        }

        public Builder setPointers(int x, int y) {
            this.pointX = x;
            this.pointY = y;
            return this;
        }

        public Builder setOnPopuListItemClickListener(OnPopuListItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public QPopuWindow show() {
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#CC000000"));
            bg.setCornerRadius(6 * density);
            row.setBackground(bg);
            int padH = (int) (14 * density);
            int padV = (int) (8 * density);
            for (int i = 0; i < items.length; i++) {
                TextView item = new TextView(context);
                item.setText(items[i]);
                item.setTextColor(Color.WHITE);
                item.setPadding(padH, padV, padH, padV);
                final int index = i;
                item.setOnClickListener(v -> {
                    dismiss();
                    if (listener != null) {
                        listener.onPopuListItemClick(anchorView, anchorViewPosition, index);
                    }
                });
                row.addView(item);
            }
            setContentView(row);
            View parent = anchorView != null ? anchorView.getRootView() : null;
            if (parent != null && parent.getWindowToken() != null) {
                showAtLocation(parent, Gravity.TOP | Gravity.START, pointX, Math.max(0, pointY - (int) (40 * density)));
            }
            return QPopuWindow.this;
        }
    }
}
