// Part of the replacement server (stubs/server): the voice-room WebSocket's music and games. playMusic
// tells the room what the host plays; startCouples/voteCouples run a CP round (exchange stage, vote
// stage, then the mutual votes are the pairs); startTheGame deals the words of "who is undercover", and
// the host's seat mutes (banWheat) put players out until the game is over.
package server;

import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Own tables: cp_games(room_id, stage 1 exchange / 2 vote / 3 over, end_time millis);
 * cp_votes(game_id, uid, target_uid); cp_pairs(game_id, uid, two_uid);
 * word_games(room_id, wd_uid, pm_word, wd_word, over 0 / 1); word_players(game_id, uid, out 0 / 1).
 * voice_rooms gains music_id, music_name, music_end.
 */
public class VoiceRoomGames {

    /** Length of the CP stages; a stage also ends early once every seated guest has voted. */
    public static int exchangeSeconds = 60, voteSeconds = 30;

    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "voice-room-games");
        t.setDaemon(true);
        return t;
    });

    private final StubServer s;
    private final RoomSocket socket;
    private final VoiceRoomSocket rooms;

    public VoiceRoomGames(StubServer s, RoomSocket socket, VoiceRoomSocket rooms) {
        this.s = s;
        this.socket = socket;
        this.rooms = rooms;
        socket.action("playMusic", this::playMusic);
        socket.action("startCouples", this::startCouples);
        socket.action("voteCouples", this::voteCouples);
        socket.action("startTheGame", this::startTheGame);
    }

    private List<String> seated(String roomId) {
        List<String> out = new ArrayList<>();
        for (State.Row seat : VoiceRoomApi.seats(s, roomId)) if (!seat.str("uid").isEmpty()) out.add(seat.str("uid"));
        return out;
    }

    /** A notice to everyone in the room: {code 0, action customize_notice, notice_type, …}. */
    private void notice(String roomId, String type, Map<String, Object> fields) {
        Map<String, Object> frame = new LinkedHashMap<>();
        frame.put("code", 0);
        frame.put("action", "customize_notice");
        frame.put("notice_type", type);
        frame.putAll(fields);
        String json = StubServer.GSON.toJson(frame);
        for (WebSocket c : socket.inRoom(roomId)) if (c.isOpen()) c.send(json);
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    // ---- music ----

    /** playMusic{music_id, duration}: the host plays a song of the library (0: one of its own files). */
    private void playMusic(WebSocket conn, JsonObject data) throws StubServer.Fail {
        State.Row room = rooms.hostRoom(conn);
        long musicId = data.has("music_id") ? data.get("music_id").getAsLong() : 0;
        State.Row song = musicId == 0 ? null : s.state.table("music").byId(musicId);
        if (musicId != 0 && song == null) throw new StubServer.Fail("60041", "歌曲不存在");
        int duration = data.has("duration") ? data.get("duration").getAsInt() : 0;
        room.put("music_id", musicId);
        room.put("music_name", song == null ? "本地音乐" : song.str("name"));
        room.put("music_end", System.currentTimeMillis() + duration * 1000L);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("music_id", musicId);
        out.put("name", room.get("music_name"));
        out.put("author", song == null ? "" : song.get("author"));
        out.put("duration", duration);
        Map<String, Object> frame = new LinkedHashMap<>();
        frame.put("code", 0);
        frame.put("action", "playMusic");
        frame.put("msg", "正在播放 " + room.get("music_name"));
        frame.put("data", out);
        String json = StubServer.GSON.toJson(frame);
        for (WebSocket c : socket.inRoom(room.str("id"))) if (c.isOpen()) c.send(json);
    }

    // ---- CP ----

    private State.Row runningCp(String roomId) {
        return s.state.table("cp_games").first(r -> roomId.equals(r.str("room_id")) && r.num("stage") < 3);
    }

    /** startCouples: the host starts a CP round among the seated guests (at least two). */
    private void startCouples(WebSocket conn, JsonObject data) throws StubServer.Fail {
        String roomId = rooms.hostRoom(conn).str("id");
        State.Row game;
        synchronized (this) {
            if (runningCp(roomId) != null) throw new StubServer.Fail("60020", "游戏正在进行中");
            if (seated(roomId).size() < 2) throw new StubServer.Fail("6019", "人数不足无法开始游戏");
            long end = System.currentTimeMillis() + exchangeSeconds * 1000L;
            game = s.state.table("cp_games").insert(new State.Row().with("room_id", Long.parseLong(roomId))
                    .with("stage", 1).with("end_time", end));
        }
        notice(roomId, "startCouplesNotice", Map.of("end_time", time(game.num("end_time"))));
        socket.reply(conn, "startCouples", 0, "游戏开始", Map.of("guests", seated(roomId).size()));
        TIMER.schedule(() -> voteStage(game), exchangeSeconds, TimeUnit.SECONDS);
    }

    private void voteStage(State.Row game) {
        long end = System.currentTimeMillis() + voteSeconds * 1000L;
        synchronized (this) {
            if (game.num("stage") != 1) return;
            game.put("stage", 2);
            game.put("end_time", end);
        }
        notice(game.str("room_id"), "couple_vote_notice", Map.of("end_time", time(end)));
        TIMER.schedule(() -> results(game), voteSeconds, TimeUnit.SECONDS);
    }

    /** voteCouples{key}: a seated guest picks the guest of seat key (0–7) during the vote stage. */
    private void voteCouples(WebSocket conn, JsonObject data) throws StubServer.Fail {
        String roomId = rooms.myRoom(conn).str("id");
        String uid = RoomSocket.seat(conn).uid;
        State.Row game = runningCp(roomId);
        if (game == null || game.num("stage") != 2) throw new StubServer.Fail("60021", "现在不是选择心动的时间");
        if (VoiceRoomApi.seatOf(s, roomId, uid) == null) throw new StubServer.Fail("60022", "只有麦上嘉宾可以选择");
        int key;
        try {
            key = Integer.parseInt(RoomSocket.str(data, "key"));
        } catch (NumberFormatException e) {
            key = -1;
        }
        if (key < 0 || key >= VoiceRoomApi.SEATS) throw new StubServer.Fail("60031", "麦位不存在");
        String target = VoiceRoomApi.seats(s, roomId).get(key).str("uid");
        if (target.isEmpty()) throw new StubServer.Fail("60032", "该麦位没有人");
        if (target.equals(uid)) throw new StubServer.Fail("60023", "不能选择自己");
        State.Table votes = s.state.table("cp_votes");
        String gameId = game.str("id");
        boolean all;
        synchronized (this) {
            if (votes.first(r -> gameId.equals(r.str("game_id")) && uid.equals(r.str("uid"))) != null) {
                throw new StubServer.Fail("60024", "您已经选择过了");
            }
            votes.insert(new State.Row().with("game_id", game.get("id")).with("uid", Long.parseLong(uid))
                    .with("target_uid", Long.parseLong(target)));
            all = votes.where(r -> gameId.equals(r.str("game_id"))).size() >= seated(roomId).size();
        }
        socket.reply(conn, "voteCouples", 0, "选择成功", Map.of("key", key));
        if (all) results(game);
    }

    /** The pairs are the guests who picked each other. */
    private void results(State.Row game) {
        synchronized (this) {
            if (game.num("stage") != 2) return;
            game.put("stage", 3);
        }
        String gameId = game.str("id");
        List<State.Row> votes = s.state.table("cp_votes").where(r -> gameId.equals(r.str("game_id")));
        State.Table users = s.state.table("users");
        List<Object> pairs = new ArrayList<>();
        for (State.Row v : votes) {
            boolean mutual = votes.stream().anyMatch(w -> w.str("uid").equals(v.str("target_uid"))
                    && w.str("target_uid").equals(v.str("uid")));
            if (!mutual || v.num("uid") > v.num("target_uid")) continue;
            s.state.table("cp_pairs").insert(new State.Row().with("game_id", game.get("id"))
                    .with("uid", v.get("uid")).with("two_uid", v.get("target_uid")));
            State.Row one = users.byId(v.get("uid")), two = users.byId(v.get("target_uid"));
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("avatar", one.get("avatar"));
            p.put("nickname", one.get("nickname"));
            p.put("two_avatar", two.get("avatar"));
            p.put("two_nickname", two.get("nickname"));
            pairs.add(p);
        }
        notice(game.str("room_id"), "couple_game_results", Map.of("data", pairs));
    }

    // ---- who is undercover ----

    /** startTheGame{pm_vocabulary, wd_vocabulary}: the host deals the words to the seated players (three or more). */
    private void startTheGame(WebSocket conn, JsonObject data) throws StubServer.Fail {
        String roomId = rooms.hostRoom(conn).str("id");
        String pm = RoomSocket.str(data, "pm_vocabulary"), wd = RoomSocket.str(data, "wd_vocabulary");
        if (pm.isEmpty() || wd.isEmpty()) throw new StubServer.Fail("60025", "请输入平民词和卧底词");
        List<String> players = seated(roomId);
        State.Row game;
        synchronized (this) {
            if (s.state.table("word_games").first(r -> roomId.equals(r.str("room_id")) && r.num("over") == 0) != null) {
                throw new StubServer.Fail("60020", "游戏正在进行中");
            }
            if (players.size() < 3) throw new StubServer.Fail("6019", "人数不足无法开始游戏");
            String wdUid = players.get((int) (Math.random() * players.size()));
            game = s.state.table("word_games").insert(new State.Row().with("room_id", Long.parseLong(roomId))
                    .with("wd_uid", Long.parseLong(wdUid)).with("pm_word", pm).with("wd_word", wd).with("over", 0));
            for (String p : players) {
                s.state.table("word_players").insert(new State.Row().with("game_id", game.get("id"))
                        .with("uid", Long.parseLong(p)).with("out", 0));
            }
        }
        for (WebSocket c : socket.inRoom(roomId)) {
            String uid = RoomSocket.seat(c).uid;
            if (!players.contains(uid) || !c.isOpen()) continue;
            Map<String, Object> frame = new LinkedHashMap<>();
            frame.put("code", 0);
            frame.put("action", "customize_notice");
            frame.put("notice_type", "game_vocabulary");
            frame.put("msg", uid.equals(game.str("wd_uid")) ? wd : pm);
            c.send(StubServer.GSON.toJson(frame));
        }
        socket.reply(conn, "startTheGame", 0, "游戏开始", Map.of("players", players.size()));
    }

    /** A muted seat's player is out of the running game; it ends when the undercover is out or two are left. */
    void seatMuted(String roomId, String uid) {
        State.Row game = s.state.table("word_games").first(r -> roomId.equals(r.str("room_id")) && r.num("over") == 0);
        if (game == null) return;
        String gameId = game.str("id");
        List<State.Row> players = s.state.table("word_players").where(r -> gameId.equals(r.str("game_id")));
        long left = 0;
        for (State.Row p : players) {
            if (uid.equals(p.str("uid"))) p.put("out", 1);
            if (p.num("out") == 0) left++;
        }
        if (!uid.equals(game.str("wd_uid")) && left > 2) return;
        game.put("over", 1);
        List<Object> list = new ArrayList<>();
        for (State.Row p : players) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("nickname", s.state.table("users").byId(p.get("uid")).get("nickname"));
            m.put("is_wd", p.str("uid").equals(game.str("wd_uid")) ? 1 : 0);
            list.add(m);
        }
        notice(roomId, "vocabulary_game_over", Map.of("data", Map.of("games_data", list)));
    }
}
