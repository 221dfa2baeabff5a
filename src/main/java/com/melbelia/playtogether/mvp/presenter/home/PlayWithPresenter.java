/*
 * Loads home-screen data for a PlayWithView by POSTing to endpoints under HttpHelper.BaseHostUrl
 * with Kalle. Each method builds its parameters, sends the request and routes the parsed body to
 * one view method, or on failure to showErrorMessage with the error's code and display message.
 * The only state it uses is the inherited mView and mContext. Every callback returns early when
 * mView is null. The two paged list loaders share a page size of 20 and an optional "address"
 * filter read from Hawk under "choose_address".
 */
package com.melbelia.playtogether.mvp.presenter.home;

import com.blankj.utilcode.util.ObjectUtils;
import com.melbelia.playtogether.dto.HomeAdDto;
import com.melbelia.playtogether.dto.HomeDataListDto;
import com.melbelia.playtogether.dto.auth.GameClassifyDto;
import com.melbelia.playtogether.dto.auth.GameClassifyDto2;
import com.melbelia.playtogether.dto.chatroom.ChatRoomDetailsDto;
import com.melbelia.playtogether.dto.chatroom.HomeOpenChatRoomDto;
import com.melbelia.playtogether.dto.chatroom.HomeQuickChatRoomDto;
import com.melbelia.playtogether.mvp.view.home.PlayWithView;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.http.SimpleCallback;
import com.norsarix.library.utils.CheckUtil;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.Params;
import com.yanzhenjie.kalle.simple.SimpleBodyRequest;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

public class PlayWithPresenter extends BasePresenter<PlayWithView> {

    /**
     * 一起玩 数据
     */
    public void loadHomeDatas(int pageNumber, int choose, final int finalChoose2, final int type) {
        // Page size is fixed at 20; pageNumber is forwarded exactly as the caller passes it.
        Params.Builder params = Params.newBuilder();
        params.add("pageSize", 20);
        params.add("pageNumber", pageNumber);
        // The address filter is added only when CheckUtil.isNull rejects the stored value. The
        // Hawk value is read twice, once to test and once to add.
        if (!CheckUtil.isNull((String) Hawk.get("choose_address", ""))) {
            params.add("address", Hawk.get("choose_address", ""));
        }
        // -1 means "no sort". Any other value, including 5 or 6, goes out as sortType unchanged.
        // loadMasterList maps 5 and 6 to serviceType instead.
        if (choose != -1) {
            params.add("sortType", choose);
        }
        // 0 means no sex filter; any other value is sent as "sex".
        if (finalChoose2 != 0) { //性别
            params.add("sex", finalChoose2);
        }

        // Only type 1 selects the player list. Any other value, for example 0 or 2, falls through
        // to the master list endpoint.
        String url = type == 1 ?
                HttpHelper.BaseHostUrl + "api/home/getPlayerList.json" :
                HttpHelper.BaseHostUrl + "api/home/getMasterList.json";
        SimpleBodyRequest.Api builder = Kalle.post(url).params(params.build());

        builder.perform(new DialogCallback<List<HomeDataListDto>>(mContext,true) {

            @Override
            public void onResponse(SimpleResponse<List<HomeDataListDto>, APIException> response) {
                // A response that arrives while mView is null is dropped without touching the
                // view.
                if (mView == null) return;
                if (response.isSucceed()) {
                    // This showData is also the target of loadMasterList, so the view receives
                    // both lists through the same method.
                    mView.showData(response.succeed());
                } else {
                    mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                }
            }
        });
    }


    /**
     * 加载 首页分类列表
     */
    public void loadHomeGameClassify(final int tag) {
        // The tag goes out as "type". loadHomeGameClassify2 posts the same request but parses into
        // GameClassifyDto2 and calls showGameClassify2.
        SimpleBodyRequest.Api builder = Kalle.post(HttpHelper.BaseHostUrl + "api/home/getGameClassifyLevelList.json")
                .param("type", tag);

        builder.perform(new DialogCallback<GameClassifyDto>(mContext,true) {

            @Override
            public void onResponse(SimpleResponse<GameClassifyDto, APIException> response) {
                if (mView == null) return;

                if (response.isSucceed()) {
                    mView.showGameClassify(response.succeed());
                } else {
                    mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                }
            }
        });
    }

    /**
     * 加载 首页 广告数据
     */
    public void loadHomeAd(int type) {
        // The caller's type is sent as the "position" parameter.
        SimpleBodyRequest.Api builder = Kalle.post(HttpHelper.BaseHostUrl + "api/home/getAd.json")
                .param("position", type);

        builder.perform(new DialogCallback<HomeAdDto>(mContext,true) {

            @Override
            public void onResponse(SimpleResponse<HomeAdDto, APIException> response) {
                if (mView == null) return;

                if (response.isSucceed()) {
                    mView.showAdList(response.succeed());
                } else {
                    mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                }
            }
        });
    }

    /**
     * 聊天室列表 首页加载快速入口列表<br/>
     * 聊天室快捷入口
     */
    public void getChatRoomQuickEntry() {
        // Posts with no parameters; the list of quick entries goes to showQuickCharRoom.
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/getChatRoomQuickEntry.json")
                .perform(new DialogCallback<List<HomeQuickChatRoomDto>>(mContext,true) {

                    @Override
                    public void onResponse(SimpleResponse<List<HomeQuickChatRoomDto>, APIException> response) {
                        if (mView == null) return;
                        if (response.isSucceed()) {
                            mView.showQuickCharRoom(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });

    }

    /**
     * 快速入口，创建、获取聊天室id<br/>
     * 点击快捷入口开房
     * @param classifyId 游戏标签id
     */
    public void openChatRoomQuickEntry(long classifyId) {
        // classifyId is sent unchanged, with no check for 0. The resulting HomeOpenChatRoomDto is
        // handed to openCharRoom.
        SimpleBodyRequest.Api builder = Kalle.post(HttpHelper.BaseHostUrl + "api/user/openChatRoomQuickEntry.json")
                .param("classifyId", classifyId);

        builder.perform(new DialogCallback<HomeOpenChatRoomDto>(mContext,true) {

            @Override
            public void onResponse(SimpleResponse<HomeOpenChatRoomDto, APIException> response) {
                if (mView == null) return;
                if (response.isSucceed()) {
                    mView.openCharRoom(response.succeed());
                } else {
                    mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                }
            }
        });
    }


    /**
     * 大神列表
     */
    public void loadMasterList(int pageNumber, int choose, long classId) {
        Params.Builder params = Params.newBuilder();
        params.add("pageSize", 20);
        params.add("pageNumber", pageNumber);
        // 0 means no category filter, so classifyId is left out.
        if (classId != 0) {
            params.add("classifyId", classId);
        }

        if (!CheckUtil.isNull((String) Hawk.get("choose_address", ""))) {
            params.add("address", Hawk.get("choose_address", ""));
        }

        // 0-4 为排序方式，5、6 对应服务类型 1、2
        if (choose != -1 && choose < 5) {
            // choose from 0 to 4 becomes sortType. For example, choose 3 sends sortType=3.
            // Negative values other than -1, such as -2, also land here, because only -1 is
            // excluded.
            params.add("sortType", choose);
        } else if (choose == 5) {
            // choose 5 sends serviceType=1 and no sortType.
            params.add("serviceType", 1);
        } else if (choose == 6) {
            // choose 6 sends serviceType=2. Values above 6 add neither sortType nor serviceType.
            params.add("serviceType", 2);
        }

        // Unlike loadHomeDatas, this always hits the master list endpoint.
        SimpleBodyRequest.Api builder = Kalle.post(HttpHelper.BaseHostUrl + "api/home/getMasterList.json").params(params.build());

        builder.perform(new DialogCallback<List<HomeDataListDto>>(mContext,true) {

            @Override
            public void onResponse(SimpleResponse<List<HomeDataListDto>, APIException> response) {
                if (mView == null) return;

                if (response.isSucceed()) {
                    mView.showData(response.succeed());
                } else {
                    mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                }
            }
        });
    }

    /**
     * 聊天室详情
     *
     * @param roomId 房间id
     */
    public void loadChatRoomDetails(long roomId) {
        // The request carries the Kalle tag "details" and sends roomId unchanged.
        SimpleBodyRequest.Api builder = Kalle.post(HttpHelper.BaseHostUrl + "api/home/chatRoomDetail.json")
                .param("roomId", roomId).tag("details");
        // Uses SimpleCallback built from mContext alone, rather than the DialogCallback used by
        // the other methods.
        builder.perform(new SimpleCallback<ChatRoomDetailsDto>(mContext) {

            @Override
            public void onResponse(SimpleResponse<ChatRoomDetailsDto, APIException> response) {
                // ObjectUtils.isEmpty is true for a null reference, so this has the same effect as
                // the null checks in the other callbacks.
                if (ObjectUtils.isEmpty((Object) mView)) return;
                if (response.isSucceed()) {
                    mView.showChatRoomDetails(response.succeed());
                } else {
                    mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                }
            }
        });
    }

    /**
     * 二级分类
     */
    public void loadHomeGameClassify2(final int tag) {
        // Same endpoint and "type" parameter as loadHomeGameClassify; only the parsed type and the
        // view method differ.
        SimpleBodyRequest.Api builder = Kalle.post(HttpHelper.BaseHostUrl + "api/home/getGameClassifyLevelList.json")
                .param("type", tag);

        builder.perform(new DialogCallback<GameClassifyDto2>(mContext,true) {

            @Override
            public void onResponse(SimpleResponse<GameClassifyDto2, APIException> response) {
                if (mView == null) return;
                if (response.isSucceed()) {
                    mView.showGameClassify2(response.succeed());
                } else {
                    mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                }
            }
        });
    }
}
