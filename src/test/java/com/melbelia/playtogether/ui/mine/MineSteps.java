package com.melbelia.playtogether.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melbelia.playtogether.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import server.AccountApi;
import server.Seed;
import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the wallet and certification tests share: a fresh account, the next screen, what a view shows. */
public final class MineSteps {

    private MineSteps() {
    }

    /** A new account with the seeded password and the given balance. */
    public static State.Row freshUser(String phone, int balance) {
        State.Row u = AccountApi.newUser(TestServer.SERVER, phone, Seed.PASSWORD, "用户" + phone.substring(7), "", 1, "上海市");
        u.put("balance", balance);
        return u;
    }

    /** Opens the screen the activity started last, checking it is of the expected class. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ShadowLooper.idleMainLooper();
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** All texts a view shows, lay out first so lists have their rows. */
    public static String texts(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /**
     * Taps a picture slot, picks "从相册选择" in the photo dialog and lets the picker stand-in answer with a
     * new small picture file; waits until the upload has landed on the server.
     */
    public static void pickPicture(Activity a, int slotId, Consumer<BooleanSupplier> waitFor) throws IOException {
        grantPictures(a);
        click(a, slotId);
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(2).performClick();
        answerPicker(a, waitFor);
    }

    public static void grantPictures(Activity a) {
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** The picker the screen opened answers with a new small picture; waits until its upload has landed. */
    public static void answerPicker(Activity a, Consumer<BooleanSupplier> waitFor) throws IOException {
        State.Table files = TestServer.SERVER.state.table("files");
        int before = files.where(r -> r.str("name").startsWith("android_bxpw_")).size();
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        File file = File.createTempFile("pick", ".jpg");
        Files.write(file.toPath(), ("jpeg " + file.getName()).getBytes(StandardCharsets.UTF_8));
        LocalMedia media = new LocalMedia(file.getPath(), "image/jpeg");
        media.setCompressPath(file.getPath());
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(List.of(media)));
        waitFor.accept(() -> files.where(r -> r.str("name").startsWith("android_bxpw_")).size() > before);
        long until = System.currentTimeMillis() + 500;   // the upload host's answer reaching the screen
        waitFor.accept(() -> System.currentTimeMillis() > until);
    }

    /** Confirms the option picker the screen shows, at its first option. */
    public static void pickFirstOption() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Taps the voice slot, holds the record button of the recording screen for two seconds, waits for its
     * upload, taps "提交" and hands the recording screen's answer back to the form.
     */
    public static void recordVoice(Activity form, int slotId, Consumer<BooleanSupplier> waitFor) {
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(form, slotId);
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        RecordingActivity recording = Robolectric.buildActivity(RecordingActivity.class, started.intent).setup().get();
        View button = recording.findViewById(R.id.iv_recording);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 10, 10, 0));
        waitFor.accept(() -> button.getVisibility() == View.GONE);
        ShadowLooper.idleMainLooper();
        find(recording.getWindow().getDecorView(), "提交").performClick();
        shadowOf(form).receiveResult(started.intent, shadowOf(recording).getResultCode(), shadowOf(recording).getResultIntent());
    }

    /** Taps the button with this text in the dialog shown last. */
    public static void clickInDialog(String text) {
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The visible text view showing exactly this text, or null. */
    public static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.getVisibility() == View.VISIBLE) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Clicks a view as a user, letting ButterKnife's debounce pass first. */
    public static void click(Activity a, int id) {
        ShadowLooper.idleMainLooper();
        a.findViewById(id).performClick();
    }
}
