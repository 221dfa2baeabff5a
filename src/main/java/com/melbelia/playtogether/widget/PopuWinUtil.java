package com.melbelia.playtogether.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Builds drop-down popups.
 */
public class PopuWinUtil {

    /**
     * A full-width popup holding a white list of the adapter's rows, height pixels tall. A row
     * tap goes to the listener; the caller decides whether to dismiss.
     */
    public MPopuWindow listPopuWindow(Context context, ListAdapter adapter,
                                      AdapterView.OnItemClickListener listener, int height) {
        MPopuWindow popuWindow = new MPopuWindow(context);
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setDivider(new ColorDrawable(Color.parseColor("#eeeeee")));
        listView.setDividerHeight(1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        popuWindow.setContentView(listView);
        popuWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popuWindow.setHeight(height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        return popuWindow;
    }
}
