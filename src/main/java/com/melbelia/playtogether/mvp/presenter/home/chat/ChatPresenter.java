/*
 * Presenter for ChatView that adds nothing beyond what BasePresenter provides.
 */
package com.melbelia.playtogether.mvp.presenter.home.chat;

import com.melbelia.playtogether.mvp.view.home.chat.ChatView;
import com.norsarix.library.base.BasePresenter;

public class ChatPresenter extends BasePresenter<ChatView> {
}
