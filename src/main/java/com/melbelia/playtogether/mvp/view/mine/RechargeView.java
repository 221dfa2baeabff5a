package com.melbelia.playtogether.mvp.view.mine;

import com.melbelia.playtogether.dto.ArticleDto;
import com.melbelia.playtogether.dto.RechargeDto;
import com.norsarix.library.base.BaseView;

import java.util.List;

/**
 * Description ：充值界面
 */
public interface RechargeView extends BaseView {
    //获取列表
    void showPriceList(List<RechargeDto> dataList);

    //支付相关数据
    void clienPayInfo(Object result, int payType);

    //显示文章
    void article(ArticleDto dto);
}
