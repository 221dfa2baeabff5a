/*
 * Shows the app's cache size and turns taps on its rows into actions. Some rows open other screens
 * or protocol pages, and some ask MoreHandlerPresenter for a system article or a version check.
 * The presenter answers through the MoreHandlerView callbacks checkVersion and article.
 * checkVersion either shows a toast or opens an update dialog. If the user follows the update link
 * and the dialog is then dismissed, the session data is wiped and the process exits.
 */
package com.melbelia.playtogether.ui.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.ArticleDto;
import com.melbelia.playtogether.dto.DeviceVersionDto;
import com.melbelia.playtogether.mvp.presenter.mine.MoreHandlerPresenter;
import com.melbelia.playtogether.mvp.view.mine.MoreHandlerView;
import com.melbelia.playtogether.receiver.TagAliasOperatorHelper;
import com.melbelia.playtogether.ui.WebViewActivity;
import com.melbelia.playtogether.ui.comm.ProtocolActivity;
import com.melbelia.playtogether.ui.home.chat.AuthHelper;
import com.melbelia.playtogether.widget.VersionDialog;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.utils.DataCleanManager;
import com.norsarix.library.utils.SystemUtil;
import com.norsarix.library.widget.HintDialog;
import com.yanzhenjie.kalle.Kalle;

/**
 * The presenter class named here matches the generic type, so each getPresenter() call below
 * reaches MoreHandlerPresenter methods.
 */
@CreatePresenter(presenter = {MoreHandlerPresenter.class})
public class MoreHandlerActivity extends MBaseActivity<MoreHandlerPresenter> implements MoreHandlerView {

    // Passes null as the first argument of startActivity; onGetBundle reads nothing on arrival.
    public static void open(MBaseActivity mContext) {
        mContext.startActivity(null, MoreHandlerActivity.class);
    }

    // Bound by ButterKnife. It is written in init and again after the cache is cleared.
    @BindView(R.id.tv_cache)
    TextView mTvCache;

    @Override
    public void showLoading() {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_moew_hadler;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("更多");

        // getTotalCacheSize is wrapped because it can throw; on failure the label keeps its layout
        // text.
        try {
            mTvCache.setText(DataCleanManager.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {

    }

    // One handler serves all eight rows, and the switch on the view id picks the action.
    @OnClick({R.id.fl_versionMsg, R.id.fl_question, R.id.fl_xieyi, R.id.fl_clear, R.id.fl_check, R.id.fl_feelBack, R.id.fl_xieyi_user, R.id.fl_aboutus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_versionMsg:
                // Both article requests (5 here, 6 for about-us) come back through article(), so
                // both end in WebViewActivity.
                getPresenter().getSystemArticle(5);
                break;
            case R.id.fl_question:
                OffenQuestionActivity.open(mContext);
                break;
            case R.id.fl_clear:
                // Nothing is deleted until the user confirms; cancle() is empty, so dismissing the
                // dialog leaves the cache untouched.
                HintDialog hintDialog = new HintDialog(mContext, "提示", "您确定清理缓存吗？", new String[]{"取消", "确定"});
                hintDialog.setCallback(new HintDialog.Callback() {
                    @Override
                    public void cancle() {

                    }

                    @Override
                    public void callback() {
                        DataCleanManager.clearAllCache(mContext);
                        // The label is set to a fixed string rather than measured again with
                        // getTotalCacheSize.
                        mTvCache.setText("0K");
                    }
                });
                hintDialog.show();
                break;
            case R.id.fl_feelBack:
                FeelBackActivity.open(mContext);
                break;
            case R.id.fl_check:
                // Sends the installed version from SystemUtil together with 2; the reply arrives
                // in checkVersion below.
                getPresenter().checkVersion(2, SystemUtil.getVesion(mContext));
                break;
            case R.id.fl_xieyi:
                ProtocolActivity.open(MoreHandlerActivity.this, "示例应用隐私协议", "https://www.app.example/PrivateProtocol.html");
                break;
            case R.id.fl_xieyi_user:
                ProtocolActivity.open(MoreHandlerActivity.this, "示例应用用户协议", "https://www.app.example/UserProtocol.html");
                break;
            case R.id.fl_aboutus:
                getPresenter().getSystemArticle(6);
                break;
        }
    }

    @Override
    public void checkVersion(final DeviceVersionDto succeed) {
        // A value of 2 only shows a toast. Any other value builds the update dialog, which then
        // needs a non-null getUpdateInfo().
        if (succeed.getIsUpdate() == 2) {
            showToast("当前已是最新版本");
        } else {
            VersionDialog mDialog = new VersionDialog(mContext, succeed.getUpdateInfo().getContent(), succeed.getUpdateInfo().getIsForce());
            // A one-element array is used because the anonymous listeners can only capture
            // effectively final locals. The click listener sets the flag and the dismiss listener
            // reads it.
            final boolean[] updateClicked = {false};
            mDialog.setListenter(new VersionDialog.onClickListenter() {
                @Override
                public void onClick() {
                    // An ACTION_VIEW intent on the update URL lets another app on the device open
                    // the download link.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(succeed.getUpdateInfo().getUrl());
                    intent.setData(content_url);
                    updateClicked[0] = true;
                    startActivity(intent);
                }
            });
            // A dismissal after following the link signs the user out and ends the process.
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // A dismissal without a prior tap on the update button returns here and leaves
                    // the user signed in.
                    if (!updateClicked[0]) {
                        return;
                    }
                    //系统退出
                    AuthHelper.getInstance().logout(mContext, null);
                    //置空用户信息
                    HttpHelper.sessionId = "";

                    // The sessionId header is also removed from Kalle's global config, so later
                    // requests from this process no longer send it.
                    Kalle.getConfig().getHeaders().remove("sessionId");
                    Hawk.delete("authentication");
                    Hawk.delete("login_third_type");
                    Hawk.delete("phone");
                    Hawk.delete("is_login");
                    Hawk.delete("hx_id");
                    Hawk.delete("avatar");
                    Hawk.delete("userId");
                    Hawk.delete("is_set_alias");

                    // Queues an alias change with an empty alias and action 3. The shared sequence
                    // is incremented first, so this request gets a new number.
                    TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                    tagAliasBean.action = 3;
                    TagAliasOperatorHelper.sequence++;
                    tagAliasBean.alias = "";
                    tagAliasBean.isAliasAction = true;
                    TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
                    // The process ends right after the alias request is handed to
                    // TagAliasOperatorHelper.
                    System.exit(0);
                }
            });
            mDialog.show();
        }
    }

    @Override
    public void article(ArticleDto succeed) {
        // The article name becomes the page title and its content is passed through as-is.
        WebViewActivity.open(mContext, succeed.getArticleName(), succeed.getContent(), false);
    }
}
