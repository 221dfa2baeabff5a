package com.melbelia.playtogether.mvp.presenter.message;

import com.norsarix.library.base.BasePresenter;

/*********
 **
 *@Description:我的消息
 *********/
public class ConversationsListPresenter extends BasePresenter{
}
