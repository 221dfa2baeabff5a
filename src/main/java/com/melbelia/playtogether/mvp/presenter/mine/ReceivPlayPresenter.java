/*
 * Handles the orders a user has received: one paged list load plus refuse, accept, delete and
 * confirm actions on a single order. Each action posts only the orderId. On success it calls the
 * view back with the list position it was given; failures go to showErrorMessage with the code and
 * display message.
 */
package com.melbelia.playtogether.mvp.presenter.mine;

import com.melbelia.playtogether.dto.OrderListDto;
import com.melbelia.playtogether.dto.ReceivPlayDto;
import com.melbelia.playtogether.mvp.view.mine.ReceivPlayView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

public class ReceivPlayPresenter extends BasePresenter<ReceivPlayView> {
	
	/**
	 * 加载接到的单子的数据
	 *
	 */
	public void loadOrderList(int nowPage) {
		// Page size is fixed at 20 and orderType is always 1; the reply is a single ReceivPlayDto
		// rather than a list, handed whole to showOrderList.
		Kalle.post(HttpHelper.BaseHostUrl +"api/user/getAcceptOrderList.json")
				.param("pageNumber",nowPage)
				.param("pageSize",20)
				.param("orderType",1)
				.perform(new DialogCallback<ReceivPlayDto>(mContext,true)  {
					@Override
					public void onResponse(SimpleResponse<ReceivPlayDto, APIException> response) {
						if (response.isSucceed()){
							ReceivPlayDto playDtos = response.succeed();
							mView.showOrderList(playDtos);
						}else {
							// As in the other list load, a failed page load passes true to
							// showErrorMessage, unlike the single-order actions below.
							mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),true);
						}
					}
				});
	
		
	}
	
	/**
	 * 拒接接单
	 *
	 */
	public void refuseOrder(long orderId ,int position) {
		// Refusing goes to the denyOrder endpoint; position is not sent and only reaches
		// refuseSuccess.
		Kalle.post(HttpHelper.BaseHostUrl +"api/user/denyOrder.json")
				.param("orderId",orderId)
				.perform(new DialogCallback<EmptyDto>(mContext,true)  {
					@Override
					public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
						if (response.isSucceed()){
							mView.refuseSuccess(position);
						}else {
							mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
						}
					}
				});
		
		
	}
	
	/**
	 * 接单
	 *
	 */
	public void acceptOrder(long orderId ,int position) {
		Kalle.post(HttpHelper.BaseHostUrl +"api/user/acceptOrder.json")
				.param("orderId",orderId)
				.perform(new DialogCallback<EmptyDto>(mContext,true)  {
					@Override
					public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
						if (response.isSucceed()){
							mView.acceptSuccess(position);
						}else {
							mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
						}
					}
				});
	}
	
	/**
	 * 删除订单
	 */
	public void deleteOrder(long orderId,int position){
		// Uses the same deleteOrder and confirmOrder endpoints as OrderListPresenter, with the
		// same callback shapes.
		Kalle.post(HttpHelper.BaseHostUrl +"api/user/deleteOrder.json")
				.param("orderId",orderId)
				.perform(new DialogCallback<EmptyDto>(mContext,true)  {
					@Override
					public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
						if (response.isSucceed()){
							mView.deleteSuccess(position);
						}else {
							mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
						}
					}
				});
	}
	/**
	 * 确认完成
	 */
	public void confirmOrder(long orderId,int position){
		Kalle.post(HttpHelper.BaseHostUrl +"api/user/confirmOrder.json")
				.param("orderId",orderId)
				.perform(new DialogCallback<List<OrderListDto>>(mContext,true)  {
					@Override
					public void onResponse(SimpleResponse<List<OrderListDto>, APIException> response) {
						if (response.isSucceed()){
							mView.confirmSuccess(position);
						}else {
							mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
						}
					}
				});
	}

}
