package com.zalveren.miaolive.model;

/**
 * A step of the phone register/bind flow, posted to the phone screen. action is "register" or
 * "bind"; step 1 follows the number entry, step 2 the code (and password or security question)
 * check.
 */
public class PhoneAction {

    /**
     * Compared as a string; only "register" and "bind" are expected.
     */
    private String action;
    /**
     * Step 1 follows the number entry and step 2 the code check, so captcha and password belong to
     * step 2.
     */
    private int step;
    private String phone;
    private String captcha;
    private String password;
    /**
     * At step 2, tells whether a security question was checked instead of a password.
     */
    private boolean needCheckQuestion;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isNeedCheckQuestion() {
        return needCheckQuestion;
    }

    public void setNeedCheckQuestion(boolean needCheckQuestion) {
        this.needCheckQuestion = needCheckQuestion;
    }
}
