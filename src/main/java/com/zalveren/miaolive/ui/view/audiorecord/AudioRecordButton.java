/*
 * Hold-to-talk button that runs a speech recognizer and shows its progress in a RecognitionDialog.
 * startRecognition starts listening. Once the recognizer reports speech, the button marks itself
 * recording, shows the dialog, clears the previous text and starts a countdown that stops
 * listening when it ends. Touch events move between state 1 idle, 2 release to send and 3 release
 * to cancel, depending on whether the finger is inside the view. Partial results collect in
 * resultBuffer, and the text goes to the RecognitionListener after the last one; cancels and
 * errors hand it null.
 */
package com.zalveren.miaolive.ui.view.audiorecord;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.miaolive.util.VoiceInput;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class AudioRecordButton extends AppCompatTextView {

    private Context context;
    private String defaultText;

    private RecognitionDialog dialog;
    private CountDownTimer countDownTimer;
    private VoiceInput recognizer;
    private StringBuffer resultBuffer;
    private int state = 1;
    /**
     * Set only when the recognizer reports that speech has begun, and cleared by reset; until
     * then, moves and lifts leave the recognizer alone.
     */
    private boolean recording;

    private RecognitionListener listener;


    public AudioRecordButton(Context context) {
        this(context, null);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        resultBuffer = new StringBuffer();
        dialog = new RecognitionDialog();

    }

    public void startRecognition() {

        // Created once and reused for later sessions.
        if (recognizer == null) {
            recognizer = new VoiceInput(context, recognizerListener);
        }
        recognizer.startListening();
    }


    private RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int i, byte[] bytes) {
            // Scales the reported volume to a level: 0 gives 1, 15 gives 15 * 9 / 31 = 4 plus 1 =
            // 5, and 31 gives 10.
            dialog.setVolumeLevel(i * (10 - 1) / 31 + 1);
        }

        @Override
        public void onBeginOfSpeech() {
            recording = true;
            dialog.show(((FragmentActivity) context).getSupportFragmentManager());
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // With 1 s ticks the first update shows 12s; on finish the dialog closes and listening
            // stops, the same way a release in state 2 ends a session.
            countDownTimer = new CountDownTimer(12300, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    dialog.showCountDown(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    dialog.dismiss();
                    recognizer.stopListening();
                }
            };
            countDownTimer.start();

            if (listener != null) {
                listener.onRecognitionStart();
            }
            //清空上次的识别结果
            if (resultBuffer != null)
                resultBuffer.delete(0, resultBuffer.length());

        }

        @Override
        public void onEndOfSpeech() {
            dialog.dismissRecording();
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            String resultText = parseResult(recognizerResult.getResultString());
            resultBuffer.append(resultText);

            if (isLast) {
                String result = resultBuffer.toString();
                // Empty text or a lone full stop counts as no speech and shows a toast, yet the
                // listener still receives that text.
                if (TextUtils.isEmpty(result) || "。".equals(result))
                    showResourceToast(R.string.no_speak);

                if (listener != null)
                    listener.onRecognitionResult(resultBuffer.toString());
            }

        }



        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }

        @Override
        public void onError(SpeechError speechError) {
            //发生错误
            showToast(speechError.getPlainDescription(false));
            // An error reports null, the same signal a cancelled recording gives.
            if (listener != null)
                listener.onRecognitionResult(null);
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return super.onTouchEvent(event);

        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                MobclickAgent.onEvent(context, "room_voice_click");
                // Keeps a parent such as a scrolling list from taking the gesture, so the finger
                // can slide out of the view to cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Pressing only switches the label and background; listening starts through
                // startRecognition.
                setState(2);
                setBackgroundResource(R.drawable.btn_recording);

                break;
            case MotionEvent.ACTION_MOVE:

                if (recording) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // Bounds are the view's own box in local coordinates: sliding past any edge
                    // selects cancel, and coming back selects send.
                    if (isOutOfBounds(x, y)) {
                        setState(3);
                    } else {
                        setState(2);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                if (recording) {

                    if (state == 3) {
                        recognizer.cancelListening();
                        dialog.dismissRecording();
                        if (listener != null)
                            listener.onRecognitionResult(null);
                    } else if (state == 2) {
                        // The text is not sent here; stopListening lets recognition finish, and
                        // onResult delivers it.
                        recognizer.stopListening();
                        dialog.dismissRecording();
                    }
                }
                // Runs on every lift, even when no speech began, returning to the idle look and
                // cancelling the countdown.
                reset();
                break;
        }
        return super.onTouchEvent(event);
    }


    public void reset() {
        setState(1);
        recording = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private boolean isOutOfBounds(int x, int y) {
        return x < 0 || x > getWidth() || y < 0 || y > getHeight();
    }

    private void setState(int state) {
        // Repeated states are skipped, since move events call this many times and reset calls it
        // on every lift.
        if (this.state == state)
            return;
        switch (state) {
            case 1:
                if (TextUtils.isEmpty(defaultText))
                    setText(R.string.press_speak);
                else
                    setText(defaultText);

                setBackgroundResource(R.drawable.btn_normal);

                break;
            case 2:

                setText(R.string.release_send);
                // The send hint reaches the dialog only while recording, because the dialog is
                // shown only once speech begins.
                if (recording)
                    dialog.showReleaseHint();

                break;
            case 3:
                setText(R.string.release_cancel);
                dialog.showCancelHint();
                break;

            default:
                break;
        }

        this.state = state;
    }


    public void setOnRecognitionListener(RecognitionListener listener) {
        this.listener = listener;
    }

    private void showResourceToast(int resId) {
        showToast(context.getString(resId));
    }

    private void showToast(String text) {
        ToastUtil.showToastText(text);
    }

    /**
     * Expects JSON like {"ws":[{"cw":[{"w":"he"}]},{"cw":[{"w":"llo"}]}]} and joins the first
     * candidate of each word, giving "hello". On a parse error it returns the words read so far,
     * or an empty string.
     */
    private String parseResult(String results) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONTokener tokener = new JSONTokener(results);
            JSONObject joResult = new JSONObject(tokener);
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret.toString();
    }

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
        setText(defaultText);
    }

    /**
     * Cancels the countdown, closes the dialog if it is open, and cancels then destroys the
     * recognizer.
     */
    public void release() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (dialog.isShowing()) {
            dialog.dismissRecording();
        }
        if (recognizer != null) {
            recognizer.cancelListening();
            recognizer.destroy();
        }
    }

    public boolean isRecording() {
        return recording;
    }

    public interface RecognitionListener {

        void onRecognitionStart();

        void onRecognitionResult(String result);


    }
}
