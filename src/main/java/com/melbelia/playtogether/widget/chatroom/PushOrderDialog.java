/*
 * Lets a room user pick a game, a zone, a skill level and a sex from drop-down lists, then posts a
 * dispatch request for the room. The game list, the zones and the levels are fetched from the
 * server each time their row is tapped, and a pick stores the chosen item's id in a field. Zones
 * and levels are fetched for the selected game, so the game must be chosen first, and switching to
 * a different game clears both. Confirm posts only when all four ids are set, reports the result
 * through a toast and leaves the dialog open.
 */
package com.melbelia.playtogether.widget.chatroom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.share.android.utils.AndroidUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.auth.GameClassifyDto;
import com.melbelia.playtogether.dto.auth.GameLevelDto;
import com.melbelia.playtogether.dto.auth.GameZoneDto;
import com.melbelia.playtogether.widget.MPopuWindow;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

/**
 * 推送派单
 */
public class PushOrderDialog extends Dialog {


    @BindView(R.id.push_order_game_type_rl)
    View gameClassifyRl;
    @BindView(R.id.push_order_game_text)
    TextView gameClassifyText;
    @BindView(R.id.push_order_zone_rl)
    View zoneRl;
    @BindView(R.id.push_order_zone_text)
    TextView zoneText;
    @BindView(R.id.push_order_level_rl)
    View levelRl;
    @BindView(R.id.push_order_level_text)
    TextView levelText;
    @BindView(R.id.push_order_sex_rl)
    View sexRl;
    @BindView(R.id.push_order_sex_text)
    TextView sexText;
    /**
     * Sent with the dispatch request; fixed at construction.
     */
    private long roomId;
    private Context context;
    /**
     * This and the three selection ids below start at 0, meaning not chosen; pushOrder treats any
     * value under 1 as missing.
     */
    private long gameClassifyId;
    private long skillLevelId;
    private long sex;
    private long gameZoneId;

    public PushOrderDialog(Context context, long roomId) {
        super(context, R.style.Dialog);
        // Unlike the success dialogs, this one closes on a touch outside.
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_push_order);
        // Binding needs the content view set first; the context is kept for the request callbacks
        // and the popup lists.
        ButterKnife.bind(this);
        this.context = context;
        this.roomId = roomId;
    }

    @OnClick({R.id.push_order_game_type_rl, R.id.push_order_level_rl, R.id.push_order_zone_rl,
            R.id.push_order_sex_rl, R.id.push_order_close, R.id.push_order_confirm})
    public void onViewClicked(View view) {
        // Each row opens its own picker; close only dismisses, and confirm validates and then
        // posts.
        switch (view.getId()) {
            case R.id.push_order_game_type_rl:
                optGameType();
                break;
            case R.id.push_order_level_rl:
                optGameLevel();
                break;
            case R.id.push_order_zone_rl:
                optZone();
                break;
            case R.id.push_order_sex_rl:
                optSex();
                break;
            case R.id.push_order_close:
                dismiss();
                break;
            case R.id.push_order_confirm:
                pushOrder();
                break;
        }
    }

    /**
     * 派单
     */
    private void pushOrder() {
        // All four selections are required. For example, with a game and a level chosen but no
        // zone, gameZoneId is still 0 and no request is sent.
        if (sex < 1 || gameClassifyId < 1 || skillLevelId < 1 || gameZoneId < 1) {
            ToastUtils.showShort("请选完派单的内容");
            return;
        }
        // The success body is typed as a zone list but is never read; only the success flag
        // decides which toast appears.
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/dispatch.json")
                .param("gameClassifyId", gameClassifyId)
                .param("skillLevelId", skillLevelId)
                .param("roomId", roomId)
                .param("gameZoneId", gameZoneId)
                .param("sex", sex)
                .perform(new DialogCallback<List<GameZoneDto>>(context, false) {
                    @Override
                    public void onResponse(SimpleResponse<List<GameZoneDto>, APIException> response) {
                        if (response.isSucceed()) {
                            ToastUtils.showShort("派单成功");
                        } else {
                            ToastUtils.showShort(response.failed().getDisplayMessage());
                        }
                    }
                });
    }

    //性别选择
    private void optSex() {
        String[] data = new String[]{"男", "女"};
        // The stored sex code is the picker position plus one, so the first item gives 1 and the
        // second gives 2, leaving 0 for not chosen.
        showPopu(sexRl, data, (parent, view, position, id) -> {
            sexText.setText(data[position]);
            sex = position + 1;
        });
    }

    /**
     * 分区
     */
    private void optZone() {
        // Zones are looked up per game, so without a game no request is made.
        if (gameClassifyId < 1) {
            ToastUtils.showShort("请选择游戏分类");
            return;
        }
        // Fetched again on every tap, so the list reflects the server at that moment.
        Kalle.post(HttpHelper.BaseHostUrl + "api/home/getGameZoneList.json")
                .param("gameId", gameClassifyId)
                .perform(new DialogCallback<List<GameZoneDto>>(context, false) {
                    @Override
                    public void onResponse(SimpleResponse<List<GameZoneDto>, APIException> response) {
                        if (response.isSucceed()) {
                            List<GameZoneDto> zoneList = response.succeed();
                            // The labels keep the list order, so a popup position indexes straight
                            // back into zoneList.
                            String[] data = new String[zoneList.size()];
                            for (int x = 0; x < zoneList.size(); x++) {
                                data[x] = zoneList.get(x).getName();
                            }
                            showPopu(zoneRl, data, (parent, view, position, id) -> {
                                GameZoneDto zoneDto = zoneList.get(position);
                                zoneText.setText(zoneDto.getName());
                                gameZoneId = zoneDto.getId();
                            });
                        } else {
                            ToastUtils.showShort(response.failed().getDisplayMessage());
                        }
                    }
                });

    }

    /**
     * 游戏段位
     */
    private void optGameLevel() {
        // Same game precondition as optZone, since levels depend on the game.
        if (gameClassifyId < 1) {
            ToastUtils.showShort("请选择游戏分类");
            return;
        }
        Kalle.post(HttpHelper.BaseHostUrl + "api/home/getGameLevel.json")
                .param("gameId", gameClassifyId)
                .perform(new DialogCallback<List<GameLevelDto>>(context, false) {
                    @Override
                    public void onResponse(SimpleResponse<List<GameLevelDto>, APIException> response) {
                        if (response.isSucceed()) {
                            List<GameLevelDto> levelList = response.succeed();
                            // Labels are each level's skill name in list order, so the clicked
                            // position selects the matching DTO.
                            String[] data = new String[levelList.size()];
                            for (int x = 0; x < levelList.size(); x++) {
                                data[x] = levelList.get(x).getSkillName();
                            }
                            showPopu(levelRl, data, (parent, view, position, id) -> {
                                GameLevelDto levelDto = levelList.get(position);
                                levelText.setText(levelDto.getSkillName());
                                skillLevelId = levelDto.getId();
                            });
                        } else {
                            ToastUtils.showShort(response.failed().getDisplayMessage());
                        }
                    }
                });
    }

    private void optGameType() {
        // This picker has no precondition and always sends type 1.
        Kalle.post(HttpHelper.BaseHostUrl + "api/home/getGameClassifyLevelList.json")
                .param("type", 1)
                .perform(new DialogCallback<GameClassifyDto>(context, false) {
                    @Override
                    public void onResponse(SimpleResponse<GameClassifyDto, APIException> response) {
                        if (response.isSucceed()) {
                            GameClassifyDto classifyDto = response.succeed();
                            // Only the game list inside the response is used; an empty list gives
                            // an empty popup.
                            List<GameClassifyDto.GameClassifyBean> gameClassList = classifyDto.getGameClassList();
                            String[] data = new String[gameClassList.size()];
                            for (int x = 0; x < gameClassList.size(); x++) {
                                data[x] = gameClassList.get(x).getClassifyName();
                            }
                            showPopu(gameClassifyRl, data, (parent, view, position, id) -> {
                                GameClassifyDto.GameClassifyBean bean = gameClassList.get(position);
                                gameClassifyText.setText(bean.getClassifyName());
                                // Picking another game resets gameZoneId and skillLevelId and their
                                // labels, since they were fetched for the earlier game.
                                if (gameClassifyId != bean.getId()) {
                                    gameZoneId = 0;
                                    skillLevelId = 0;
                                    zoneText.setText("请选择");
                                    levelText.setText("请选择");
                                }
                                // Stored after the comparison above, so that check sees the
                                // previous game; picking the same game again keeps the zone and
                                // level.
                                gameClassifyId = bean.getId();
                            });
                        } else {
                            ToastUtils.showShort(response.failed().getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Builds a new popup and list on every call and drops it down from showView.
     */
    private void showPopu(View showView, String[] data, AdapterView.OnItemClickListener listener) {
        MPopuWindow popuWindow = new MPopuWindow(context);
        ListView listView = new ListView(context);
        listView.setDivider(new ColorDrawable(Color.parseColor("#cccccc")));
        listView.setDividerHeight(2);
        // Runs the caller's listener first, so the picked id and label are set before the popup
        // closes.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onItemClick(parent, view, position, id);
            }
            popuWindow.dismiss();
        });
        // The default ArrayAdapter puts each string into the item_popu layout, which must
        // therefore be a TextView.
        listView.setAdapter(new ArrayAdapter(context, R.layout.item_popu, data));
        // Width is fixed at 137 dp converted to pixels, for example 411 px on a 3x-density screen.
        popuWindow.setWidth(AndroidUtils.dp2px(context, 137));
        // A touch outside closes the popup without a pick, leaving the earlier choice in place.
        popuWindow.setOutsideTouchable(true);
        popuWindow.setContentView(listView);
        popuWindow.showAsDropDown(showView);
    }
}
