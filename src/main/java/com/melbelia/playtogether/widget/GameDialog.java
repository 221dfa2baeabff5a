/*
 * Builds a bottom-sheet dialog in code with a title, a list of game category names at a fixed
 * height and a cancel row. The inner adapter reads the outer list and the shared position field.
 * setPosition and a row tap both write position and then ask the adapter to redraw, so only the
 * marked row is drawn in the main color. A tap marks the row, dismisses the sheet and then calls
 * the listener with that index.
 */
package com.melbelia.playtogether.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.auth.GameClassifyDto;

import java.util.List;

/**
 * Bottom sheet listing the game categories to pick one. The list is the caller's own list and is
 * read each time the sheet shows, so a list refilled in place shows its new rows. The row at
 * setPosition is marked; a tap marks the row, closes the sheet and hands its position to the
 * listener.
 */
public class GameDialog extends Dialog {

    public interface onClickItemListener {
        void onItemClick(int position);
    }

    private final List<GameClassifyDto.GameClassifyBean> list;
    /**
     * -1 marks no row, because no row index equals it.
     */
    private int position = -1;
    private onClickItemListener onClickItemListener;
    private final GameAdapter adapter = new GameAdapter();

    public GameDialog(Context context, List<GameClassifyDto.GameClassifyBean> list) {
        super(context);
        this.list = list;
    }

    public void setOnClickItemListener(onClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    /** Marks the row shown as the current choice. */
    public void setPosition(int position) {
        this.position = position;
        adapter.notifyDataSetChanged();
    }

    /**
     * Converts dp to pixels, rounded to the nearest pixel: 48 at density 1.33 gives 63.84 + 0.5,
     * which truncates to 64.
     */
    private int dp(float value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, because the platform
        // rejects it once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(getContext());
        title.setText("选择游戏");
        title.setGravity(Gravity.CENTER);
        title.setTextColor(0xFF333333);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        ListView listView = new ListView(getContext());
        listView.setAdapter(adapter);
        // The row is marked and redrawn, then the sheet is dismissed, then the listener is called,
        // so the listener runs after the sheet is gone. With no listener a tap only marks the row
        // and closes the sheet.
        listView.setOnItemClickListener((parent, view, pos, id) -> {
            position = pos;
            adapter.notifyDataSetChanged();
            dismiss();
            if (onClickItemListener != null) {
                onClickItemListener.onItemClick(pos);
            }
        });
        // The list is always 300dp tall whatever the row count; longer lists scroll inside it.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(300)));

        TextView cancel = new TextView(getContext());
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextColor(0xFF999999);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            // A transparent window background, bottom gravity and full width make the white root
            // read as a sheet pinned to the bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void show() {
        super.show();
        // The refresh comes after super.show(), by which point onCreate has attached the adapter
        // to the list view.
        adapter.notifyDataSetChanged();
    }

    private class GameAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list shows no rows, and getItem is then never called because the count is 0.
            return list == null ? 0 : list.size();
        }

        @Override
        public GameClassifyDto.GameClassifyBean getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            // A recycled row is reused only when it is a TextView, and every property is set again
            // because the recycled row still has another row's text and color.
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setMinHeight(dp(44));
            row.setText(getItem(i).getClassifyName());
            // Only the row whose index equals position gets main_color; every other row is dark
            // grey.
            row.setTextColor(i == position
                    ? ContextCompat.getColor(parent.getContext(), R.color.main_color)
                    : 0xFF333333);
            return row;
        }
    }
}
