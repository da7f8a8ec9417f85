package stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Reply;
import stubserver.Req;
import stubserver.Routes;
import stubserver.Store;
import stubserver.StubHandler;

/**
 * Stands in for the message service: the message tab (latest notice of each type and latest chat
 * with each friend, with unread counts), notices by type, chats between two users (history pages,
 * unread since a message id, send, remove from one side), the push binding of a user to a client id
 * and the push switch. Chats live in table "chats" (a row is read once its collector fetched it, and
 * hidden for each Uid in RemovedBy), notices in "notices" (msgType 0 order, 1 settlement, 2 system),
 * bindings in "pushBindings". The host app's push receivers report arrival and opening of a message
 * (messagecenter "feedback", actionType 5 arrived, 6 opened) and its read state ("setUserMessageState");
 * both are kept in "pushReports". The messages a member missed while offline wait in table
 * "offlineMessages" (CardNo and the push payload: title, content, url, ex_fields); the home fetches
 * them (messagecenter/offline/message, field "req" the member's card number) one at a time, oldest
 * first, and each is handed out once. The host home binds a member to this device once
 * (messagecenter/bindUserPush, userId the card number): the binding's Cid becomes the device id.
 */
public class MessageHandler implements StubHandler {

    @Override
    public void routes(Routes routes) {
        routes.add("houseMessage/getMessageList", this::messageList)
                .add("houseMessage/getMessageListByType", this::noticesByType)
                .add("houseMessage/fetchUnreadMessageCount", this::unreadCount)
                .add("houseMessage/saveUserRelation", this::bind)
                .add("houseMessage/setUserRelationIsOff", this::pushSwitch)
                .add("im/removeMessageList", this::remove)
                .add("im/getOneUserMessageList", this::history)
                .add("im/getUnReadMessageList", this::unread)
                .add("im/insertMessage", this::send)
                .add("feedback", this::pushReport)
                .add("setUserMessageState", this::pushReport)
                .add("messagecenter/offline/message", this::offlineMessage)
                .add("messagecenter/bindUserPush", this::bindUserPush);
    }

    /** The member's oldest waiting message as "message", removed once given; none without one or without a card number. */
    private JSONObject offlineMessage(Req req) {
        String cardNo = req.str("req");
        JSONObject row = cardNo == null ? null : req.store().find("offlineMessages", "CardNo", cardNo);
        if (row == null) {
            return Reply.ok();
        }
        req.store().remove("offlineMessages", row);
        JSONObject message = new JSONObject(true);
        message.putAll(row);
        message.remove("CardNo");
        return Reply.ok("message", message);
    }

    /** The signed-in user's Uid, else the one the request names. */
    private static long uid(Req req, String... keys) {
        JSONObject user = req.user();
        long uid = user != null ? user.getLongValue("Uid") : req.lng(0, keys);
        if (uid <= 0) {
            throw Reply.fail(2401, "请先登录");
        }
        return uid;
    }

    private static boolean visible(JSONObject chat, long uid) {
        JSONArray removed = chat.getJSONArray("RemovedBy");
        return removed == null || !removed.contains(uid);
    }

    private static boolean between(JSONObject chat, long a, long b) {
        long s = chat.getLongValue("SenterId");
        long c = chat.getLongValue("CollectId");
        return (s == a && c == b) || (s == b && c == a);
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows, String key) {
        List<JSONObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue(key)).reversed());
        return out;
    }

    /** A chat row as the app's MessageResult, without the store's own fields. */
    private static JSONObject result(JSONObject chat) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"Id", "HouseId", "SenterId", "SenterUrl", "SenterName", "SendTime",
                "CollectId", "CollectUrl", "CollectName", "Content", "State"}) {
            o.put(k, chat.get(k));
        }
        return o;
    }

    /**
     * Notice groups under messageListMap ("0".."2": latest notice and unread count) and, under
     * chatMessageList, the latest message with each friend, newest conversation first.
     */
    private JSONObject messageList(Req req) {
        Store store = req.store();
        long uid = uid(req, "userId");
        JSONObject groups = new JSONObject(true);
        for (int type = 0; type <= 2; type++) {
            final int t = type;
            List<JSONObject> notices = newestFirst(store.where("notices",
                    n -> n.getLongValue("receiverId") == uid && n.getIntValue("msgType") == t), "sendTime");
            if (notices.isEmpty()) {
                continue;
            }
            int unread = 0;
            for (JSONObject n : notices) {
                unread += n.getIntValue("isReceiveOk") == 1 ? 0 : 1;
            }
            JSONObject group = new JSONObject(true);
            group.put("isUnread", unread > 0);
            group.put("unreadCount", unread);
            group.put("pushMessageVo", notices.get(0));
            groups.put(String.valueOf(type), group);
        }
        Map<Long, JSONObject> latest = new LinkedHashMap<>();
        Map<Long, Integer> unread = new LinkedHashMap<>();
        for (JSONObject chat : newestFirst(store.where("chats",
                c -> visible(c, uid) && (c.getLongValue("SenterId") == uid || c.getLongValue("CollectId") == uid)), "Id")) {
            long friend = chat.getLongValue("SenterId") == uid ? chat.getLongValue("CollectId") : chat.getLongValue("SenterId");
            latest.putIfAbsent(friend, chat);
            if (chat.getLongValue("CollectId") == uid && chat.getIntValue("State") == 0) {
                unread.merge(friend, 1, Integer::sum);
            }
        }
        JSONArray chats = new JSONArray();
        for (Map.Entry<Long, JSONObject> e : latest.entrySet()) {
            JSONObject row = result(e.getValue());
            row.put("unreadCount", unread.getOrDefault(e.getKey(), 0));
            chats.add(row);
        }
        JSONObject chatList = new JSONObject(true);
        chatList.put("Num", chats.size());
        chatList.put("MessageList", chats);
        return Reply.ok("userId", uid, "messageListMap", groups, "chatMessageList", chatList);
    }

    /** One type's notices, newest first, one page (pageIndex from 1); the page is marked read. */
    private JSONObject noticesByType(Req req) {
        long uid = uid(req, "userId");
        int type = req.integer(0, "msgType");
        int index = Math.max(1, req.integer(1, "pageIndex"));
        int size = Math.max(1, req.integer(20, "pageSize"));
        List<JSONObject> notices = newestFirst(req.store().where("notices",
                n -> n.getLongValue("receiverId") == uid && n.getIntValue("msgType") == type), "sendTime");
        List<JSONObject> page = notices.subList(Math.min(notices.size(), (index - 1) * size),
                Math.min(notices.size(), index * size));
        for (JSONObject n : page) {
            n.put("isReceiveOk", 1);
        }
        return Reply.ok("Total", notices.size(), "messageVos", new JSONArray(new ArrayList<Object>(page)));
    }

    /** Unread chats and notices of the signed-in user. */
    private JSONObject unreadCount(Req req) {
        long uid = uid(req, "uid", "userId");
        int count = req.store().where("chats", c -> c.getLongValue("CollectId") == uid
                && c.getIntValue("State") == 0 && visible(c, uid)).size();
        count += req.store().where("notices", n -> n.getLongValue("receiverId") == uid
                && n.getIntValue("isReceiveOk") != 1).size();
        return Reply.ok("Count", count);
    }

    /** Binds the user to the push client id; one binding per user, the latest wins. */
    private JSONObject bind(Req req) {
        long uid = Long.parseLong(req.required("uid"));
        String cid = req.required("cid");
        JSONObject row = binding(req, uid);
        row.put("Cid", cid);
        row.put("DeviceType", req.integer(0, "deviceType"));
        row.put("IsOff", req.integer(0, "isoff"));
        return Reply.ok();
    }

    /**
     * Binds the member the card number names to the device whose Header (sent as HTTP headers) the
     * request carries: Cid its DeviceId, DeviceType its ClientType; one binding per member, the latest wins.
     */
    private JSONObject bindUserPush(Req req) {
        JSONObject user = req.store().find("users", "CardNo", req.required("userId"));
        if (user == null) {
            throw Reply.fail(2462, "账号未注册");
        }
        JSONObject row = binding(req, user.getLongValue("Uid"));
        String type = req.header("ClientType");
        row.put("Cid", req.header("DeviceId"));
        row.put("DeviceType", type == null ? 0 : Integer.parseInt(type));
        return Reply.ok();
    }

    /** The user's row of "pushBindings", added on the user's first binding. */
    private static JSONObject binding(Req req, long uid) {
        JSONObject row = req.store().find("pushBindings", "Uid", uid);
        if (row == null) {
            row = req.store().insert("pushBindings", new JSONObject(true));
            row.put("Uid", uid);
        }
        return row;
    }

    /** isoff: 0 push off, 1 on, 2 on without sound. */
    private JSONObject pushSwitch(Req req) {
        long uid = Long.parseLong(req.required("uid"));
        JSONObject row = binding(req, uid);
        row.put("IsOff", req.integer(0, "isoff"));
        return Reply.ok();
    }

    /** Hides the conversation of the two users from the signed-in one. */
    private JSONObject remove(Req req) {
        long a = req.lng(0, "SenderId");
        long b = req.lng(0, "CollectId");
        long uid = uid(req, "CollectId");
        if (uid != a && uid != b) {
            throw Reply.fail(1002, "不能删除他人的消息");
        }
        for (JSONObject chat : req.store().where("chats", c -> between(c, a, b))) {
            JSONArray removed = chat.getJSONArray("RemovedBy");
            if (removed == null) {
                removed = new JSONArray();
                chat.put("RemovedBy", removed);
            }
            if (!removed.contains(uid)) {
                removed.add(uid);
            }
        }
        return Reply.ok();
    }

    /**
     * The conversation of friend SenderId and user CollectId, newest first: PSize messages older
     * than LastMessageId (page PNumber when it is 0). Num is the whole conversation; messages from
     * the friend become read.
     */
    private JSONObject history(Req req) {
        long friend = req.lng(0, "SenderId");
        long uid = req.lng(0, "CollectId");
        long last = req.lng(0, "LastMessageId");
        int size = Math.max(1, req.integer(15, "PSize"));
        int number = Math.max(1, req.integer(1, "PNumber"));
        List<JSONObject> all = newestFirst(req.store().where("chats",
                c -> between(c, friend, uid) && visible(c, uid)), "Id");
        List<JSONObject> older = new ArrayList<>();
        for (JSONObject chat : all) {
            if (last <= 0 || chat.getLongValue("Id") < last) {
                older.add(chat);
            }
        }
        int from = last > 0 ? 0 : Math.min(older.size(), (number - 1) * size);
        JSONArray page = new JSONArray();
        for (JSONObject chat : older.subList(from, Math.min(older.size(), from + size))) {
            if (chat.getLongValue("CollectId") == uid) {
                chat.put("State", 1);
            }
            page.add(result(chat));
        }
        return Reply.ok("Num", all.size(), "MessageList", page);
    }

    /** Messages from SenderId to CollectId after LastMessageId, newest first; they become read. */
    private JSONObject unread(Req req) {
        long friend = req.lng(0, "SenderId");
        long uid = req.lng(0, "CollectId");
        long last = req.lng(0, "LastMessageId");
        JSONArray list = new JSONArray();
        for (JSONObject chat : newestFirst(req.store().where("chats", c -> c.getLongValue("SenterId") == friend
                && c.getLongValue("CollectId") == uid && c.getLongValue("Id") > last && visible(c, uid)), "Id")) {
            chat.put("State", 1);
            list.add(result(chat));
        }
        return Reply.ok("Num", list.size(), "MessageList", list);
    }

    /** Stores a message from the signed-in user; it must be the sender. */
    private JSONObject send(Req req) {
        Store store = req.store();
        JSONObject user = req.requireUser();
        long sender = req.lng(0, "SenderId");
        if (sender != user.getLongValue("Uid")) {
            throw Reply.fail(1002, "发送人与登录用户不符");
        }
        String content = req.required("Content");
        long collect = req.lng(0, "CollectId");
        JSONObject friend = store.find("users", "Uid", collect);
        if (friend == null) {
            throw Reply.fail(1003, "接收人不存在");
        }
        JSONObject chat = new JSONObject(true);
        chat.put("Id", store.nextId("chats", "Id"));
        chat.put("HouseId", 0);
        chat.put("SenterId", sender);
        chat.put("SenterName", user.getString("NickName"));
        chat.put("SenterUrl", user.getString("Avatar"));
        chat.put("CollectId", collect);
        chat.put("CollectName", friend.getString("NickName"));
        chat.put("CollectUrl", friend.getString("Avatar"));
        chat.put("Content", content);
        chat.put("SendTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        chat.put("State", 0);
        store.insert("chats", chat);
        return Reply.ok("Id", chat.get("Id"));
    }

    /** Keeps a push report of the host app's receivers. */
    private JSONObject pushReport(Req req) {
        JSONObject row = new JSONObject(true);
        row.put("Route", req.route);
        row.put("ActionType", req.str("actionType"));
        row.put("ActiveId", req.str("activeId", "messageId"));
        row.put("MsgId", req.str("msgId"));
        row.put("CardNo", req.str("cardNo"));
        req.store().append("pushReports", row);
        return Reply.ok();
    }
}
