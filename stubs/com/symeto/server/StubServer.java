// Stand-in for the app's backend server: HTTP on this machine (JDK httpserver + Gson), real state in
// memory seeded from seed.json. Answers {"code":0,"msg":"","data":...}; a refusal has a non-zero code
// and a Chinese message. The caller is the "userId" header. The public methods are the host's hooks:
// a run or a test plays the other side with them and reads the outcomes (records are live, not copies).
package com.symeto.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    private static final Gson GSON = new Gson();
    private HttpServer mHttp;
    private JsonObject mConfig;
    private JsonArray mGifts;
    private final Map<Long, JsonObject> mUsers = new HashMap<>(), mLives = new HashMap<>(),
            mCalls = new HashMap<>(), mPackets = new HashMap<>();
    private final Map<Long, List<JsonObject>> mInbox = new HashMap<>();
    private final List<JsonObject> mEvents = new ArrayList<>();
    // "follow:me:user", "fans:me:host", "knight:me:user", "manager:liveId:user", "link:liveId:user",
    // "packet:id:user", "op:liveId:user:action"
    private final Set<String> mRel = new HashSet<>();
    private long mNextId = 1, mSeq;

    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    // port 0: a free port
    public static StubServer start(int port) {
        StubServer s = new StubServer();
        s.reset();
        try {
            s.mHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.mHttp.createContext("/", s::handle);
        s.mHttp.start();
        return s;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("symeto.port", 8080);
        System.out.println("StubServer on http://127.0.0.1:" + start(port).port() + "/");
    }

    public int port() {
        return mHttp.getAddress().getPort();
    }

    public synchronized void reset() {
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                StubServer.class.getResourceAsStream("seed.json"), UTF_8)).getAsJsonObject();
        mConfig = seed.getAsJsonObject("config");
        mGifts = seed.getAsJsonArray("gifts");
        for (Map<Long, ?> m : List.of(mUsers, mLives, mCalls, mPackets, mInbox)) m.clear();
        for (JsonElement e : seed.getAsJsonArray("users")) mUsers.put(lng(e, "userId"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("lives")) mLives.put(lng(e, "liveId"), e.getAsJsonObject());
        mRel.clear();
        seed.getAsJsonArray("relations").forEach(e -> mRel.add(e.getAsString()));
        mEvents.clear();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1), query = ex.getRequestURI().getRawQuery();
        Map<String, String> p = new HashMap<>();  // query and JSON body fields
        for (String kv : query == null ? new String[0] : query.split("&")) {
            p.put(kv.split("=")[0], URLDecoder.decode(kv.substring(kv.indexOf('=') + 1), UTF_8));
        }
        byte[] in = ex.getRequestBody().readAllBytes();
        JsonObject body = null;
        if (in.length > 0 && String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).contains("json")) {
            body = JsonParser.parseString(new String(in, UTF_8)).getAsJsonObject();
            body.entrySet().forEach(e -> p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : ""));
        }
        JsonObject r;
        try {
            synchronized (this) {
                long me = Long.parseLong(String.valueOf(ex.getRequestHeaders().getFirst("userId")));
                r = o("code", 0, "msg", "", "data", route(path, me, user(me), p, body));
            }
        } catch (Fail f) {
            r = o("code", f.code, "msg", f.getMessage());
        } catch (RuntimeException e) {
            r = o("code", 500, "msg", "服务器错误：" + e);
        }
        byte[] out = r.toString().getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(path.startsWith("img/") ? 404 : 200, out.length);  // no art here
        ex.getResponseBody().write(out);
        ex.close();
    }

    private Object route(String path, long me, JsonObject u, Map<String, String> p, JsonObject body) {
        JsonObject c = mCalls.get(num(p, "callId")), l = mLives.get(num(p, "liveId"));
        String other = p.get("userId");
        if (p.containsKey("liveId") && l == null) throw new Fail(4001, "直播间不存在");
        switch (path) {
            case "user/info":
                return u;
            case "app/config":
                return mConfig;
            case "gift/list": {  // with the user's owned props
                JsonArray list = new JsonArray();
                for (JsonElement e : mGifts) {
                    JsonObject g = e.getAsJsonObject().deepCopy();
                    g.addProperty("ownCount", lng(u.has("props") ? u.get("props") : u, g.get("id").getAsString()));
                    list.add(g);
                }
                return o("list", list);
            }
            case "im/poll": {
                List<JsonObject> out = new ArrayList<>(inbox(me));
                inbox(me).clear();
                return out;
            }
            case "im/send":
                pushIm(num(p, "recipient"), "chat", body);
                return true;
            case "call/quickGifts": {
                JsonArray list = new JsonArray();
                mConfig.getAsJsonArray("quickGiftIds").forEach(id -> list.add(gift(id.getAsLong())));
                return o("list", list);
            }
            case "call/answer":
                return answer(c);
            case "call/reject":  // no status: cancelled by the caller, rejected by the callee
                end(c, p.getOrDefault("status", me == lng(c, "caller") ? "CallHistoryCancelled" : "CallHistoryRejected"), me);
                return true;
            case "call/release":  // settles once: the payer pays the coins (at most the balance) to the earner
                if (!ended(c)) {
                    long payer = lng(c, "payer"), coin = Math.min(num(p, "coin"), lng(user(payer), "totalCoin"));
                    pay(payer, lng(c, "caller") + lng(c, "callee") - payer, coin);
                    c.addProperty("coin", coin);
                    end(c, "CallHistoryConnected", me);
                }
                return c;
            case "call/status":
                return c.get("status");
            case "call/yellowCheck":
                add(c, "yellowUploads", 1);
                return true;
            case "gift/send": {  // the call's free gift is free once
                JsonObject g = gift(num(p, "giftId"));
                long cost = lng(g, "coin") * num(p, "count");
                if ("true".equals(p.get("free")) && c != null && lng(c, "freeGiftId") == lng(g, "id") && !c.has("freeUsed")) {
                    cost = 0;
                    c.addProperty("freeUsed", true);
                }
                pay(me, num(p, "toUserId"), cost);
                if (l != null) {
                    add(l, "coin", cost);
                    roomEvent(lng(l, "liveId"), "roomCoin", l.get("coin"));
                }
                return u.get("totalCoin");
            }
            case "gift/sendChange": {  // a type-7 gift turns into the configured gift
                JsonObject g = gift(num(p, "giftId"));
                if (lng(g, "type") != 7) throw new Fail(3003, "该礼物不能变身");
                pay(me, num(p, "toUserId"), lng(g, "coin") * num(p, "count"));
                return o("gift", gift(lng(mConfig, "changeGiftTo")), "totalCoin", u.get("totalCoin"));
            }
            case "prop/use": {
                String id = p.get("giftId");
                if (!u.has("props") || lng(u.get("props"), id) <= 0) throw new Fail(3002, "道具数量不足");
                add(u.getAsJsonObject("props"), id, -1);
                return u.getAsJsonObject("props").get(id);
            }
            case "knight/check":  // an anchor whose knight the user is not yet
                return user(num(p, "userId")).has("anchor") && !mRel.contains("knight:" + me + ":" + other);
            case "knight/be":
                if (mRel.contains("knight:" + me + ":" + other)) throw new Fail(5001, "你已经是TA的骑士了");
                pay(me, num(p, "userId"), lng(mConfig, "knightCoin"));
                return mRel.add("knight:" + me + ":" + other);
            case "live/enter":
                if (lng(l, "hostId") != me && !l.getAsJsonArray("users").contains(new JsonPrimitive(me))) {
                    roomUser(lng(l, "liveId"), me, true);
                }
                return o("liveBean", liveBean(l, me), "toExchangeNum", lng(u, "expGifts"),
                        "surplusExcessCount", lng(u, "surplusExcessCount"), "eventSeq", mSeq);
            case "live/leave":
                if (l.getAsJsonArray("users").contains(new JsonPrimitive(me))) roomUser(lng(l, "liveId"), me, false);
                return true;
            case "live/events": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject e : mEvents) {
                    if (lng(e, "liveId") == lng(l, "liveId") && lng(e, "seq") > num(p, "after")) out.add(e);
                }
                return out;
            }
            case "live/giftExchange": {  // experience gifts -> coins; the once-only exchange has its own count
                long n = num(p, "num");
                boolean once = "true".equals(p.get("onlyOnce"));
                if (n <= 0 || n > lng(u, "expGifts")) throw new Fail(4003, "可兑换的礼物数量不足");
                if (once && lng(u, "surplusExcessCount") <= 0) throw new Fail(4002, "一次性兑换机会已用完");
                add(u, "surplusExcessCount", once ? -1 : 0);
                add(u, "expGifts", -n);
                add(u, "totalCoin", n * lng(mConfig, "exchangeRate"));
                return o("toExchangeNum", u.get("expGifts"), "surplusExcessCount", u.get("surplusExcessCount"),
                        "totalCoin", u.get("totalCoin"));
            }
            case "user/follow":
                mRel.add("follow:" + me + ":" + user(num(p, "userId")).get("userId"));
                return true;
            case "live/joinFans":
                if (!mRel.contains("follow:" + me + ":" + p.get("hostId"))) throw new Fail(4004, "请先关注主播");
                mRel.add("fans:" + me + ":" + p.get("hostId"));
                return true;
            case "live/redPacket/gain": {  // once a user; a gift packet first pays bizValue to the host
                JsonObject r = mPackets.get(num(p, "id"));
                String key = "packet:" + p.get("id") + ":" + me;
                if (r == null) throw new Fail(4005, "红包不存在");
                if (mRel.contains(key)) throw new Fail(4006, "你已经抢过这个红包了");
                if (lng(r, "subType") == 4) pay(me, lng(mLives.get(lng(r, "liveId")), "hostId"), lng(r, "bizValue"));
                mRel.add(key);
                add(u, "totalCoin", lng(r, "coin"));
                return r.get("coin");
            }
            case "live/applyLink":
                mRel.add("link:" + lng(l, "liveId") + ":" + me);
                return true;
            case "live/setManager": {  // answers the new state
                String key = "manager:" + lng(l, "liveId") + ":" + other;
                boolean manager = "true".equals(p.get("manager"));
                if (manager) mRel.add(key); else mRel.remove(key);
                return manager;
            }
            case "live/operateUser":
                mRel.add("op:" + lng(l, "liveId") + ":" + other + ":" + p.get("action"));
                return true;
            default:
                throw new Fail(404, "接口不存在：" + path);
        }
    }

    private JsonObject answer(JsonObject c) {
        if (!"calling".equals(c.get("status").getAsString())) throw new Fail(2001, "通话已结束");
        c.addProperty("status", "answered");
        pushIm(lng(c, "caller"), "callAnswered", o("callId", c.get("callId")));
        return c;
    }

    private static boolean ended(JsonObject c) {
        return c.get("status").getAsString().startsWith("CallHistory");
    }

    // each side but `by` gets "callComplete"
    private void end(JsonObject c, String status, long by) {
        if (ended(c)) return;
        c.addProperty("status", status);
        for (String k : new String[]{"caller", "callee"}) {
            if (lng(c, k) != by) pushIm(lng(c, k), "callComplete", o("callId", c.get("callId"), "status", status));
        }
    }

    private void pay(long from, long to, long coin) {
        if (lng(user(from), "totalCoin") < coin) throw new Fail(1001, "余额不足");
        add(user(from), "totalCoin", -coin);
        add(user(to), "totalCoin", coin);
    }

    private JsonObject liveUser(long id) {
        return o("userId", id, "nickname", user(id).get("nickname"), "headUrl", user(id).get("headUrl"));
    }

    // the room as `me` sees it
    private JsonObject liveBean(JsonObject l, long me) {
        long host = lng(l, "hostId");
        boolean fans = mRel.contains("fans:" + me + ":" + host);
        JsonObject b = l.deepCopy(), ub = liveUser(me);
        ub.addProperty("follow", mRel.contains("follow:" + me + ":" + host));
        ub.addProperty("fansJoin", fans);
        ub.add("fansName", fans ? l.get("fansName") : null);
        JsonArray users = new JsonArray();
        for (JsonElement e : l.getAsJsonArray("users")) {
            if (e.getAsLong() != me) users.add(liveUser(e.getAsLong()));
        }
        b.add("hostUserBean", liveUser(host));
        b.add("userBean", ub);
        b.add("users", users);
        return b;
    }

    private JsonObject gift(long id) {
        for (JsonElement g : mGifts) {
            if (lng(g, "id") == id) return g.getAsJsonObject();
        }
        throw new Fail(3001, "礼物不存在");
    }

    private List<JsonObject> inbox(long id) {
        return mInbox.computeIfAbsent(id, k -> new ArrayList<>());
    }

    private static JsonObject o(Object... keyValues) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) r.add((String) keyValues[i], GSON.toJsonTree(keyValues[i + 1]));
        return r;
    }

    private static long num(Map<String, String> p, String key) {
        return Long.parseLong(p.getOrDefault(key, "0"));
    }

    private static long lng(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? 0 : v.getAsLong();
    }

    private static void add(JsonObject o, String key, long delta) {
        o.addProperty(key, lng(o, key) + delta);
    }

    // ---- host hooks ----

    // A call of `me` with `friend` (me calls if invite); the caller pays unless an anchor. Answers me's CallCache JSON.
    public synchronized JsonObject createCall(long me, long friend, boolean invite, int callType, long freeTime) {
        long id = mNextId++, caller = invite ? me : friend, callee = invite ? friend : me;
        long payer = user(caller).has("anchor") ? callee : caller;
        JsonObject c = o("callId", id, "channelName", "call_" + id, "freeTime", freeTime,
                "freeGiftId", mConfig.get("freeGiftId"), "coin", 0, "price", lng(user(caller + callee - payer), "price"),
                "caller", caller, "callee", callee, "payer", payer, "status", "calling");
        mCalls.put(id, c);
        return o("callResult", c, "friendUser", user(friend), "callType", callType, "invite", invite, "payUser", payer == me);
    }

    // The callee answers: the caller gets "callAnswered".
    public synchronized void peerAnswer(long callId) {
        answer(call(callId));
    }

    // The peer ends the call (a CallHistoryStatus name): both sides get "callComplete".
    public synchronized void peerEnd(long callId, String status) {
        end(call(callId), status, 0);
    }

    // Moderation verdict: both sides get "callRisk" (userRiskStatus true for the violator).
    public synchronized void callRisk(long callId, long violatorId, boolean close, String content, String warnContent) {
        JsonObject c = call(callId);
        for (String k : new String[]{"caller", "callee"}) {
            boolean self = lng(c, k) == violatorId;
            pushIm(lng(c, k), "callRisk", o("needClose", close, "content", content, "userRiskStatus", self,
                    "needWarn", self && warnContent != null, "warnContent", warnContent));
        }
        if (close) c.addProperty("status", "CallHistoryConnected");
    }

    public synchronized void pushIm(long toUserId, String type, Object data) {
        inbox(toUserId).add(o("type", type, "data", data));
    }

    // Undelivered IM messages, left in place.
    public synchronized List<JsonObject> peekInbox(long userId) {
        return new ArrayList<>(inbox(userId));
    }

    // A room event {seq, liveId, cmd, data}; answers its seq.
    public synchronized long roomEvent(long liveId, String cmd, Object data) {
        mEvents.add(o("seq", ++mSeq, "liveId", liveId, "cmd", cmd, "data", data));
        return mSeq;
    }

    public synchronized void roomUser(long liveId, long userId, boolean enter) {
        JsonArray users = mLives.get(liveId).getAsJsonArray("users");
        if (enter) users.add(userId); else users.remove(new JsonPrimitive(userId));
        roomEvent(liveId, enter ? "roomEnter" : "roomExit", liveUser(userId));
    }

    // "roomRedPacket": subType 4 a gift packet costing bizValue, else a password one (remark); each user grabs `coin` once.
    public synchronized long redPacket(long liveId, long fromUserId, int subType, long bizValue, String remark,
                                       int range, long delaySeconds, long coin) {
        long id = mNextId++;
        JsonObject r = o("id", id, "liveId", liveId, "subType", subType, "bizValue", bizValue, "remark", remark,
                "range", range, "delayCountDown", delaySeconds > 0, "delayLeastSeconds", delaySeconds, "coin", coin,
                "user", liveUser(fromUserId));
        mPackets.put(id, r);
        roomEvent(liveId, "roomRedPacket", r);
        return id;
    }

    // totalCoin, expGifts, surplusExcessCount, props, ...
    public synchronized JsonObject user(long userId) {
        JsonObject u = mUsers.get(userId);
        if (u == null) throw new Fail(1002, "用户不存在");
        return u;
    }

    // status ("calling", "answered", a CallHistoryStatus name), coin, yellowUploads, freeUsed, ...
    public synchronized JsonObject call(long callId) {
        return mCalls.get(callId);
    }

    // coin, users (ids in the room), ...
    public synchronized JsonObject live(long liveId) {
        return mLives.get(liveId);
    }

    public synchronized long balance(long userId) {
        return lng(user(userId), "totalCoin");
    }

    // e.g. has("follow:1001:1002"), has("op:2001:1003:offMic")
    public synchronized boolean has(String relation) {
        return mRel.contains(relation);
    }
}
