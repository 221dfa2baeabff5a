/*
 * Shows a three-image swipe guide and, on the last page, a privacy notice dialog and a confirm
 * button. init builds one full-screen ImageView for each entry in pages and stores it in viewList.
 * GuidePageAdapter hands those same views to the ViewPager by position, so pages and viewList must
 * stay the same length. The page-change listener set up in initListener opens DialogComplete and
 * shows btnConfirm on the final page. The dialog's text links open ProtocolActivity through
 * TextClick, and its OK button asks for READ_PHONE_STATE; pressing the confirm button records
 * first_in as false in Hawk and moves on to MainActivity.
 */
package com.melbelia.playtogether.ui.auth;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.MainActivity;
import com.melbelia.playtogether.ui.comm.ProtocolActivity;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.base.BaseView;

import java.util.ArrayList;

import pub.devrel.easypermissions.EasyPermissions;

public class GuideActivity extends MBaseActivity<BasePresenter> implements BaseView {
    /**
     * Starts this screen through the base activity's startActivity, passing no bundle.
     */
    public static void open(MBaseActivity mContext) {
        mContext.startActivity(null, GuideActivity.class);
    }

    @Override
    public void showLoading() {

    }

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.btn_confirm)
    ImageButton btnConfirm;
    /**
     * Drawable ids for the guide pages, in display order; getCount and the last-page check in
     * onPageSelected both use this length, so adding an entry adds a page.
     */
    private Integer[] pages = {R.mipmap.ic_guide_1,R.mipmap.ic_guide_2, R.mipmap.ic_guide_3};
    /**
     * One ImageView per entry of pages, built in init and reused by GuidePageAdapter; the views
     * are only attached and detached, never rebuilt.
     */
    private ArrayList<View> viewList;
    /**
     * Request code passed to EasyPermissions in requestPermission.
     */
    private static final int REQUEST_CODE_PERMISSION = 10002;

    @OnClick(R.id.btn_confirm)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Clears the first_in flag before leaving; finish then removes the guide from the
                // back stack, so Back from MainActivity does not return here.
                Hawk.put("first_in", false);
                MainActivity.open(mContext);
                finish();
                break;
            default:
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // A fresh list on each init, filled by the loop below with one view per pages entry.
        viewList = new ArrayList<>();

        // 声明一个适配器
        GuidePageAdapter adapter = new GuidePageAdapter();
        // 设置这个适配器
        mViewPager.setAdapter(adapter);
        for (Integer page : pages) {
            ImageView iv = new ImageView(mContext);
            iv.setImageResource(page);
            // MATCH_PARENT in both directions together with CENTER_CROP makes each image fill the
            // pager, cropping the edges instead of letterboxing when aspect ratios differ.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            iv.setLayoutParams(params);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewList.add(iv);
        }
    }

    @Override
    public void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the final index (2 with three pages) shows the button; going back to an
                // earlier page hides it again, and every return to the last page creates and shows
                // a new DialogComplete.
                if(position == pages.length - 1){
                    new DialogComplete(GuideActivity.this).show();
                    btnConfirm.setVisibility(View.VISIBLE);
                }else{
                    btnConfirm.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
    }

    /**
     * Serves the prebuilt views from viewList; each view is also its own page key object, which
     * isViewFromObject relies on.
     */
    private class GuidePageAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Attaches the cached view for this position and returns that same view as the page
            // key.
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the view but keeps it in viewList, so it can be added again when the page
            // comes back into range.
            container.removeView(viewList.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {

            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Falls back to PagerAdapter's default, which reports every position as unchanged, so
            // notifyDataSetChanged does not reload the pages.
            return super.getItemPosition(object);
        }
    }

    /**
     * Non-cancelable privacy notice dialog. Its window gets the rounded background, and setView
     * wires the buttons and link text on the inflated layout before making it the content view.
     */
    private class DialogComplete extends Dialog {
        View view;
        public DialogComplete(Context context) {
            super(context);
            getWindow().setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.drawable_round_edge));
            view = LayoutInflater.from(context).inflate(R.layout.dialog_private_complete, null);

            setView();
        }

        private void setView() {
            // Neither the back key nor a touch outside can dismiss it; only the close and OK
            // buttons do.
            setCancelable(false);
            TextView okBtn = (TextView) view.findViewById(R.id.dialog_private_complete_ok_btn);
            TextView closeBtn = (TextView) view.findViewById(R.id.dialog_private_complete_close_btn);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogComplete.this.dismiss();
                }
            });
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // OK asks for the permission before closing, while close just dismisses
                    // without asking.
                    requestPermission();
                    DialogComplete.this.dismiss();
                }
            });String content = "1、我们会遵循隐私政策，使用信息，但不会因同意本隐私政策而采取强制捆绑的方式收集信息；\n" +
                    "2、在浏览时，为保障服务所必需，我们会收集设备信息与日志信息用于推送内容；\n" +
                    "3、通讯录、GPS、摄像头、麦克风、相册权限均不会默认开启，只有经过明示授权才会在为实现功能或服务时使用，不会在功能或服务不需要时而通过您授权的权限收集信息。\n" +
                    "您可以查看完整版快易豆《用户协议》和《隐私协议》。";
            // Each phrase found in content becomes a TextClick span, and TextClick.onClick
            // compares against this exact text, so these strings and the ones there must match
            // character for character.
            String[] wordArray = {"《用户协议》","《隐私协议》"};
            TextView contentTv = (TextView) view.findViewById(R.id.dialog_private_complete_content_tv);
            SpannableString spanString = new SpannableString(content);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF6347"));
            // LinkMovementMethod is what lets the ClickableSpans receive taps; without it the
            // phrases would still be colored but would not respond.
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());
            for (String word : wordArray) {
                // indexOf finds only the first occurrence, and the index check skips a phrase that
                // is missing from content instead of passing -1 to setSpan.
                int index = content.indexOf(word);
                if (index >= 0)
                spanString.setSpan(new TextClick(word), index, index+word.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE );
            }
            contentTv.setText(spanString);

            setContentView(view);
        }
    }

    /**
     * Clickable span for one agreement phrase: a tap opens ProtocolActivity with the title and
     * page address chosen by the phrase, and updateDrawState colors it.
     */
    private class TextClick extends ClickableSpan {
        private String word;

        public TextClick(String word) {
            this.word = word;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if ("《用户协议》".equals(word)) {
                ProtocolActivity.open(GuideActivity.this,"快易豆用户协议", "https://www.app.example/userProtocol.html");
            } else if ("《隐私协议》".equals(word)) {
                ProtocolActivity.open(GuideActivity.this,"快易豆隐私协议", "https://www.app.example/privateProtocol.html");
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Replaces ClickableSpan's default styling without calling super, so the phrase is
            // drawn in this color and is not underlined.
            ds.setColor(Color.parseColor("#FF6347"));
        }
    }


    /**
     * Asks for READ_PHONE_STATE through EasyPermissions only when it is not already granted,
     * tagging the request with REQUEST_CODE_PERMISSION.
     */
    private void requestPermission() {
        String[] perms = {Manifest.permission.READ_PHONE_STATE};
        if (!EasyPermissions.hasPermissions(mContext, perms)) {
            EasyPermissions.requestPermissions(this, "申请获取相关权限", REQUEST_CODE_PERMISSION, perms);
        }
    }

}
