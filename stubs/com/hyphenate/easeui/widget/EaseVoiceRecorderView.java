// Stand-in for the EaseUI kit's EaseVoiceRecorderView (its recorder needs a device microphone): press-to-talk that records silence as an AMR file.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Unlike EaseUI's recorder, this stub uses no microphone and writes the file only on release,
 * sizing it from the hold time rounded down to whole seconds. Holding 2.7 s gives seconds = 2, and
 * a file of the header plus 100 frame bytes.
 */
public class EaseVoiceRecorderView extends RelativeLayout {

    public interface EaseVoiceRecorderCallback {
        /** A finished recording: its file and length in seconds. */
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

    private final TextView hint;
    private long downTime = -1;

    public EaseVoiceRecorderView(Context context) {
        this(context, null);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        hint = new TextView(context);
        hint.setGravity(Gravity.CENTER);
        addView(hint, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Press to record, release to finish, slide up above the button and release to cancel.
     * Recordings under one second are dropped with a hint.
     */
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback callback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                downTime = event.getEventTime();
                setVisibility(View.VISIBLE);
                hint.setText("手指上滑，取消发送");
                return true;
            case MotionEvent.ACTION_MOVE:
                hint.setText(event.getY() < 0 ? "松开手指，取消发送" : "手指上滑，取消发送");
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                setVisibility(View.INVISIBLE);
                if (downTime < 0 || event.getY() < 0) {
                    downTime = -1;
                    return true;
                }
                int seconds = (int) ((event.getEventTime() - downTime) / 1000);
                downTime = -1;
                if (seconds < 1) {
                    hint.setText("录音时间太短");
                    return true;
                }
                try {
                    String path = writeSilence(seconds);
                    if (callback != null) callback.onVoiceRecordComplete(path, seconds);
                } catch (IOException e) {
                    hint.setText("录音失败");
                }
                return true;
            default:
                v.setPressed(false);
                setVisibility(View.INVISIBLE);
                downTime = -1;
                return false;
        }
    }

    /** An AMR-NB file: the magic header and 50 "no data" frames (20 ms each) a second. */
    private String writeSilence(int seconds) throws IOException {
        File dir = new File(getContext().getFilesDir(), "voice");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot make " + dir);
        File file = new File(dir, "voice" + System.currentTimeMillis() + ".amr");
        byte[] frames = new byte[seconds * 50];
        Arrays.fill(frames, (byte) 0x7C);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("#!AMR\n".getBytes(StandardCharsets.US_ASCII));
            out.write(frames);
        }
        return file.getAbsolutePath();
    }
}
