/*
 * Audio setting view with one callback after a successful reset.
 */
package com.melbelia.playtogether.mvp.view.mine;

import com.norsarix.library.base.BaseView;

import java.util.Map;

/**
 * Description ：设置音频
 */
public interface RecordingView extends BaseView {
    /**
     * The params map is handed back to the view after the reset succeeds.
     */
    void resetSuccess(Map<String, Object> params);
}
