/*
 * Handles a bind step where the user answers up to three security questions passed in as a
 * Question argument. The answers are posted to BindMobileCheckQuestion together with the question
 * texts. On success a PhoneAction with action "bind" and step 2 is posted on EventBus. Fields and
 * the question are filled only when the action is "bind".
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.app.ui.fragment.BaseFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.model.PhoneAction;
import com.zalveren.miaolive.model.Question;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.ButtonStateWatcher;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import httpsender.wrapper.param.RxHttp;

import org.greenrobot.eventbus.EventBus;

public class PhoneActionCheckQuestionFragment extends BaseFragment {

    private String action;
    private String phone;
    /**
     * Stays null unless the action is "bind" and the arguments carry a "question" entry.
     */
    private Question question;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phone_step3, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        TextView question1 = view.findViewById(R.id.question1);
        TextView question2 = view.findViewById(R.id.question2);
        TextView question3 = view.findViewById(R.id.question3);
        TextInputEditText answer1 = view.findViewById(R.id.answer1);
        TextInputEditText answer2 = view.findViewById(R.id.answer2);
        TextInputEditText answer3 = view.findViewById(R.id.answer3);

        Button next = view.findViewById(R.id.next);

        Bundle bundle = getArguments();
        if (bundle != null) {
            action = bundle.getString("phone_action");
            // action must be present in the arguments, because equals is called on it directly.
            if (action.equals("bind")) {
                phone = bundle.getString("phone");

                // Only the first answer enables the next button; the second and third answers may
                // be left empty.
                answer1.addTextChangedListener(new ButtonStateWatcher(answer1, null, next));

                question = (Question) bundle.getSerializable("question");
                // Returning here also skips attaching the click listener below, so without a
                // question the next button never submits.
                if (null == question) return;
                question1.setText(question.getOne());
                // An empty second or third question hides its answer field; only a non-empty one
                // sets the question text.
                if ("".equals(question.getTwo())) {
                    answer2.setVisibility(View.GONE);
                } else {
                    answer2.setVisibility(View.VISIBLE);
                    question2.setText(question.getTwo());
                }
                if ("".equals(question.getThree())) {
                    answer3.setVisibility(View.GONE);
                } else {
                    answer3.setVisibility(View.VISIBLE);
                    question3.setText(question.getThree());
                }
            }
        }

        next.setOnClickListener(v -> submitAnswers(answer1, answer2, answer3, v));
    }

    private void submitAnswers(TextInputEditText answer1, TextInputEditText answer2, TextInputEditText answer3, View v) {
        User user = User.get();
        if (null == user) return;
        // Every question and answer is sent, including hidden ones. For example, with only one
        // question, "two" and "three" go as empty strings with empty answers.
        RxHttp.postForm(ApiUrls.buildLiveUrl("/Account/BindMobileCheckQuestion"))
                .add("userid", (Object) user.getUid())
                .add("useridx", user.getIdx())
                .add("phone", (Object) phone)
                .add("one", (Object) question.getOne())
                .add("answerone", (Object) answer1.getText().toString())
                .add("two", (Object) question.getTwo())
                .add("answertwo", (Object) answer2.getText().toString())
                .add("three", (Object) question.getThree())
                .add("answerthree", (Object) answer3.getText().toString())
                .asResponse(String.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> onBindResult(s), e -> handleError(e));
    }

    /**
     * The response text is ignored. The event carries no captcha or password, only the phone and
     * the "bind" action at step 2.
     */
    private void onBindResult(String s) throws Exception {

        if (null == getActivity()) return;

        PhoneAction action = new PhoneAction();
        action.setPhone(phone);
        action.setAction("bind");
        action.setStep(2);
        EventBus.getDefault().post(action);
    }

    /**
     * Shows the raw error message; the boolean result is discarded by the subscribe lambda.
     */
    static boolean handleError(Throwable throwable) throws Exception {
        ToastUtil.showToastText(throwable.getMessage());
        return false;
    }

}
