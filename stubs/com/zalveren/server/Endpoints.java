// Stands in for the app's REST backend endpoints (paths of com.zalveren.miaolive.net.LiveApi and the
// ApiUrls.build*Url callers): the endpoint table and one small handler per endpoint, on BackendState.
package com.zalveren.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.zalveren.server.BackendServer.Reply;
import com.zalveren.server.BackendServer.Req;
import com.zalveren.server.BackendState.Gift;
import com.zalveren.server.BackendState.Guard;
import com.zalveren.server.BackendState.Lottery;
import com.zalveren.server.BackendState.RedPacket;
import com.zalveren.server.BackendState.Room;
import com.zalveren.server.BackendState.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Replies use the wrapper {"code":100,"msg":..,"data":..} that the HttpSender parsers unwrap
 * (asObject -> data as the class, the list parser -> data as a JSON array, the page-list parser ->
 * data as a PageList object {list,totalPage,totalNum,...}); an error is a code other than 100 with
 * null data (106 = no data, 101 = bad parameter, 102 = refused, 104 = not enough coins).
 * Field names follow the app's model classes (SerializedName where present, else the getter names).
 */
class Endpoints {

    interface Handler {
        Reply handle(Req req) throws Exception;
    }

    static final int BAD_PARAM = 101;
    static final int REFUSED = 102;
    static final int NOT_ENOUGH_COINS = 104;
    static final int NO_DATA = 106;
    static final int PAGE_SIZE = 20;
    static final String APP_VERSION = "1.0.0";

    private final BackendState state;

    Endpoints(BackendState state) {
        this.state = state;
    }

    /** The endpoint table: lower-case path to handler. */
    Map<String, Handler> table() {
        Map<String, Handler> t = new LinkedHashMap<>();
        // bootstrap, splash, update
        t.put("/about/appconfig", this::appConfig);
        t.put("/living/getadlist", this::adList);
        t.put("/appskin/skin.json", this::skin);
        t.put("/voiceroom/voiceexpression", this::voiceExpressions);
        t.put("/userinfo/goinggmflag", this::gameCenterFlag);
        t.put("/about/getappversion", this::appVersion);
        t.put("/about/getpopuplist", this::popupList);
        t.put("/about/officialinfo", this::officialInfo);
        t.put("/home/nonetwork", req -> Reply.ok("ok"));
        // login
        t.put("/account/qqlogin", req -> thirdLogin(req, "qq", "openid"));
        t.put("/account/weixinlogin", req -> thirdLogin(req, "weixin", "code"));
        t.put("/account/sinaweibologin", req -> thirdLogin(req, "weibo", "uid"));
        t.put("/account/huaweilogin", req -> thirdLogin(req, "huawei", "openid"));
        t.put("/account/facebook", req -> thirdLogin(req, "facebook", "access_code"));
        t.put("/account/twitter", req -> thirdLogin(req, "twitter", "token"));
        t.put("/account/google", req -> thirdLogin(req, "google", "access_code"));
        t.put("/account/line", req -> thirdLogin(req, "line", "id"));
        t.put("/v16.0/me", this::facebookMe);
        t.put("/account/invitereward", this::inviteReward);
        t.put("/account/invitenewuser", this::inviteNewUser);
        t.put("/passport/changepwd", this::changePassword);
        AuthEndpoints auth = new AuthEndpoints(state);
        t.put("/account/getcaptcha", auth::captcha);
        t.put("/account/checkmobile", auth::checkMobile);
        t.put("/account/verifysmscode", auth::verifySmsCode);
        t.put("/account/registerphone", auth::registerPhone);
        t.put("/account/bindmobile", auth::bindMobile);
        t.put("/passport/forgetpwd", auth::forgetPassword);
        t.put("/account/checklogout", auth::checkLogOut);
        t.put("/account/manmadeauth", auth::manMadeAuth);
        t.put("/adolescent/getuserstatus", auth::kidUserStatus);
        t.put("/adolescent/uplockstatus", auth::kidLock);
        t.put("/adolescent/checkpassword", auth::kidCheckPassword);
        t.put("/adolescent/updatepassword", auth::kidUpdatePassword);
        t.put("/adolescent/deleteadol", auth::kidDelete);
        // home feeds
        t.put("/room/gethottab", this::hotTabs);
        t.put("/room/getlivelist", this::liveList);
        t.put("/room/getnewroomonline", this::newRoomOnline);
        t.put("/room/getsamecity", this::sameCity);
        t.put("/room/getrecanchor", this::recAnchors);
        t.put("/fans/multifollow", this::multiFollow);
        // guides, banners, campaigns
        t.put("/room/userguide", this::userGuide);
        t.put("/living/getroomactive", this::roomActive);
        t.put("/living/active", this::campaigns);
        t.put("/living/getad", this::rechargeAds);
        // search
        t.put("/room/getonlineuserinfo", this::onlineUserInfo);
        t.put("/userinfo/searchuser", this::searchUser);
        t.put("/room/gethotcity", this::hotCities);
        t.put("/room/searchbyposition", this::searchByPosition);
        // me, profile, user center, follows
        t.put("/userinfo/usercenter", this::userCenter);
        t.put("/userinfo/getuserinfo", this::userInfo);
        t.put("/userinfo/myward", this::myWard);
        t.put("/userinfo/upload", this::uploadHead);
        t.put("/upload/userphoto", this::uploadUserPhoto);
        t.put("/multiroom/roompicupload", req -> uploadRoomPic(req, "multiroom"));
        t.put("/voiceroom/voiceroompicupload", req -> uploadRoomPic(req, "voiceroom"));
        t.put("/fans/getmyallfriendslist", this::friendsList);
        t.put("/fans/setfollowing", this::setFollowing);
        t.put("/fans/getmyfanslist", this::fansList);
        t.put("/room/getmymanagerroom", this::managedRooms);
        t.put("/room/cancelmanager", this::cancelManager);
        t.put("/fans/getmyonlinefollowv2", this::onlineFollows);
        t.put("/fans/pkonlinelist", this::pkOnlineList);
        // rooms
        t.put("/living/checkroomexist", this::checkRoomExist);
        t.put("/room/getmyliveroom/2", this::myLiveRoom);
        t.put("/share/index", this::shareIndex);
        // gifts, mounts, guards
        t.put("/living/getgiftlistv2", this::giftList);
        t.put("/living/mypackage", this::myPackage);
        t.put("/mount/mountlist", this::mountList);
        t.put("/guard/getguardlist", this::guardList);
        t.put("/guard/purchaseguard", this::purchaseGuard);
        t.put("/guard/updatewechat", this::updateGuardWeChat);
        // red packets, blind box, lotteries
        t.put("/prize/getredpacketlist", this::redPacketList);
        t.put("/living/getblindboxgift", this::blindBoxGift);
        t.put("/prize/prizeconfig", this::prizeConfig);
        t.put("/prize/getdrawingprizeroom", this::drawingPrizeRooms);
        t.put("/prize/getdrawingprizestation", this::drawingPrizeStation);
        t.put("/prize/getprizerecord", this::prizeRecord);
        t.put("/prize/getawardrecord", this::awardRecord);
        t.put("/prize/prizemanagelist", this::prizeManageList);
        // recharge list
        t.put("/pay/index", this::rechargeList);
        t.put("/pay/createorderbyzfbandroid", req -> createOrder(req, "alipay"));
        t.put("/pay/createorderbywxnew", req -> createOrder(req, "weixin"));
        t.put("/pay/createwxorderbyheepaymobile", req -> createOrder(req, "heepay"));
        t.put("/pay/createorderbygooglepaynew.aspx", req -> createOrder(req, "google"));
        t.put("/room/getagentroom", this::agentRooms);
        // multi-user video rooms and voice rooms
        new RoomEndpoints(state).register(t);
        return t;
    }

    // region JSON helpers
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static JsonArray arr(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    /** A PageList of the 1-based page of items: {list,totalPage,totalNum}. */
    static JsonObject page(List<? extends JsonElement> items, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        int to = Math.min(items.size(), from + size);
        List<JsonElement> slice = new ArrayList<>(from < to ? items.subList(from, to) : new ArrayList<>());
        return obj("list", arr(slice), "totalPage", Math.max(1, (items.size() + size - 1) / size),
                "totalNum", items.size());
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    private int me(Req req) {
        return req.integer(0, "useridx", "userIdx", "curuseridx", "operid", "fuserIdx");
    }

    /** An Anchor (model.Anchor / AnchorMaoYin / PkFollowAnchor) for a room. */
    JsonObject anchor(Room r, int pos) {
        User a = state.user(r.anchorIdx);
        return obj("useridx", a.idx, "userId", a.userId, "gender", a.gender, "myname", a.nickname,
                "signatures", a.sign, "smallpic", a.photo, "bigpic", r.cover, "allnum", r.online(),
                "roomid", r.roomId, "serverid", r.serverId, "gps", r.city, "pos", pos, "starlevel", a.starLevel,
                "new", r.isNew ? 1 : 0, "flv", r.flv(), "familyName", "", "anchorLevel", a.anchorLevel,
                "anchorlevel", a.anchorLevel, "isSign", 0, "nation", "", "nationFlag", "", "gameid", 0,
                "lianMaiStatus", 0, "distance", 0);
    }

    private List<JsonObject> anchors(List<Room> rooms) {
        List<JsonObject> out = new ArrayList<>();
        for (Room r : rooms) out.add(anchor(r, out.size() + 1));
        return out;
    }

    /** model.UserBase */
    static JsonObject userBase(User u) {
        return obj("useridx", u.idx, "realuidx", u.idx, "userId", u.userId, "gender", u.gender, "myname", u.nickname,
                "signatures", u.sign, "smallpic", u.photo, "bigpic", u.bigPic, "grade", u.grade, "curexp", 0,
                "level", u.level);
    }

    /** model.UserOther, as seen by viewer. */
    JsonObject userOther(User u, int viewer) {
        int mutual = 0;
        for (int f : state.following(u.idx)) if (state.isFollowing(f, u.idx)) mutual++;
        return obj("anchorLevel", u.anchorLevel, "isSign", 0, "nation", "", "nationFlag", "", "owncash", u.coins,
                "starlevel", u.starLevel, "friendnum", state.following(u.idx).size(), "fansnum", state.fans(u.idx).size(),
                "hufan", mutual, "sendgift", u.spent, "catfood", u.income,
                "isFollow", state.isFollowing(viewer, u.idx) ? 1 : 0, "vipExpirationDate", 0, "areaid", u.areaId,
                "anchorType", state.roomOfAnchor(u.idx) != null ? 1 : 0, "firstPayState", 0);
    }

    /** model.UserInfo */
    JsonObject userInfoJson(User u, int viewer) {
        List<JsonObject> photos = new ArrayList<>();
        for (Map.Entry<Integer, String> e : u.photos.entrySet()) photos.add(obj("photo", e.getValue(), "position", e.getKey()));
        return obj("baseInfo", userBase(u), "otherInfo", userOther(u, viewer), "familyInfo", obj("familyName", ""),
                "userLabel", "", "vipInfo", obj("useridx", u.idx, "vipLevel", 0, "type", 0, "content", "", "remainNum", 0,
                        "timeMsg", "", "rechargeAmount", 0, "percent", 0, "nextLevel", 1),
                "userPhotos", arr(photos));
    }

    /** model.Gift */
    static JsonObject gift(Gift g) {
        return obj("giftId", g.giftId, "name", g.name, "price", g.price, "icon", g.icon, "hoticon", "", "iconCartoon", "",
                "giftCartoon", g.cartoon, "giftType", g.giftType, "giftOrder", g.giftId, "tabid", g.tabId,
                "tabIds", List.of(g.tabId), "unit", "", "content", "", "resource", "", "rate", "", "roomRate", "");
    }
    // endregion

    // region bootstrap
    /** model.AppConfig; liveConfig entries are BaseConfig {id,data,ctype,content}, keyed by SwitchId ids. */
    private Reply appConfig(Req req) {
        List<JsonObject> live = new ArrayList<>();
        String[][] switches = {{"1", String.valueOf(BackendState.BARRAGE_PRICE)}, {"2", "1,9,99,199,520,999"}, {"3", "0"}, {"4", String.valueOf(BackendState.FULL_BARRAGE_PRICE)}, {"5", "1000"},
                {"6", String.valueOf(BackendState.TRANSFER_PRICE)}, {"7", "1"}, {"10", "60,300,600"}, {"18", "0"}, {"34", "1"}, {"144", "6"}};
        for (String[] s : switches) live.add(obj("id", Integer.parseInt(s[0]), "data", s[1], "ctype", 0, "content", ""));
        List<JsonObject> speak = List.of(obj("id", 1, "data", "", "ctype", 1, "content", "Hello!"),
                obj("id", 2, "data", "", "ctype", 1, "content", "Nice stream"));
        return Reply.ok(obj("homeMountConfig", List.of(), "giftVer", 1,
                "bigGift", obj("version", 1, "configNew", "", "pathNew", "", "giftRange", List.of()),
                "gameCenter", List.of(), "liveConfig", arr(live), "speakConfig", arr(speak), "ip", "127.0.0.1"));
    }

    private JsonObject ad(int id, String title, Room room, String link, int type) {
        User a = room == null ? null : state.user(room.anchorIdx);
        return obj("id", id, "serverid", room == null ? 0 : room.serverId, "roomid", room == null ? 0 : room.roomId,
                "myname", a == null ? "" : a.nickname, "smallpic", a == null ? "" : a.photo,
                "bigpic", room == null ? "" : room.cover, "useridx", a == null ? 0 : a.idx, "gps", "",
                "flv", room == null ? "" : room.flv(), "title", title, "cutTime", 3, "type", type, "isNewPeople", false,
                "imageUrl", room == null ? BackendState.IMG_HOST + "/pic/room/20001.png" : room.cover, "link", link);
    }

    /** model.AdListData */
    private Reply adList(Req req) {
        Room top = state.liveRooms().isEmpty() ? null : state.liveRooms().get(0);
        JsonObject banner1 = ad(1, "Tonight's star", top, "", 0);
        JsonObject banner2 = ad(2, "Campaign", null, "https://live.streamhost.example/H5/Active/Index", 0);
        return Reply.ok(obj("startupAdList", state.startupAdLink == null ? List.of() : List.of(ad(5, "Startup", null, state.startupAdLink, 0)), "bannerList", List.of(banner1, banner2),
                "homeAdList", List.of(banner2), "roomAdList", List.of(ad(3, "Room activity", null,
                        "https://live.streamhost.example/H5/Active/Room", 0)),
                "roomAdWindow", List.of(), "homeAdWindow", state.homePosterLink == null ? List.of()
                        : List.of(ad(4, "Poster", null, state.homePosterLink, 0))));
    }

    /** SkinManager.Tab, unwrapped (a static JSON file on the image host). */
    private Reply skin(Req req) {
        return Reply.json(obj("tab_home", "/home_webp.webp", "tab_follow", "/follow_webp.webp",
                "tab_live", "/live_webp.webp", "tab_find", "/find_webp.webp", "tab_me", "/me_webp.webp"));
    }

    /** List of model.EmojiBean */
    private Reply voiceExpressions(Req req) {
        List<JsonObject> list = new ArrayList<>();
        String[] names = {"smile", "laugh", "dice"};
        for (int i = 0; i < names.length; i++) {
            list.add(obj("id", i + 1, "name", names[i], "type", i == 2 ? 2 : 1,
                    "pic", BackendState.IMG_HOST + "/pic/emoji/" + (i + 1) + ".png", "sort", String.valueOf(i + 1),
                    "svga", List.of(BackendState.IMG_HOST + "/pic/emoji/" + (i + 1) + ".svga")));
        }
        return Reply.ok(arr(list));
    }

    /** model.GameCenterInfo */
    private Reply gameCenterFlag(Req req) {
        return Reply.ok(obj("gameName", "Game center", "isshow", state.gameCenterUsers.contains(me(req)) ? 1 : 0, "androidurl", "", "iosurl", "",
                "icon1", "", "icon2", "", "icon3", "", "icon4", ""));
    }

    /** model.Update: needUpdate when the sent curVersion is older than the server's version. */
    private Reply appVersion(Req req) {
        String cur = req.str("curVersion");
        String latest = state.latestAppVersion;
        boolean need = cur != null && compareVersions(latest, cur) > 0;
        return Reply.ok(obj("androidUrl", "https://live.streamhost.example/download/app-" + latest + ".apk",
                "updateInfo", "Version " + latest, "needUpdate", need));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /** List of model.Popup (LiveApi.fetchPopupList keeps the first): the state's popup, without countdown, or none. */
    private Reply popupList(Req req) {
        String link = state.popupLink;
        return Reply.ok(arr(link == null ? List.of() : List.of(obj("imageUrl", BackendState.IMG_HOST + "/pic/room/20001.png",
                "cutTime", 0, "contents", link, "adtype", 0))));
    }

    /** Custom {contact:[CustomContact{id,weiXin,line}]} */
    private Reply officialInfo(Req req) {
        return Reply.ok(obj("contact", List.of(obj("id", 1, "weiXin", "service_official", "line", ""),
                obj("id", 2, "weiXin", "service_realname", "line", ""))));
    }
    // endregion

    // region login
    /** model.ThirdUser {uid,token,areaid,uidx,ret}: ret 1 for an account created by this login. */
    private Reply thirdLogin(Req req, String platform, String idParam) {
        String openid = req.str(idParam);
        if (openid == null || openid.isEmpty()) return Reply.fail(BAD_PARAM, "parameter error");
        Map.Entry<User, Boolean> e = state.thirdLogin(platform, openid, req.str("name", "screen_name"));
        User u = e.getKey();
        return Reply.ok(obj("uid", u.userId, "token", u.token, "areaid", u.areaId, "uidx", u.idx,
                "ret", e.getValue() ? 1 : 0));
    }

    /** Facebook Graph "me" (GraphRequest.newMeRequest): the token's user, with an id derived from the token. */
    private Reply facebookMe(Req req) {
        String token = req.str("access_token");
        if (token == null || token.isEmpty()) return Reply.json(obj("error", obj("message", "An active access token must be used", "type", "OAuthException", "code", 2500)));
        // Any non-empty access_token is accepted here, while the Graph API checks the token and
        // answers an invalid or expired one with an OAuthException error. The user id is built
        // from a name-based UUID of the token's UTF-8 bytes, so the same token always gives the
        // same id and the same ids_for_business entry.
        java.util.UUID hash = java.util.UUID.nameUUIDFromBytes(token.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        String id = Long.toString(hash.getMostSignificantBits() >>> 14);
        JsonArray ids = new JsonArray();
        ids.add(obj("id", Long.toString(hash.getLeastSignificantBits() >>> 14)));
        // The reply always carries id, name and ids_for_business, and any fields parameter is
        // ignored. The Graph API "me" call returns only id and name unless other fields are named
        // in fields. The name here is always "Facebook User" plus the id's last four digits, not a
        // real profile name.
        return Reply.json(obj("id", id, "name", "Facebook User " + id.substring(id.length() - 4), "ids_for_business", obj("data", ids)));
    }

    private Reply inviteReward(Req req) {
        String code = req.str("inviteCode");
        if (code == null || code.isEmpty() || state.user(me(req)) == null) return Reply.fail(BAD_PARAM, "parameter error");
        state.setInviteCode(me(req), code);
        return Reply.ok("ok");
    }

    private Reply inviteNewUser(Req req) {
        int inviter = req.integer(0, "fuseridx");
        if (state.user(inviter) == null || state.user(me(req)) == null) return Reply.fail(BAD_PARAM, "parameter error");
        state.setInviteCode(me(req), String.valueOf(inviter));
        return Reply.ok("ok");
    }

    /** PasswordInfo {newPwd}; 102 when the old password is wrong, 101 when the new one is too short. */
    private Reply changePassword(Req req) {
        String newPwd = req.str("newPwd");
        if (newPwd == null || newPwd.length() < 6) return Reply.fail(BAD_PARAM, "password too weak");
        if (!state.changePassword(me(req), req.str("oldPwd"), newPwd)) return Reply.fail(REFUSED, "old password wrong");
        return Reply.ok(obj("newPwd", newPwd));
    }
    // endregion

    // region home feeds
    /**
     * data is the JSON text {"tabList":[HomeTab]} (HotAnchorViewModel reads it as a String). A tab with pictures
     * (imgList) and a position above 0 also stands as a row at that 1-based place of the hot list.
     */
    private Reply hotTabs(Req req) {
        List<JsonObject> videoRoomPics = new ArrayList<>();
        for (Room r : state.chatRooms.list(1)) videoRoomPics.add(obj("photo", r.cover));
        List<JsonObject> tabs = List.of(
                obj("tabid", 0, "tabName", "All live", "tabIcon", "", "tabImg", "", "selType", true, "position", 0, "onlineNum", 0),
                obj("tabid", 1, "tabName", "Hot", "tabIcon", "", "tabImg", "", "selType", false, "position", 1, "onlineNum", 0),
                obj("tabid", 2, "tabName", "Nearby", "tabIcon", "", "tabImg", "", "selType", false, "position", 2, "onlineNum", 0),
                obj("tabid", 101, "tabName", "Video rooms", "tabIcon", "", "tabImg", "", "selType", false, "position", 2,
                        "imgList", arr(videoRoomPics), "onlineNum", state.chatRooms.list(1).stream().mapToInt(Room::online).sum()),
                obj("tabid", 102, "tabName", "Voice rooms", "tabIcon", "", "tabImg", "", "selType", false, "position", 4,
                        "onlineNum", state.chatRooms.list(2).stream().mapToInt(Room::online).sum()));
        return Reply.ok(obj("tabList", arr(tabs)).toString());
    }

    /** PageList of Anchor: type 0 (hot, and 11) = all live rooms, 1 = new anchors' live rooms. */
    private Reply liveList(Req req) {
        int type = req.integer(0, "type");
        List<Room> rooms = new ArrayList<>();
        for (Room r : state.liveRooms()) {
            if (type != 1 || r.isNew) rooms.add(r);
        }
        JsonObject page = page(anchors(rooms), req.integer(1, "page"), PAGE_SIZE);
        // The first page recommends the two most watched rooms (the home's two preview players).
        page.add("hotRecList", arr(req.integer(1, "page") == 1 ? anchors(rooms).subList(0, Math.min(2, rooms.size())) : List.of()));
        page.add("voiceRoomOnlines", new JsonArray());
        page.add("multiRoomOnlines", new JsonArray());
        return Reply.ok(page);
    }

    /** PageList of Anchor: live rooms of new anchors. */
    private Reply newRoomOnline(Req req) {
        List<Room> rooms = new ArrayList<>();
        for (Room r : state.liveRooms()) if (r.isNew) rooms.add(r);
        return Reply.ok(page(anchors(rooms), req.integer(1, "page"), PAGE_SIZE));
    }

    /** PageList of Anchor: live rooms by distance (km) from lat/lon, nearest first. */
    private Reply sameCity(Req req) {
        double lat = req.dbl(0, "lat", "latitude");
        double lon = req.dbl(0, "lon", "lonitude", "longitude");
        List<Room> rooms = new ArrayList<>(state.liveRooms());
        rooms.sort((a, b) -> Double.compare(distance(lat, lon, a), distance(lat, lon, b)));
        List<JsonObject> list = new ArrayList<>();
        for (Room r : rooms) {
            JsonObject a = anchor(r, list.size() + 1);
            a.addProperty("distance", (float) distance(lat, lon, r));
            list.add(a);
        }
        return Reply.ok(page(list, req.integer(1, "page"), PAGE_SIZE));
    }

    static double distance(double lat, double lon, Room r) {
        double dLat = Math.toRadians(r.lat - lat);
        double dLon = Math.toRadians(r.lon - lon);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(r.lat)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /** List of SuggestFollowBean {useridx,nickname,photo,select}: anchors of live rooms. */
    private Reply recAnchors(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (Room r : state.liveRooms()) {
            User a = state.user(r.anchorIdx);
            if (a.idx == me(req)) continue;
            list.add(obj("useridx", a.idx, "nickname", a.nickname, "photo", a.photo, "select", false));
        }
        return Reply.ok(arr(list));
    }

    /** Follows each idx in multi_useridx ("1,2,3"). */
    private Reply multiFollow(Req req) {
        int me = me(req);
        String multi = req.str("multi_useridx");
        if (state.user(me) == null || multi == null || multi.isEmpty()) return Reply.fail(BAD_PARAM, "parameter error");
        int n = 0;
        for (String s : multi.split(",")) {
            try {
                int to = Integer.parseInt(s.trim());
                if (state.user(to) != null && state.follow(me, to)) n++;
            } catch (NumberFormatException ignored) {
            }
        }
        return Reply.ok(String.valueOf(n));
    }
    // endregion

    // region guides, banners, campaigns
    /** model.LuckyGuide {guideType,goToLink,tipNum}: the state's guide link, or no guide (empty link). */
    private Reply userGuide(Req req) {
        String link = state.luckyGuideLink;
        return Reply.ok(obj("guideType", 1, "goToLink", link == null ? "" : link, "tipNum", 0));
    }

    /** PageList of RoomActive {id,name,link,icon,html,jumpType}. */
    private Reply roomActive(Req req) {
        List<JsonObject> list = List.of(obj("id", 1, "name", "Weekly star", "link", "https://live.streamhost.example/H5/Active/WeekStar",
                "icon", BackendState.IMG_HOST + "/pic/room/20001.png", "html", "", "jumpType", 0));
        return Reply.ok(page(list, req.integer(1, "page"), PAGE_SIZE));
    }

    /** PageList of ActiveData {picture,name,stateName,state,activeURL}: state 2 = going. */
    private Reply campaigns(Req req) {
        List<JsonObject> list = List.of(
                obj("id", 1, "picture", BackendState.IMG_HOST + "/pic/room/20001.png", "name", "Weekly star",
                        "stateName", "Going", "state", 2, "activeURL", "https://live.streamhost.example/H5/Active/WeekStar"),
                obj("id", 2, "picture", BackendState.IMG_HOST + "/pic/room/20002.png", "name", "Spring festival",
                        "stateName", "Ended", "state", 3, "activeURL", "https://live.streamhost.example/H5/Active/Spring"));
        return Reply.ok(page(list, req.integer(1, "page"), PAGE_SIZE));
    }

    /** List of AdInfo for the recharge page. */
    private Reply rechargeAds(Req req) {
        return Reply.ok(arr(List.of(ad(4, "First recharge bonus", null, "", 0))));
    }
    // endregion

    // region search
    /** model.Online of a live anchor; 106 when the user is not live. */
    private Reply onlineUserInfo(Req req) {
        Room r = state.roomOfAnchor(req.integer(0, "useridx"));
        if (r == null || !r.live) return Reply.fail(NO_DATA, "not live");
        return Reply.ok(obj("lrid", r.roomId, "roomid", r.roomId, "serverid", r.serverId, "useridx", r.anchorIdx,
                "position", r.city, "flv", r.flv(), "roomType", 0, "phonetype", 1));
    }

    /** SearchData {list:[Search],totalPage}: users whose nickname, user id or idx contains where; 106 when none. */
    private Reply searchUser(Req req) {
        String where = req.str("where");
        if (where == null || where.trim().isEmpty()) return Reply.fail(BAD_PARAM, "parameter error");
        String key = where.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> list = new ArrayList<>();
        for (User u : state.users()) {
            if (!u.nickname.toLowerCase(Locale.ROOT).contains(key) && !u.userId.toLowerCase(Locale.ROOT).contains(key)
                    && !String.valueOf(u.idx).contains(key)) continue;
            Room r = state.roomOfAnchor(u.idx);
            boolean live = r != null && r.live;
            list.add(obj("userIdx", u.idx, "useridx", u.idx, "nickname", u.nickname, "smallPic", u.photo,
                    "searchType", 0, "gender", u.gender, "level", u.level, "gradeLevel", u.grade, "sign", u.sign,
                    "liveType", live ? 1 : 0, "roomid", r == null ? 0 : r.roomId, "serverid", r == null ? 0 : r.serverId));
        }
        if (list.isEmpty()) return Reply.fail(NO_DATA, "no result");
        return Reply.ok(page(list, req.integer(1, "page"), PAGE_SIZE));
    }

    /** List of HotCity {position}: the cities of live rooms. */
    private Reply hotCities(Req req) {
        Set<String> cities = new TreeSet<>();
        for (Room r : state.liveRooms()) cities.add(r.city);
        List<JsonObject> list = new ArrayList<>();
        for (String c : cities) list.add(obj("position", c));
        return Reply.ok(arr(list));
    }

    /** SearchCityData {list:[CityAnchor],totalPage}: live rooms in the city; 106 when none. */
    private Reply searchByPosition(Req req) {
        String where = req.str("where");
        List<JsonObject> list = new ArrayList<>();
        for (Room r : state.liveRooms()) {
            if (where == null || !r.city.toLowerCase(Locale.ROOT).contains(where.trim().toLowerCase(Locale.ROOT))) continue;
            User a = state.user(r.anchorIdx);
            list.add(obj("useridx", a.idx, "nickname", a.nickname, "photo", a.photo, "position", r.city,
                    "roomid", r.roomId, "serverid", r.serverId, "sex", a.gender, "starlevel", a.starLevel,
                    "flv", r.flv()));
        }
        if (list.isEmpty()) return Reply.fail(NO_DATA, "no result");
        return Reply.ok(page(list, req.integer(1, "page"), PAGE_SIZE));
    }
    // endregion

    // region me, profile, follows
    private Reply userCenter(Req req) {
        User u = state.user(me(req));
        if (u == null) return Reply.fail(NO_DATA, "no user");
        return Reply.ok(userInfoJson(u, u.idx));
    }

    private Reply userInfo(Req req) {
        User u = state.user(req.integer(0, "touseridx"));
        if (u == null) return Reply.fail(NO_DATA, "no user");
        return Reply.ok(userInfoJson(u, req.integer(0, "curuseridx")));
    }

    /** List of Guard {userIdx,smallPic,...}: the unexpired guardians of useridx. */
    private Reply myWard(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (Guard g : state.guards(me(req), false)) {
            User u = state.user(g.guardianIdx);
            list.add(obj("userIdx", u.idx, "useridx", u.idx, "smallPic", u.photo, "smallpic", u.photo,
                    "nickname", u.nickname, "guardLevel", g.level));
        }
        return Reply.ok(arr(list));
    }

    /** UploadHead {smallPic,bigPic}: stores the "picture" file as the user's photo. */
    private Reply uploadHead(Req req) {
        User u = state.user(me(req));
        Req.Part p = req.files.get("picture");
        if (u == null || p == null || p.bytes.length == 0) return Reply.fail(BAD_PARAM, "parameter error");
        String url = state.storeUpload("head", p.fileName, p.contentType, p.bytes);
        synchronized (state) {
            u.photo = url;
            u.bigPic = url;
            u.photos.put(0, url);
        }
        return Reply.ok(obj("smallPic", url, "bigPic", url, "smallpic", url, "bigpic", url));
    }

    /** List of UserPhoto {photo,position}: stores the "picture" file in album slot position. */
    private Reply uploadUserPhoto(Req req) {
        User u = state.user(me(req));
        Req.Part p = req.files.get("picture");
        int pos = req.integer(0, "position");
        if (u == null || p == null || p.bytes.length == 0 || pos < 0 || pos > 2) return Reply.fail(BAD_PARAM, "parameter error");
        String url = state.storeUpload("photo", p.fileName, p.contentType, p.bytes);
        List<JsonObject> list = new ArrayList<>();
        synchronized (state) {
            u.photos.put(pos, url);
            if (pos == 0) {
                u.photo = url;
                u.bigPic = url;
            }
            for (int i = 0; i < 3; i++) list.add(obj("photo", u.photos.getOrDefault(i, ""), "position", i));
        }
        return Reply.ok(arr(list));
    }

    /** Stores the "picture" file as a room cover; data = its URL (LiveApi.uploadRoomPic/uploadVoiceRoomPic read a String). */
    private Reply uploadRoomPic(Req req, String kind) {
        Req.Part p = req.files.get("picture");
        if (state.user(me(req)) == null || p == null || p.bytes.length == 0) return Reply.fail(BAD_PARAM, "parameter error");
        String url = state.storeUpload(kind, p.fileName, p.contentType, p.bytes);
        Room r = state.anyRoom(req.integer(0, "roomid"));
        if (r != null && (r.anchorIdx == me(req)
                || r instanceof ChatRooms.ChatRoom && ((ChatRooms.ChatRoom) r).role(me(req)) >= ChatRooms.VICE_OWNER)) {
            synchronized (state) {
                r.cover = url;
            }
        }
        return Reply.ok(url);
    }

    /** model.Fans */
    private JsonObject fan(User me, User u) {
        Room r = state.roomOfAnchor(u.idx);
        return obj("smallpic", u.photo, "bigpic", u.bigPic, "gender", u.gender, "myname", u.nickname, "realuidx", u.idx,
                "hufan", state.isFollowing(u.idx, me.idx) ? 1 : 0, "level", u.level, "grade", u.grade,
                "myState", r != null && r.live ? 1 : 0, "useridx", u.idx);
    }

    /** PageList of Fans: the users userIdx follows. */
    private Reply friendsList(Req req) {
        User me = state.user(me(req));
        if (me == null) return Reply.fail(BAD_PARAM, "parameter error");
        List<JsonObject> list = new ArrayList<>();
        for (int idx : state.following(me.idx)) list.add(fan(me, state.user(idx)));
        return Reply.ok(page(list, req.integer(1, "page"), 100));
    }

    /** PageList of Fans: the users following useridx; hufan = useridx follows them back. */
    private Reply fansList(Req req) {
        User me = state.user(me(req));
        if (me == null) return Reply.fail(BAD_PARAM, "parameter error");
        List<JsonObject> list = new ArrayList<>();
        for (int idx : state.fans(me.idx)) {
            JsonObject f = fan(me, state.user(idx));
            f.addProperty("hufan", state.isFollowing(me.idx, idx) ? 1 : 0);
            list.add(f);
        }
        return Reply.ok(page(list, req.integer(1, "page"), PAGE_SIZE));
    }

    /** [LiveRoom {userIdx,roomId,nickname,photo,gender,level,lead}]: the live rooms useridx manages. */
    private Reply managedRooms(Req req) {
        User me = state.user(me(req));
        if (me == null) return Reply.fail(BAD_PARAM, "parameter error");
        List<JsonObject> list = new ArrayList<>();
        for (Room r : state.managedRooms(me.idx)) {
            User a = state.user(r.anchorIdx);
            list.add(obj("userIdx", a.idx, "roomId", r.roomId, "nickname", a.nickname, "photo", a.photo,
                    "gender", a.gender, "level", a.level, "lead", 80));
        }
        return Reply.ok(arr(list));
    }

    /** useridx gives up managing roomid. */
    private Reply cancelManager(Req req) {
        if (!state.removeManager(req.integer(0, "roomid"), me(req))) return Reply.fail(NO_DATA, "not a manager");
        return Reply.ok("ok");
    }

    /** FollowCode {followNum,_fansNum,shortidx}; type 1 follows (102 when already), else unfollows. */
    private Reply setFollowing(Req req) {
        int from = req.integer(0, "fuserIdx");
        int to = req.integer(0, "userIdx");
        if (state.user(from) == null || state.user(to) == null || from == to) return Reply.fail(BAD_PARAM, "parameter error");
        if (req.integer(1, "type") == 1) {
            if (!state.follow(from, to)) return Reply.fail(REFUSED, "already followed");
        } else {
            state.unfollow(from, to);
        }
        return Reply.ok(obj("followNum", state.following(from).size(), "_fansNum", state.fans(to).size(), "shortidx", to));
    }

    /** FollowModel {list:[Anchor] followed live rooms, recommends:[AnyAnchor] other live rooms, multiRooms:[]}. */
    private Reply onlineFollows(Req req) {
        int me = me(req);
        List<JsonObject> list = new ArrayList<>();
        List<JsonObject> recommends = new ArrayList<>();
        for (Room r : state.liveRooms()) {
            if (r.anchorIdx == me) continue;
            if (state.isFollowing(me, r.anchorIdx)) {
                list.add(anchor(r, list.size() + 1));
            } else {
                User a = state.user(r.anchorIdx);
                recommends.add(obj("flv", r.flv(), "useridx", a.idx, "roomid", r.roomId, "serverid", r.serverId,
                        "rowNo", recommends.size() + 1, "roomType", 0, "position", r.city, "roomName", a.nickname,
                        "allNum", r.online(), "photo", a.photo, "onlineUser", new JsonArray()));
            }
        }
        return Reply.ok(obj("list", arr(list), "recommends", arr(recommends), "multiRooms", new JsonArray()));
    }

    /** List of PkFollowAnchor: followed anchors (type 1: all other anchors) that are live. */
    private Reply pkOnlineList(Req req) {
        int me = me(req);
        boolean all = req.integer(0, "type") == 1;
        List<JsonObject> list = new ArrayList<>();
        for (Room r : state.liveRooms()) {
            if (r.anchorIdx != me && (all || state.isFollowing(me, r.anchorIdx))) list.add(anchor(r, list.size() + 1));
        }
        if (list.isEmpty()) return Reply.fail(NO_DATA, "no anchor");
        return Reply.ok(arr(list));
    }
    // endregion

    // region rooms
    /** CheckRoom {Id,roomId,lianMaiStatus}: the user's own room; roomId 0 when the user has none. */
    private Reply checkRoomExist(Req req) {
        Room r = state.roomOfAnchor(me(req));
        int roomId = r == null ? 0 : r.roomId;
        return Reply.ok(obj("Id", roomId, "roomId", roomId, "lianMaiStatus", state.lianMaiAnchors.contains(me(req)) ? 1 : 0));
    }

    /** OpenLiveMoudle {myRoom:{roomid,serverId,lianMaiStatus},voiceRoom:[],multiRoom:[]}; opens a room on first use. */
    private Reply myLiveRoom(Req req) {
        if (state.user(me(req)) == null) return Reply.fail(BAD_PARAM, "parameter error");
        Room r = state.openRoom(me(req));
        return Reply.ok(obj("myRoom", obj("roomid", r.roomId, "serverId", r.serverId, "serverid", r.serverId,
                "lianMaiStatus", state.lianMaiAnchors.contains(me(req)) ? 1 : 0), "voiceRoom", arr(myVoiceRooms(me(req))), "multiRoom", new JsonArray()));
    }

    /** MyVoiceRoom {lead,nickname(room name),photo(cover),roomid,serverId,useridx} of the voice rooms idx owns or manages. */
    private List<JsonObject> myVoiceRooms(int idx) {
        List<JsonObject> out = new ArrayList<>();
        for (ChatRooms.ChatRoom c : state.chatRooms.list(2)) {
            if (c.role(idx) > 0) out.add(obj("lead", c.role(idx), "nickname", c.name, "photo", c.cover,
                    "roomid", c.roomId, "serverId", c.serverId, "useridx", idx));
        }
        return out;
    }

    /** Share {user,desc,photo,linkURL} of useridx's room. */
    private Reply shareIndex(Req req) {
        User u = state.user(req.integer(0, "useridx"));
        if (u == null) return Reply.fail(NO_DATA, "no user");
        Room r = state.roomOfAnchor(u.idx);
        return Reply.ok(obj("user", u.nickname, "desc", u.nickname + " is live", "photo", u.photo,
                "linkURL", "https://live.streamhost.example/share/room?roomid=" + (r == null ? 0 : r.roomId)));
    }
    // endregion

    // region gifts, mounts, guards
    /** GiftList {giftList,tabList,voiceTabList,jyTabList}. */
    private Reply giftList(Req req) {
        List<JsonObject> gifts = new ArrayList<>();
        for (Gift g : state.gifts()) gifts.add(gift(g));
        List<JsonObject> tabs = List.of(obj("tabid", 1, "tabName", "Gifts", "position", 0),
                obj("tabid", 2, "tabName", "Luxury", "position", 1));
        return Reply.ok(obj("giftList", arr(gifts), "tabList", arr(tabs), "voiceTabList", arr(tabs), "jyTabList", arr(tabs)));
    }

    /** GiftList of the user's package gifts, with num/count = how many are held. */
    private Reply myPackage(Req req) {
        User u = state.user(me(req));
        if (u == null) u = state.userByToken(req.str("token"));
        if (u == null) return Reply.fail(BAD_PARAM, "parameter error");
        List<JsonObject> gifts = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : state.packageOf(u.idx).entrySet()) {
            JsonObject g = gift(state.gift(e.getKey()));
            g.addProperty("num", e.getValue());
            g.addProperty("count", e.getValue());
            g.addProperty("packageGift", true);
            gifts.add(g);
        }
        return Reply.ok(obj("giftList", arr(gifts), "tabList", new JsonArray()));
    }

    /** List of MountInfo {mountid,name,price,mallIcon,enterCartoon}. */
    private Reply mountList(Req req) {
        List<JsonObject> list = new ArrayList<>();
        String[] names = {"Bike", "Sports car"};
        for (int i = 0; i < names.length; i++) {
            list.add(obj("mountid", i + 1, "name", names[i], "price", (i + 1) * 1000,
                    "mallIcon", BackendState.IMG_HOST + "/pic/mount/" + (i + 1) + ".png",
                    "enterCartoon", BackendState.IMG_HOST + "/pic/mount/" + (i + 1) + ".svga"));
        }
        return Reply.ok(arr(list));
    }

    /** model GuardBean of guard g, describing the other party of the viewer. */
    private JsonObject guardBean(Guard g, boolean showAnchor) {
        User u = state.user(showAnchor ? g.anchorIdx : g.guardianIdx);
        long hours = Math.max(0, (g.expireAt - System.currentTimeMillis()) / 3600000);
        return obj("useridx", u.idx, "myName", u.nickname, "smallpic", u.photo, "gender", u.gender, "level", u.level,
                "grade", u.grade, "guardName", g.level == 30 ? "Extreme" : g.level == 2 ? "Gold" : "Silver",
                "guardRank", g.level == 30 ? 3 : g.level, "guardLevel", g.level, "contact", g.contact,
                "remainTimes", hours, "expirationTime", date(g.expireAt), "isStar", state.roomOfAnchor(u.idx) != null ? 1 : 0);
    }

    /** GuardListInfo {myGuardNum,guardMeNum,result:[GuardBean]}: type 1 = whom useridx guards, else useridx's guardians; 106 when empty. */
    private Reply guardList(Req req) {
        int idx = me(req);
        boolean mine = req.integer(2, "type") == 1;
        List<JsonObject> result = new ArrayList<>();
        for (Guard g : state.guards(idx, mine)) result.add(guardBean(g, mine));
        if (result.isEmpty()) return Reply.fail(NO_DATA, "no guard");
        return Reply.ok(obj("myGuardNum", state.guards(idx, true).size(), "guardMeNum", state.guards(idx, false).size(),
                "result", arr(result)));
    }

    /** Buys buylevel for dayNum days, paid from the buyer's coins; 104 when they are short. data = coins left. */
    private Reply purchaseGuard(Req req) {
        int from = me(req);
        int to = req.integer(0, "toUseridx");
        if (state.user(from) == null || state.user(to) == null || from == to) return Reply.fail(BAD_PARAM, "parameter error");
        try {
            long left = state.buyGuard(from, to, req.integer(1, "buylevel"), req.integer(30, "dayNum"));
            return Reply.ok(String.valueOf(left));
        } catch (BackendState.NotEnoughCoinsException e) {
            return Reply.fail(NOT_ENOUGH_COINS, "not enough coins");
        }
    }

    private Reply updateGuardWeChat(Req req) {
        String wechat = req.str("wechat");
        if (wechat == null || wechat.isEmpty()) return Reply.fail(BAD_PARAM, "parameter error");
        if (!state.setGuardContact(me(req), req.integer(0, "toUseridx"), wechat)) return Reply.fail(NO_DATA, "no guard");
        return Reply.ok(wechat);
    }
    // endregion

    // region red packets, blind box, lotteries
    /** RedPacketLuck {result:{id,redCount,redCash,remainNum},list:[MemberLuck]}: the grabs of packet id. */
    private Reply redPacketList(Req req) {
        RedPacket p;
        List<JsonObject> list = new ArrayList<>();
        JsonObject result;
        synchronized (state) {
            p = state.redPacket(req.integer(0, "id"));
            if (p == null) return Reply.fail(NO_DATA, "no red packet");
            int best = 0;
            for (int v : p.grabs.values()) best = Math.max(best, v);
            for (Map.Entry<Integer, Integer> e : p.grabs.entrySet()) {
                User u = state.user(e.getKey());
                list.add(obj("total", e.getValue(), "useridx", u.idx, "myname", u.nickname, "level", u.level,
                        "grade", u.grade, "smallpic", u.photo, "bigpic", u.bigPic,
                        "isHeat", p.remainNum() == 0 && e.getValue() == best));
            }
            result = obj("id", p.id, "redCount", p.count, "redCash", p.cash, "remainNum", p.remainNum());
        }
        return Reply.ok(obj("result", result, "list", arr(list)));
    }

    /** BlindBox {gift:[Gift] the box's prizes, cardInfo:{useridx,cardId,cardNum,updateTime}}. */
    private Reply blindBoxGift(Req req) {
        int me = me(req);
        List<JsonObject> gifts = new ArrayList<>();
        int cards;
        synchronized (state) {
            for (int id : state.blindBoxes.get(100).keySet()) gifts.add(gift(state.gift(id)));
            cards = state.blindBoxCards.getOrDefault(me, 0);
        }
        return Reply.ok(obj("gift", arr(gifts), "cardInfo", obj("useridx", me, "cardId", 100, "cardNum", cards,
                "updateTime", date(System.currentTimeMillis()))));
    }

    /** LotteryParamsModel {config:[ConfigModel],rewardTypes:[RewardTypesModel]}. */
    private Reply prizeConfig(Req req) {
        JsonObject cond = obj("c_id", 1, "c_type", 1, "c_title", "Join by", "options", List.of(
                obj("optionId", 1, "labelName", "Chat", "labelContent", "Send a chat message"),
                obj("optionId", 2, "labelName", "Gift", "labelContent", "Send a gift")));
        return Reply.ok(obj("config", List.of(cond), "rewardTypes", List.of(
                obj("rewardType", 1, "rewardName", "Coins", "minAmount", 10, "maxPeopleNum", 10))));
    }

    private boolean drawing(Lottery l) {
        if (l.status == 0 && l.endAt <= System.currentTimeMillis()) state.drawLottery(l.id);
        return l.status == 0;
    }

    /** List of LotteryRoomModel: rooms with a lottery still drawing. */
    private Reply drawingPrizeRooms(Req req) {
        int me = me(req);
        List<JsonObject> list = new ArrayList<>();
        for (Lottery l : state.lotteries()) {
            if (!drawing(l)) continue;
            User a = state.user(l.anchorIdx);
            list.add(obj("useridx", a.idx, "nickName", a.nickname, "smallPic", a.photo, "lot_name", l.name,
                    "join_status", l.joiners.contains(me) ? 1 : 0, "reward_count", l.rewardCount, "roomid", l.roomId,
                    "countdown", (l.endAt - System.currentTimeMillis()) / 1000));
        }
        return Reply.ok(arr(list));
    }

    /** LotteryStationModel: the platform-wide (room 0) lottery drawing now; 106 when there is none. */
    private Reply drawingPrizeStation(Req req) {
        for (Lottery l : state.lotteries()) {
            if (l.roomId != 0 || !drawing(l)) continue;
            return Reply.ok(obj("error", false, "id", l.id, "lot_range", 2, "reward_type", l.rewardType,
                    "reward_amount", l.rewardAmount, "reward_count", l.rewardCount, "condition", l.condition,
                    "sub_condition", 0, "c_title", l.name, "chat_content", "", "giftNum", 0, "giftName", "",
                    "join_count", l.joiners.size(), "countdown", (l.endAt - System.currentTimeMillis()) / 1000,
                    "lot_name", l.name));
        }
        return Reply.fail(NO_DATA, "no lottery");
    }

    private JsonObject lotteryRow(Lottery l, int rowNo, User winner) {
        drawing(l);
        return obj("rowNo", rowNo, "lot_Id", l.id, "status", l.status, "reward_Type", l.rewardType,
                "reward_Amount", l.rewardAmount, "nickName", winner == null ? state.user(l.anchorIdx).nickname : winner.nickname,
                "create_At", date(l.createdAt), "limitTime", date(l.endAt));
    }

    /** LotteryRecordModel {totalCount,totalPage,pageSize,result}: lotteries created by useridx. */
    private Reply prizeRecord(Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (Lottery l : state.lotteries()) if (l.anchorIdx == me(req)) rows.add(lotteryRow(l, rows.size() + 1, null));
        JsonObject p = page(rows, req.integer(1, "page"), PAGE_SIZE);
        return Reply.ok(obj("totalCount", rows.size(), "totalPage", p.get("totalPage"), "pageSize", PAGE_SIZE,
                "result", p.get("list")));
    }

    /** LotteryCenterModel {result}: lotteries useridx has won. */
    private Reply awardRecord(Req req) {
        User me = state.user(me(req));
        List<JsonObject> rows = new ArrayList<>();
        for (Lottery l : state.lotteries()) {
            drawing(l);
            if (me != null && l.winners.contains(me.idx)) rows.add(lotteryRow(l, rows.size() + 1, me));
        }
        return Reply.ok(obj("result", arr(rows)));
    }

    /** PageList of the lotteries created by useridx. */
    private Reply prizeManageList(Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (Lottery l : state.lotteries()) {
            if (l.anchorIdx != me(req)) continue;
            JsonObject row = lotteryRow(l, rows.size() + 1, null);
            row.addProperty("lotName", l.name);
            row.addProperty("joinCount", l.joiners.size());
            row.addProperty("rewardCount", l.rewardCount);
            row.addProperty("roomid", l.roomId);
            rows.add(row);
        }
        return Reply.ok(page(rows, req.integer(1, "page"), PAGE_SIZE));
    }
    // endregion

    /** List of Recharge {id,platform,channelStr,cash,cashView,virtualCash,virtualCashView,contents,currencyCodes}. */
    private Reply rechargeList(Req req) {
        List<JsonObject> list = new ArrayList<>();
        int[] cash = {1, 6, 30, 98};
        for (int i = 0; i < cash.length; i++) {
            list.add(obj("id", i + 1, "platform", 1, "channelStr", "google", "cash", cash[i], "cashView", "$" + cash[i],
                    "virtualCash", cash[i] * 100, "virtualCashView", String.valueOf(cash[i] * 100),
                    "contents", "coins_" + (cash[i] * 100), "currencyCodes", "USD"));
        }
        return Reply.ok(arr(list));
    }

    /**
     * A recharge order of "moneys" for "userIdx" on a channel, in the shape its PayChannel reads:
     * OrderAlipay, OrderWeixin, OrderHeepay, or {orderId} for Google Play.
     */
    private Reply createOrder(Req req, String channel) {
        int idx = me(req);
        int money = req.integer(0, "moneys", "price");
        if (state.user(idx) == null) return Reply.fail(BAD_PARAM, "user not found");
        if (money <= 0) return Reply.fail(BAD_PARAM, "amount error");
        BackendState.Order o = state.createOrder(idx, money, channel);
        String sign = BackendState.md5(o.orderId + "|" + idx + "|" + money);
        switch (channel) {
            case "alipay":
                return Reply.ok(obj("partner", "2088000000000000", "seller_id", "pay@streamhost.example",
                        "orderId", o.orderId, "subject", (money * 100) + " coins", "body", "recharge",
                        "price", String.valueOf(money), "notify_url", "https://pay.streamhost.example/Pay/AlipayNotify",
                        "sign", sign));
            case "weixin":
                return Reply.ok(obj("mchId", "1900000109", "payId", "wx" + o.orderId,
                        "nonceStr", sign.substring(0, 16), "timeStamp", String.valueOf(System.currentTimeMillis() / 1000),
                        "sign", sign));
            case "heepay":
                return Reply.ok(obj("token", sign, "agentId", "1664502", "agentBillId", o.orderId));
            default:
                return Reply.ok(obj("orderId", o.orderId));
        }
    }

    /** JSON array of the rooms the service agents are live in: {roomid, serverid, useridx}. */
    private Reply agentRooms(Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (Room r : state.liveRooms()) {
            rows.add(obj("roomid", r.roomId, "serverid", r.serverId, "useridx", r.anchorIdx));
        }
        if (rows.isEmpty()) return Reply.fail(NO_DATA, "no agent room");
        return Reply.ok(arr(rows));
    }
}
