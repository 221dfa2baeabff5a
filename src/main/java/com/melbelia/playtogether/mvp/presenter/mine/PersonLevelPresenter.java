/*
 * Loads the data for a user level page in two independent requests: getUserLevelInfo fetches level
 * details and getLevelSystemInfo the list of level parameters. Neither sends any parameters, and
 * each reports failure through showErrorMessage with its code and display message.
 */
package com.melbelia.playtogether.mvp.presenter.mine;

import com.melbelia.playtogether.dto.LevelParamDto;
import com.melbelia.playtogether.dto.PersonLevelDto;
import com.melbelia.playtogether.mvp.view.mine.PersonLevelView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

public class PersonLevelPresenter extends BasePresenter<PersonLevelView> {
	
	/**
	 * 获取用户等级详细信息
	 */
	public void getUserLevelInfo() {
		Kalle.post(HttpHelper.BaseHostUrl +"api/user/getUserLevelInfo.json")
				.perform(new DialogCallback<PersonLevelDto>(mContext,false)  {
					@Override
					public void onResponse(SimpleResponse<PersonLevelDto, APIException> response) {
						if (response.isSucceed()){
							PersonLevelDto levelDto = response.succeed();
							mView.showLevelInfo(levelDto);
						}else {
							mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
						}
					}
				});
	}
	/**
	 * 获取用户等级参数
	 */
	public void getLevelSystemInfo(){
		// The two requests share no state, so the view may receive the level list before or after
		// the level details.
		Kalle.post(HttpHelper.BaseHostUrl +"api/user/getLevelSystemInfo.json")
				.perform(new DialogCallback<List<LevelParamDto>>(mContext,false)  {
					@Override
					public void onResponse(SimpleResponse<List<LevelParamDto>, APIException> response) {
						if (response.isSucceed()){
							List<LevelParamDto> levelDto = response.succeed();
							mView.showLevelParam(levelDto);
						}else {
							mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
						}
					}
				});
	}
}
