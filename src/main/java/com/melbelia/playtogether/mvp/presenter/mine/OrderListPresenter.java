/*
 * Drives the user's order list screen. Each method posts one form request to an api/user endpoint
 * under HttpHelper.BaseHostUrl. In the callback it hands either the result or the failure's code
 * and display message to mView. The methods are independent and none keeps state between calls;
 * mContext and mView come from BasePresenter.
 */
package com.melbelia.playtogether.mvp.presenter.mine;

import com.melbelia.playtogether.dto.OrderListDto;
import com.melbelia.playtogether.mvp.view.mine.OrderListView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

public class OrderListPresenter extends BasePresenter<OrderListView> {
	
	/**
	 * 请求订单列表数据
	 * @param nowPage
	 * @param orderType
	 */
	public void loadOrderList(int nowPage,int orderType ) {
		// Sends pageNumber=nowPage, status=orderType and a fixed pageSize of 20; for example
		// nowPage=3, orderType=1 asks for page 3 of the orders with status 1, at 20 per page.
		Kalle.post(HttpHelper.BaseHostUrl +"api/user/getMyOrderList.json")
				.param("pageNumber",nowPage)
				.param("pageSize",20)
				.param("status",orderType)
				.perform(new DialogCallback<List<OrderListDto>>(mContext,true)  {
					@Override
					public void onResponse(SimpleResponse<List<OrderListDto>, APIException> response) {
						if (response.isSucceed()){
							List<OrderListDto> listDtos = response.succeed();
							mView.showOrderList(listDtos);
						}else {
							// A failed list load passes true as the last showErrorMessage
							// argument, while the single-order actions below pass false.
							mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),true);
						}
					}
				});
		
	}
	
	/**
	 * 删除订单
	 */
	public void deleteOrder(long orderId , int position){
		// Only orderId is sent; the response body is EmptyDto, so success alone decides the view
		// call.
		Kalle.post(HttpHelper.BaseHostUrl +"api/user/deleteOrder.json")
				.param("orderId",orderId)
				.perform(new DialogCallback<EmptyDto>(mContext,true)  {
					@Override
					public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
						if (response.isSucceed()){
							// position is not sent to the server; it is carried through the
							// callback unchanged so the view is told which row the action was on.
							mView.deleteSuccess(position);
						}else {
							mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
						}
					}
				});
	}
	
	/**
	 * 取消订单
	 */
	public void cancelOrder(long orderId , int position){
		Kalle.post(HttpHelper.BaseHostUrl +"api/user/cancelOrder.json")
				.param("orderId",orderId)
				.perform(new DialogCallback<EmptyDto>(mContext,true)  {
					@Override
					public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
						if (response.isSucceed()){
							// Same pattern as deleteOrder: the cancelled row's position is echoed
							// back to the view only after the server reports success.
							mView.cancelSuccess(position);
						}else {
							mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
						}
					}
				});
	}
	
	/**
	 * 确认完成
	 */
	public void confirmOrder(long orderId , int position){
		Kalle.post(HttpHelper.BaseHostUrl +"api/user/confirmOrder.json")
				.param("orderId",orderId)
				.perform(new DialogCallback<List<OrderListDto>>(mContext,true)  {
					@Override
					public void onResponse(SimpleResponse<List<OrderListDto>, APIException> response) {
						if (response.isSucceed()){
							// The response body is declared as a list but never read; only success
							// or failure decides whether confirmSuccess runs.
							mView.confirmSuccess(position);
						}else {
							mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
						}
					}
				});
	}
	
}
