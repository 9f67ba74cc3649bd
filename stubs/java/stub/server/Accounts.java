package stub.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The sign-in part of the SDK server stand-in: accounts it registers itself (FastReg), signs in by
 * name and password (Login) or by platform id (FastLogin, making the account on first use), and
 * describes (PlayerInfo).
 */
public class Accounts {
    private static final String LETTERS = "abcdefghijkmnpqrstuvwxyz23456789";

    /** One account, as the server keeps it. */
    public static class Account {
        public final String pid;
        public final String username;
        public final String password;
        public final int plat;
        final String token;
        public volatile boolean noAds;

        Account(String pid, String username, String password, int plat, String token) {
            this.pid = pid;
            this.username = username;
            this.password = password;
            this.plat = plat;
            this.token = token;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final AtomicLong nextPid = new AtomicLong(100001);
    private final Map<String, Account> byPid = new ConcurrentHashMap<>();
    private final Map<String, Account> byName = new ConcurrentHashMap<>();
    private final Map<String, Account> byPlatformId = new ConcurrentHashMap<>();
    /** How many registrations and sign-ins it answers with a refusal; set by a test. */
    public volatile int refusals;

    public Account find(String pid) {
        return byPid.get(pid);
    }

    String answer(String func, Map<String, String> params) {
        if (refusals > 0) {
            refusals--;
            return SdkServer.error(503, "service busy");
        }
        switch (func) {
            case "FastReg": {
                Account account = register("guest" + text(6), text(8), 1);
                JsonObject data = new JsonObject();
                data.addProperty("username", account.username);
                data.addProperty("password", account.password);
                return SdkServer.envelope("registered", data);
            }
            case "Login": {
                Account account = byName.get(String.valueOf(params.get("username")));
                if (account == null || !account.password.equals(params.get("password"))) {
                    return SdkServer.error(401, "wrong username or password");
                }
                return SdkServer.envelope("ok", describe(account));
            }
            case "FastLogin": {
                int plat = Integer.parseInt(params.get("plat_type"));
                String key = plat + ":" + params.get("g_id");
                Account account = byPlatformId.computeIfAbsent(key, k -> register("p" + plat + text(8), text(8), plat));
                return SdkServer.envelope("ok", describe(account));
            }
            case "PlayerInfo": {
                Account account = byPid.get(String.valueOf(params.get("pid")));
                if (account == null || !String.valueOf(account.plat).equals(params.get("plat_type"))) {
                    return SdkServer.error(404, "no such player");
                }
                return SdkServer.envelope("ok", describe(account));
            }
            default:
                return SdkServer.envelope("A password reset mail was sent to " + params.get("email") + ".", new JsonObject());
        }
    }

    private Account register(String username, String password, int plat) {
        String pid = String.valueOf(nextPid.getAndIncrement());
        Account account = new Account(pid, username, password, plat, text(16));
        byPid.put(pid, account);
        byName.put(username, account);
        return account;
    }

    private JsonObject describe(Account account) {
        JsonObject data = new JsonObject();
        data.addProperty("username", account.username);
        data.addProperty("pid", account.pid);
        data.addProperty("uid", "u" + account.pid);
        data.addProperty("nickname", account.username);
        data.addProperty("plat", account.plat);
        data.addProperty("email", "");
        data.addProperty("token", account.token);
        data.addProperty("is_ad", account.noAds ? 1 : 0);
        return data;
    }

    private String text(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(LETTERS.charAt(random.nextInt(LETTERS.length())));
        }
        return sb.toString();
    }
}
