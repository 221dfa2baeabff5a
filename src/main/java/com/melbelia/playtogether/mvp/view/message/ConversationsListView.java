/*
 * Declares no callbacks of its own, so presenters reach this view only through the methods
 * inherited from BaseView.
 */
package com.melbelia.playtogether.mvp.view.message;

import com.norsarix.library.base.BaseView;

public interface ConversationsListView extends BaseView {
}
