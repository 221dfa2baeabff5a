/*
 * Backs a form for submitting or updating a game or entertainment skill authentication. The lookup
 * methods each post a gameId or authId and hand the parsed list or DTO to one view callback,
 * letting the view fill its choices for skill types, levels, zones, reference pictures and current
 * prices. submit sends a fixed set of fields plus optional groups, while auditEntertainment and
 * resetEntAuth turn a caller-built map into parameters. Every reply arrives asynchronously;
 * failures all go to showErrorMessage with the code, display message and false, and all three
 * writes report success through submitSuccess, so the view cannot tell them apart by callback.
 */
package com.melbelia.playtogether.mvp.presenter.mine.auth;

import com.melbelia.playtogether.dto.ArticleDto;
import com.melbelia.playtogether.dto.PlayAuthPriceDto;
import com.melbelia.playtogether.dto.SkillTypeDto;
import com.melbelia.playtogether.dto.auth.GameLevelDto;
import com.melbelia.playtogether.dto.auth.GamePictureDto;
import com.melbelia.playtogether.dto.auth.GameZoneDto;
import com.melbelia.playtogether.mvp.view.mine.auth.UpLoadGameAuthView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.Params;
import com.yanzhenjie.kalle.simple.SimpleBodyRequest;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class UpLoadGameAuthPresenter extends BasePresenter<UpLoadGameAuthView> {

    /**
     * The SkillTypeDto list for the game is passed to showSkillType as received, empty or not.
     */
    public void getSkillType(long gameId) {
        Kalle.post(HttpHelper.BaseHostUrl + "api/home/getSkillType.json")
                .param("gameId", gameId)
                .perform(new DialogCallback<List<SkillTypeDto>>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<List<SkillTypeDto>, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showSkillType(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * Unlike the similar method in the master presenter, a gameId of 0 is still posted; type is
     * not sent and is only echoed back to getGamePicture with the result.
     */
    public void getGamePicture(long gameId, final int type) {
        Kalle.post(HttpHelper.BaseHostUrl + "api/home/getGamePicture.json")
                .param("gameId", gameId)
                .perform(new DialogCallback<GamePictureDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<GamePictureDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.getGamePicture(response.succeed(), type);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * Fetches the GameLevelDto list from getGameLevel.json; the argument is sent under the key
     * gameId, and the list goes to showGameLevel.
     */
    public void loadDuanwei(long id) {
        Kalle.post(HttpHelper.BaseHostUrl + "api/home/getGameLevel.json")
                .param("gameId", id)
                .perform(new DialogCallback<List<GameLevelDto>>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<List<GameLevelDto>, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showGameLevel(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * Same shape as loadDuanwei but against getGameZoneList.json; the GameZoneDto list goes to
     * showGameZone.
     */
    public void loadFenqu(long id) {
        Kalle.post(HttpHelper.BaseHostUrl + "api/home/getGameZoneList.json")
                .param("gameId", id)
                .perform(new DialogCallback<List<GameZoneDto>>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<List<GameZoneDto>, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showGameZone(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * Reads an existing play authentication by id, sent as authId, and passes its PlayAuthPriceDto
     * to showData; UpdateGameAuthPresenter makes the identical request.
     */
    public void getPlayPrice(long playAuthId) {
        Kalle.post(HttpHelper.BaseHostUrl + "api/home/getPlayAuthById.json")
                .param("authId",playAuthId)
                .perform(new DialogCallback<PlayAuthPriceDto>(mContext,false) {
                    @Override
                    public void onResponse(SimpleResponse<PlayAuthPriceDto, APIException> response) {
                        if(response.isSucceed()){
                            mView.showData(response.succeed());
                        }else{
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
                        }
                    }
                });
    }

    /**
     * classifyId, gameZoneId, skillLevelId, voice, remark and both level images are always added;
     * the remaining arguments are sent only as the groups selected below.
     */
    public void submit(long classifyId, long gameZoneId, long skillLevelId, String voice, String remark,
                       Long skillTypeId1, double skillGamePrice1, double skillHourPrice1,
                       Long skillTypeId2, double skillGamePrice2, double skillHourPrice2,
                       String skillLevelImage1, String skillLevelImage2, String realName, String idCard,
                       String alipayAccount, String alipayName, String idCardImage1, String idCardImage2) {
        SimpleBodyRequest.Api api = Kalle.post(HttpHelper.BaseHostUrl + "api/home/playAuthCertification.json")
                .param("classifyId", classifyId)
                .param("gameZoneId", gameZoneId)
                .param("skillLevelId", skillLevelId)
                .param("voice", voice)
                .param("remark", remark)
                .param("skillLevelImage1", skillLevelImage1)
                .param("skillLevelImage2", skillLevelImage2);
        // Skill slot 1 is sent only when its type id is non-null, because the prices are
        // primitives and always hold a value, so they alone cannot mark a slot as unused. For
        // example, skillTypeId1 = 5 with prices 20.0 and 50.0 adds skillTypeId1=5,
        // skillGamePrice1=20.0 and skillHourPrice1=50.0, while a null id drops all three.
        if (null != skillTypeId1) {
            api.param("skillTypeId1", skillTypeId1.longValue()).param("skillGamePrice1", skillGamePrice1).param("skillHourPrice1", skillHourPrice1);
        }
        // Slot 2 follows the same rule on its own, so either slot, both or neither may be sent.
        if (null != skillTypeId2) {
            api.param("skillTypeId2", skillTypeId2.longValue()).param("skillGamePrice2", skillGamePrice2).param("skillHourPrice2", skillHourPrice2);
        }

        // realName alone decides whether the whole identity and payout group is sent; when it is
        // non-null, the other five fields go out as given, with no check of their own.
        if (null != realName) {
            api.param("realName", realName)
                    .param("idCard", idCard)
                    .param("alipayAccount", alipayAccount)
                    .param("alipayName", alipayName)
                    .param("idCardImage1", idCardImage1)
                    .param("idCardImage2", idCardImage2);
        }
        // The request is performed only after every optional group is attached, since api collects
        // parameters until perform is called.
        api.perform(new DialogCallback<EmptyDto>(mContext, false) {
            @Override
            public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                if (response.isSucceed()) {
                    mView.submitSuccess();
                } else {
                    mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                }
            }
        });
    }

    /**
     * Each entry with a non-null value is sent as its toString() text, so Integer 3 becomes "3";
     * unlike the loops in the master presenter, the key itself is not tested for null.
     */
    public void auditEntertainment(Map<String, Object> params) {
        Params.Builder builder = Params.newBuilder();
        Set<String> set = params.keySet();
        for (String key : set) {
            if (null != params.get(key)) {
                builder.add(key, params.get(key).toString());
            }
        }
        Kalle.post(HttpHelper.BaseHostUrl + "api/play/auditEntertainment.json")
                .params(builder.build())
                .perform(new DialogCallback<EmptyDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.submitSuccess();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * Same map conversion as auditEntertainment, posted to updatePlayAuth.json, the endpoint that
     * UpdateGameAuthPresenter.resetGameAuth calls with fixed fields; success also ends in
     * submitSuccess.
     */
    public void resetEntAuth(Map<String, Object> params) {
        Params.Builder builder = Params.newBuilder();
        Set<String> set = params.keySet();
        for (String key : set) {
            if (null != params.get(key)) {
                builder.add(key, params.get(key).toString());
            }
        }
        Kalle.post(HttpHelper.BaseHostUrl + "api/home/updatePlayAuth.json")
                .params(builder.build())
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.submitSuccess();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * position picks which system article is returned, and the ArticleDto goes to article.
     */
    public void getSystemArticle(int position){
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/getSystemArticle.json")
                .param("position",position)
                .perform(new DialogCallback<ArticleDto>(mContext,true) {
                    @Override
                    public void onResponse(SimpleResponse<ArticleDto, APIException> response) {
                        if(response.isSucceed()){
                            mView.article(response.succeed());
                        }else{
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
                        }
                    }
                });
    }
}
