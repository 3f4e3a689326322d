package com.solronix.stub.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the backend's app-upgrade endpoint (which can't be had): answers the version on offer
 * in that endpoint's own envelope {"code":200,"serverTime":…,"packageInfo":…}, and serves the package.
 */
public class AppApi {

    /** A release: numeric version strings, as the app compares them with its versionCode. */
    public static class Release {
        public String packageName;
        public String targetVersion;
        public String showVersion;
        public String minVersion;
        public String desc;
        public String pubDate;
    }

    private final State state;
    private final StubServer server;

    public AppApi(State state, StubServer server) {
        this.state = state;
        this.server = server;
    }

    /** /yomc/c/install/update: the release for the asking package, with a URL serving its file. */
    public Object update(StubServer.Call call) {
        Release r = state.app;
        JsonObject answer = new JsonObject();
        answer.addProperty("serverTime", String.valueOf(System.currentTimeMillis()));
        if (r == null || !r.packageName.equals(call.str("packageName"))) {
            answer.addProperty("code", 404);
            return new StubServer.OwnEnvelope(answer);
        }
        byte[] file = ("stand-in package " + r.packageName + " " + r.targetVersion).getBytes(StandardCharsets.UTF_8);
        JsonObject info = StubServer.GSON.toJsonTree(r).getAsJsonObject();
        info.addProperty("fileSize", String.valueOf(file.length));
        info.addProperty("filepath", server.putFile(r.packageName + "-" + r.targetVersion + ".apk", file));
        answer.addProperty("code", 200);
        answer.add("packageInfo", info);
        return new StubServer.OwnEnvelope(answer);
    }
}
