/*
 * Backend stand-in: the account paths. SMS codes: one random 6-digit code per mobile, kept in the
 * "captcha" table (rows {mobile, code}) where a test reads what the SMS would deliver; sign-up
 * stores the user in the "user" table with the role under "type"; log-in by password or code
 * answers a token from issueToken as "id_token"; password reset and change, mobile change, the
 * profile (GET and PUT /api/account, the user also at the top level as "user"), third-party
 * login bindings ("thirdParty" table), the user's companies (the company area's "company" and
 * "userCompany" tables) and real-name identity (a name and an 18-character ID number make the user
 * "verify" true).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

import static backend.Backend.now;
import static backend.Backend.textOrNull;

class AccountRoutes {

    private static final Random RANDOM = new Random();

    static void register(Backend backend) {
        Table users = backend.table("user", "userId");
        Table captchas = backend.table("captcha", "captchaId");
        Table thirdParties = backend.table("thirdParty", "thirdPartyId");

        backend.open("POST", "/api/captcha", call -> {
            String mobile = textOrNull(call.json(), "mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                return Reply.fail("请输入正确的手机号");
            }
            JsonObject row = captchas.first("mobile", mobile);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("mobile", mobile);
            }
            row.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            captchas.insert(row);
            JsonObject content = new JsonObject();
            content.addProperty("mobile", mobile);
            return Reply.ok(content, "验证码发送成功");
        });

        backend.open("POST", "/api/captcha/verify", call -> {
            JsonObject body = call.json();
            String mobile = textOrNull(body, "mobile");
            if (findCode(captchas, mobile, textOrNull(body, "code")) == null) {
                return Reply.fail("验证码错误");
            }
            JsonObject content = new JsonObject();
            content.addProperty("mobile", mobile);
            return Reply.ok(content);
        });

        backend.open("POST", "/api/captcha/login", call -> {
            JsonObject body = call.json();
            String mobile = textOrNull(body, "username");
            JsonObject captcha = findCode(captchas, mobile, textOrNull(body, "code"));
            if (captcha == null) {
                return Reply.fail("验证码错误");
            }
            if (users.first("username", mobile) == null) {
                return Reply.fail("该手机号尚未注册");
            }
            captchas.remove(captcha.get("captchaId").getAsInt());
            return tokenReply(backend, mobile);
        });

        backend.open("POST", "/api/authenticate", call -> {
            JsonObject body = call.json();
            JsonObject user = users.first("username", textOrNull(body, "username"));
            String password = textOrNull(body, "password");
            if (user == null || password == null || !password.equals(textOrNull(user, "password"))) {
                return Reply.fail("手机号或密码错误");
            }
            return tokenReply(backend, textOrNull(user, "username"));
        });

        backend.open("POST", "/api/account/signup", call -> {
            JsonObject body = call.json();
            String mobile = textOrNull(body, "username");
            JsonObject captcha = findCode(captchas, mobile, textOrNull(body, "code"));
            if (captcha == null) {
                return Reply.fail("验证码错误");
            }
            if (users.first("username", mobile) != null) {
                return Reply.fail("该手机号已注册");
            }
            if (textOrNull(body, "password") == null || textOrNull(body, "type") == null) {
                return Reply.fail("请填写密码并选择身份");
            }
            captchas.remove(captcha.get("captchaId").getAsInt());
            JsonObject user = new JsonObject();
            user.addProperty("username", mobile);
            user.addProperty("mobile", mobile);
            user.addProperty("password", textOrNull(body, "password"));
            user.addProperty("nickname", textOrNull(body, "nickname"));
            user.addProperty("inviteMobile", textOrNull(body, "inviteMobile"));
            user.addProperty("type", textOrNull(body, "type"));
            user.addProperty("imToken", mobile);
            user.addProperty("male", false);
            user.addProperty("verify", false);
            user.addProperty("photo", "");
            user.addProperty("addTime", now());
            user.addProperty("updateTime", now());
            users.insert(user);
            return Reply.ok(userInfo(user), "注册成功");
        });

        backend.open("POST", "/api/account/forget-password/reset", call -> {
            JsonObject body = call.json();
            String mobile = textOrNull(body, "mobile");
            JsonObject captcha = findCode(captchas, mobile, textOrNull(body, "code"));
            if (captcha == null) {
                return Reply.fail("验证码错误");
            }
            JsonObject user = users.first("username", mobile);
            if (user == null) {
                return Reply.fail("该手机号尚未注册");
            }
            captchas.remove(captcha.get("captchaId").getAsInt());
            user.addProperty("password", textOrNull(body, "password"));
            user.addProperty("updateTime", now());
            return Reply.ok(userInfo(user), "密码重置成功");
        });

        backend.route("POST", "/api/account/change-password", call -> {
            JsonObject body = call.json();
            String oldPassword = textOrNull(body, "oldPassword");
            if (oldPassword == null || !oldPassword.equals(textOrNull(call.user, "password"))) {
                return Reply.fail("原密码错误");
            }
            call.user.addProperty("password", textOrNull(body, "password"));
            call.user.addProperty("updateTime", now());
            return Reply.ok(userInfo(call.user), "密码修改成功");
        });

        backend.route("POST", "/api/account/change-mobile", call -> {
            JsonObject body = call.json();
            String mobile = textOrNull(body, "mobile");
            JsonObject captcha = findCode(captchas, mobile, textOrNull(body, "code"));
            if (captcha == null) {
                return Reply.fail("验证码错误");
            }
            if (users.first("username", mobile) != null) {
                return Reply.fail("该手机号已被使用");
            }
            captchas.remove(captcha.get("captchaId").getAsInt());
            call.user.addProperty("username", mobile);
            call.user.addProperty("mobile", mobile);
            call.user.addProperty("imToken", mobile);
            call.user.addProperty("updateTime", now());
            backend.dropToken(call.token);
            return Reply.ok(userInfo(call.user), "换绑成功");
        });

        backend.route("GET", "/api/account", call -> accountReply(call.user));

        // The profile form sends the whole profile with the username; MainActivity sends only the
        // Getui clientId, where male is the primitive's default and is not applied.
        backend.route("PUT", "/api/account", call -> {
            JsonObject body = call.json();
            for (String field : new String[]{"nickname", "email", "photo", "hometownAddress", "address", "birthday",
                    "openid", "alipayName", "alipayPhone", "clientId", "remindNumber"}) {
                if (textOrNull(body, field) != null) {
                    call.user.addProperty(field, textOrNull(body, field));
                }
            }
            if (textOrNull(body, "username") != null && body.has("male")) {
                call.user.addProperty("male", body.get("male").getAsBoolean());
            }
            call.user.addProperty("updateTime", now());
            return accountReply(call.user);
        });

        backend.route("POST", "/api/user/verify", call -> {
            JsonObject body = call.json();
            if (!Backend.notEmpty(textOrNull(body, "realname"))) {
                return Reply.fail("请输入真实姓名");
            }
            if (textOrNull(body, "idCard") == null || textOrNull(body, "idCard").length() != 18) {
                return Reply.fail("请输入18位身份证号");
            }
            call.user.addProperty("realname", textOrNull(body, "realname"));
            call.user.addProperty("idCard", textOrNull(body, "idCard"));
            call.user.addProperty("verify", true);
            return Reply.ok(userInfo(call.user), "认证成功");
        });

        backend.route("GET", "/api/user/third-parties", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject row : thirdParties.where(r -> r.get("userId").getAsInt() == call.userId())) {
                list.add(row);
            }
            return Reply.ok(list);
        });

        backend.route("POST", "/api/third-party/bind", call -> {
            JsonObject body = call.json();
            String providerId = textOrNull(body, "providerId");
            String providerUserId = textOrNull(body, "providerUserId");
            // one account per provider for a user, and a third-party account binds one user
            for (JsonObject row : thirdParties.where(r -> providerId != null && providerId.equals(textOrNull(r, "providerId"))
                    && (r.get("userId").getAsInt() == call.userId()
                    || providerUserId != null && providerUserId.equals(textOrNull(r, "providerUserId"))))) {
                thirdParties.remove(row.get("thirdPartyId").getAsInt());
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", call.userId());
            row.addProperty("providerId", providerId);
            row.addProperty("providerUserId", providerUserId);
            row.addProperty("displayName", textOrNull(body, "displayName"));
            row.addProperty("imageUrl", textOrNull(body, "imageUrl"));
            return Reply.ok(thirdParties.insert(row), "绑定成功");
        });

        backend.route("POST", "/api/third-party/unbind", call -> {
            String providerId = textOrNull(call.json(), "providerId");
            JsonObject row = null;
            for (JsonObject r : thirdParties.where(r -> r.get("userId").getAsInt() == call.userId()
                    && providerId != null && providerId.equals(textOrNull(r, "providerId")))) {
                row = thirdParties.remove(r.get("thirdPartyId").getAsInt());
            }
            if (row == null) {
                return Reply.fail("未绑定该账号");
            }
            return Reply.ok(row, "解绑成功");
        });

        backend.route("GET", "/api/user/companies", call -> {
            Table companies = backend.table("company", "companyId");
            JsonArray list = new JsonArray();
            for (JsonObject link : backend.table("userCompany", "userCompanyId")
                    .where(r -> r.has("userId") && r.get("userId").getAsInt() == call.userId())) {
                if (companies.get(link.get("companyId").getAsInt()) != null) {
                    list.add(CompanyRoutes.staffJson(backend, link));
                }
            }
            return Reply.ok(list);
        });
    }

    /** The user's row as the app reads it (response.UserInfo): everything but the password. */
    static JsonObject userInfo(JsonObject user) {
        JsonObject info = user.deepCopy();
        info.remove("password");
        return info;
    }

    /** A copy of the row with the user whose id is its idField as key (none when there is no such user). */
    static JsonObject withUser(Table users, JsonObject row, String idField, String key) {
        JsonObject item = row.deepCopy();
        JsonElement id = row.get(idField);
        JsonObject user = id == null || id.isJsonNull() ? null : users.get(id.getAsInt());
        item.add(key, user == null ? null : userInfo(user));
        return item;
    }

    /** A copy of the row with its userId's user as "user". */
    static JsonObject withUser(Table users, JsonObject row) {
        return withUser(users, row, "userId", "user");
    }

    /** The profile, with the user at the top level as "user" too. */
    private static Reply accountReply(JsonObject user) {
        JsonObject info = userInfo(user);
        JsonObject top = new JsonObject();
        top.add("user", info);
        return Reply.topLevel(info, "成功", top);
    }

    /** A log-in: the token issued for the user, read by the app as "id_token" (at the top level too). */
    private static Reply tokenReply(Backend backend, String username) {
        JsonObject content = new JsonObject();
        content.addProperty("id_token", backend.issueToken(username));
        return Reply.topLevel(content, "登录成功", content);
    }

    private static JsonObject findCode(Table captchas, String mobile, String code) {
        JsonObject row = mobile == null ? null : captchas.first("mobile", mobile);
        return row != null && textOrNull(row, "code").equals(code) ? row : null;
    }

}
