/*
 * Presenter for ChatRecordsView; it declares no members and relies entirely on BasePresenter.
 */
package com.melbelia.playtogether.mvp.presenter.home.chat;

import com.melbelia.playtogether.mvp.view.home.chat.ChatRecordsView;
import com.norsarix.library.base.BasePresenter;

public class ChatRecordsPresenter extends BasePresenter<ChatRecordsView> {
}
