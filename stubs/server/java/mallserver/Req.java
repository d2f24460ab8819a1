// Stand-in mall server: one parsed request (query, form or multipart fields, uploaded files, session user).
package mallserver;

import java.util.HashMap;
import java.util.Map;

final class Req {
    /** An error reply: {"code":code,"message":message,"data":data}. */
    static final class ApiError extends RuntimeException {
        final int code;
        final Object data;

        ApiError(int code, String message) {
            this(code, message, null);
        }

        ApiError(int code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /** A success reply with its own message. */
    static final class Ok {
        final String message;
        final Object data;

        Ok(String message, Object data) {
            this.message = message;
            this.data = data;
        }
    }

    /** A non-JSON reply (images, files, pages). */
    static final class Raw {
        final byte[] body;
        final String type;

        Raw(byte[] body, String type) {
            this.body = body;
            this.type = type;
        }
    }

    static final class Part {
        final String name, fileName, type;
        final byte[] body;

        Part(String name, String fileName, String type, byte[] body) {
            this.name = name;
            this.fileName = fileName;
            this.type = type;
            this.body = body;
        }
    }

    final String method, path, base;
    final Map<String, String> p = new HashMap<>();
    final Map<String, Part> files = new HashMap<>();
    State.User user;
    String setCookie;

    Req(String method, String path, String base) {
        this.method = method;
        this.path = path;
        this.base = base;
    }

    boolean has(String k) {
        String v = p.get(k);
        return v != null && !v.isEmpty();
    }

    String s(String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    int i(String k) {
        return (int) d(k);
    }

    long l(String k) {
        return (long) d(k);
    }

    double d(String k) {
        try {
            return has(k) ? Double.parseDouble(s(k)) : 0;
        } catch (NumberFormatException e) {
            throw new ApiError(400, "bad value for " + k);
        }
    }

    /** The logged-in user; 401 when the request has no valid session. */
    State.User need() {
        if (user == null) throw new ApiError(401, "Please log in");
        return user;
    }
}
