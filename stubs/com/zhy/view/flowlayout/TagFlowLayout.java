// Stand-in for zhy's TagFlowLayout (flowlayout-lib, not served): a FlowLayout filled from a TagAdapter, whose
// tags are selectable (up to max_select, -1 = no limit) and report clicks to an OnTagClickListener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> tagAdapter;
    private OnTagClickListener onTagClickListener;
    private int selectedMax = -1;
    private final Set<Integer> selectedView = new LinkedHashSet<>();

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // app:max_select from the layout, if given
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("max_select".equals(attrs.getAttributeName(i))) {
                selectedMax = attrs.getAttributeIntValue(i, -1);
            }
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        tagAdapter = adapter;
        tagAdapter.setOnDataChangedListener(this);
        selectedView.clear();
        changeAdapter();
    }

    public TagAdapter<?> getAdapter() {
        return tagAdapter;
    }

    /** Positions of the selected tags, in the order they were selected. */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(selectedView);
    }

    @Override
    public void onChanged() {
        selectedView.clear();
        changeAdapter();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void changeAdapter() {
        removeAllViews();
        TagAdapter adapter = tagAdapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            TagView tagViewContainer = new TagView(getContext());
            tag.setDuplicateParentStateEnabled(true);
            ViewGroup.LayoutParams tagParams = tag.getLayoutParams();
            if (tagParams != null) {
                tagViewContainer.setLayoutParams(generateLayoutParams(tagParams));
            } else {
                MarginLayoutParams lp = new MarginLayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                int margin = (int) (5 * getResources().getDisplayMetrics().density);
                lp.setMargins(margin, margin, margin, margin);
                tagViewContainer.setLayoutParams(lp);
            }
            if (tag.getParent() instanceof ViewGroup) {
                ((ViewGroup) tag.getParent()).removeView(tag);
            }
            tagViewContainer.addView(tag, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(tagViewContainer);
            final int position = i;
            tagViewContainer.setOnClickListener(v -> {
                doSelect(tagViewContainer, position);
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(tagViewContainer, position, TagFlowLayout.this);
                }
            });
        }
    }

    /**
     * Only the frame's checked state and the position set change here, and no one is told of the
     * selection; zhy's TagFlowLayout also calls its OnSelectListener and the TagAdapter's
     * onSelected and unSelected callbacks on each change.
     */
    private void doSelect(TagView child, int position) {
        if (selectedMax == 0) {
            return;
        }
        if (child.isChecked()) {
            child.setChecked(false);
            selectedView.remove(position);
            return;
        }
        if (selectedMax == 1 && selectedView.size() == 1) {
            Integer previous = selectedView.iterator().next();
            ((TagView) getChildAt(previous)).setChecked(false);
            selectedView.clear();
        } else if (selectedMax > 0 && selectedView.size() >= selectedMax) {
            return;
        }
        child.setChecked(true);
        selectedView.add(position);
    }
}
