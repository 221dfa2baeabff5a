/*
 * Backs a user's personal home page. Each method posts one request keyed by a user, topic or gift
 * id and routes the parsed reply to a matching show or success method on mView. Failures send
 * their code and display message to showErrorMessage. The calls share no presenter state, so they
 * can be issued in any order. Only the two gift methods check mView before using it; the rest
 * assume it is present.
 */
package com.melbelia.playtogether.mvp.presenter.mine;

import com.blankj.utilcode.util.ObjectUtils;
import com.melbelia.playtogether.dto.ChatGiftDto;
import com.melbelia.playtogether.dto.PersonalDynamicDto;
import com.melbelia.playtogether.dto.PersonalPageInfoDto;
import com.melbelia.playtogether.dto.StarLableDto;
import com.melbelia.playtogether.dto.UserAuthDto;
import com.melbelia.playtogether.dto.chatroom.InChatRoomDto;
import com.melbelia.playtogether.dto.invite.TopicDetailDto;
import com.melbelia.playtogether.mvp.view.mine.PersonHomePageView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.http.SimpleCallback;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

public class PersonHomePagePresenter extends BasePresenter<PersonHomePageView> {
	
	/**
	 * 获取该用户是否在聊天室
	 * @param userId
	 */
	public void getJoinChatRoom(long userId){
		Kalle.post(HttpHelper.BaseHostUrl +"api/home/getJoinChatRoom.json")
				.param("userId",userId)
				.perform(new SimpleCallback<InChatRoomDto>(mContext)  {
					@Override
					public void onResponse(SimpleResponse<InChatRoomDto, APIException> response) {
						if (response.isSucceed()){
							InChatRoomDto chatRoomDto = response.succeed();
							mView.showInChatRoom(chatRoomDto);
						}else {
							mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
						}
					}
				});
	}
	
	/**
	 * 加载个人信息
	 * @param userId
	 */
	public void loadData(long userId) {
		Kalle.post(HttpHelper.BaseHostUrl + "api/user/getPersonalPageInfo.json")
				.param("userId",userId)
				.perform(new DialogCallback<PersonalPageInfoDto>(mContext,false) {
					@Override
					public void onResponse(SimpleResponse<PersonalPageInfoDto, APIException> response) {
						if (response.isSucceed()) {
							mView.showData(response.succeed());
						} else {
							mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
						}
					}
				});
	}
	
	/**
	 * 标签技能
	 */
	public void loadSkill( long userId) {
		Kalle.post(HttpHelper.BaseHostUrl + "api/home/getUserAuthList.json")
				.param("userId",userId)
				.perform(new DialogCallback<UserAuthDto>(mContext,false) {
					@Override
					public void onResponse(SimpleResponse<UserAuthDto, APIException> response) {
						if (response.isSucceed()) {
							UserAuthDto recyclerData = response.succeed();
							mView.showSkill(recyclerData);
						} else {
							mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
						}
					}
				});
	}
	
	/**
	 * 加载用户动态
	 * @param userId
	 * @param pageNum
	 */
	public void loadDynamic( long userId ,int pageNum) {
		// Page size is fixed at 20, so pageNum=2 asks the server for the second block of 20
		// dynamics for this userId.
		Kalle.post(HttpHelper.BaseHostUrl + "api/home/getPersonalDynamicList.json")
				.param("userId",userId)
				.param("pageNumber",pageNum)
				.param("pageSize",20)
				.perform(new DialogCallback<List<PersonalDynamicDto>>(mContext,false) {
					@Override
					public void onResponse(SimpleResponse<List<PersonalDynamicDto>, APIException> response) {
						if (response.isSucceed()) {
							// pageNum is handed back with the list so the view can tell which page
							// the items belong to.
							mView.showDynamicList(response.succeed(),pageNum);
						} else {
							mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
						}
					}
				});
	}
	
	/**
	 * 加载星星评价
	 * @param userId
	 */
	public void loadStarLable(long userId) {
		Kalle.post(HttpHelper.BaseHostUrl + "api/home/getCommentInfo.json")
				.param("userId",userId)
				.perform(new DialogCallback<StarLableDto>(mContext,false) {
					@Override
					public void onResponse(SimpleResponse<StarLableDto, APIException> response) {
						if (response.isSucceed()) {
							mView.showStarLables(response.succeed());
						} else {
							mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
						}
					}
				});
	}
	
	/**
	 * 调话题详情
	 * @param topicId
	 */
	public void getHotTopicData(long topicId) {
		// Fetches topic details by topicId rather than by user and hands them to jumpTopicSuccess.
		Kalle.post(HttpHelper.BaseHostUrl + "api/info/getTopicDetail.json")
				.param("topicId",topicId)
				.perform(new DialogCallback<TopicDetailDto>(mContext,false) {
					@Override
					public void onResponse(SimpleResponse<TopicDetailDto, APIException> response) {
						if (response.isSucceed()) {
							mView.jumpTopicSuccess(response.succeed());
						} else {
							mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
						}
					}
				});
	}
	
	/**
	 * 获取聊天室礼物表
	 */
	public void loadChatRoomGift() {
		Kalle.post(HttpHelper.BaseHostUrl +"api/home/giftList.json")
				.tag("gift")
				.perform(new DialogCallback<ChatGiftDto>(mContext,true) {
					@Override
					public void onResponse(SimpleResponse<ChatGiftDto, APIException> response) {
						// ObjectUtils.isEmpty is true for a null mView, so the reply is dropped
						// instead of dereferencing a missing view.
						if (ObjectUtils.isEmpty(mView)) return;
						if (response.isSucceed()) {
							mView.showChatRoomGiftList(response.succeed());
						} else {
							mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
						}
					}
				});
	}
	
	/**
	 * 送单个礼物
	 */
	public void sendGift(final long userId, final long giftId, final String giftName,final String giftImage) {
		Kalle.post(HttpHelper.BaseHostUrl +"api/home/sendGift.json")
				.param("userId",userId)
				.param("giftId",giftId)
				.param("type",2)
				.tag("send")
				.perform(new DialogCallback<EmptyDto>(mContext,true)  {
					@Override
					public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
						if (ObjectUtils.isEmpty(mView)) return;
						if (response.isSucceed()){
							mView.showSendSuccess(giftName ,giftImage);
						}else {
							mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
						}
					}
				});
		
	}
	
	/**
	 * 增加关注、取关
	 */
	public void removeOraddFollow(final long  userId, final int type) {
		
		// The same endpoint serves both follow and unfollow; type chooses which, and that type is
		// passed back to followSuccess so the view can show the resulting state.
		Kalle.post(HttpHelper.BaseHostUrl + "api/info/followUser.json")
				.param("followUserId",userId)
				.param("type",type)
				.perform(new DialogCallback<EmptyDto>(mContext,false) {
					@Override
					public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
						if (response.isSucceed()) {
							mView.followSuccess(type);
						} else {
							mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
						}
					}
				});
	}
	
	
	/**
	 *  添加黑名单
	 */
	public void addBlack(final long userId,final  int status) {
		Kalle.post(HttpHelper.BaseHostUrl +"api/home/changeBlacklist.json")
				.param("status",status)   // 用户状态 0正常 1黑名单
				.param("blackId",userId)
				.perform(new DialogCallback<EmptyDto>(mContext,false)  {
					@Override
					public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
						if (response.isSucceed()){
							// Echoes the requested status rather than anything from the response,
							// since the body is EmptyDto.
							mView.addBlackSuccess(status);
						}else {
							mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
						}
					}
				});
	}
	
	/**
	 * 添加到访记录
	 * @param visitUserId
	 */
	public void addVisit( long visitUserId) {
		Kalle.post(HttpHelper.BaseHostUrl + "api/home/insertVisitRecord.json")
				.param("visitUserId",visitUserId)
				.perform(new DialogCallback<EmptyDto>(mContext,false) {
					@Override
					public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
						// Success is silent; only a failure reaches the view.
						if (!response.isSucceed()) {
							mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
						}
					}
				});
	}
	

}
