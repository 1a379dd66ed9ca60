/*
 * Stand-in for the app's Socket.IO servers (live chat, live-room chat and gifts, live-room
 * control, discovery live-room updates, raffle, legacy chat), which can't be had here: one
 * netty-socketio server (Engine.IO v4 for socket.io-client 2.x, v3 for the legacy nkzawa client)
 * holds the namespaces of seed.json "sockets".
 * A client joins the room its query or headers name ("room"). An event under "relay" is kept in
 * the room's history and sent on to the room's other clients under the named event (or, where the
 * relay names a field "to", as its "send" payload to the clients of the user that field names), and
 * acknowledged with what was relayed where the namespace names a "sender", else with nothing; an
 * event under "history" is answered with what the room received, newest first; one under "answers" with seed data
 * (by the acknowledgement, or by the same event where the client asks for none). The namespace ""
 * is the legacy chat's.
 * Where a namespace names a "sender" field, a relayed message gets its date and its sender: the
 * user whose token the client gave, and where it names an "echo" role, the sender is sent its own
 * message back with that role. Where it names a "profile" event, a client that connects is
 * sent its user's profile in the room under that event. A relayed item that names a user and a
 * co-host status (a "user" and a "status", or a message to one user whose "send" has a "status")
 * keeps that status as the user's in the room, as of when it came. A request under "members" is
 * answered with the room's other clients in its "section": "active", "invited" (or "declined"),
 * "requests" (status "requested"), and in the section named, those with none of these as status
 * "none"; each with its status and its time, in time then id order, by page (after
 * "lastItemInCurrentPage", at most "count") and "filterText". Where a namespace names "dates" in
 * "seconds", a relayed message's date is in seconds. The stand-in computes some answers from its kept state
 * (on: an event's answer; onConnect: what a client is sent when it connects).
 */
package com.ralnoza.mea.backend;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.corundumstudio.socketio.handler.ClientHead;
import com.corundumstudio.socketio.protocol.Packet;
import com.corundumstudio.socketio.protocol.PacketType;
import com.corundumstudio.socketio.transport.NamespaceClient;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiFunction;
import java.util.function.Function;

final class SocketRelay {

    private final SocketIOServer server;
    private final int port;
    /** What each room received, by namespace, room and server event. */
    private final Map<String, List<JsonNode>> history = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong();
    /** Each user's co-host status (CoHostParticipationStatus) and its time, by namespace, room and user id. */
    private final Map<String, ObjectNode> statuses = new ConcurrentHashMap<>();
    /** The member list's section of each co-host status that has its own. */
    private static final Map<String, String> SECTIONS = Map.of("active", "active", "invited", "invited", "declined", "invited", "requested", "requests");
    /** The sender that a token names, in the shape of the app's chat user, or null. */
    private final Function<String, JsonNode> senders;
    /** The profile that a token's user has in a room, or null. */
    private final BiFunction<String, String, JsonNode> profiles;
    /** The seed's namespaces, each with the keys of its room. */
    private final JsonNode namespaces;
    /** Sends the noops of clients that move to the websocket. */
    private final ScheduledExecutorService noops = Executors.newSingleThreadScheduledExecutor();

    /** An answer computed from the client that asks (its token), its room and the request; null answers nothing. */
    interface Action {
        JsonNode answer(SocketIOClient client, String room, JsonNode request);
    }

    SocketRelay(int port, JsonNode namespaces, Function<String, JsonNode> senders, BiFunction<String, String, JsonNode> profiles) {
        this.port = port;
        this.senders = senders;
        this.profiles = profiles;
        this.namespaces = namespaces;
        Configuration configuration = new Configuration();
        configuration.setHostname("127.0.0.1");
        configuration.setPort(port);
        // A restart (the next test's) binds again while the last one's connections wait to close.
        configuration.getSocketConfig().setReuseAddress(true);
        server = new SocketIOServer(configuration);
        namespaces.fields().forEachRemaining(entry -> serve(server.addNamespace(entry.getKey()), entry.getValue()));
        // netty-socketio answers a client's upgrade probe with one noop on the polling transport.
        // Where that noop ends a poll that the client follows with a new one before it reads the
        // probe's answer, the client pauses to wait for the new poll, which the server ends only
        // with its next ping (every 25 s), mostly past the upgrade timeout (10 s): the server then
        // drops the client, and what the client sent or was sent meanwhile is lost. As Engine.IO's
        // own server does, a noop follows every 100 ms until the client is on the websocket.
        server.addPingListener(client -> noopUntilUpgraded(((NamespaceClient) client).getBaseClient(), configuration.getUpgradeTimeout() / 100));
    }

    /** Sends a client a noop on its polling transport every 100 ms, at most the given times, until it is on the websocket. */
    private void noopUntilUpgraded(ClientHead client, int times) {
        noops.schedule(() -> {
            if (times == 0 || !client.isConnected() || client.getCurrentTransport() == Transport.WEBSOCKET) return;
            client.send(new Packet(PacketType.NOOP, client.getEngineIOVersion()), Transport.POLLING);
            noopUntilUpgraded(client, times - 1);
        }, 100, TimeUnit.MILLISECONDS);
    }

    int port() {
        return port;
    }

    void start() {
        server.start();
    }

    void stop() {
        server.stop();
        noops.shutdownNow();
    }

    /** How many clients a room of a namespace holds. */
    int clients(String namespace, String room) {
        return server.getNamespace(namespace).getRoomOperations(room).getClients().size();
    }

    /** Sends an event to every client in a room of a namespace. */
    void send(String namespace, String room, String event, JsonNode payload) {
        SocketIONamespace target = server.getNamespace(namespace);
        if (target != null) target.getRoomOperations(room).sendEvent(event, payload(target, payload));
    }

    /** Sends an event to every client in a room of a namespace but one. */
    void send(String namespace, String room, String event, JsonNode payload, SocketIOClient except) {
        SocketIONamespace target = server.getNamespace(namespace);
        target.getRoomOperations(room).sendEvent(event, except, payload(target, payload));
    }

    /** Sends an event to the clients of one user (by id) in a room of a namespace. */
    void send(String namespace, String room, String userId, String event, JsonNode payload) {
        SocketIONamespace target = server.getNamespace(namespace);
        for (SocketIOClient client : target.getRoomOperations(room).getClients()) {
            JsonNode profile = profiles.apply(tokenOf(client), room);
            if (profile != null && profile.path("id").asText().equals(userId)) client.sendEvent(event, payload(target, payload));
        }
    }

    /** What a room of a namespace received under a server event, oldest first. */
    List<JsonNode> received(String namespace, String room, String event) {
        return history.getOrDefault(namespace + " " + room + " " + event, List.of());
    }

    /** Keeps a user's co-host status in a room of a namespace, as of now. */
    void status(String namespace, String room, String userId, String status) {
        statuses.put(namespace + " " + room + " " + userId, BackendStandIn.JSON.createObjectNode()
            .put("status", status).put("statusChangeTimeStamp", System.currentTimeMillis()));
    }

    /** A user's co-host status in a room of a namespace, "none" where none is kept. */
    String status(String namespace, String room, String userId) {
        return statuses.getOrDefault(namespace + " " + room + " " + userId, BackendStandIn.JSON.createObjectNode()).path("status").asText("none");
    }

    /** Answers an event of a namespace with what the action computes, by acknowledgement or the same event. */
    void on(String namespace, String event, Action action) {
        server.getNamespace(namespace).addEventListener(event, Object.class, (client, data, ack) -> {
            JsonNode answer = action.answer(client, roomOf(client, namespaces.path(namespace).path("room")), parse(data));
            if (answer != null) answer(client, event, ack, answer.toString());
        });
    }

    /** Sends a client that connects to a namespace what the action computes, under the event. */
    void onConnect(String namespace, String event, Action action) {
        server.getNamespace(namespace).addConnectListener(client -> {
            JsonNode payload = action.answer(client, roomOf(client, namespaces.path(namespace).path("room")), null);
            if (payload != null) client.sendEvent(event, payload.toString());
        });
    }

    private void serve(SocketIONamespace namespace, JsonNode config) {
        namespace.addConnectListener(client -> {
            String room = roomOf(client, config.path("room"));
            client.joinRoom(room);
            // Where the namespace names a "profile" event, the client is told its own profile there.
            JsonNode profile = config.has("profile") ? profiles.apply(tokenOf(client), room) : null;
            if (profile != null) client.sendEvent(config.path("profile").asText(), profile.toString());
        });
        config.path("relay").fields().forEachRemaining(relay -> namespace.addEventListener(relay.getKey(), Object.class, (client, data, ack) -> {
            String room = roomOf(client, config.path("room"));
            JsonNode item = parse(data);
            if (item.isObject() && !item.has("id")) ((ObjectNode) item).put("id", ids.incrementAndGet());
            if (item.isObject() && config.has("sender")) {
                long now = System.currentTimeMillis();
                ((ObjectNode) item).put("date", config.path("dates").asText().equals("seconds") ? now / 1000 : now);
                ((ObjectNode) item).set(config.path("sender").asText(), senders.apply(tokenOf(client)));
            }
            JsonNode target = relay.getValue();
            String event = target.isObject() ? target.path("event").asText() : target.asText();
            history.computeIfAbsent(namespace.getName() + " " + room + " " + event, k -> new ArrayList<>()).add(item);
            // An item that names a user and a co-host status (or a message to one user that sends one) keeps it as the user's.
            JsonNode status = (target.has("to") ? target.path("send") : item).path("status");
            String user = target.has("to") ? item.path(target.path("to").asText()).asText() : item.path("user").path("id").asText();
            if (status.isTextual() && !user.isEmpty()) status(namespace.getName(), room, user, status.asText());
            if (target.has("to")) {
                send(namespace.getName(), room, user, event, target.path("send"));
            } else {
                send(namespace.getName(), room, event, item, client);
                // Where the namespace names an "echo" role, the sender gets its own message back as that role.
                if (config.has("echo") && item.path(config.path("sender").asText()).isObject()) {
                    JsonNode own = item.deepCopy();
                    ((ObjectNode) own.path(config.path("sender").asText())).put("role", config.path("echo").asText());
                    client.sendEvent(event, payload(namespace, own));
                }
            }
            // A message that the namespace gives a sender is acknowledged with what was relayed; a control, with nothing.
            if (ack.isAckRequested()) ack.sendAckData(config.has("sender") ? item.toString() : "{}");
        }));
        config.path("history").fields().forEachRemaining(request -> namespace.addEventListener(request.getKey(), Object.class, (client, data, ack) -> {
            String key = namespace.getName() + " " + roomOf(client, config.path("room")) + " " + request.getValue().asText();
            // Newest first, older than the request's reference message, at most its limit.
            JsonNode asked = parse(data);
            List<JsonNode> received = history.getOrDefault(key, List.of());
            String reference = asked.hasNonNull("referenceMessageId") ? asked.get("referenceMessageId").asText() : null;
            int end = received.size();
            while (reference != null && end > 0 && !received.get(end - 1).path("id").asText().equals(reference)) end--;
            if (reference != null && end > 0) end--;
            ArrayNode items = BackendStandIn.JSON.createArrayNode();
            for (int i = end - 1; i >= 0 && items.size() < asked.path("limit").asInt(Integer.MAX_VALUE); i--) items.add(received.get(i));
            if (ack.isAckRequested()) ack.sendAckData(items.toString()); else client.sendEvent(request.getKey(), payload(namespace, items));
        }));
        config.path("members").fields().forEachRemaining(request -> namespace.addEventListener(request.getKey(), Object.class, (client, data, ack) -> {
            String room = roomOf(client, config.path("room"));
            JsonNode asked = parse(data);
            // In the asked section, those whose name holds the filter text, after the page's last item, at most count.
            String filter = asked.hasNonNull("filterText") ? asked.get("filterText").asText().toLowerCase(Locale.ROOT) : "";
            Comparator<JsonNode> order = Comparator.comparingLong((JsonNode member) -> member.path("statusChangeTimeStamp").asLong())
                .thenComparingLong(member -> member.path("user").path("id").asLong());
            List<JsonNode> members = new ArrayList<>();
            for (SocketIOClient other : namespace.getRoomOperations(room).getClients()) {
                JsonNode profile = other == client ? null : profiles.apply(tokenOf(other), room);
                if (profile == null || !profile.path("name").asText().toLowerCase(Locale.ROOT).contains(filter)) continue;
                // A status with a section of its own is answered with its time; any other, in the section named, as "none".
                ObjectNode kept = statuses.get(namespace.getName() + " " + room + " " + profile.path("id").asText());
                String section = kept == null ? null : SECTIONS.get(kept.path("status").asText());
                ObjectNode member = section != null ? kept.deepCopy() : BackendStandIn.JSON.createObjectNode().put("status", "none").put("statusChangeTimeStamp", 0);
                member.set("user", profile);
                if ((section != null ? section : request.getValue().asText()).equals(asked.path("section").asText())
                    && (!asked.path("lastItemInCurrentPage").isObject() || order.compare(member, asked.get("lastItemInCurrentPage")) > 0)) members.add(member);
            }
            members.sort(order);
            ArrayNode page = BackendStandIn.JSON.createArrayNode();
            page.addAll(members.subList(0, Math.min(members.size(), asked.path("count").asInt(members.size()))));
            answer(client, request.getKey(), ack, page.toString());
        }));
        config.path("answers").fields().forEachRemaining(answer -> namespace.addEventListener(answer.getKey(), Object.class, (client, data, ack) -> {
            answer(client, answer.getKey(), ack, answer.getValue().toString());
        }));
    }

    /** Answers by the acknowledgement where the client asks for one, else by the same event. */
    private static void answer(SocketIOClient client, String event, AckRequest ack, String answer) {
        if (ack.isAckRequested()) ack.sendAckData(answer); else client.sendEvent(event, answer);
    }

    /** The token of the client's "token" header, or of the legacy chat's "Authorization" query. */
    static String tokenOf(SocketIOClient client) {
        String token = client.getHandshakeData().getHttpHeaders().get("token");
        return String.valueOf(token != null ? token : client.getHandshakeData().getSingleUrlParam("Authorization"));
    }

    /** The legacy chat's client reads JSON objects and arrays; the others read JSON strings. */
    private static Object payload(SocketIONamespace namespace, JsonNode item) {
        return namespace.getName().isEmpty() ? item : item.toString();
    }

    /** The room that the client's query or headers name under the first key that is given. */
    private static String roomOf(SocketIOClient client, JsonNode keys) {
        for (JsonNode key : keys) {
            String value = client.getHandshakeData().getSingleUrlParam(key.asText());
            if (value == null) value = client.getHandshakeData().getHttpHeaders().get(key.asText());
            if (value != null) return value;
        }
        return "";
    }

    private static JsonNode parse(Object data) {
        try {
            return data instanceof String ? BackendStandIn.JSON.readTree((String) data) : BackendStandIn.JSON.valueToTree(data);
        } catch (IOException e) {
            return BackendStandIn.JSON.getNodeFactory().textNode(String.valueOf(data));
        }
    }
}
