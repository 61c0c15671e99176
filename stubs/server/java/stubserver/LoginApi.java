// Stand-in for the app's API server (stubs/, not part of the app): login/* (contract section 1) -
// one-time SMS/e-mail codes (no SMS is sent: the code is logged and kept for StubServer.lastCode),
// registration, password and code login, password reset, social login and sessions.
package stubserver;

import static stubserver.Router.obj;

import stubserver.State.User;

class LoginApi {
    static void register(Router r, State s) {
        r.on("login/sendPhoneCode", q -> sendCode(s, q, "请输入手机号"));
        r.on("login/sendEmailCode", q -> sendCode(s, q, "请输入邮箱"));
        r.on("login/registerPhone", q -> registerOrBind(s, q, true));
        r.on("login/registerEmail", q -> registerOrBind(s, q, false));
        r.on("login/loginPhone", q -> passwordLogin(s, q));
        r.on("login/loginEmail", q -> passwordLogin(s, q));
        r.on("login/do_login", q -> {
            String phone = q.p("account");
            s.useCode(phone, "-1", q.p("send_code"));
            User u = s.byAccount(phone);
            if (u == null) u = s.newUser(phone, "", "");
            q.message = "登录成功";
            return s.record(u, s.login(u));
        });
        r.on("login/forgetPassPhone", q -> resetPassword(s, q));
        r.on("login/forgetPassEmail", q -> resetPassword(s, q));
        r.on("login/socialValidate", q -> {
            State.Social in = social(q);
            User u = linkedTo(s, in);
            if (u == null) {
                q.message = "请绑定手机号";
                return obj("type", in.type, "can_login", "0", "login_info", s.record(new User(), ""));
            }
            u.social.put(in.type, in);
            q.message = "登录成功";
            return obj("type", in.type, "can_login", "1", "login_info", s.record(u, s.login(u)));
        });
        r.on("login/socialBindPhone", q -> {
            State.Social in = social(q);
            String phone = q.p("account");
            User u = s.byAccount(phone), linked = linkedTo(s, in);
            if (linked != null && linked != u) throw new ApiError(400, "该第三方账号已绑定其他手机号");
            s.useCode(phone, "1", q.p("send_code"));
            if (u == null) {
                u = s.newUser(phone, "", "");
                if (!in.nice_name.isEmpty()) u.nice_name = in.nice_name;
                u.thrumb_img = in.headimgurl;
                u.sex = in.sex;
            }
            u.social.put(in.type, in);
            q.message = "绑定成功";
            return s.record(u, s.login(u));
        });
        r.on("login/login_out", q -> {
            s.tokens.remove(q.token);
            q.message = "已退出登录";
            return null;
        });
        r.on("login/check_token", q -> {
            User u = q.need();
            java.util.Map<String, Object> d = s.record(u, q.token);
            d.put("is_new_add", State.now() - u.reg_time < 86400 ? "1" : "0");
            return d;
        });
    }

    private static Object sendCode(State s, Router.Req q, String empty) {
        String account = q.p("account"), type = q.p("type");
        if (account.isEmpty()) throw new ApiError(400, empty);
        if (type.equals("2") && s.byAccount(account) == null) throw new ApiError(400, "该账号未注册");
        s.newCode(account, type);
        q.message = "验证码已发送";
        return null;
    }

    /** Registration with a password; with an empty password, binds the account to the logged-in user. */
    private static Object registerOrBind(State s, Router.Req q, boolean phone) {
        String account = q.p("account"), password = q.p("password");
        User owner = s.byAccount(account);
        if (password.isEmpty()) {
            User u = q.need();
            if (owner != null && owner != u) throw new ApiError(400, phone ? "该手机号已被其他账号绑定" : "该邮箱已被其他账号绑定");
            s.useCode(account, "1", q.p("send_code"));
            if (phone) u.phone = account;
            else u.email = account;
            q.message = "绑定成功";
            return s.record(u, q.token);
        }
        if (owner != null) throw new ApiError(400, phone ? "该手机号已注册" : "该邮箱已注册");
        s.useCode(account, "1", q.p("send_code"));
        User u = s.newUser(phone ? account : "", phone ? "" : account, password);
        q.message = "注册成功";
        return s.record(u, s.login(u));
    }

    private static Object passwordLogin(State s, Router.Req q) {
        User u = s.byAccount(q.p("account"));
        if (u == null || u.password.isEmpty() || !u.password.equals(q.p("password"))) {
            throw new ApiError(400, "账号或密码错误");
        }
        q.message = "登录成功";
        return s.record(u, s.login(u));
    }

    private static Object resetPassword(State s, Router.Req q) {
        String account = q.p("account"), password = q.p("password");
        if (password.isEmpty()) throw new ApiError(400, "请输入新密码");
        User u = s.byAccount(account);
        if (u == null) throw new ApiError(400, "该账号未注册");
        s.useCode(account, "2", q.p("send_code"));
        u.password = password;
        q.message = "密码修改成功";
        return s.record(u, u == q.user ? q.token : s.login(u));
    }

    /** The social identity in the form (openid, type, unionid, tokens, avatar, sex, nice_name). */
    static State.Social social(Router.Req q) {
        State.Social x = new State.Social();
        x.type = q.p("type");
        x.openid = q.p("openid");
        x.unionid = q.p("unionid");
        x.accessToken = q.p("accessToken");
        x.refreshToken = q.p("refreshToken");
        x.headimgurl = q.p("headimgurl");
        x.sex = q.p("sex");
        x.nice_name = q.p("nice_name");
        if (x.openid.isEmpty() || x.type.isEmpty()) throw new ApiError(400, "授权信息不完整");
        return x;
    }

    /** The user already linked to this identity (same type, same openid or unionid), or null. */
    static User linkedTo(State s, State.Social in) {
        for (User u : s.users.values()) {
            State.Social have = u.social.get(in.type);
            if (have != null && (have.openid.equals(in.openid) || !in.unionid.isEmpty() && in.unionid.equals(have.unionid))) return u;
        }
        return null;
    }
}
