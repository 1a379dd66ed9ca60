/*
 * Stand-in for the app's backend, which can't be had here (the README names it). It serves the
 * REST API that the app's Retrofit services call (NetworkService, GiftsNetworkService,
 * UserNetworkService, InterestsService) on the JDK's HTTP server, and the Socket.IO servers on
 * SocketRelay. BuildConfig points every host that the app names at it, so one path space holds
 * them all: "api/v4/" (the REST base and api.mediaapp.example) is dropped, "communication/",
 * "feed/", "media/videos/", "liverooms/" and "gamification/" are the other hosts' paths.
 * Answers come from seed.json (made-up content) and from what the app posted before: users,
 * tokens, one-time codes, profile edits, follows, interests, ratings, reminders, reports, devices,
 * gifts, raffle entries and room actions are kept in memory. Money purchases answer unpaid.
 */
package com.ralnoza.mea.backend;

import com.corundumstudio.socketio.SocketIOClient;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class BackendStandIn {

    static final ObjectMapper JSON = new ObjectMapper();

    private final HttpServer http;
    private final SocketRelay sockets;
    private final JsonNode seed;
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong nextId = new AtomicLong(1000);

    /** Users by userId, in the shape the app's AppUser reads; passwords apart. */
    private final Map<String, ObjectNode> users = new ConcurrentHashMap<>();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    /** Access token to userId. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** One-time codes (sign-in by phone, password reset) by phone number or e-mail. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Per user: followed channel ids, chosen interest ids, event reminders, ratings by video. */
    private final Map<String, Set<String>> follows = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> interests = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> reminders = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> ratings = new ConcurrentHashMap<>();
    /** The users who reported playing each video for some time (media/reportplayback), by video id. */
    private final Map<String, Set<String>> plays = new ConcurrentHashMap<>();
    /** The videos whose details (the normal player's) each user asked, by userId. */
    private final Map<String, Set<String>> opened = new ConcurrentHashMap<>();
    /** Everything else that was posted (reports, devices, app events, room actions...), by path. */
    private final Map<String, List<JsonNode>> posted = new ConcurrentHashMap<>();
    /** The live rooms that users created, by id; the seeded list's rooms are read from the seed. */
    private final Map<String, ObjectNode> liveRooms = new ConcurrentHashMap<>();
    /** The audio rooms that users created, by id; the ids of those that each user joined, by userId; each room's bans, the reason by userId. */
    private final Map<String, ObjectNode> audioRooms = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> joinedAudioRooms = new ConcurrentHashMap<>();
    /** The users in each audio room now, by room id: in from the room's user details until they leave. */
    private final Map<String, Set<String>> audioRoomUsers = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> audioRoomBans = new ConcurrentHashMap<>();
    /** The voice notes that users sent, by the path of their voice room or channel; their recordings by file name. */
    private final Map<String, List<ObjectNode>> sentNotes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> recordings = new ConcurrentHashMap<>();
    /** Each user's points, by userId: a seeded user's "points", none for a new one. A gift costs one. */
    private final Map<String, Integer> points = new ConcurrentHashMap<>();
    /** Per user: the videos that a redeem code unlocked, the days (yyyy-mm-dd) of the daily check-ins. */
    private final Map<String, Set<String>> redeemed = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> checkIns = new ConcurrentHashMap<>();
    /** The uploaded profile photos by file name. */
    private final Map<String, byte[]> photos = new ConcurrentHashMap<>();
    /** The videos whose points each user has earned by watching them, by userId. */
    private final Map<String, Set<String>> unlocked = new ConcurrentHashMap<>();
    /** Raffle entries by happening, then by userId. */
    private final Map<String, Map<String, Integer>> raffleEntries = new ConcurrentHashMap<>();
    /** Teleport requests by happening: the users who asked. */
    private final Map<String, Set<String>> teleports = new ConcurrentHashMap<>();
    /** Per live room (by room token): the users whose hand is raised, the co-hosts, each user's feedback. */
    private final Map<String, Set<String>> raisedHands = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> coHosts = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> feedback = new ConcurrentHashMap<>();
    /** Per live room (by room token): the users who started broadcasting, each with the media it has off (mediaStatus). */
    private final Map<String, Map<String, ArrayNode>> broadcasts = new ConcurrentHashMap<>();

    private static final String RAFFLE = "/socket/raffleDraw";
    private static final String ROOMS = "/media-socket/v1/rooms";

    private BackendStandIn(int httpPort, int socketPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        http.createContext("/", this::handle);
        try (InputStream in = BackendStandIn.class.getResourceAsStream("/seed.json")) {
            // Images and media in the seed point at the placeholder files that this server serves.
            seed = JSON.readTree(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("$BASE/", baseUrl()));
        }
        seed.path("users").forEach(u -> {
            ObjectNode user = ((ObjectNode) u).deepCopy();
            passwords.put(user.path("userId").asText(), user.remove("password").asText());
            points.put(user.path("userId").asText(), user.path("points").asInt(0));
            user.remove("points");
            users.put(user.path("userId").asText(), user);
        });
        sockets = new SocketRelay(socketPort, seed.path("sockets"), this::chatUser, this::liveRoomProfile);
        sockets.onConnect(RAFFLE, "active", (client, room, request) -> raffleDraw(room));
        sockets.on(RAFFLE, "requestUserInfo", (client, room, request) -> JSON.createObjectNode()
            .put("currentPoints", points.getOrDefault(socketUser(client), 0))
            .put("currentEntryCount", raffleEntries.getOrDefault(room, Map.of()).getOrDefault(socketUser(client), 0)));
        sockets.on(RAFFLE, "submitDrawEntry", this::submitDrawEntry);
        sockets.on(ROOMS, "getRaisedHandStatus", (client, room, request) -> handStatus(room, socketUser(client)));
        sockets.on(ROOMS, "toggleHandRaised", (client, room, request) -> {
            Set<String> raised = raisedHands.computeIfAbsent(room, k -> ConcurrentHashMap.newKeySet());
            String user = socketUser(client);
            // A raised hand is a request to co-host; lowered, it takes back a request that is still waiting.
            if (request.path("handRaised").asBoolean()) {
                raised.add(user);
                sockets.status(ROOMS, room, user, "requested");
            } else {
                raised.remove(user);
                if (sockets.status(ROOMS, room, user).equals("requested")) sockets.status(ROOMS, room, user, "none");
            }
            return handStatus(room, user);
        });
        sockets.on(ROOMS, "replyToCoHostInvitation", this::replyToCoHostInvitation);
        sockets.on(ROOMS, "startBroadcast", this::startBroadcast);
        sockets.on(ROOMS, "toggleMediaStatus", this::toggleMediaStatus);
        sockets.on(ROOMS, "cancelBroadcast", this::cancelBroadcast);
        sockets.on(ROOMS, "changeCoHostUserStatus", this::answerRaisedHand);
        sockets.on(ROOMS, "getStreamingUsersUpdate", (client, room, request) -> broadcasters(room));
        sockets.on(ROOMS, "getRoomFeedback", (client, room, request) -> JSON.createObjectNode()
            .put("feedback", feedback.getOrDefault(room, Map.of()).getOrDefault(socketUser(client), "neutral")));
        sockets.on(ROOMS, "setRoomFeedback", (client, room, request) -> {
            feedback.computeIfAbsent(room, k -> new ConcurrentHashMap<>()).put(socketUser(client), request.path("feedback").asText("neutral"));
            return JSON.createObjectNode().put("feedback", feedback.get(room).get(socketUser(client)));
        });
        sockets.on(ROOMS, "terminateRoom", this::terminateRoom);
        sockets.on("/gift/v1", "getTopGiftersInfo", (client, room, request) -> topGifters(room));
        sockets.onConnect("/gift/v1", "onGiftingHUDUpdate", (client, room, request) -> giftingHud(room));
        sockets.on("/media-socket/v1/discovery", "getLiveRooms", (client, room, request) -> railLiveRooms(request));
    }

    /** Starts both servers on this machine; port 0 picks a free one for the REST API. */
    public static BackendStandIn start(int httpPort, int socketPort) throws IOException {
        BackendStandIn backend = new BackendStandIn(httpPort, socketPort);
        try {
            backend.sockets.start();
        } catch (RuntimeException e) {
            backend.http.stop(0);
            throw e;
        }
        backend.http.start();
        return backend;
    }

    public void stop() {
        http.stop(0);
        sockets.stop();
    }

    /** Where the REST API answers, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The one-time code last sent to a phone number or e-mail (the stand-in sends no SMS or mail). */
    public String codeSentTo(String phoneOrEmail) {
        return codes.get(phoneOrEmail);
    }

    public static void main(String[] args) throws IOException {
        BackendStandIn backend = start(Integer.getInteger("backend.port", 8089), Integer.getInteger("socket.port", 8090));
        System.out.println("Backend stand-in: REST on " + backend.baseUrl() + ", Socket.IO on port " + backend.sockets.port());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            Request request = new Request(exchange);
            if (request.path.startsWith("files/")) {
                serveFile(exchange, request.path.substring("files/".length()));
                return;
            }
            if (request.path.matches("news/(channel|happening)/\\d+|rewards/(\\d+|help)")) {
                servePage(exchange, request.path.split("/"));
                return;
            }
            JsonNode answer;
            int status = 200;
            try {
                answer = answer(request);
            } catch (UnknownItem e) {
                answer = refuse(e.getMessage());
                status = 404;
            } catch (RuntimeException e) {
                answer = refuse(String.valueOf(e.getMessage()));
            }
            byte[] body = JSON.writeValueAsBytes(answer);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
        }
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        if (photos.containsKey(name)) {
            exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "image/jpeg");
            exchange.sendResponseHeaders(200, photos.get(name).length);
            exchange.getResponseBody().write(photos.get(name));
            return;
        }
        byte[] audio = name.matches("silence-\\d+\\.mp4") ? silence(Integer.parseInt(name.split("[-.]")[1])) : recordings.get(name);
        if (audio != null) {
            exchange.getResponseHeaders().set("Content-Type", "audio/mp4");
            exchange.sendResponseHeaders(200, audio.length);
            exchange.getResponseBody().write(audio);
            return;
        }
        try (InputStream in = BackendStandIn.class.getResourceAsStream("/media/" + name.replace("/", ""))) {
            if (in == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] bytes = in.readAllBytes();
            String type = name.endsWith(".png") ? "image/png" : name.endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : name.endsWith(".ts") ? "video/mp2t" : "application/octet-stream";
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
        }
    }

    /**
     * The silent clip of that many milliseconds (files/silence-{ms}.mp4) that the seed's voice notes point at: an MP4 of 16-bit
     * PCM ("sowt") at 8 kHz, mono, as the microphone records, whose movie and track headers give its length.
     */
    private static byte[] silence(int ms) {
        int samples = ms * 8;
        int[] matrix = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000};
        byte[] ftyp = box("ftyp", "isom".getBytes(StandardCharsets.US_ASCII), ints(0x200), "isommp41".getBytes(StandardCharsets.US_ASCII));
        byte[] sowt = box("sowt", ints(0, 1, 0, 0, 0x10010, 0, 8000 << 16));
        byte[] stbl = box("stbl", box("stsd", ints(0, 1), sowt), box("stts", ints(0, 1, samples, 1)), box("stsc", ints(0, 1, 1, samples, 1)),
            box("stsz", ints(0, 2, samples)), box("stco", ints(0, 1, 0)));
        byte[] minf = box("minf", box("smhd", ints(0, 0)), box("dinf", box("dref", ints(0, 1), box("url ", ints(1)))), stbl);
        byte[] mdia = box("mdia", box("mdhd", ints(0, 0, 0, 8000, samples, 0x55c40000)), box("hdlr", ints(0, 0, 0x736f756e, 0, 0, 0), new byte[1]), minf);
        byte[] trak = box("trak", box("tkhd", ints(7, 0, 0, 1, 0, ms, 0, 0, 0, 0x01000000), ints(matrix), ints(0, 0)), mdia);
        byte[] moov = box("moov", box("mvhd", ints(0, 0, 0, 1000, ms, 0x10000, 0x01000000, 0, 0), ints(matrix), ints(0, 0, 0, 0, 0, 0, 2)), trak);
        // The one chunk's offset (stco, the last field of moov): the samples, after ftyp, moov and mdat's header.
        ByteBuffer.wrap(moov).putInt(moov.length - 4, ftyp.length + moov.length + 8);
        return box("", ftyp, moov, box("mdat", new byte[samples * 2]));
    }

    /** An MP4 box of that type: its size, its type and its parts; with no type, only the parts. */
    private static byte[] box(String type, byte[]... parts) {
        ByteArrayOutputStream box = new ByteArrayOutputStream();
        if (!type.isEmpty()) box.writeBytes(ints(8 + Arrays.stream(parts).mapToInt(part -> part.length).sum()));
        box.writeBytes(type.getBytes(StandardCharsets.US_ASCII));
        Arrays.stream(parts).forEach(box::writeBytes);
        return box.toByteArray();
    }

    /** Each value as four big-endian bytes. */
    private static byte[] ints(int... values) {
        ByteBuffer bytes = ByteBuffer.allocate(values.length * 4);
        Arrays.stream(values).forEach(bytes::putInt);
        return bytes.array();
    }

    /**
     * An item's news page (news/channel/{id} or news/happening/{id}), which its News tab loads, or a page of the creator rewards
     * sheet (rewards/{userId} or rewards/help); 404 for an id that the seed doesn't hold.
     */
    private void servePage(HttpExchange exchange, String[] path) throws IOException {
        byte[] page;
        try {
            page = (path[0].equals("rewards") ? rewards(path[1]) : news(path[1], path[2])).getBytes(StandardCharsets.UTF_8);
        } catch (UnknownItem e) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, page.length);
        exchange.getResponseBody().write(page);
    }

    private JsonNode answer(Request r) {
        String route = r.method + " " + r.path.toLowerCase(Locale.ROOT);
        switch (route) {
            case "POST subscribers/signin": return signIn(r);
            case "POST subscribers/signup": return signUp(r);
            case "POST subscribers/register-user-social-account": return socialSignIn(r);
            case "POST subscribersv2/sendotp": return sendCode(r.need("phoneNumber"), 4);
            case "POST subscribersv2/submitotp": return phoneSignIn(r);
            case "POST subscribers/password/forgot": return forgotPassword(r);
            case "POST subscribers/password/change": return changePassword(r);
            case "GET subscribers/me": return ok(object("user", r.user()));
            case "POST subscribers/edit/me":
            case "POST subscribersv2/me/update": return editProfile(r);
            case "POST subscribers/logout": tokens.remove(r.token()); return ok(null);
            case "POST subscribersv3/delete": users.remove(r.userId()); tokens.remove(r.token()); return ok(null);
            case "GET interests/list": return interestList(r);
            case "GET gamification/points": return ok(JSON.createObjectNode().put("points", points.getOrDefault(r.userId(), 0)));
            case "POST interests/subscriber/update": return chooseInterests(r);
            case "GET channelsv2/get": return ok(channel(r.need("channelId"), tokens.getOrDefault(r.token(), "")));
            case "GET channelsv2/tabs":
            case "GET channelsv2/info":
            case "GET channelsv2/news":
            case "GET channelsv2/celebritystats":
            case "GET channelsv2/happenings": return channelTab(r);
            case "GET channels/media/list": return ok(item("GET Channels/media/list", r.need("channel_id"), "channel"));
            case "GET happenings/screendetails/get": {
                JsonNode page = withLikes(withNextHappening(r.need("happeningId")), r);
                withTeleportInfo((ObjectNode) page.path("happening"), tokens.getOrDefault(r.token(), ""));
                return ok(page);
            }
            case "GET happenings/info": return happeningInfo(r.need("happeningId"), tokens.getOrDefault(r.token(), ""));
            case "GET happenings/news": item("GET happenings/screenDetails/get", r.need("happeningId"), "happening"); return ok(TextNode.valueOf(baseUrl() + "news/happening/" + r.need("happeningId")));
            case "GET happenings/related": return relatedHappenings(r);
            case "GET media/video/get": return videoPage(r);
            case "GET media/video/details": opened.computeIfAbsent(tokens.getOrDefault(r.token(), ""), k -> ConcurrentHashMap.newKeySet()).add(r.need("videoId")); return ok(withFollows(item("GET media/video/details", r.need("videoId"), "video"), r));
            case "GET shop/get/product": return ok(product(r.need("productId")));
            case "POST happenings/sendteleporterrequest": return requestTeleport(r);
            case "GET sections/upcoming": return ok(upcomingStrip(r));
            case "GET sharev2/share": return share(r);
            case "GET sharev2/sharecount": return ok(object("count", shares(r.need("id"))));
            case "GET sharev2/deeplink": return shareLink(r);
            case "GET communication/creatorrewards": return creatorRewards(r);
            case "GET channelsv2/followinformation": return followInformation(r.userId(), r.need("channelId"));
            case "POST channelsv2/updatefollowing": return follow(r);
            case "POST media/rate": return rate(r);
            case "POST media/gamification/unlock": return unlock(r);
            case "GET media/videos/related": return relatedVideos(r);
            case "POST payments/process/product/redeemusingpointsv2": return redeemWithPoints(r);
            case "GET subscribers/me/profile": return profile(r);
            case "POST payments/process/redeem": return redeemCode(r);
            case "POST subscribers/profile/upload": return uploadPhoto(r);
            case "GET subscribers/leaderboard": return ok(leaderboard(r.userId()));
            case "GET gamification/challenge/daily": return dailyCheckIns(r);
            case "GET gamification/challenges": return challenges(r);
            case "POST gamification/challenge/daily": return checkIn(r);
            case "GET communication/notification/hasunread": return hasUnread();
            case "POST products/subscription/unsubscribe": r.userId(); return refuse("This user has no subscription to cancel");
            case "POST media/reportplayback": if (Integer.parseInt(r.need("cummulativePlayingTime")) > 0) plays.computeIfAbsent(r.need("videoId"), k -> ConcurrentHashMap.newKeySet()).add(tokens.getOrDefault(r.token(), "")); break;
            default: break;
        }
        if (r.path.matches("(?i)media/videos/\\d+") && r.method.equals("GET")) {
            return ok(withLikes(withUnlocks(item("GET media/videos", r.path.split("/")[2], "video"), r), r));
        }
        if (r.path.matches("(?i)media/happening/[^/]+/(otherMedia|recommendedMedia)")) {
            return happeningMedia(r);
        }
        if (r.path.matches("(?i)media/channel/[^/]+/relatedmedia/[^/]+")) {
            item("GET channelsV2/get", r.path.split("/")[2], "channel");
            return otherMedia(r.path.split("/")[2], r.path.split("/")[4], r);
        }
        if (r.path.matches("(?i)happenings/[^/]+/video/[^/]+/chat/vip/message")) {
            return r.method.equals("POST") ? sendVipMessage(r) : vipMessages(r);
        }
        if (r.path.matches("(?i)event/upcoming/[^/]+/remindme")) {
            String id = r.path.split("/")[2];
            for (JsonNode event : seeded("GET", "event/upcoming")) {
                if (!event.path("event").path("id").asText().equals(id)) continue;
                Set<String> set = reminders.computeIfAbsent(r.userId(), k -> ConcurrentHashMap.newKeySet());
                if (r.fields.path("remindMe").asText("true").equals("false")) set.remove(id); else set.add(id);
                return ok(withReminders(event, r));
            }
            return refuse("Unknown event");
        }
        if (r.path.matches("(?i)event/upcoming(/[^/]+)?/?") && r.method.equals("GET")) {
            return upcomingEvents(r);
        }
        if (r.path.matches("(?i)communication/.*/gift") && r.method.equals("POST")) {
            return sendGift(r);
        }
        if (r.path.matches("(?i)liverooms/api/v1/live-rooms(/[^/]+)?") && !r.method.equals("GET")) {
            return saveLiveRoom(r);
        }
        if (r.path.equalsIgnoreCase("liverooms/api/v1/live-rooms")) {
            return liveRooms();
        }
        if (r.path.equalsIgnoreCase("media/search/v2")) {
            return search(r);
        }
        if (r.path.equalsIgnoreCase("communication/user/search")) {
            return searchUsers(r);
        }
        if (r.path.equalsIgnoreCase("media/search")) {
            return searchV1(r);
        }
        if (r.path.matches("(?i)discoveryv2/feed/\\d+/ad")) {
            return discoverAd(r.path.split("/")[2]);
        }
        if (r.path.matches("(?i)voiceroom/\\d+") && r.method.equals("GET")) {
            return voiceRoom(r.path.split("/")[1]);
        }
        if (r.path.matches("(?i)voiceroom/\\d+/question")) {
            String id = r.path.split("/")[1];
            heldVoiceRoom(id);
            JsonNode question = named("GET voiceroom/" + id + "/question");
            // A room without a question is refused (errorCode 1); the app's model requires data with its texts, so the refusal carries an empty question.
            if (question == null) return refuse("This voice room has no question").set("data", JSON.createObjectNode().put("id", 0).put("tag", "").put("title", "").put("description", "").putNull("nextQuestion"));
            return ok(question);
        }
        if (r.path.matches("(?i)DiscoveryV2/feed(/\\d+/(voiceRoom|voiceNote))?|voiceroom/categories")) {
            return ok(page(seeded("GET", r.path), r.fields.path("page").asInt(0), r.fields.path("count").asInt(20)));
        }
        if (r.path.matches("(?i)feed/discovery/section/\\d+/audioroom")) {
            ArrayNode rooms = JSON.createArrayNode();
            seeded("GET", r.path).forEach(room -> rooms.add(withAudioRoomStatistics(room)));
            return ok(page(rooms, r.fields.path("page").asInt(0), r.fields.path("count").asInt(20)));
        }
        if (r.path.equalsIgnoreCase("voiceroom/search")) {
            return voiceRoomSearch(r);
        }
        if (r.path.matches("(?i)(voiceroom|media/voicenotes/channel)/\\d+/(messages|replies)") || r.path.matches("(?i)media/voicenotes/channel/\\d+") && r.method.equals("GET")) {
            return voiceNotes(r);
        }
        if (r.path.matches("(?i)media/voicenotes/channel/\\d+/details")) {
            return ok(channelVoiceNotesDetails(r.path.split("/")[3]));
        }
        if (r.path.matches("(?i)(voiceroom|media/voicenotes/channel)/\\d+") && r.method.equals("POST")) {
            return sendVoiceNote(r);
        }
        if (r.path.equalsIgnoreCase("communication/audioroom") && r.method.equals("POST")) {
            return createAudioRoom(r);
        }
        if (r.path.matches("(?i)communication/audioroom/\\d+") && r.method.equals("GET")) {
            return ok(withAudioRoomStatistics(audioRoom(r.path.split("/")[2])));
        }
        if (r.path.matches("(?i)communication/audioroom/\\d+/leave")) {
            audioRoomUsers.getOrDefault(r.path.split("/")[2], ConcurrentHashMap.newKeySet()).remove(r.userId());
            return ok(null);
        }
        if (r.path.matches("(?i)communication/audioroom/\\d+/earnings")) {
            return audioRoomEarnings(r.path.split("/")[2]);
        }
        if (r.path.matches("(?i)communication/audioroom/\\d+/user")) {
            return audioRoomUser(r, r.path.split("/")[2]);
        }
        if (r.path.matches("(?i)communication/audioroom/\\d+/participant") && r.method.equals("POST")) {
            return audioRoomParticipants(r.path.split("/")[2], r.fields.path("ids").asText("[]"));
        }
        if (r.path.matches("(?i)communication/audioroom/\\d+/participant/\\d+/(ban|unban)") && r.method.equals("PUT")) {
            return banFromAudioRoom(r, r.path.split("/")[2], r.path.split("/")[4]);
        }
        if (r.path.matches("(?i)communication/audioroom/\\d+/participant/banned")) {
            return audioRoomBanned(r.path.split("/")[2]);
        }
        if (r.path.equalsIgnoreCase("communication/audioroom/search")) {
            return audioRoomSearch(r);
        }
        if (r.path.matches("(?i)liverooms/api/v1/live-rooms/[^/]+/entitlements")) {
            return liveRoomEntitlements(r, r.path.split("/")[4]);
        }
        if (r.path.equalsIgnoreCase("products/subscription/link/activate")) {
            // Refused for every user and token, in the form that the app reads: a success envelope whose data says "failure".
            record(r);
            return ok(JSON.createObjectNode().put("status", "failure").put("message", "This activation link can't be used: the stand-in takes no payments"));
        }
        if (isPurchase(r.path)) {
            record(r);
            return refuse("Not paid: the stand-in takes no payments");
        }
        JsonNode seeded = seeded(r.method, r.path);
        if (!r.method.equals("GET")) {
            record(r);
        } else if (seeded == null && r.path.matches("(?i)communication/.*/gift")) {
            return ok(listOf(posted.get("POST " + r.path.toLowerCase(Locale.ROOT))));
        }
        return ok(withTeleports(withFollows(withLikes(seeded, r), r), tokens.getOrDefault(r.token(), "")));
    }

    private static boolean isPurchase(String path) {
        return path.matches("(?i)(iap/handleiap|inapp/revenuecat|payments/process/.*)");
    }

    /** The seed answer of the route that names the path, else of the first whose pattern fits ("{name}" fits one path segment). */
    private JsonNode seeded(String method, String path) {
        JsonNode named = named(method + " " + path);
        if (named != null) return named;
        String[] parts = path.toLowerCase(Locale.ROOT).split("/");
        for (Iterator<Map.Entry<String, JsonNode>> it = seed.path("routes").fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> route = it.next();
            String[] key = route.getKey().split(" ", 2);
            String[] pattern = key[1].toLowerCase(Locale.ROOT).split("/");
            if (!key[0].equals(method) || pattern.length != parts.length) continue;
            boolean fits = true;
            for (int i = 0; i < parts.length && fits; i++) {
                fits = pattern[i].startsWith("{") || pattern[i].equals(parts[i]);
            }
            if (fits) return route.getValue();
        }
        return null;
    }

    /** The seed answer of the route of that name, in any case; null when the seed has none. */
    private JsonNode named(String route) {
        for (Iterator<String> names = seed.path("routes").fieldNames(); names.hasNext(); ) {
            String name = names.next();
            if (name.equalsIgnoreCase(route)) return seed.path("routes").get(name);
        }
        return null;
    }

    /**
     * The seed's item of that id on a by-id route ("GET route/id"). An item "$like" another one
     * answers that one's answer with its own fields over it. An id that the seed doesn't hold is
     * unknown: the server answers 404.
     */
    private JsonNode item(String route, String id, String what) {
        JsonNode item = named(route + "/" + id);
        if (item == null) throw new UnknownItem("Unknown " + what);
        if (!item.has("$like")) return item;
        ObjectNode answer = item(route, item.get("$like").asText(), what).deepCopy();
        over(answer, item);
        answer.remove("$like");
        return answer;
    }

    private static void over(ObjectNode base, JsonNode fields) {
        fields.fields().forEachRemaining(f -> {
            if (f.getValue().isObject() && base.path(f.getKey()).isObject()) over((ObjectNode) base.get(f.getKey()), f.getValue());
            else base.set(f.getKey(), f.getValue());
        });
    }

    /** A channel that the seed holds, with its follow information for that user. */
    private ObjectNode channel(String id, String userId) {
        ObjectNode channel = item("GET channelsV2/get", id, "channel").deepCopy();
        return (ObjectNode) channel.set("followInformation", followInformation(userId, id).path("data"));
    }

    /**
     * A channel page's tab for a channel that the seed holds: the happenings tab lists that channel's happenings, the stats tab counts
     * (celebrityStats), the info tab gives its title and description and its followers, the news tab links to its news page; the tab list is shared.
     */
    private JsonNode channelTab(Request r) {
        String id = r.need("channelId");
        JsonNode channel = item("GET channelsV2/get", id, "channel");
        switch (r.path.split("/")[1].toLowerCase(Locale.ROOT)) {
            case "celebritystats": return ok(celebrityStats(id));
            case "happenings": {
                ArrayNode list = listOf(null);
                channelHappenings(id).forEach(happening -> list.add(withTeleportInfo(happening.deepCopy(), tokens.getOrDefault(r.token(), ""))));
                return ok(list);
            }
            case "news": return ok(TextNode.valueOf(baseUrl() + "news/channel/" + id));
            case "info": {
                ObjectNode info = named("GET channelsV2/info").deepCopy();
                info.putArray("info").add(JSON.createObjectNode().put("title", channel.path("title").asText()).put("description", channel.path("description").asText()))
                    .add(JSON.createObjectNode().put("title", "Followers").put("description", followersLabel(id)));
                return ok(info);
            }
            default: return ok(named("GET channelsV2/tabs"));
        }
    }

    /** A happening's other media (its channel's) or its recommended happenings (its channel's other happenings, as that channel's tab lists them, with their teleport requests). */
    private JsonNode happeningMedia(Request r) {
        String id = r.path.split("/")[2];
        String channel = item("GET happenings/screenDetails/get", id, "happening").path("happening").path("channelId").asText();
        if (r.path.toLowerCase(Locale.ROOT).endsWith("/othermedia")) return otherMedia(channel, r.need("section"), r);
        ArrayNode list = listOf(null);
        channelHappenings(channel).forEach(happening -> { if (!happening.path("id").asText().equals(id)) list.add(withTeleportInfo(happening.deepCopy(), tokens.getOrDefault(r.token(), ""))); });
        return ok(list);
    }

    /** A channel's other media of a section: the seed's other media whose video (media/video/details) is that channel's, by page (from 0) and count. */
    private JsonNode otherMedia(String channel, String section, Request r) {
        ArrayNode list = listOf(null);
        for (JsonNode media : named("GET media/channel/{x}/relatedmedia/{x}")) {
            String of = item("GET media/video/details", media.path("id").asText(), "video").path("channel").path("id").asText();
            if (of.equals(channel) && media.path("section").asText().equals(section)) list.add(media);
        }
        return ok(page(list, r.fields.path("page").asInt(0), r.fields.path("count").asInt(list.size())));
    }

    /** An item's news page: the channel's or happening's title, then a line for each of the channel's happenings or the happening page's videos. */
    private String news(String kind, String id) {
        boolean channel = kind.equals("channel");
        JsonNode item = channel ? item("GET channelsV2/get", id, "channel") : item("GET happenings/screenDetails/get", id, "happening").path("happening");
        StringBuilder page = new StringBuilder("<html><body><h2>News of ").append(item.path("title").asText()).append("</h2>");
        for (JsonNode line : channel ? channelHappenings(id) : happeningVideos(id)) {
            page.append("<p><b>").append(line.path("title").asText()).append("</b>: ").append(line.path("description").asText()).append("</p>");
        }
        return page.append("</body></html>").toString();
    }

    /**
     * A happening's page with its next happening: the first of its channel's happenings that comes after its date (none
     * after the last).
     */
    private JsonNode withNextHappening(String id) {
        ObjectNode page = item("GET happenings/screenDetails/get", id, "happening").deepCopy();
        page.putNull("nextHappening");
        long date = page.path("happening").path("date").asLong();
        JsonNode next = null;
        for (JsonNode happening : channelHappenings(page.path("happening").path("channelId").asText())) {
            long when = happening.path("date").asLong();
            if (when > date && (next == null || when < next.path("date").asLong())) next = happening;
        }
        return next == null ? page : page.set("nextHappening", item("GET happenings/screenDetails/get", next.path("id").asText(), "happening").path("happening"));
    }

    /** The seed's happenings of a channel, as its happenings tab lists them. */
    private ArrayNode channelHappenings(String id) {
        ArrayNode list = listOf(null);
        named("GET channelsV2/happenings").forEach(happening -> { if (happening.path("channelId").asText().equals(id)) list.add(happening); });
        return list;
    }

    /**
     * A channel's stats, each count as text: its followers, the videos that its happenings' pages list, its voice notes (seeded
     * and sent), the users who reported playing those videos, and the points of the gifts sent in them (a point each).
     */
    private JsonNode celebrityStats(String id) {
        Set<String> videos = new HashSet<>();
        channelHappenings(id).forEach(happening -> happeningVideos(happening.path("id").asText()).forEach(v -> videos.add(v.path("id").asText())));
        long views = videos.stream().mapToLong(v -> plays.getOrDefault(v, Set.of()).size()).sum();
        long gifts = posted.entrySet().stream().filter(e -> e.getKey().matches("POST communication/(chat|player|normalvideo)/\\d+/gift") && videos.contains(e.getKey().split("/")[2])).mapToLong(e -> e.getValue().size()).sum();
        String notes = "media/voicenotes/channel/" + id;
        return JSON.createObjectNode().put("followers", String.valueOf(followers(id))).put("videos", String.valueOf(videos.size()))
            .put("chatMessageCount", String.valueOf(seededNotes("GET " + notes).size() + sentNotes.getOrDefault(notes, List.of()).size()))
            .put("screenViews", String.valueOf(views)).put("earnedPoints", String.valueOf(gifts));
    }

    /**
     * A happening's info tab: the seed's texts, with the channel of the happening asked for as channelsV2/get answers it to that
     * user, and its reminder at the happening's own date (as long as the seed's).
     */
    private JsonNode happeningInfo(String id, String userId) {
        JsonNode happening = item("GET happenings/screenDetails/get", id, "happening").path("happening");
        String channel = happening.path("channelId").asText();
        ObjectNode info = named("GET happenings/info").deepCopy();
        long date = happening.path("date").asLong();
        ObjectNode reminder = info.with("reminder");
        reminder.put("endTime", date + reminder.path("endTime").asLong() - reminder.path("time").asLong()).put("time", date);
        info.set("channel", channel(channel, userId));
        return ok(info);
    }

    /**
     * The happenings related to a happening that the seed holds: the others of its channel or its category, as the channels'
     * happenings tabs list them, each with its teleport requests; by page (from 0) and count.
     */
    private JsonNode relatedHappenings(Request r) {
        String id = r.need("happeningId");
        JsonNode asked = item("GET happenings/screenDetails/get", id, "happening").path("happening");
        ArrayNode list = listOf(null);
        named("GET channelsV2/happenings").forEach(happening -> {
            if (happening.path("id").asText().equals(id)) return;
            if (happening.path("channelId").equals(asked.path("channelId")) || happening.path("category").equals(asked.path("category"))) {
                list.add(withTeleportInfo(happening.deepCopy(), tokens.getOrDefault(r.token(), "")));
            }
        });
        return ok(page(list, r.fields.path("page").asInt(0), r.fields.path("count").asInt(list.size())));
    }

    /**
     * The 360° player's list: the videos of the asked channel's happenings (without one, of the channel of the happening or video
     * asked for), in their order, from the asked video on (the happening page asks with its happening's id: from that happening's
     * first video), by page (from 1) and count; "count" says how many there are.
     */
    private JsonNode relatedVideos(Request r) {
        String asked = r.need("videoOffsetId"), channel = r.fields.path("channelId").asText();
        ArrayNode videos = listOf(null);
        for (JsonNode happening : channelHappenings(channel.isEmpty() ? channelOf(asked) : channel)) {
            String id = happening.path("id").asText();
            for (JsonNode video : happeningVideos(id)) {
                if (!videos.isEmpty() || id.equals(asked) || video.path("id").asText().equals(asked)) videos.add(item("GET media/videos", video.path("id").asText(), "video"));
            }
        }
        int page = Math.max(r.fields.path("page").asInt(1), 1), count = r.fields.path("count").asInt(25);
        ObjectNode answer = JSON.createObjectNode().put("count", videos.size()).put("offset", (page - 1) * count).put("page", page).put("total", videos.size());
        answer.set("items", page(videos, page - 1, count));
        return ok(withLikes(withUnlocks(answer, r), r));
    }

    /** The channel of the seeded happening of that id, or of the one whose page lists the video of that id; "" for none. */
    private String channelOf(String id) {
        for (JsonNode happening : happenings()) {
            if (happening.path("id").asText().equals(id)) return happening.path("channelId").asText();
        }
        JsonNode holder = happeningOf(id);
        return holder == null ? "" : holder.path("channelId").asText();
    }

    /** The videos that a seeded happening's page lists. */
    private JsonNode happeningVideos(String happening) {
        return item("GET happenings/screenDetails/get", happening, "happening").path("videos");
    }

    /** The first seeded happening whose page lists the video of that id, or null. */
    private JsonNode happeningOf(String video) {
        for (JsonNode happening : happenings()) {
            for (JsonNode held : happeningVideos(happening.path("id").asText())) {
                if (held.path("id").asText().equals(video)) return happening;
            }
        }
        return null;
    }

    /** Each happening that the seed holds (its page's "happening"), in the seed's order. */
    private ArrayNode happenings() {
        ArrayNode list = listOf(null);
        seed.path("routes").fieldNames().forEachRemaining(route -> {
            if (route.startsWith("GET happenings/screenDetails/get/")) list.add(item("GET happenings/screenDetails/get", route.substring(route.lastIndexOf('/') + 1), "happening").path("happening"));
        });
        return list;
    }

    /** The v1 happening page's video of the id asked for, purchased for a user whose redeem code unlocked it. */
    private JsonNode videoPage(Request r) {
        ObjectNode page = item("GET Media/video/get", r.need("video_id"), "video").deepCopy();
        ((ObjectNode) page.path("item")).put("is_purchased", purchasedFor(tokens.getOrDefault(r.token(), ""), page.path("item").path("id").asText()));
        return ok(page);
    }

    /** The product of that id: one that the seed's shops, pages and profiles offer. */
    private JsonNode product(String id) {
        for (JsonNode product : seed.path("routes").findParents("billingOptions")) {
            if (product.path("id").asText().equals(id)) return product;
        }
        throw new UnknownItem("Unknown product");
    }

    /** A teleport request for a happening that the home feed shows, kept per user: the item as the feed shows it, with the requests so far. */
    private JsonNode requestTeleport(Request r) {
        String id = r.need("happeningId");
        ObjectNode item = feedItem(id);
        if (item == null) throw new UnknownItem("Unknown happening");
        teleports.computeIfAbsent(id, k -> ConcurrentHashMap.newKeySet()).add(r.userId());
        return ok(object("item", withTeleports(item, r.userId())));
    }

    /**
     * A copy of the home feed's item of a happening with its teleport requests: the upcoming strip's, else the first of the feed's
     * other rows (sections, Discover) that counts them; null for one that the feed doesn't hold.
     */
    private ObjectNode feedItem(String id) {
        for (JsonNode item : named("GET sections/upcoming").path("list")) {
            if (item.path("id").asText().equals(id)) return item.deepCopy();
        }
        for (Iterator<Map.Entry<String, JsonNode>> it = seed.path("routes").fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> route = it.next();
            if (!route.getKey().matches("(?i)GET (sections|feeds)/.*")) continue;
            for (JsonNode item : route.getValue().path("list")) {
                if (item.path("id").asText().equals(id) && item.has("teleport_requests_count")) return item.deepCopy();
            }
        }
        return null;
    }

    /** The home feed's upcoming strip: each item with the requests so far, and the asking user's own. */
    private JsonNode upcomingStrip(Request r) {
        ObjectNode strip = named("GET sections/upcoming").deepCopy();
        strip.path("list").forEach(item -> withTeleports((ObjectNode) item, tokens.getOrDefault(r.token(), "")));
        return strip;
    }

    /** An answer whose feed items count teleport requests, each with the requests kept (a copy already: withLikes makes one). */
    private JsonNode withTeleports(JsonNode answer, String userId) {
        if (answer != null) answer.findParents("teleport_requests_count").forEach(item -> withTeleports((ObjectNode) item, userId));
        return answer;
    }

    /** An item of the strip with its teleport requests kept: the seed's count and those made here, requested if the user made one. */
    private ObjectNode withTeleports(ObjectNode item, String userId) {
        Set<String> requested = teleports.getOrDefault(item.path("id").asText(), Set.of());
        int count = item.path("teleport_requests_count").asInt() + requested.size();
        return item.put("is_teleport_requested", requested.contains(userId) ? 1 : 0).put("teleport_requests_count", count)
            .put("teleport_progress", Math.min(100, count * 100 / Math.max(1, item.path("teleport_min_requests").asInt())) + "%");
    }

    /**
     * A happening's teleport block from the same item that the home feed shows for it, with the requests kept (none for a happening
     * that the feed doesn't hold): its progress toward the item's goal, as a fraction and as the feed's percentage, and whether the user asked.
     */
    private ObjectNode withTeleportInfo(ObjectNode happening, String userId) {
        ObjectNode item = Optional.ofNullable(feedItem(happening.path("id").asText())).orElseGet(() -> JSON.createObjectNode().put("id", happening.path("id").asText()));
        withTeleports(item, userId);
        int count = item.path("teleport_requests_count").asInt();
        happening.with("teleportInfo").put("teleportTitle", item.path("teleport_progress").asText())
            .put("teleportDescription", count + (count == 1 ? " fan" : " fans") + " asked to teleport " + happening.path("title").asText() + ".")
            .put("teleportGoalProgress", Math.min(1f, (float) count / Math.max(1, item.path("teleport_min_requests").asInt())))
            .put("teleportWasRequested", item.path("is_teleport_requested").asInt() == 1);
        return happening;
    }

    /**
     * The share sheet of an item: the seed's texts under the item's own title, each option linking to the item in the app's link format.
     * The app opens a "video" link as the happening of its id, so a video links to the happening whose page holds it, and a suggested
     * video that no happening holds to Discover, whose feed shows it.
     */
    private JsonNode share(Request r) {
        String section = r.need("appSection"), id = r.need("id");
        ObjectNode answer = named("GET shareV2/share").deepCopy();
        switch (section) {
            case "channel", "voiceNotes" -> answer.put("title", item("GET channelsV2/get", id, "channel").path("title").asText());
            case "happeningDetails" -> answer.put("title", item("GET happenings/screenDetails/get", id, "happening").path("happening").path("title").asText());
            case "voiceRoom" -> answer.put("title", heldVoiceRoom(id).path("title").asText());
            case "audioRoom" -> answer.put("title", audioRoom(id).path("title").asText());
            case "liveRoom" -> answer.put("title", Optional.ofNullable(liveRoom(id)).orElseThrow(() -> new UnknownItem("Unknown live room")).path("title").asText());
            case "player", "discoverySuggestedVideo" -> answer.put("title", item("GET media/video/details", id, "video").path("title").asText());
            default -> { }
        }
        String link = section.equals("player") || section.equals("discoverySuggestedVideo") ? videoLink(id)
            : "mea://" + Map.of("happeningDetails", "happening", "voiceNotes", "channelVoiceNotes").getOrDefault(section, section) + "?content_id=" + id;
        answer.path("options").forEach(option -> ((ObjectNode) option.path("data")).put("url", link));
        return ok(answer);
    }

    /** The link that a channel page's share banner shares, for the platform and type asked, by the share sheet's rule; an unknown channel is refused. */
    private JsonNode shareLink(Request r) {
        String id = r.need("id"), type = r.need("type");
        if (type.equals("channel")) item("GET channelsV2/get", id, "channel");
        return ok(JSON.createObjectNode().put("id", Integer.parseInt(id)).put("platform", r.need("platform")).put("type", type).put("link", "mea://" + type + "?content_id=" + id));
    }

    /** The link to a video: the first happening whose page lists it among its videos, else Discover. */
    private String videoLink(String video) {
        JsonNode holder = happeningOf(video);
        return holder == null ? "mea://discover" : "mea://video?content_id=" + holder.path("id").asText();
    }

    /** An id that the seed doesn't hold, answered 404 with a refusal, as a server answers an unknown item. */
    private static final class UnknownItem extends RuntimeException {
        UnknownItem(String message) {
            super(message);
        }
    }

    private void record(Request r) {
        posted.computeIfAbsent(r.method + " " + r.path.toLowerCase(Locale.ROOT), k -> new ArrayList<>()).add(r.fields);
    }

    // Accounts

    private JsonNode signIn(Request r) {
        String email = r.need("email");
        ObjectNode user = userWhere("email", email);
        if (user == null || !r.need("password").equals(passwords.get(user.path("userId").asText()))) {
            return refuse("Wrong e-mail or password");
        }
        return session(user);
    }

    private JsonNode signUp(Request r) {
        String email = r.need("email");
        if (userWhere("email", email) != null) return refuse("This e-mail is already registered");
        ObjectNode user = newUser(email, r.fields.path("fullname").asText(r.fields.path("name").asText("")));
        passwords.put(user.path("userId").asText(), r.need("password"));
        return session(user);
    }

    private JsonNode socialSignIn(Request r) {
        String accountId = r.need("socialAccountId", "The sign-in gave no account.");
        ObjectNode user = userWhere("socialAccountId", accountId);
        if (user == null) {
            user = newUser(r.fields.path("email").asText(""), r.fields.path("fullname").asText(""));
            user.put("socialAccountId", accountId).put("socialNetwork", r.need("socialNetwork", "The sign-in service is not known."))
                .put("profilePic", r.fields.path("profilePicture").asText(""));
        }
        return session(user);
    }

    /** A one-time code of so many digits: the phone sign-in's PIN dialog takes four, the password reset screen six. */
    private JsonNode sendCode(String phoneOrEmail, int digits) {
        codes.put(phoneOrEmail, String.format(Locale.ROOT, "%0" + digits + "d", random.nextInt((int) Math.pow(10, digits))));
        System.out.println("Backend stand-in: one-time code for " + phoneOrEmail + ": " + codes.get(phoneOrEmail));
        return ok(object("phoneNumber", phoneOrEmail).put("otpSize", digits).put("timeUntilNextRequest", 60));
    }

    private JsonNode phoneSignIn(Request r) {
        // The code was sent to the dial code and number; the PIN dialog gives the number and the country's ISO code.
        String phone = r.need("phoneNumber");
        for (JsonNode country : seeded("GET", "countries/phoneAuthCountries")) {
            if (!phone.startsWith("+") && country.path("isoCode").asText().equalsIgnoreCase(r.fields.path("countryCode").asText())) {
                phone = country.path("dialCode").asText() + phone;
            }
        }
        if (!r.need("otp").equals(codes.get(phone))) return refuse("Unknown code");
        codes.remove(phone);
        ObjectNode user = userWhere("phoneNumber", phone);
        if (user == null) user = newUser("", "").put("phoneNumber", phone).put("countryCode", r.fields.path("countryCode").asText(""));
        return session(user);
    }

    private JsonNode forgotPassword(Request r) {
        String email = r.need("email");
        if (userWhere("email", email) == null) return refuse("No account has this e-mail");
        return sendCode(email, 6);
    }

    private JsonNode changePassword(Request r) {
        String email = r.need("email");
        ObjectNode user = userWhere("email", email);
        if (user == null || !r.need("reset_code").equals(codes.get(email))) return refuse("Unknown code");
        codes.remove(email);
        passwords.put(user.path("userId").asText(), r.need("password"));
        return session(user);
    }

    /**
     * A profile edit: the fields sent with a value are kept (one sent empty, as the missing-data dialog sends an e-mail that
     * it doesn't ask for, stays as it was), and the answer's message says which were saved ("Your name was saved.").
     */
    private JsonNode editProfile(Request r) {
        ObjectNode user = r.user();
        List<String> saved = new ArrayList<>();
        r.fields.fields().forEachRemaining(field -> {
            String name = Map.of("fullname", "fullName", "name", "fullName", "gender_id", "gender").getOrDefault(field.getKey(), field.getKey());
            if (name.equals("access_token") || field.getValue().asText().isEmpty()) return;
            user.set(name, field.getValue());
            saved.add(Map.of("fullName", "name", "email", "e-mail").getOrDefault(name, name));
        });
        int last = saved.size() - 1;
        String message = last < 0 ? "Nothing was changed." : last == 0 ? "Your " + saved.get(0) + " was saved."
            : "Your " + String.join(", ", saved.subList(0, last)) + " and " + saved.get(last) + " were saved.";
        return ok(object("subscriber", user)).put("message", message);
    }

    /** A profile photo, the multipart form's "image" part: kept as the user's photo and served from files/. */
    private JsonNode uploadPhoto(Request r) {
        ObjectNode user = r.user();
        String body = new String(r.bytes, StandardCharsets.ISO_8859_1);
        String boundary = "\r\n--" + String.valueOf(r.exchange.getRequestHeaders().getFirst("Content-Type")).replaceFirst(".*boundary=", "");
        int part = body.indexOf("name=\"image\"");
        int start = body.indexOf("\r\n\r\n", part) + 4;
        int end = body.indexOf(boundary, start);
        if (part < 0 || start < 4 || end < 0) return refuse("image is missing");
        String name = "photo-" + nextId.incrementAndGet() + (body.substring(part, start).contains(".png\"") ? ".png" : ".jpg");
        photos.put(name, body.substring(start, end).getBytes(StandardCharsets.ISO_8859_1));
        user.put("profilePic", baseUrl() + "files/" + name);
        return ok(null);
    }

    private ObjectNode newUser(String email, String fullName) {
        String id = String.valueOf(nextId.incrementAndGet());
        ObjectNode user = JSON.createObjectNode().put("userId", id).put("id", id).put("email", email)
            .put("fullName", fullName).put("isPaid", 0).put("creationDate", Instant.now().toString())
            .put("profilePic", baseUrl() + "files/placeholder.png");
        users.put(id, user);
        return user;
    }

    private ObjectNode userWhere(String field, String value) {
        return users.values().stream().filter(u -> u.path(field).asText().equalsIgnoreCase(value)).findFirst().orElse(null);
    }

    /** A new access token for the user: the SignupResponse shape (data.token.id, data.subscriber). */
    private JsonNode session(ObjectNode user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.path("userId").asText());
        ObjectNode data = object("token", JSON.createObjectNode().put("id", token)
            .put("userId", user.path("userId").asText()).put("created", Instant.now().toString()));
        data.set("subscriber", user);
        return ok(data);
    }

    // What users choose

    private JsonNode interestList(Request r) {
        Set<String> chosen = interests.getOrDefault(r.userId(), Set.of());
        ArrayNode list = JSON.createArrayNode();
        seed.path("interests").forEach(i -> list.add(((ObjectNode) i.deepCopy()).put("isSelected", chosen.contains(i.path("id").asText()))));
        return ok(object("interests", list));
    }

    private JsonNode chooseInterests(Request r) {
        String userId = r.userId();
        Set<String> chosen = ConcurrentHashMap.newKeySet();
        try {
            JSON.readTree(r.need("interests")).forEach(i -> {
                if (i.path("isSelected").asBoolean(true)) chosen.add(i.path("id").asText());
            });
        } catch (IOException e) {
            return refuse("interests is not a JSON list");
        }
        interests.put(userId, chosen);
        return ok(JSON.createObjectNode());
    }

    private JsonNode follow(Request r) {
        String channel = r.need("channelId");
        Set<String> followed = follows.computeIfAbsent(r.userId(), k -> ConcurrentHashMap.newKeySet());
        if (r.need("following").equals("true")) followed.add(channel); else followed.remove(channel);
        return followInformation(r.userId(), channel);
    }

    private JsonNode followInformation(String userId, String channel) {
        return ok(JSON.createObjectNode().put("followersLabel", followersLabel(channel))
            .put("following", follows.getOrDefault(userId, Set.of()).contains(channel)));
    }

    /** The users who follow a channel. */
    private long followers(String channel) {
        return follows.values().stream().filter(s -> s.contains(channel)).count();
    }

    /** A channel's followers as the app shows them: "1 follower", "2 followers". */
    private String followersLabel(String channel) {
        long count = followers(channel);
        return count + (count == 1 ? " follower" : " followers");
    }

    /** Upcoming events (one or a list) with reminderSet as the caller asked for it. */
    private JsonNode withReminders(JsonNode events, Request r) {
        if (events == null) return null;
        JsonNode copy = events.deepCopy();
        Set<String> set = reminders.getOrDefault(tokens.getOrDefault(r.token(), ""), Set.of());
        (copy.isArray() ? copy : JSON.createArrayNode().add(copy)).forEach(e ->
            ((ObjectNode) e.with("reminder")).put("reminderSet", set.contains(e.path("event").path("id").asText())));
        return copy;
    }

    /**
     * The upcoming events, at most count of them, those of a status ("ongoing" for the home's live-now row) or one by id, with the
     * caller's reminders. A home row's load-more asks by its section's id (referenceId): it gets the row's events after its first
     * page, which held count of them (the Coming up row) or all (the Happening now row, whose URL asks without a count).
     */
    private JsonNode upcomingEvents(Request r) {
        String[] parts = r.path.split("/");
        String status = r.fields.path("status").asText("");
        int shown = 0;
        for (JsonNode section : seeded("GET", "Feeds/list").path("items")) {
            if (!section.path("section_id").asText().equals(r.fields.path("referenceId").asText())) continue;
            boolean live = section.path("section_type").asText().equals("liveNow");
            if (live) status = "ongoing";
            shown = live ? Integer.MAX_VALUE : r.fields.path("count").asInt();
        }
        ArrayNode events = JSON.createArrayNode();
        for (JsonNode event : seeded("GET", "event/upcoming")) {
            if (parts.length > 2 && !event.path("event").path("id").asText().equals(parts[2])) continue;
            if ((status.isEmpty() || event.path("event").path("status").path("type").asText().equals(status)) && shown-- <= 0) events.add(event);
        }
        if (parts.length > 2) return events.isEmpty() ? refuse("Unknown event") : ok(withReminders(events.get(0), r));
        return ok(withReminders(page(events, 0, r.fields.path("count").asInt(events.size())), r));
    }

    /** A rating of a video (like, dislike or a value): kept per user; answers the LikeStatus shape. */
    private JsonNode rate(Request r) {
        String video = r.fields.path("videoId").asText("");
        String rating = r.need("rating");
        if (video.isEmpty()) return refuse("videoId is missing");
        ratings.computeIfAbsent(r.userId(), k -> new ConcurrentHashMap<>()).put(video, rating);
        return ok(JSON.createObjectNode().put("videoId", video).put("rating", rating).put("count", likes(video)));
    }

    /** A video's likes: the users whose rating of it is positive (the v1 page sends it as 1). */
    private String likes(String video) {
        return String.valueOf(ratings.values().stream().filter(m -> liked(m.get(video))).count());
    }

    /** A video's shares, as its statistics (media/videos) give them: the stand-in keeps none of its own, since a share leaves the app. */
    private String shares(String video) {
        return item("GET media/videos", video, "video").path("statistics").path("shares").asText();
    }

    /** Whether a kept rating (null for none) is a like. */
    private static boolean liked(String rating) {
        return "positive".equals(rating) || "1".equals(rating);
    }

    /**
     * The videos of an answer with their likes from the ratings kept, and as the asking user rated them: the player's
     * (statistics, video.liked), the happening page's (likesCount, rating) and Discover's (its like action's count and rating,
     * and its share action's count, the video's shares).
     */
    private JsonNode withLikes(JsonNode answer, Request r) {
        if (answer == null) return null;
        JsonNode copy = answer.deepCopy();
        Map<String, String> mine = ratings.getOrDefault(String.valueOf(tokens.get(r.token())), Map.of());
        copy.findParents("statistics").forEach(item -> {
            String video = item.path("video").path("id").asText();
            ((ObjectNode) item.get("statistics")).put("likes", likes(video));
            ((ObjectNode) item.get("video")).put("liked", liked(mine.get(video)));
        });
        copy.findParents("likesCount").forEach(video -> ((ObjectNode) video).put("likesCount", likes(video.path("id").asText()))
            .put("rating", liked(mine.get(video.path("id").asText())) ? "positive" : "neutral"));
        for (JsonNode item : copy.findParents("availableActions")) {
            for (JsonNode action : item.get("availableActions")) {
                if (action.path("type").asText().equals("like")) ((ObjectNode) action.get("data")).put("count", likes(item.path("videoId").asText()))
                    .put("rating", liked(mine.get(item.path("videoId").asText())) ? "positive" : "neutral");
                if (action.path("type").asText().equals("share")) ((ObjectNode) action.get("data")).put("count", shares(item.path("videoId").asText()));
            }
        }
        return copy;
    }

    /** The channels of an answer (each with its followInformation) as followed or not by the asking user, as channelsV2/get answers them. */
    private JsonNode withFollows(JsonNode answer, Request r) {
        if (answer == null) return null;
        JsonNode copy = answer.deepCopy();
        copy.findParents("followInformation").forEach(channel -> ((ObjectNode) channel)
            .set("followInformation", followInformation(tokens.getOrDefault(r.token(), ""), channel.path("id").asText()).path("data")));
        return copy;
    }

    /** Watch-to-earn: the video's points (its gamificationInfo) go to the user, once per video. */
    private JsonNode unlock(Request r) {
        String video = r.need("videoId");
        if (named("GET media/videos/" + video) == null) return refuse("Unknown video");
        JsonNode info = item("GET media/videos", video, "video").path("gamificationInfo");
        if (unlocked.computeIfAbsent(r.userId(), k -> ConcurrentHashMap.newKeySet()).add(video)) {
            points.merge(r.userId(), info.path("points").asInt(), Integer::sum);
        }
        record(r);
        return ok(null);
    }

    /** The videos of an answer as the user sees them: those whose points the user has earned are unlocked. */
    private JsonNode withUnlocks(JsonNode answer, Request r) {
        Set<String> videos = unlocked.getOrDefault(String.valueOf(tokens.get(r.token())), Set.of());
        if (answer == null || videos.isEmpty()) return answer;
        JsonNode copy = answer.deepCopy();
        for (JsonNode item : copy.findParents("gamificationInfo")) {
            if (videos.contains(item.path("video").path("id").asText())) ((ObjectNode) item.get("gamificationInfo")).put("isUnlocked", true);
        }
        return copy;
    }

    /** A product redeemed with points: its price comes off the user's points, refused (errorCode 9, the app's "not enough points") when they fall short. */
    private JsonNode redeemWithPoints(Request r) {
        String id = r.need("productId");
        JsonNode product = null;
        for (JsonNode p : seed.path("routes").findParents("billingOptions")) {
            if (p.path("id").asText().equals(id) && p.path("price").asText().matches("\\d+")) product = p;
        }
        if (product == null) return refuse("Unknown product");
        int price = product.path("price").asInt();
        if (points.merge(r.userId(), -price, Integer::sum) < 0) {
            points.merge(r.userId(), price, Integer::sum);
            return refuse("Not enough points").put("errorCode", 9);
        }
        record(r);
        return ok(seeded("POST", r.path));
    }

    /**
     * The user's own profile: the seeded gamification info with the user's points and rank, the user's place on the leaderboard,
     * and the user's own fields as kept since sign-up (id, name, photo, gender, paid flag, social account, sign-up date, country,
     * continent), e-mail (a phone user's number), and the way of signing up (the social network, else "phone" or "email").
     */
    private JsonNode profile(Request r) {
        String rank = "";
        for (JsonNode leader : leaderboard(r.userId())) {
            if (leader.path("isMe").asBoolean()) rank = leader.path("rank").asText();
        }
        ObjectNode profile = seeded("GET", r.path).deepCopy();
        ((ObjectNode) profile.path("userGamificationInfo")).put("points", String.valueOf(points.getOrDefault(r.userId(), 0))).put("rank", rank);
        ObjectNode user = r.user();
        Map.of("id", "userId", "fullname", "fullName", "image", "profilePic", "gender_id", "gender", "socialAccountId", "socialAccountId",
            "create_datetime", "creationDate", "geoloc_country", "country", "geoloc_continent", "continent").forEach((key, field) -> profile.put(key, user.path(field).asText()));
        return ok(profile.put("is_paid", user.path("isPaid").asInt()).put("email", user.path("email").asText().isEmpty() ? user.path("phoneNumber").asText() : user.path("email").asText())
            .put("socialNetwork", user.path("socialNetwork").asText(user.has("phoneNumber") ? "phone" : "email")));
    }

    /**
     * The leaderboard: the seeded leaderboard's others and the users, by their points, the most
     * first; each ranked by its place, which the profile's rank gives too.
     */
    private ArrayNode leaderboard(String userId) {
        List<JsonNode> leaders = new ArrayList<>();
        for (JsonNode leader : seeded("GET", "subscribers/leaderboard")) {
            if (!leader.path("isMe").asBoolean()) leaders.add(leader);
        }
        users.keySet().stream().sorted().forEach(id -> leaders.add(JSON.createObjectNode().put("name", users.get(id).path("fullName").asText())
            .put("rankDescription", "").put("photoURL", users.get(id).path("profilePic").asText("")).put("points", points.getOrDefault(id, 0))
            .put("isMe", id.equals(userId)).put("isPlus", users.get(id).path("isPaid").asInt() == 1)));
        leaders.sort((a, b) -> b.path("points").asInt() - a.path("points").asInt());
        ArrayNode list = JSON.createArrayNode();
        leaders.forEach(leader -> list.add(((ObjectNode) leader.deepCopy()).put("rank", String.valueOf(list.size() + 1))));
        return list;
    }

    /** A redeem code: accepted for the video that the seed's redeemCodes name it for, which it unlocks for the user; refused otherwise. */
    private JsonNode redeemCode(Request r) {
        r.userId();
        if (!seed.path("redeemCodes").path(r.need("redeem_code", "Enter a code.")).asText().equals(r.need("video_id"))) {
            return refuse("This code is not valid for this video");
        }
        redeemed.computeIfAbsent(r.userId(), k -> ConcurrentHashMap.newKeySet()).add(r.need("video_id"));
        record(r);
        return ok(seeded("POST", r.path));
    }

    /** Media/video/get's is_purchased for a user: 1 for a video that a redeem code unlocked for the user. */
    private int purchasedFor(String userId, String videoId) {
        return redeemed.getOrDefault(userId, Set.of()).contains(videoId) ? 1 : 0;
    }

    /** The daily check-in's days: as many unlocked, from the first, as the days that the user checked in on. */
    private JsonNode dailyCheckIns(Request r) {
        ObjectNode status = seeded("GET", r.path).deepCopy();
        int days = checkIns.getOrDefault(r.userId(), Set.of()).size();
        for (JsonNode day : status.path("status")) ((ObjectNode) day).put("unlocked", days-- > 0);
        return ok(status);
    }

    /**
     * A daily check-in, kept for the user and today's date (one a day): the day's first adds the points that the answer names to
     * the user's, and the answer's progress counts the user's days out of the check-in's days.
     */
    private JsonNode checkIn(Request r) {
        ObjectNode answer = seeded("POST", r.path).deepCopy();
        Set<String> days = checkIns.computeIfAbsent(r.userId(), k -> ConcurrentHashMap.newKeySet());
        if (days.add(today())) points.merge(r.userId(), Integer.parseInt(answer.path("description").asText().replaceAll("\\D", "")), Integer::sum);
        int of = named("GET gamification/challenge/daily").path("status").size();
        record(r);
        return ok(answer.put("progress", Math.min(days.size(), of) + "/" + of));
    }

    /** The stand-in's day (yyyy-mm-dd, UTC). */
    private static String today() {
        return Instant.now().toString().substring(0, 10);
    }

    /**
     * The challenges for the user: each step's progress toward its goal (after the "/") counts what is kept of the kind that the
     * seed names for it ("$counts": happenings watched, videos liked, draws entered, points, check-in days; a kind that nothing
     * keeps, such as shares, counts none), done at the goal. A section's challenges are each done once that count reaches the
     * row's "$goal" (1 if none; also Discover's suggested videos opened, today's check-in, the check-in streak up to today; shop
     * visits and invites are kept nowhere). A section's status counts its steps done, the draw's the user's entries; isCheckedIn
     * says whether the user checked in today. A guest reads a new user's.
     */
    private JsonNode challenges(Request r) {
        String userId = tokens.getOrDefault(r.token(), "");
        int entries = raffleEntries.values().stream().mapToInt(draw -> draw.getOrDefault(userId, 0)).sum();
        Set<String> days = checkIns.getOrDefault(userId, Set.of());
        int streak = 0;
        while (days.contains(Instant.now().minus(streak, ChronoUnit.DAYS).toString().substring(0, 10))) streak++;
        Set<String> suggested = new HashSet<>();
        seed.path("routes").fields().forEachRemaining(route -> { if (route.getKey().endsWith("/videoSuggestionV2")) suggested.add(route.getValue().path("videoId").asText()); });
        Map<String, Long> counts = Map.of(
            "happenings", plays.entrySet().stream().filter(e -> e.getValue().contains(userId)).map(e -> happeningOf(e.getKey()))
                .filter(h -> h != null).map(h -> h.path("id").asText()).distinct().count(),
            "likes", ratings.getOrDefault(userId, Map.of()).values().stream().filter(BackendStandIn::liked).count(),
            "draws", raffleEntries.values().stream().filter(draw -> draw.containsKey(userId)).count(),
            "points", (long) points.getOrDefault(userId, 0),
            "checkIns", (long) days.size(),
            "discover", opened.getOrDefault(userId, Set.of()).stream().filter(suggested::contains).count(),
            "today", days.contains(today()) ? 1L : 0L,
            "streak", (long) streak);
        JsonNode list = seeded("GET", r.path).deepCopy();
        for (JsonNode section : list) {
            for (JsonNode row : section.path("challenges")) {
                ((ObjectNode) row).put("isCompleted", counts.getOrDefault(row.path("$counts").asText(), 0L) >= row.path("$goal").asLong(1)).remove(List.of("$counts", "$goal"));
            }
            int done = 0;
            for (JsonNode step : section.path("steps")) {
                long goal = Long.parseLong(step.path("progress").asText().split("/")[1]);
                long count = Math.min(goal, counts.getOrDefault(step.path("$counts").asText(), 0L));
                ((ObjectNode) step).put("progress", count + "/" + goal).put("isCompleted", count == goal).remove("$counts");
                if (count == goal) done++;
            }
            ((ObjectNode) section.path("status")).put("description", section.path("section").asText().equals("monthlyRaffle")
                ? entries + (entries == 1 ? " entry" : " entries") + " so far" : done + " of " + section.path("steps").size() + " done");
            ((ObjectNode) section).put("isCheckedIn", days.contains(today()));
        }
        return ok(list);
    }

    /** Whether the notifications that the user is sent hold one that isn't read. */
    private JsonNode hasUnread() {
        boolean unread = false;
        for (JsonNode notification : seeded("GET", "communication/notification")) unread |= !notification.path("isRead").asBoolean();
        return ok(JSON.createObjectNode().put("status", unread));
    }

    /**
     * A VIP chat message: the seeded sticker's cost comes off the user's points, refused (errorCode
     * 9, no points balance) when they fall short; it is kept with its sender's name and picture and
     * the sticker's image, as the chat's VIP banner reads it.
     */
    private JsonNode sendVipMessage(Request r) {
        JsonNode sticker = null;
        for (JsonNode s : seeded("GET", "happenings/{x}/video/{x}/chat/vip/stickers")) {
            if (s.path("id").asText().equals(r.need("stickerId"))) sticker = s;
        }
        if (sticker == null) return refuse("Unknown sticker");
        int cost = sticker.path("cost").asInt();
        if (points.merge(r.userId(), -cost, Integer::sum) < 0) {
            points.merge(r.userId(), cost, Integer::sum);
            // The app's SendVipMessageResponse reads data even on a refusal: a message that got no id.
            ObjectNode refusal = refuse("Not enough points").put("errorCode", 9);
            refusal.putObject("data").put("id", 0);
            return refusal;
        }
        ObjectNode user = r.user();
        ObjectNode message = JSON.createObjectNode().put("id", nextId.incrementAndGet()).put("name", user.path("fullName").asText())
            .put("userImageURL", user.path("profilePic").asText("")).put("message", r.fields.path("message").asText(""))
            .put("stickerImageURL", sticker.path("imageURL").asText());
        posted.computeIfAbsent("POST " + r.path.toLowerCase(Locale.ROOT), k -> new ArrayList<>()).add(message);
        return ok(message);
    }

    /** The VIP messages sent to a happening's video, newest first, in the app's VIPMessageItem shape. */
    private JsonNode vipMessages(Request r) {
        ArrayNode messages = listOf(null);
        listOf(posted.get("POST " + r.path.toLowerCase(Locale.ROOT))).forEach(message -> messages.insert(0, message));
        return ok(messages);
    }

    /**
     * A gift sent in a room: the seeded gift, in whichever category holds it, to a known recipient, kept and sent on to the room's
     * gift socket, in the GiftsResponse shape. An unknown gift or recipient is refused with
     * errorCode 2 (1 is the app's "not enough points").
     */
    private JsonNode sendGift(Request r) {
        JsonNode recipient = giftRecipient(r.need("recipientId"));
        JsonNode item = null;
        for (JsonNode category : seed.path("routes").path("GET communication/{x}/{x}/gift/category")) {
            for (JsonNode g : seed.path("routes").path("GET communication/{x}/{x}/gift/category/" + category.path("id").asText())) {
                if (g.path("id").asText().equals(r.need("giftId"))) item = g;
            }
        }
        if (recipient == null || item == null) return refuse("Unknown gift or recipient").put("errorCode", 2);
        // errorCode 1 is the app's "not enough points"; it opens the buy-points dialog.
        if (points.merge(r.userId(), -1, Integer::sum) < 0) {
            points.merge(r.userId(), 1, Integer::sum);
            return refuse("Not enough points");
        }
        ObjectNode gift = JSON.createObjectNode().put("id", nextId.incrementAndGet())
            .put("message", r.fields.path("message").asText("")).put("date", System.currentTimeMillis())
            .putNull("creatorMessage").put("shouldPrependRecipient", false);
        gift.set("sender", chatUser(r.token()));
        gift.set("recipient", recipient);
        gift.set("gift", item);
        posted.computeIfAbsent("POST " + r.path.toLowerCase(Locale.ROOT), k -> new ArrayList<>()).add(gift);
        // The room's gift socket reads a SentGift: the recipient as "receiver", with the awards it shows.
        ObjectNode sent = gift.deepCopy();
        sent.set("receiver", ((ObjectNode) recipient.deepCopy()).put("pointsAwarded", "0").put("giftsAwarded", "0"));
        sent.set("sender", ((ObjectNode) sent.path("sender")).put("pointsAwarded", "0").put("giftsAwarded", "0"));
        // A live room's gift reaches that room's gift socket, with its new counters.
        String[] parts = r.path.split("/");
        if (parts[1].equalsIgnoreCase("liverooms")) {
            sockets.send("/gift/v1", "liveroom-" + parts[2], "onNewGift", sent);
            sockets.send("/gift/v1", "liveroom-" + parts[2], "onGiftingHUDUpdate", giftingHud("liveroom-" + parts[2]));
        }
        return ok(gift);
    }

    /** A user by id as the app's SearchUser reads one: a signed-up user, a seeded search result or a live room's host. */
    private JsonNode giftRecipient(String id) {
        ObjectNode user = users.get(id);
        if (user != null) {
            return JSON.createObjectNode().put("id", user.path("userId").asLong()).put("name", user.path("fullName").asText())
                .put("imageURL", user.path("profilePic").asText()).put("role", "user").put("isVerified", false);
        }
        for (JsonNode found : seed.path("routes").path("GET communication/user/search")) {
            if (found.path("id").asText().equals(id)) return found;
        }
        List<JsonNode> rooms = new ArrayList<>(liveRooms.values());
        seed.path("routes").path("GET liverooms/api/v1/live-rooms").path("data").forEach(rooms::add);
        for (JsonNode room : rooms) {
            JsonNode host = room.path("host");
            if (!host.path("id").asText().equals(id)) continue;
            return JSON.createObjectNode().put("id", host.path("id").asLong()).put("name", host.path("name").asText())
                .put("imageURL", host.path("photoURL").asText()).put("role", "owner").put("isVerified", host.path("isVerified").asBoolean());
        }
        return null;
    }

    // Live rooms

    /** Creates the user's live room (POST) or renames one (PATCH .../{id}): the room in the app's shape. */
    private JsonNode saveLiveRoom(Request r) {
        ObjectNode user = r.user();
        String[] parts = r.path.split("/");
        ObjectNode room = parts.length > 4 ? liveRooms.get(parts[4]) : null;
        if (parts.length > 4 && room == null) return refuse("Unknown live room");
        if (room == null) {
            String id = String.valueOf(nextId.incrementAndGet());
            room = JSON.createObjectNode().put("id", Long.parseLong(id)).put("type", "video").put("joinCost", 0)
                .put("liveDate", Instant.now().getEpochSecond()).put("scheduledTerminationTimestamp", 0)
                .put("status", "live").put("createdAt", Instant.now().toString());
            room.putObject("host").put("id", user.path("userId").asLong()).put("name", user.path("fullName").asText())
                .put("photoURL", user.path("profilePic").asText("")).put("isVerified", false);
            room.putObject("configuration").putArray("disabledActivities");
            liveRooms.put(id, room);
        }
        room.put("title", r.need("title"));
        return ok(room);
    }

    /** The seeded live rooms after the ones that users created, newest first. */
    private JsonNode liveRooms() {
        ObjectNode answer = seeded("GET", "liverooms/api/v1/live-rooms").deepCopy();
        ArrayNode rooms = JSON.createArrayNode();
        liveRooms.values().stream().sorted((a, b) -> Long.compare(b.path("id").asLong(), a.path("id").asLong())).forEach(rooms::add);
        rooms.addAll((ArrayNode) answer.path("data"));
        answer.set("data", rooms);
        return ok(answer.put("total", rooms.size()));
    }

    /**
     * Discover's live-room rail (LiveRoomDiscoveryItem): the rooms of the list above, after the
     * request's referenceRoomId (none: from the first), at most its limit; viewers are the room's clients.
     */
    private JsonNode railLiveRooms(JsonNode request) {
        String reference = request.path("referenceRoomId").asText("null");
        boolean after = reference.equals("null") || request.path("referenceRoomId").asInt() <= 0;
        ArrayNode items = JSON.createArrayNode();
        for (JsonNode room : liveRooms().path("data").path("data")) {
            if (!after) {
                after = room.path("id").asText().equals(reference);
                continue;
            }
            if (items.size() >= request.path("limit").asInt(25)) break;
            ObjectNode item = items.addObject().put("roomId", room.path("id").asInt()).put("roomStatus", room.path("status").asText())
                .put("roomTitle", room.path("title").asText()).put("backgroundImageURL", room.path("host").path("photoURL").asText())
                .put("date", room.path("liveDate").asLong()).put("listOrder", items.size())
                .put("userCount", String.valueOf(sockets.clients(ROOMS, "liveroom-" + room.path("id").asText())))
                .put("lastUpdate", room.path("liveDate").asLong()).putNull("reminder");
            item.putObject("roomOwner").put("name", room.path("host").path("name").asText()).put("photoURL", room.path("host").path("photoURL").asText());
        }
        return items;
    }

    /** A signed-in user's entitlements in a room: ids, tokens and the room with its host. */
    private JsonNode liveRoomEntitlements(Request r, String roomId) {
        ObjectNode user = r.user();
        JsonNode room = liveRoom(roomId);
        if (room == null) return refuse("Unknown live room");
        ObjectNode info = JSON.createObjectNode().put("userId", user.path("userId").asLong())
            .put("rtcToken", "rtc-" + roomId).put("roomToken", "liveroom-" + roomId);
        info.putObject("roomInfo").put("id", room.path("id").asLong()).put("title", room.path("title").asText())
            .set("host", room.path("host"));
        return ok(info);
    }

    private JsonNode liveRoom(String id) {
        if (liveRooms.containsKey(id)) return liveRooms.get(id);
        for (JsonNode room : seed.path("routes").path("GET liverooms/api/v1/live-rooms").path("data")) {
            if (room.path("id").asText().equals(id)) return room;
        }
        return null;
    }

    /** A discover feed ad section's ad, from the platform that the feed names as the section's subtype. */
    private JsonNode discoverAd(String sectionId) {
        for (JsonNode section : seeded("GET", "DiscoveryV2/feed")) {
            if (!section.path("id").asText().equals(sectionId)) continue;
            return ok(((ObjectNode) seeded("GET", "DiscoveryV2/feed/{x}/ad").deepCopy()).put("source", section.path("additionalData").path("subtype").asText()));
        }
        return refuse("Unknown section");
    }

    /** A voice room's details: the seeded voice room of that id, from the Discover rail or the voice-room search. */
    private JsonNode voiceRoom(String id) {
        for (JsonNode room : seeded("GET", "DiscoveryV2/feed/{x}/voiceRoom")) {
            if (room.path("id").asText().equals(id)) return ok(room);
        }
        for (JsonNode category : seeded("GET", "voiceroom/search")) {
            for (JsonNode room : category.path("results")) {
                if (!room.path("id").asText().equals(id)) continue;
                return ok(JSON.createObjectNode().put("id", room.path("id").asInt()).put("title", room.path("results").asText())
                    .put("thumbnailImageURL", room.path("coverImageURL").asText()).put("pointsLabel", room.path("pointsDescription").asText()));
            }
        }
        return refuse("Unknown voice room");
    }

    /** A voice room that the seed holds; 404 for another id. */
    private JsonNode heldVoiceRoom(String id) {
        JsonNode room = voiceRoom(id).path("data");
        if (room.isNull()) throw new UnknownItem("Unknown voice room");
        return room;
    }

    /** A channel's voice-notes details: the seeded ones under the name and image of the channel of that id as channelsV2/get holds it; 404 for another id. */
    private JsonNode channelVoiceNotesDetails(String channelId) {
        JsonNode channel = item("GET channelsV2/get", channelId, "channel");
        return ((ObjectNode) seeded("GET", "media/voicenotes/channel/{x}/details").deepCopy()).put("id", channel.path("id").asInt())
            .put("title", channel.path("title").asText()).put("thumbnailImageURL", channel.path("thumbnailImageURL").asText());
    }

    /**
     * The voice-room search (section_id, filter_text, category_id, page from 0, count): in a
     * celebrity voice-notes section one category of the channels with voice notes, else the seeded
     * categories of voice rooms; only the rooms whose title holds the text, of that category.
     */
    private JsonNode voiceRoomSearch(Request r) {
        String term = r.fields.path("filter_text").asText("").toLowerCase(Locale.ROOT);
        String category = "";
        for (JsonNode c : seeded("GET", "voiceroom/categories")) {
            if (c.path("id").asText().equals(r.fields.path("category_id").asText())) category = c.path("title").asText();
        }
        JsonNode categories = seeded("GET", "voiceroom/search");
        for (JsonNode section : seeded("GET", "DiscoveryV2/feed")) {
            if (!section.path("id").asText().equals(r.fields.path("section_id").asText()) || !section.path("type").asText().equals("voiceNotes")) continue;
            ArrayNode channels = JSON.createArrayNode();
            seeded("GET", "DiscoveryV2/feed/{x}/voiceNote").forEach(n -> channels.add(JSON.createObjectNode().put("id", n.path("channelId").asInt())
                .put("results", n.path("title").asText()).put("description", n.path("description").asText())
                .put("coverImageURL", n.path("thumbnailImageURL").asText())));
            categories = JSON.createArrayNode().add(JSON.createObjectNode().put("category", section.path("name").asText()).set("results", channels));
        }
        int first = r.fields.path("page").asInt(0) * r.fields.path("count").asInt(20);
        int last = first + r.fields.path("count").asInt(20);
        int index = 0;
        ArrayNode found = JSON.createArrayNode();
        for (JsonNode c : categories) {
            if (!category.isEmpty() && !c.path("category").asText().equals(category)) continue;
            ArrayNode rooms = JSON.createArrayNode();
            for (JsonNode room : c.path("results")) {
                if (!room.path("results").asText().toLowerCase(Locale.ROOT).contains(term)) continue;
                if (index >= first && index < last) rooms.add(room);
                index++;
            }
            if (!rooms.isEmpty()) found.add(JSON.createObjectNode().put("category", c.path("category").asText()).set("results", rooms));
        }
        return ok(found);
    }

    /** The items of one page (from 0) of a list. */
    private static ArrayNode page(JsonNode list, int page, int count) {
        ArrayNode items = JSON.createArrayNode();
        for (int i = page * count; i < Math.min((page + 1) * count, list.size()); i++) items.add(list.get(i));
        return items;
    }

    /**
     * A voice room's messages or a channel's voice notes, or their replies (a note and the note that answers it): the room's or
     * channel's own seeded ones, then those that users sent, each owned by "me" for its sender and by "other" for anyone else;
     * a private reply only to its sender and the user that it answers.
     */
    private JsonNode voiceNotes(Request r) {
        String path = r.path.toLowerCase(Locale.ROOT).replaceFirst("/(messages|replies)$", "");
        boolean replies = r.path.toLowerCase(Locale.ROOT).endsWith("/replies");
        String userId = tokens.getOrDefault(r.token(), "");
        noteChannel(path);
        ArrayNode notes = seededNotes("GET " + r.path);
        for (ObjectNode note : sentNotes.getOrDefault(path, List.of())) {
            if (note.has("replyToSubscriberId") && !userId.equals(note.path("senderId").asText()) && !userId.equals(note.path("replyToSubscriberId").asText())) continue;
            if (!replies) notes.add(note.deepCopy().put("owner", note.path("senderId").asText().equals(userId) ? "me" : "other"));
            else if (note.has("replyToMessageId")) notes.addObject().put("voiceNoteId", note.path("replyToMessageId").asText()).put("replyVoiceNoteId", note.path("id").asText());
        }
        return ok(notes);
    }

    /** The seed's voice notes or replies of one voice room or channel (the route that names it); none where the seed has none. */
    private ArrayNode seededNotes(String route) {
        ArrayNode notes = listOf(null);
        Optional.ofNullable(named(route)).ifPresent(seeded -> seeded.forEach(notes::add));
        return notes;
    }

    /** A channel's voice notes (media/voicenotes/channel/{id}) of a channel that channelsV2/get doesn't hold: 404, as its details; a voice room's pass. */
    private void noteChannel(String path) {
        if (path.startsWith("media/")) item("GET channelsV2/get", path.split("/")[3], "channel");
    }

    /**
     * A voice note sent to a voice room or a channel: the configuration's cost comes off the user's
     * points, refused (errorCode 9, no points balance) when they fall short; the note is kept and
     * its recording served from files/.
     */
    private JsonNode sendVoiceNote(Request r) {
        record(r);
        ObjectNode user = r.user();
        String path = r.path.toLowerCase(Locale.ROOT);
        noteChannel(path);
        JsonNode reply;
        try {
            reply = JSON.readTree(r.fields.path("replyInformation").asText("null"));
        } catch (IOException e) {
            return refuse("replyInformation is not a JSON object");
        }
        int cost = seeded("GET", path + "/configuration").path("cost").asInt();
        if (points.merge(r.userId(), -cost, Integer::sum) < 0) {
            points.merge(r.userId(), cost, Integer::sum);
            return refuse("Not enough points").put("errorCode", 9);
        }
        long id = nextId.incrementAndGet();
        String file = "voicenote-" + id + "." + r.fields.path("fileFormat").asText("m4a");
        // A note sent without a recording (a JSON null) is kept without one.
        String recording = r.fields.path("voiceNote").asText("null");
        if (!recording.equals("null")) recordings.put(file, Base64.getMimeDecoder().decode(recording));
        ObjectNode note = JSON.createObjectNode().put("id", id).put("senderId", user.path("userId").asText())
            .put("senderName", user.path("fullName").asText()).put("senderPhotoURL", user.path("profilePic").asText(""))
            .put("messageDuration", r.fields.path("duration").asInt()).put("sentDate", Instant.now().getEpochSecond())
            .put("messageType", "normal").put("isVerified", false).put("canReply", false)
            .put("isPublic", r.fields.path("isPublic").asBoolean(r.fields.path("privacyOption").asText().equals("public")))
            .put("messageURL", baseUrl() + "files/" + file).put("isReplyToUser", false).put("isHeader", false);
        if (r.fields.hasNonNull("replyToMessageWithId")) note.put("replyToMessageId", r.fields.path("replyToMessageWithId").asLong());
        // A reply is listed with its caption in the seed's form, naming the user of the note or the room's question that it answers.
        if (reply.isObject()) {
            String answered = answered(path, reply);
            note.put("replyDescription", "Answering " + answered);
            note.putObject("replyInformation").put("replyDescription", "Reply to " + answered).put("replyType", reply.path("replyTo").asText())
                .put("id", reply.path("id").asInt());
        }
        // A private reply keeps the user that it answers (none for a seeded note).
        if (!note.path("isPublic").asBoolean() && r.fields.hasNonNull("replyToMessageWithId")) {
            note.put("replyToSubscriberId", "");
            sentNotes.getOrDefault(path, List.of()).stream().filter(n -> n.path("id").asText().equals(r.fields.path("replyToMessageWithId").asText()))
                .forEach(n -> note.put("replyToSubscriberId", n.path("senderId").asText()));
        }
        sentNotes.computeIfAbsent(path, k -> new ArrayList<>()).add(note);
        ObjectNode sent = ((ObjectNode) seeded("POST", path).deepCopy()).put("id", id).put("subscriberId", user.path("userId").asLong())
            .put("duration", note.path("messageDuration").asInt()).put("url", note.path("messageURL").asText())
            .put("isPublic", note.path("isPublic").asBoolean());
        return ok(sent);
    }

    /** What a reply (replyInformation: replyTo and id) answers: the room's question by its tag, else the sender of the note of that id. */
    private String answered(String path, JsonNode reply) {
        if (reply.path("replyTo").asText().equals("replyToQuestion")) {
            return "the " + Optional.ofNullable(named("GET " + path + "/question")).map(q -> q.path("tag").asText().toLowerCase(Locale.ROOT)).orElse("question");
        }
        List<JsonNode> notes = new ArrayList<>();
        seededNotes("GET " + path + "/messages").forEach(notes::add);
        notes.addAll(sentNotes.getOrDefault(path, List.of()));
        return notes.stream().filter(n -> n.path("id").asText().equals(reply.path("id").asText())).map(n -> n.path("senderName").asText())
            .findFirst().orElse("a voice note");
    }

    // Audio rooms

    /**
     * Creates the user's audio room (title, categoryId): the creation cost comes off the user's
     * points, refused with errorCode 2 (the dialog's "buy points") when they fall short.
     */
    private JsonNode createAudioRoom(Request r) {
        ObjectNode user = r.user();
        String category = null;
        for (JsonNode c : seeded("GET", "communication/audioroom/categories")) {
            if (c.path("id").asText().equals(r.need("categoryId"))) category = c.path("title").asText();
        }
        if (category == null) return refuse("Unknown category");
        int cost = seeded("GET", "communication/audioroom/details").path("cost").asInt();
        if (points.merge(r.userId(), -cost, Integer::sum) < 0) {
            points.merge(r.userId(), cost, Integer::sum);
            return refuse("Not enough points").put("errorCode", 2);
        }
        String id = String.valueOf(nextId.incrementAndGet());
        ObjectNode room = ((ObjectNode) seeded("POST", "communication/audioroom").deepCopy()).put("id", Long.parseLong(id))
            .put("title", r.need("title")).put("category", category).put("joinCost", 0);
        room.with("schedule").put("liveDate", Instant.now().getEpochSecond());
        room.set("host", audioRoomUserDetails(user, "host"));
        room.set("roomStatistics", JSON.createObjectNode().put("hostCount", 1).put("listenerCount", 0).put("moderatorCount", 0).put("speakerCount", 0));
        audioRooms.put(id, room);
        return ok(room);
    }

    /** A room that a user created, or a seeded one of the Discover rail or the search (its details from the seeded room's); 404 for another id. */
    private JsonNode audioRoom(String id) {
        if (audioRooms.containsKey(id)) return audioRooms.get(id);
        for (JsonNode room : seededAudioRooms()) {
            if (!room.path("id").asText().equals(id)) continue;
            ObjectNode details = ((ObjectNode) seeded("GET", "communication/audioroom/{x}").deepCopy()).put("id", room.path("id").asInt())
                .put("title", room.path("topic").asText()).put("category", room.path("category").asText()).put("joinCost", room.path("points").asInt());
            details.set("schedule", room.path("schedule"));
            details.set("roomStatistics", room.path("roomStatistics"));
            // A room that a seeded user hosts names that user ("hostId").
            ((ObjectNode) details.path("host")).put("id", room.path("hostId").asInt(details.path("host").path("id").asInt()))
                .put("name", room.path("userName").asText()).put("photoURL", room.path("photoURL").asText());
            return details;
        }
        throw new UnknownItem("Unknown audio room");
    }

    /** The seeded audio rooms, as their lists give them: the search's own, then those of the Discover rail. */
    private List<JsonNode> seededAudioRooms() {
        List<JsonNode> listed = new ArrayList<>();
        seeded("GET", "communication/audioroom/search").forEach(listed::add);
        seeded("GET", "feed/discovery/section/{x}/audioroom").forEach(listed::add);
        return listed;
    }

    /** A copy of the room with its statistics counted as the room counts its users: those in it now, its host as host and the others as listeners. */
    private ObjectNode withAudioRoomStatistics(JsonNode room) {
        String id = room.path("id").asText();
        Set<String> in = audioRoomUsers.getOrDefault(id, Set.of());
        int hosts = in.contains(audioRoom(id).path("host").path("id").asText()) ? 1 : 0;
        ObjectNode counted = room.deepCopy();
        counted.set("roomStatistics", JSON.createObjectNode().put("hostCount", hosts).put("listenerCount", in.size() - hosts).put("moderatorCount", 0).put("speakerCount", 0));
        return counted;
    }

    /** A room's earnings: the gifts kept for it, each worth the point it cost, in the seed's currency; 404 for an unknown room. */
    private JsonNode audioRoomEarnings(String roomId) {
        audioRoom(roomId);
        int gifts = listOf(posted.get("POST communication/audioroom/" + roomId + "/gift")).size();
        ObjectNode earnings = ((ObjectNode) seeded("GET", "communication/audioroom/{x}/earnings").deepCopy()).put("gifts", gifts);
        ((ObjectNode) earnings.path("currency")).put("currentBalance", gifts);
        return ok(earnings);
    }

    /** The creator rewards sheet's texts, its table the asking host's rewards page and its help the page on how rewards work. */
    private JsonNode creatorRewards(Request r) {
        ObjectNode rewards = named("GET communication/creatorrewards").deepCopy();
        ((ObjectNode) rewards.path("mainContent")).put("contentURL", baseUrl() + "rewards/" + r.userId());
        ((ObjectNode) rewards.path("help")).put("contentURL", baseUrl() + "rewards/help");
        return ok(rewards);
    }

    /**
     * A page of the creator rewards sheet: how rewards work (rewards/help: the sheet's help text and the earnings' unit), or a
     * host's rewards (rewards/{userId}): each audio or live room that the user hosts with the gifts kept for it, each worth the
     * point it cost as a room's earnings count them, and their total; 404 for a user that the stand-in doesn't hold.
     */
    private String rewards(String id) {
        JsonNode texts = named("GET communication/creatorrewards");
        if (id.equals("help")) {
            return "<html><body><h2>" + texts.path("help").path("title").asText() + "</h2><p>" + texts.path("help").path("description").asText()
                + "</p><p>" + seeded("GET", "communication/audioroom/{x}/earnings").path("currency").path("unitDescription").asText() + "</p></body></html>";
        }
        ObjectNode user = users.get(id);
        if (user == null) throw new UnknownItem("Unknown user");
        Map<String, JsonNode> rooms = new LinkedHashMap<>();
        audioRooms.forEach((room, details) -> rooms.put("audioroom/" + room, details));
        seededAudioRooms().forEach(room -> rooms.put("audioroom/" + room.path("id").asText(), audioRoom(room.path("id").asText())));
        liveRooms().path("data").path("data").forEach(room -> rooms.put("liverooms/" + room.path("id").asText(), room));
        StringBuilder page = new StringBuilder("<html><body><h2>").append(texts.path("mainContent").path("title").asText()).append(": ")
            .append(user.path("fullName").asText()).append("</h2>");
        int total = 0;
        for (Map.Entry<String, JsonNode> room : rooms.entrySet()) {
            if (!room.getValue().path("host").path("id").asText().equals(id)) continue;
            int gifts = listOf(posted.get("POST communication/" + room.getKey() + "/gift")).size();
            total += gifts;
            page.append("<p><b>").append(room.getValue().path("title").asText()).append("</b>: ").append(gifts).append(gifts == 1 ? " gift" : " gifts").append("</p>");
        }
        return page.append("<p>Total: ").append(total).append(total == 1 ? " point" : " points").append("</p></body></html>").toString();
    }

    private ObjectNode audioRoomUserDetails(JsonNode user, String role) {
        return JSON.createObjectNode().put("id", user.path("userId").asInt()).put("name", user.path("fullName").asText())
            .put("photoURL", user.path("profilePic").asText("")).put("role", role).put("isMuted", !role.equals("host"))
            .put("isVerified", user.path("isVerified").asBoolean()).put("hasHandRaised", false);
    }

    /** The signed-in user in a room: its host hosts it, anyone else listens; with the room's channel tokens. */
    private JsonNode audioRoomUser(Request r, String roomId) {
        ObjectNode user = r.user();
        JsonNode room = audioRoom(roomId);
        boolean host = room.path("host").path("id").asText().equals(user.path("userId").asText());
        String reason = audioRoomBans.getOrDefault(roomId, Map.of()).get(user.path("userId").asText());
        // A user banned from the room is refused with errorCode 1 and the ban's reason, which the app shows in its banned popup.
        if (reason != null) return refuse("You are banned from this room").set("data", JSON.createObjectNode().put("reason", reason));
        joinedAudioRooms.computeIfAbsent(user.path("userId").asText(), k -> ConcurrentHashMap.newKeySet()).add(roomId);
        audioRoomUsers.computeIfAbsent(roomId, k -> ConcurrentHashMap.newKeySet()).add(user.path("userId").asText());
        ObjectNode access = JSON.createObjectNode().put("audioChannelToken", "audioroom-" + roomId + "-" + user.path("userId").asText())
            .put("messagesChannelToken", "audioroom-messages-" + roomId + "-" + user.path("userId").asText());
        ObjectNode answer = JSON.createObjectNode();
        answer.set("userDetails", audioRoomUserDetails(user, host ? "host" : "listener"));
        answer.set("userAccessInformation", access);
        answer.setAll(access.deepCopy());
        return ok(answer);
    }

    /** The room's participants of the given ids: signed-up users (its host as host, others as listeners) and seeded participants. */
    private JsonNode audioRoomParticipants(String roomId, String ids) {
        JsonNode room = audioRoom(roomId);
        ArrayNode found = JSON.createArrayNode();
        try {
            for (JsonNode id : JSON.readTree(ids)) {
                ObjectNode user = users.get(id.asText());
                if (user != null) {
                    found.add(audioRoomUserDetails(user, room.path("host").path("id").asText().equals(id.asText()) ? "host" : "listener"));
                    continue;
                }
                for (JsonNode seeded : seeded("POST", "communication/audioroom/{x}/participant")) {
                    if (seeded.path("id").asText().equals(id.asText())) found.add(seeded);
                }
            }
        } catch (IOException e) {
            return refuse("ids is not a JSON list");
        }
        return ok(found);
    }

    /** Bans the user from the room with the body's reason, or (unban) takes the ban off; 404 for an unknown room. */
    private JsonNode banFromAudioRoom(Request r, String roomId, String userId) {
        audioRoom(roomId);
        Map<String, String> bans = audioRoomBans.computeIfAbsent(roomId, k -> new ConcurrentHashMap<>());
        if (r.path.toLowerCase(Locale.ROOT).endsWith("/unban")) bans.remove(userId); else bans.put(userId, r.need("reason"));
        return ok(null);
    }

    /** The room's banned users, each with its details as the room's participants give them and the ban's reason; 404 for an unknown room. */
    private JsonNode audioRoomBanned(String roomId) {
        audioRoom(roomId);
        ArrayNode banned = JSON.createArrayNode();
        audioRoomBans.getOrDefault(roomId, Map.of()).forEach((user, reason) -> {
            for (JsonNode details : audioRoomParticipants(roomId, "[" + user + "]").path("data")) banned.add(((ObjectNode) details.deepCopy()).put("reason", reason));
        });
        return ok(banned);
    }

    /**
     * The audio-room search (category ids, text, tabId, page from 0, count): the created and seeded
     * rooms (the search's own and the Discover rail's) whose topic, host or category holds the text,
     * of the chosen categories, of the tab's kind ("rooms" of the seeded tab: live, upcoming, or
     * joined before by the user).
     */
    private JsonNode audioRoomSearch(Request r) {
        String term = r.fields.path("text").asText("").toLowerCase(Locale.ROOT);
        List<String> categories = new ArrayList<>();
        for (JsonNode c : seeded("GET", "communication/audioroom/categories")) {
            if (r.all("category").contains(c.path("id").asText())) categories.add(c.path("title").asText());
        }
        ArrayNode rooms = JSON.createArrayNode();
        for (JsonNode room : audioRooms.values()) {
            ObjectNode listed = JSON.createObjectNode().put("id", room.path("id").asInt()).put("userName", room.path("host").path("name").asText())
                .put("photoURL", room.path("host").path("photoURL").asText()).put("topic", room.path("title").asText())
                .put("category", room.path("category").asText()).put("points", room.path("joinCost").asInt());
            listed.set("roomStatistics", room.path("roomStatistics"));
            listed.set("schedule", room.path("schedule"));
            rooms.add(listed);
        }
        seededAudioRooms().forEach(rooms::add);
        String tab = "";
        for (JsonNode t : seeded("GET", "communication/audioroom/search/tabs")) {
            if (t.path("id").asText().equals(r.fields.path("tabId").asText())) tab = t.path("rooms").asText();
        }
        Set<String> joined = joinedAudioRooms.getOrDefault(tokens.getOrDefault(r.token(), ""), Set.of());
        ArrayNode found = JSON.createArrayNode();
        for (JsonNode room : rooms) {
            String text = (room.path("topic").asText() + " " + room.path("userName").asText() + " " + room.path("category").asText()).toLowerCase(Locale.ROOT);
            boolean before = joined.contains(room.path("id").asText());
            String kind = before ? "joined" : room.path("schedule").path("liveDate").asLong() > Instant.now().getEpochSecond() ? "upcoming" : "live";
            if (text.contains(term) && (categories.isEmpty() || categories.contains(room.path("category").asText())) && (tab.isEmpty() || tab.equals(kind))) {
                found.add(withAudioRoomStatistics(room).put("hasJoinedRoomBefore", before));
            }
        }
        return ok(page(found, r.fields.path("page").asInt(0), r.fields.path("count").asInt(20)));
    }

    // Search

    /** The seeded happenings (videos, which the app opens as happenings) and channels whose title holds the term: one section, or all for sectionId -1; pages from 0. */
    private JsonNode search(Request r) {
        String term = r.fields.path("term").asText("").toLowerCase(Locale.ROOT);
        int sectionId = r.fields.path("sectionId").asInt(-1);
        int page = r.fields.path("page").asInt(0);
        int count = r.fields.path("count").asInt(10);
        String[][] sources = {
            {"1", "videos", "Videos", "thumbnailImageURL"},
            {"2", "channels", "Channels", "image"}};
        ArrayNode sections = JSON.createArrayNode();
        for (String[] source : sources) {
            if (sectionId != -1 && sectionId != Integer.parseInt(source[0])) continue;
            List<JsonNode> found = new ArrayList<>();
            (source[1].equals("videos") ? happenings() : seeded("GET", "Channels/list").path("list")).forEach(item -> {
                if (!item.path("title").asText().toLowerCase(Locale.ROOT).contains(term)) return;
                found.add(JSON.createObjectNode().put("id", item.path("id").asInt())
                    .put("title", item.path("title").asText()).put("imageURL", item.path(source[3]).asText()));
            });
            if (found.isEmpty()) continue;
            ObjectNode section = JSON.createObjectNode().put("id", Integer.parseInt(source[0])).put("title", source[2]).put("type", source[1]);
            section.putObject("items").put("count", count).put("page", page).put("total", found.size())
                .set("items", listOf(found.subList(Math.min(page * count, found.size()), Math.min((page + 1) * count, found.size()))));
            sections.add(section);
        }
        return ok(sections);
    }

    /**
     * The users whose name holds the filter (SearchUser): the seeded ones, then the signed-up users
     * other than the caller; pages from 0.
     */
    private JsonNode searchUsers(Request r) {
        String term = r.fields.path("filter").asText("").toLowerCase(Locale.ROOT);
        int page = r.fields.path("page").asInt(0);
        int count = r.fields.path("count").asInt(50);
        List<JsonNode> found = new ArrayList<>();
        seeded("GET", r.path).forEach(found::add);
        users.keySet().stream().sorted().filter(id -> !id.equals(tokens.get(r.token()))).map(this::giftRecipient).forEach(found::add);
        found.removeIf(user -> !user.path("name").asText().toLowerCase(Locale.ROOT).contains(term));
        return ok(listOf(found.subList(Math.min(page * count, found.size()), Math.min((page + 1) * count, found.size()))));
    }

    /** The v1 search: each seeded section with only its items whose title holds the term (the app reads the first two, empty or not). */
    private JsonNode searchV1(Request r) {
        String term = r.fields.path("term").asText("").toLowerCase(Locale.ROOT);
        ObjectNode answer = seeded("GET", "Media/search").deepCopy();
        ArrayNode sections = JSON.createArrayNode();
        answer.path("items").forEach(section -> {
            ArrayNode found = JSON.createArrayNode();
            section.path("section_items").forEach(item -> {
                if (item.path("title").asText().toLowerCase(Locale.ROOT).contains(term)) found.add(item);
            });
            sections.add(((ObjectNode) section.deepCopy()).set("section_items", found));
        });
        answer.set("items", sections);
        return ok(answer);
    }

    /** The profile of a token's user in the room of a room token. */
    private JsonNode liveRoomProfile(String token, String roomToken) {
        return roomProfile(tokens.getOrDefault(token, ""), roomToken);
    }

    /**
     * A user's profile in the room of a room token: its host owns and hosts it, a user who accepted
     * an invitation or started broadcasting co-hosts it, with the media it has off.
     */
    private JsonNode roomProfile(String userId, String roomToken) {
        ObjectNode user = users.get(userId);
        JsonNode room = liveRoom(roomToken.replaceFirst("^liveroom-", ""));
        if (user == null || room == null) return null;
        Map<String, ArrayNode> started = broadcasts.getOrDefault(roomToken, Map.of());
        boolean host = room.path("host").path("id").asText().equals(userId);
        boolean coHost = coHosts.getOrDefault(roomToken, Set.of()).contains(userId) || started.containsKey(userId);
        ObjectNode profile = JSON.createObjectNode().put("id", user.path("userId").asLong())
            .put("name", user.path("fullName").asText()).put("photoURL", user.path("profilePic").asText(""))
            .put("role", host ? "owner" : "user").put("broadcastRole", host ? "host" : coHost ? "cohost" : "none").put("isVerified", user.path("isVerified").asBoolean());
        profile.set("mediaStatus", started.getOrDefault(userId, JSON.createArrayNode()));
        return profile;
    }

    /** The room's broadcasters (LiveRoomUserProfile): its host, as the room names it, then each other user who started broadcasting. */
    private JsonNode broadcasters(String roomToken) {
        JsonNode room = liveRoom(roomToken.replaceFirst("^liveroom-", ""));
        ArrayNode list = JSON.createArrayNode();
        if (room == null) return list;
        Map<String, ArrayNode> started = broadcasts.getOrDefault(roomToken, Map.of());
        String hostId = room.path("host").path("id").asText();
        list.addObject().put("id", room.path("host").path("id").asLong()).put("name", room.path("host").path("name").asText())
            .put("photoURL", room.path("host").path("photoURL").asText()).put("role", "owner").put("broadcastRole", "host")
            .put("isVerified", room.path("host").path("isVerified").asBoolean()).set("mediaStatus", started.getOrDefault(hostId, JSON.createArrayNode()));
        for (String userId : started.keySet()) {
            JsonNode profile = userId.equals(hostId) ? null : roomProfile(userId, roomToken);
            if (profile != null) list.add(profile);
        }
        return list;
    }

    /**
     * A user starts broadcasting with the media states that it sends (LiveRoomMediaToggle): those off
     * are kept as its mediaStatus, and the room is sent its broadcasters. No error (LiveRoomErrorMessage) is answered.
     */
    private JsonNode startBroadcast(SocketIOClient client, String room, JsonNode toggles) {
        ArrayNode off = JSON.createArrayNode();
        for (JsonNode toggle : toggles) {
            if (!toggle.path("isOn").asBoolean(true)) off.add(mediaOff(toggle));
        }
        broadcasts.computeIfAbsent(room, k -> new ConcurrentHashMap<>()).put(socketUser(client), off);
        sockets.send(ROOMS, room, "onStreamingUsersUpdate", broadcasters(room));
        return JSON.createObjectNode();
    }

    /** The mediaStatus (LiveRoomMediaStatus) of a toggle's media when it is off. */
    private static String mediaOff(JsonNode toggle) {
        return toggle.path("media").asText().equals("camera") ? "cameraOff" : "muted";
    }

    /** A broadcaster turns its mic or camera on or off (LiveRoomMediaToggle): its mediaStatus follows, and the room's other clients are sent its profile. */
    private JsonNode toggleMediaStatus(SocketIOClient client, String room, JsonNode toggle) {
        String userId = socketUser(client);
        ArrayNode off = broadcasts.getOrDefault(room, Map.of()).get(userId);
        if (off == null) return JSON.createObjectNode();
        for (int i = off.size() - 1; i >= 0; i--) if (off.get(i).asText().equals(mediaOff(toggle))) off.remove(i);
        if (!toggle.path("isOn").asBoolean(true)) off.add(mediaOff(toggle));
        sockets.send(ROOMS, room, "onUserUpdated", roomProfile(userId, room), client);
        return JSON.createObjectNode();
    }

    /** A co-host stops broadcasting. */
    private JsonNode cancelBroadcast(SocketIOClient client, String room, JsonNode request) {
        stopCoHosting(room, socketUser(client));
        return JSON.createObjectNode();
    }

    /** A user who co-hosts is no longer one of the room's broadcasters and co-hosts (its co-host status "none"), and the room is sent its profile; false for a user who doesn't co-host. */
    private boolean stopCoHosting(String room, String userId) {
        boolean started = broadcasts.computeIfAbsent(room, k -> new ConcurrentHashMap<>()).remove(userId) != null;
        if (!coHosts.getOrDefault(room, ConcurrentHashMap.newKeySet()).remove(userId) && !started) return false;
        sockets.status(ROOMS, room, userId, "none");
        sockets.send(ROOMS, room, "onUserUpdated", roomProfile(userId, room));
        return true;
    }

    /**
     * The host's status change for a user whose hand is raised answers the hand (LiveRoomRaisedHandStatus):
     * "active" approves it, and the user co-hosts the room, which is sent the new profile; any other rejects it.
     * For a user who co-hosts, "cancelled" ends the co-hosting, as its own cancelBroadcast does.
     * The relay keeps the status, tells the room's other clients and acknowledges the change.
     */
    private JsonNode answerRaisedHand(SocketIOClient client, String room, JsonNode change) {
        String userId = change.path("user").path("id").asText();
        if (change.path("status").asText().equals("cancelled") && stopCoHosting(room, userId)) return null;
        if (!raisedHands.getOrDefault(room, ConcurrentHashMap.newKeySet()).remove(userId)) return null;
        boolean approved = change.path("status").asText().equals("active");
        sockets.send(ROOMS, room, userId, "onRaisedHandRequestResponse", JSON.createObjectNode().put("status", approved ? "approved" : "rejected"));
        if (approved) {
            coHosts.computeIfAbsent(room, k -> ConcurrentHashMap.newKeySet()).add(userId);
            sockets.send(ROOMS, room, "onUserUpdated", roomProfile(userId, room));
        }
        return null;
    }

    /** The userId of a socket client's token, or "" for none. */
    private String socketUser(SocketIOClient client) {
        return tokens.getOrDefault(SocketRelay.tokenOf(client), "");
    }

    /** A raised hand waits for the host ("pending"); any other hand is down ("none"), as LiveRoomRaisedHandStatus reads it. */
    private JsonNode handStatus(String room, String userId) {
        return JSON.createObjectNode().put("status", raisedHands.getOrDefault(room, Set.of()).contains(userId) ? "pending" : "none");
    }

    /**
     * A co-host invitation that the invited user accepts makes the user a co-host of the room: the
     * room's clients are sent the user's new profile. The reply makes the user's co-host status
     * "active" or "declined". A reply without an invitation changes nothing.
     */
    private JsonNode replyToCoHostInvitation(SocketIOClient client, String room, JsonNode reply) {
        String userId = socketUser(client);
        boolean invited = sockets.received(ROOMS, room, "onCoHostInvitationUpdate").stream()
            .anyMatch(invitation -> invitation.path("id").asText().equals(userId));
        if (invited && reply.path("accepted").asBoolean()) {
            coHosts.computeIfAbsent(room, k -> ConcurrentHashMap.newKeySet()).add(userId);
            raisedHands.getOrDefault(room, ConcurrentHashMap.newKeySet()).remove(userId);
            sockets.send(ROOMS, room, "onUserUpdated", liveRoomProfile(SocketRelay.tokenOf(client), room));
        }
        if (invited) sockets.status(ROOMS, room, userId, reply.path("accepted").asBoolean() ? "active" : "declined");
        return JSON.createObjectNode();
    }

    /** The room's host ends it: every client in the room is told, in the LiveRoomTerminatedInfo shape. */
    private JsonNode terminateRoom(SocketIOClient client, String roomToken, JsonNode request) {
        JsonNode room = liveRoom(roomToken.replaceFirst("^liveroom-", ""));
        if (room == null || !room.path("host").path("id").asText().equals(socketUser(client))) return null;
        sockets.send(ROOMS, roomToken, "onRoomTerminated", JSON.createObjectNode().put("title", room.path("title").asText())
            .put("message", "The host ended the live room.").put("backgroundImageURL", room.path("host").path("photoURL").asText()));
        return null;
    }

    /** The room's senders of gifts (GiftUser), the most points first: each gift is worth the point it cost. */
    private JsonNode topGifters(String roomToken) {
        Map<String, ObjectNode> senders = new LinkedHashMap<>();
        for (JsonNode gift : listOf(posted.get("POST communication/liverooms/" + roomToken.replaceFirst("^liveroom-", "") + "/gift"))) {
            ObjectNode sender = senders.computeIfAbsent(gift.path("sender").path("id").asText(),
                k -> ((ObjectNode) gift.path("sender").deepCopy()).put("pointsAwarded", "0").put("giftsAwarded", "0"));
            sender.put("pointsAwarded", String.valueOf(sender.path("pointsAwarded").asInt() + 1))
                .put("giftsAwarded", String.valueOf(sender.path("giftsAwarded").asInt() + 1));
        }
        ArrayNode list = JSON.createArrayNode();
        senders.values().stream().sorted((a, b) -> b.path("pointsAwarded").asInt() - a.path("pointsAwarded").asInt()).forEach(list::add);
        return list;
    }

    /** The room's gifting HUD (GiftingHUDInfo): its top gifters and the points and gifts that all its gifts awarded. */
    private JsonNode giftingHud(String roomToken) {
        JsonNode top = topGifters(roomToken);
        int points = 0;
        int gifts = 0;
        for (JsonNode sender : top) {
            points += sender.path("pointsAwarded").asInt();
            gifts += sender.path("giftsAwarded").asInt();
        }
        ObjectNode hud = JSON.createObjectNode().put("totalPointsAwarded", String.valueOf(points))
            .put("totalGiftsAwarded", String.valueOf(gifts)).put("hudDisplayMode", "giftsAndPoints");
        hud.set("topGifters", top);
        return hud;
    }

    // Raffle

    /** The happening's seeded active draw, its entries counting those made here; null where none is seeded. */
    private JsonNode raffleDraw(String happening) {
        JsonNode seeded = seed.path("sockets").path(RAFFLE).path("draws").path(happening);
        if (seeded.isMissingNode()) return null;
        ObjectNode draw = seeded.deepCopy();
        int made = raffleEntries.getOrDefault(happening, Map.of()).values().stream().mapToInt(Integer::intValue).sum();
        ((ObjectNode) draw.path("drawInformation")).put("entries", seeded.path("drawInformation").path("entries").asInt() + made);
        return draw;
    }

    /**
     * An entry in the happening's draw (RaffleDrawEntryResult): its cost comes off the user's points
     * ("notEnoughPoints" when they fall short); without an open draw, "raffleEnded". The room is sent
     * the draw's new count ("update").
     */
    private JsonNode submitDrawEntry(SocketIOClient client, String happening, JsonNode entry) {
        JsonNode draw = raffleDraw(happening);
        int entries = Math.max(1, entry.path("entries").asInt(1));
        if (draw == null || draw.path("drawInformation").path("entries").asInt() + entries > draw.path("drawInformation").path("total").asInt()) {
            return JSON.createObjectNode().put("status", "raffleEnded");
        }
        String userId = socketUser(client);
        int cost = entries * draw.path("prizeInformation").path("drawEntryCost").asInt();
        if (userId.isEmpty() || points.merge(userId, -cost, Integer::sum) < 0) {
            if (!userId.isEmpty()) points.merge(userId, cost, Integer::sum);
            return JSON.createObjectNode().put("status", "notEnoughPoints");
        }
        raffleEntries.computeIfAbsent(happening, k -> new ConcurrentHashMap<>()).merge(userId, entries, Integer::sum);
        sockets.send(RAFFLE, happening, "update", raffleDraw(happening).path("drawInformation"));
        return JSON.createObjectNode().put("status", "entrySuccessful");
    }

    /** The user that a token names, as the app's chat models read a sender, or null. */
    private JsonNode chatUser(String token) {
        ObjectNode user = users.get(tokens.getOrDefault(token, ""));
        if (user == null) return null;
        return JSON.createObjectNode().put("id", user.path("userId").asLong()).put("name", user.path("fullName").asText())
            .put("imageURL", user.path("profilePic").asText()).put("role", "user").put("isVerified", false);
    }

    // Answers

    static ObjectNode ok(JsonNode data) {
        ObjectNode answer = JSON.createObjectNode().put("status", "success").put("errorCode", 0).put("message", "");
        answer.set("data", data);
        return answer;
    }

    /** A refusal in the shape the app reads: status other than "success", errorCode, message. */
    static ObjectNode refuse(String message) {
        return JSON.createObjectNode().put("status", "error").put("errorCode", 1).put("message", message).putNull("data");
    }

    private static ObjectNode object(String name, JsonNode value) {
        ObjectNode node = JSON.createObjectNode();
        node.set(name, value);
        return node;
    }

    private static ObjectNode object(String name, String value) {
        return JSON.createObjectNode().put(name, value);
    }

    private static ArrayNode listOf(List<JsonNode> items) {
        ArrayNode list = JSON.createArrayNode();
        if (items != null) list.addAll(items);
        return list;
    }

    /** One call: its path (without "api/v4/"), its query, form or JSON fields, and its token. */
    private final class Request {
        final String method;
        final String path;
        final ObjectNode fields = JSON.createObjectNode();
        final byte[] bytes;
        private final HttpExchange exchange;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getRawPath().replaceAll("/+", "/").replaceFirst("^/", "").replaceFirst("^api/v4/", "");
            parseForm(exchange.getRequestURI().getRawQuery());
            bytes = exchange.getRequestBody().readAllBytes();
            String body = new String(bytes, StandardCharsets.UTF_8);
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json") && !body.isBlank()) {
                JsonNode node = JSON.readTree(body);
                if (node.isObject()) node.fields().forEachRemaining(f -> fields.put(f.getKey(), f.getValue().isValueNode() ? f.getValue().asText() : f.getValue().toString()));
            } else if (type.contains("form-urlencoded")) {
                parseForm(body);
            }
        }

        private void parseForm(String form) {
            if (form == null || form.isEmpty()) return;
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }

        /** Every value of a query field that repeats (category=1&category=2). */
        List<String> all(String name) {
            List<String> values = new ArrayList<>();
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length > 1 && URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals(name)) values.add(URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
            return values;
        }

        String need(String name) {
            return need(name, name + " is missing");
        }

        /** A field whose absence the app shows to the user: the refusal says it in words. */
        String need(String name, String message) {
            String value = fields.path(name).asText("");
            if (value.isEmpty()) throw new IllegalArgumentException(message);
            return value;
        }

        String token() {
            String token = fields.path("access_token").asText("");
            String header = exchange.getRequestHeaders().getFirst("Authorization");
            return token.isEmpty() && header != null ? header.replaceFirst("^Bearer ", "") : token;
        }

        String userId() {
            String userId = tokens.get(token());
            if (userId == null || !users.containsKey(userId)) throw new IllegalArgumentException("Not signed in");
            return userId;
        }

        ObjectNode user() {
            return users.get(userId());
        }
    }
}
