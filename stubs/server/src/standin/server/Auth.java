package standin.server;

import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Stand-in API server: login against table "users" (userName + password) and tokens kept in
 * table "tokens" as {token, userId}.
 */
public class Auth {
    private final Store store;

    public Auth(Store store) {
        this.store = store;
    }

    /**
     * The user row (a copy without the password) with a new "token", or null when the name is
     * unknown or the password is wrong.
     */
    public JsonObject login(String userName, String password) {
        JsonObject user = store.first("users", "userName", userName == null ? "" : userName);
        if (user == null || password == null || !password.equals(Store.str(user, "password"))) {
            return null;
        }
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.addProperty("token", issueToken(Store.str(user, "userId")));
        return copy;
    }

    public String issueToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject row = new JsonObject();
        row.addProperty("token", token);
        row.addProperty("userId", userId);
        store.insert("tokens", row);
        return token;
    }

    /** The user id the token was issued for, or null. */
    public String userIdForToken(String token) {
        JsonObject row = token == null ? null : store.first("tokens", "token", token);
        return row == null ? null : Store.str(row, "userId");
    }

    /** The stored user row for an id, or null. */
    public JsonObject user(String userId) {
        return userId == null ? null : store.first("users", "userId", userId);
    }
}
