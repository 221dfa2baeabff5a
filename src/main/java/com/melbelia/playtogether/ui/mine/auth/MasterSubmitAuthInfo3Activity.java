/*
 * Third step of master certification: shows the deposit price and sends the user to payment for
 * the deposit order passed from step two. The order id arrives in the bundle, init asks the
 * presenter for the price, and showPrice stores the result. The pay button needs both a checked
 * agreement box and a loaded price before it opens PayOrderActivity. The agreement text loads
 * article 14 and shows it in a web view.
 */
package com.melbelia.playtogether.ui.mine.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.ArticleDto;
import com.melbelia.playtogether.dto.DepositOrderIdDto;
import com.melbelia.playtogether.mvp.presenter.mine.auth.MasterSubmitAuthInfo3Presenter;
import com.melbelia.playtogether.mvp.view.mine.auth.MasterSubmitAuthInfo3View;
import com.melbelia.playtogether.ui.WebViewActivity;
import com.melbelia.playtogether.ui.home.PayOrderActivity;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.widget.BGButton;

@CreatePresenter(presenter = MasterSubmitAuthInfo3Presenter.class)
public class MasterSubmitAuthInfo3Activity extends MBaseActivity<MasterSubmitAuthInfo3Presenter>
    implements MasterSubmitAuthInfo3View {


  public static void open(MBaseActivity mContext, long depositOrderId) {
    Bundle bundle = new Bundle();
    bundle.putLong("depositOrderId", depositOrderId);
    mContext.startActivity(bundle, MasterSubmitAuthInfo3Activity.class);
  }

  @Override
  protected int getViewId() {
    return R.layout.activity_masrer_submit_authinfo_3;
  }

  @Override
  protected void onGetBundle(Bundle bundle) {
    // Bundle.getLong yields 0 if the key is missing.
    depositOrderId = bundle.getLong("depositOrderId");
  }

  @BindView(R.id.cb_aggree)
  CheckBox mCbAggree;
  @BindView(R.id.tv_xieyi)
  TextView mTvXieyi;
  @BindView(R.id.btn_pay)
  BGButton mBtnPay;
  @BindView(R.id.tv_price)
  TextView mTvPrice;
  @BindView(R.id.tv_hint)
  TextView mTvHint;

  private long depositOrderId;
  /**
   * Null until showPrice runs; the pay click checks it and reloads the price instead of paying.
   */
  private DepositOrderIdDto depositOrderIdDto;


  @Override
  protected void init(Bundle savedInstanceState) {

    setTitle("导师认证");
    getPresenter().loadPrice();
  }

  @Override
  protected void initListener() {

    mBtnPay.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!mCbAggree.isChecked()) {
          showToast("请先同意师父服务条款");
          return;
        }
        // If the price has not arrived, the click only starts another load, and the user must tap
        // again after showPrice stores the result.
        if (depositOrderIdDto == null) {
          getPresenter().loadPrice();
          return;
        }
        // Pays the loaded deposit value against the order id taken from the bundle.
        PayOrderActivity.open(mContext, 17, depositOrderId, depositOrderIdDto.getDepositValue());
      }
    });

    mTvXieyi.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getPresenter().getSystemArticle(14);
      }
    });
  }

  @Override
  protected boolean isUseBaseTitleBar() {
    return true;
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
    showToast(message);
  }

  @Override
  public void showPrice(DepositOrderIdDto succeed) {
    depositOrderIdDto = succeed;
    // Shows the value after the currency sign; the stored dto is what the pay button reads later.
    mTvPrice.setText("￥" + succeed.getDepositValue());
  }

  @Override
  public void article(ArticleDto succeed) {
    WebViewActivity.open(mContext, succeed.getArticleName(), succeed.getContent(), false);
  }

}
