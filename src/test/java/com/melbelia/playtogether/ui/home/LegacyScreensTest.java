/*
 * Opens older screens directly with hand-built intents and checks that each one shows data from
 * the test server. The screens are companion and mentor details, the mentor order screen's price
 * and category tags, the all-rooms charm ranking and the received companion orders fragment. Rows
 * are set up with the OrderRows helpers before loginAs, and each check waits with waitFor for the
 * asynchronous load.
 */
package com.melbelia.playtogether.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.home.chatroom.ChatRoomTopCharmActivity;
import com.melbelia.playtogether.ui.mine.OrderReceivingActivity;
import com.melbelia.playtogether.ui.mine.ReceivPlayFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigDecimal;

import server.State;

import static com.melbelia.playtogether.ui.mine.OrderRows.masterAuth;
import static com.melbelia.playtogether.ui.mine.OrderRows.order;
import static com.melbelia.playtogether.ui.mine.OrderRows.table;
import static com.melbelia.playtogether.ui.mine.OrderRows.user;
import static org.junit.Assert.assertEquals;

/** Job S3: the older screens nothing opens any more still open and show the server's data. */
public class LegacyScreensTest extends AppTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of the first tag of a TagFlowLayout (each tag's TextView sits in a TagView). */
    private static String tag(ViewGroup tags) {
        // Takes the first tag view and its first child, the TextView; with no tags getChildAt
        // returns null and the cast chain throws.
        return ((TextView) ((ViewGroup) tags.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    private static <A extends Activity> A open(Class<A> screen, State.Row auth) {
        // Both ids are put as the row's numbers, so every screen opened here gets the same authId
        // and userId keys.
        Intent intent = new Intent().putExtra("authId", auth.num("id")).putExtra("userId", auth.num("userId"));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void companionDetail() {
        loginAs("13800000001");
        // The first approved play_auths row is used; its user's nickname is the expected name.
        State.Row skill = table("play_auths").first(r -> r.num("auditStatus") == 2);
        String name = table("users").byId(skill.get("userId")).str("nickname");
        ManitoDetailActivity screen = open(ManitoDetailActivity.class, skill);
        // The name appears only once the server answer has been applied.
        waitFor(() -> name.equals(text(screen, R.id.tv_name)));
    }

    @Test
    public void mentorDetails() {
        State.Row mentor = user("13900190001", "旧页导师", 0);
        State.Row auth = masterAuth(mentor, 66);
        loginAs("13800000002");
        MasterDetailActivity screen = open(MasterDetailActivity.class, auth);
        waitFor(() -> "旧页导师".equals(text(screen, R.id.tv_name)));
        // The same auth row opens the second detail variant, which shows the name in a different
        // view.
        HMasterDetailActivity other = open(HMasterDetailActivity.class, auth);
        waitFor(() -> "旧页导师".equals(text(other, R.id.tv_master_detail_name)));
    }

    @Test
    public void mentorOrder() {
        State.Row mentor = user("13900190002", "旧单导师", 0);
        masterAuth(mentor, 77);
        loginAs("13800000003");
        MasterOrderActivity screen = Robolectric.buildActivity(MasterOrderActivity.class, new Intent()
                .putExtra("userId", mentor.num("id")).putExtra("nickname", "旧单导师").putExtra("avatar", "")).setup().get();
        ViewGroup prices = screen.findViewById(R.id.tf_price);
        waitFor(() -> prices.getChildCount() == 3);
        // The 77 given to masterAuth shows in the first price tag as "77币/7天".
        assertEquals("77币/7天", tag(prices));
        // The first category tag must show the name of the first game_classifies row.
        assertEquals(table("game_classifies").all().get(0).str("classifyName"),
                tag(screen.findViewById(R.id.tf_cate)));
    }

    @Test
    public void allRoomsCharmRanking() {
        State.Row a = user("13900190003", "魅力甲", 0), b = user("13900190004", "魅力乙", 0), c = user("13900190005", "魅力丙", 0);
        // One gift each at 900000, 800000 and 700000 ranks a, b, c in that order; second place
        // shows its total as plain digits, "800000".
        int[] prices = {900_000, 800_000, 700_000};
        State.Row[] to = {a, b, c};
        for (int i = 0; i < 3; i++) {
            // Every record uses roomId 0, sender userId 1, gift 1 and number 1, so only the price
            // tells them apart.
            table("gift_records").insert(new State.Row().with("roomId", 0).with("userId", 1).with("targetUserId", to[i].get("id"))
                    .with("giftId", 1).with("number", 1).with("price", new BigDecimal(prices[i])).with("createTime", System.currentTimeMillis()));
        }
        loginAs("13800000004");
        ChatRoomTopCharmActivity screen = Robolectric.buildActivity(ChatRoomTopCharmActivity.class).setup().get();
        waitFor(() -> "魅力甲".equals(text(screen, R.id.chat_room_charm_1st_nickname)));
        assertEquals("800000", text(screen, R.id.chat_room_charm_2nd_devote));
        assertEquals("魅力丙", text(screen, R.id.chat_room_charm_3th_nickname));
    }

    @Test
    public void receivedCompanionOrders() {
        State.Row me = user("13900190006", "旧接单", 0), buyer = user("13900190007", "旧买家", 0);
        State.Row skill = table("play_auths").insert(new State.Row().with("userId", me.get("id")).with("classifyId", 1)
                .with("minPrice", 20).with("auditStatus", 2).with("chargeStatus", 1));
        State.Row paid = order(buyer, me, skill, 1, 1, 20);
        loginAs("13900190006");
        OrderReceivingActivity host = Robolectric.buildActivity(OrderReceivingActivity.class).setup().get();
        ReceivPlayFragment tab = new ReceivPlayFragment();
        // commitNow adds the fragment to the host's content view at once, so its view exists on
        // the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView list = tab.getView().findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Measuring with zero specs and laying out at 1080 by 1920 makes row 0's holder exist.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView number = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_orderNumber);
        // The label is "订单编号 : " followed by the orderSn of the order created above.
        assertEquals("订单编号 : " + paid.str("orderSn"), number.getText().toString());
    }
}
