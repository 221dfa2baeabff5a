/*
 * Opens VideoWebActivity with a video article's extras and taps its share icon. The test checks
 * that the newest dialog is showing, contains the four named targets somewhere in its view tree,
 * and closes after the QQ entry is clicked. hasText walks the decor view depth-first for an exact
 * text match. The click goes through Users.clickText, which must report that it found the text.
 */
package com.melbelia.playtogether.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.mine.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 39: the share button of a video article opens the share sheet; picking a target closes it and shares. */
public class ShareTest extends AppTest {

    @Test
    public void shareSheetOffersTargetsAndClosesOnPick() {
        Bundle b = new Bundle();
        b.putString("title", "露娜连招教学");
        b.putString("content", "<p>二技能起手</p>");
        b.putString("videoUrl", "");
        b.putString("coverImg", "");
        b.putString("shareUrl", "https://share.example/news/2");
        b.putLong("newsId", 2);
        VideoWebActivity screen = Robolectric.buildActivity(VideoWebActivity.class, new Intent().putExtras(b)).setup().get();

        screen.findViewById(R.id.iv_share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        android.view.View root = sheet.getWindow().getDecorView();
        for (String target : new String[]{"微信", "朋友圈", "QQ空间", "微博"}) {
            // The target name is the assertion message, so a failure names the missing entry.
            assertTrue(target, hasText(root, target));
        }
        // clickText must find and click a view labelled QQ, and the sheet must be closed after
        // that.
        assertTrue(Users.clickText(root, "QQ"));
        assertFalse(sheet.isShowing());
    }

    private static boolean hasText(android.view.View v, String text) {
        // Matches the whole text exactly, not part of it, and also searches views that are hidden.
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
