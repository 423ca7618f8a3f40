// Stands in for the app's REST backend: the account endpoints of login/registration, password,
// account deletion and kid mode, on BackendState.
package com.zalveren.server;

import com.google.gson.JsonObject;
import com.zalveren.server.BackendServer.Reply;
import com.zalveren.server.BackendServer.Req;
import com.zalveren.server.BackendState.User;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Handlers for the account endpoints; replies use the {"code","msg","data"} wrapper. */
class AuthEndpoints {

    /** The key the kid-mode client (com.zalveren.adolescent.KidApi) encrypts its JSON bodies with. */
    private static final byte[] KID_KEY = "YOUR_32_BYTE_AES_KEY_PLACEHOLDER".getBytes(StandardCharsets.UTF_8);

    private final BackendState state;
    private final SecureRandom random = new SecureRandom();

    AuthEndpoints(BackendState state) {
        this.state = state;
    }

    private static int me(Req req) {
        return req.integer(0, "useridx", "userIdx");
    }

    /** Geetest API1 data for the captcha dialog (read as raw JSON). */
    Reply captcha(Req req) {
        JsonObject o = new JsonObject();
        o.addProperty("success", 1);
        // The gt and challenge are fresh random hex strings on every call, not values registered
        // with Geetest, so only the shape of the dialog data is imitated.
        o.addProperty("gt", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("challenge", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("new_captcha", true);
        return Reply.json(o);
    }

    /** Sends a 6-digit SMS code to the phone (sendType 1 register: the phone must be free). */
    Reply checkMobile(Req req) {
        String tel = req.str("tel");
        if (tel == null || tel.isEmpty()) return Reply.fail(Endpoints.BAD_PARAM, "手机号不能为空");
        if (req.integer(1, "sendType") == 1 && state.findAccount(tel) != null) {
            return Reply.fail(Endpoints.REFUSED, "该手机号已注册");
        }
        // No SMS leaves the process: the code is only stored in smsCodes, where codeMatches reads
        // it back. A second request for the same phone replaces the earlier code.
        String code = String.format("%06d", random.nextInt(1_000_000));
        synchronized (state) {
            state.smsCodes.put(tel, code);
        }
        return Reply.ok("sent");
    }

    private boolean codeMatches(String tel, String code) {
        synchronized (state) {
            return tel != null && code != null && code.equals(state.smsCodes.get(tel));
        }
    }

    Reply verifySmsCode(Req req) {
        if (!codeMatches(req.str("tel"), req.str("smsCode"))) return Reply.fail(112, "验证码错误");
        return Reply.ok("ok");
    }

    /** Creates the account; data is a PhoneUser (idx, userId, password, phone, areaId). */
    Reply registerPhone(Req req) {
        String tel = req.str("tel");
        if (!codeMatches(tel, req.str("smsCode"))) return Reply.fail(112, "验证码错误");
        String pwd = req.str("pwd");
        if (pwd == null || pwd.length() < 6) return Reply.fail(Endpoints.BAD_PARAM, "密码长度不足");
        String nick = req.str("nickName");
        // An empty or missing nickName makes the phone number the nickname.
        User u = state.registerPhone(tel, pwd, nick == null || nick.isEmpty() ? tel : nick, req.integer(1, "gender"));
        if (u == null) return Reply.fail(Endpoints.REFUSED, "该手机号已注册");
        synchronized (state) {
            state.smsCodes.remove(tel);
        }
        return Reply.ok(Endpoints.obj("idx", u.idx, "userId", u.userId, "password", pwd, "phone", tel, "areaId", "0"));
    }

    Reply bindMobile(Req req) {
        String phone = req.str("phone");
        if (!codeMatches(phone, req.str("verify"))) return Reply.fail(112, "验证码错误");
        synchronized (state) {
            User u = state.user(me(req));
            if (u == null) return Reply.fail(Endpoints.BAD_PARAM, "用户不存在");
            u.phone = phone;
            state.smsCodes.remove(phone);
        }
        return Reply.ok("ok");
    }

    /** Resets the password of the account bound to the phone, with the SMS code. */
    Reply forgetPassword(Req req) {
        String tel = req.str("telNo");
        if (!codeMatches(tel, req.str("captcha"))) return Reply.fail(112, "验证码错误");
        String pwd = req.str("newPwd");
        if (pwd == null || pwd.length() < 6) return Reply.fail(Endpoints.BAD_PARAM, "密码长度不足");
        synchronized (state) {
            User u = state.findAccount(tel);
            if (u == null) return Reply.fail(Endpoints.NO_DATA, "该手机号未注册");
            u.password = pwd;
            state.smsCodes.remove(tel);
        }
        return Reply.ok("success");
    }

    /** Account deletion: step 1 checks (201 = a request is already under review), step 2 files it. */
    Reply checkLogOut(Req req) {
        int idx = me(req);
        synchronized (state) {
            if (state.user(idx) == null) return Reply.fail(Endpoints.BAD_PARAM, "用户不存在");
            if (state.deletionPending.contains(idx)) return Reply.fail(201, "注销审核中");
            if (req.integer(1, "step") == 2) state.deletionPending.add(idx);
        }
        return Reply.ok("ok");
    }

    /** Manual real-name request: the name, phone and three ID photos, filed for review. */
    Reply manMadeAuth(Req req) {
        int idx = me(req);
        if (req.str("realName") == null || req.str("realName").isEmpty()) return Reply.fail(Endpoints.BAD_PARAM, "请输入姓名");
        if (!req.files.containsKey("front") || !req.files.containsKey("behind") || !req.files.containsKey("hand")) {
            return Reply.fail(Endpoints.BAD_PARAM, "请上传证件照片");
        }
        synchronized (state) {
            if (state.user(idx) == null) return Reply.fail(Endpoints.BAD_PARAM, "用户不存在");
            // Neither the name nor the photos are kept; only the idx is marked as pending.
            state.realNamePending.add(idx);
        }
        return Reply.ok("ok");
    }

    // region kid mode: AES-encrypted JSON body {appType,useridx,...}
    private JsonObject kidBody(Req req) throws Exception {
        // The whole raw body is decrypted with AES/ECB/PKCS5Padding under KID_KEY. A body with a
        // wrong length or bad padding throws here, and BackendServer.handle turns that into a code
        // 500 reply.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KID_KEY, "AES"));
        String json = new String(cipher.doFinal(req.body), StandardCharsets.UTF_8);
        return com.google.gson.JsonParser.parseString(json).getAsJsonObject();
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static int kidUser(JsonObject o) {
        String s = text(o, "useridx");
        try {
            return s == null ? 0 : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            // A non-numeric useridx counts as user 0, the same as a missing one.
            return 0;
        }
    }

    private Reply kidStatus(int idx) {
        boolean on = state.kidProtected.contains(idx);
        JsonObject status = Endpoints.obj("lockStatus", on ? 1 : 0, "timeLock", on && state.kidTimeLocked.contains(idx) ? 1 : 0);
        JsonObject data = Endpoints.obj("sysSwitch", 1, "timeInterval", 0);
        data.add("adolescentStatus", status);
        return Reply.ok(data);
    }

    Reply kidUserStatus(Req req) throws Exception {
        int idx = kidUser(kidBody(req));
        synchronized (state) {
            return kidStatus(idx);
        }
    }

    /** type 1 switches kid mode on with a new password, 2 off (password checked), 3 a status poll. */
    Reply kidLock(Req req) throws Exception {
        JsonObject o = kidBody(req);
        int idx = kidUser(o);
        // Type 3, or any other type than 1 and 2, changes nothing and only reports the status.
        int type = o.has("type") ? o.get("type").getAsInt() : 0;
        String pwd = text(o, "pwd");
        synchronized (state) {
            if (type == 1) {
                if (pwd == null || pwd.length() != 4) return Reply.fail(Endpoints.BAD_PARAM, "请输入四位密码");
                state.kidPasswords.put(idx, pwd);
                state.kidProtected.add(idx);
            } else if (type == 2) {
                if (pwd == null || !pwd.equals(state.kidPasswords.get(idx))) return Reply.fail(Endpoints.REFUSED, "密码错误");
                state.kidProtected.remove(idx);
            }
            return kidStatus(idx);
        }
    }

    Reply kidCheckPassword(Req req) throws Exception {
        JsonObject o = kidBody(req);
        synchronized (state) {
            String pwd = text(o, "pwd");
            if (pwd == null || !pwd.equals(state.kidPasswords.get(kidUser(o)))) return Reply.fail(Endpoints.REFUSED, "密码错误");
        }
        return Reply.ok(new JsonObject());
    }

    Reply kidUpdatePassword(Req req) throws Exception {
        JsonObject o = kidBody(req);
        int idx = kidUser(o);
        synchronized (state) {
            String pwd = text(o, "pwd");
            String newPwd = text(o, "newPwd");
            if (pwd == null || !pwd.equals(state.kidPasswords.get(idx))) return Reply.fail(Endpoints.REFUSED, "密码错误");
            if (newPwd == null || newPwd.length() != 4) return Reply.fail(Endpoints.BAD_PARAM, "请输入四位密码");
            state.kidPasswords.put(idx, newPwd);
        }
        return Reply.ok(new JsonObject());
    }

    Reply kidDelete(Req req) throws Exception {
        int idx = kidUser(kidBody(req));
        synchronized (state) {
            state.kidPasswords.remove(idx);
            state.kidProtected.remove(idx);
        }
        return Reply.ok(new JsonObject());
    }
    // endregion
}
