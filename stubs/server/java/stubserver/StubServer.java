// Stand-in for the app's API server (stubs/, not part of the app; the real server can't be had
// here). A small JDK HttpServer on 127.0.0.1 speaking the contract of shared/api-contract.md:
// form/query/multipart in, {"code","message","data"} out, identity from the `token` field.
//
// How to add an area (e.g. goods/*):
//   1. write stubserver/GoodsApi.java with `static void register(Router r, State s)`; in it,
//      r.on("goods/detail", q -> ...) for open calls, r.user("cart/add", q -> ...) for calls that
//      need a login (code 444 otherwise). A handler reads q.p("field"), q.page("page"), q.user
//      (null when logged out), sets q.message if the app shows it, and returns the `data` object
//      (Router.obj(k, v, ...), lists, beans) or throws new ApiError(code, message).
//   2. keep its data in new public fields of State (or State.more), seed-only records under a new
//      key of seed.json; register a card maker in State.cards ("goods", "article" ...) so
//      collections can show its items; message the owners with State.addMessage.
//   3. add one line to areas() below.
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    /** The areas served - the one list of them. */
    static void areas(Router r, State s) {
        LoginApi.register(r, s);
        AppApi.register(r, s);
        OssApi.register(r, s);
        UserApi.register(r, s);
        DeliveryApi.register(r, s);
        PagesApi.register(r, s);
        ContentApi.register(r, s);
        SnsApi.register(r, s);
        SearchApi.register(r, s);
        GoodsApi.register(r, s);
        CartApi.register(r, s);
        OrderApi.register(r, s);
        EventApi.register(r, s);
        AuctionApi.register(r, s);
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final State state;

    private StubServer(HttpServer http, ExecutorService pool, State state) {
        this.http = http;
        this.pool = pool;
        this.state = state;
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with fresh state from the seed. */
    public static StubServer start(int port) {
        try {
            State state = new State();
            Router router = new Router(state);
            areas(router, state);
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            });
            http.setExecutor(pool);
            http.createContext("/", router::serve);
            http.start();
            state.base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            return new StubServer(http, pool, state);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:PORT/" - the value for BaseApplication.hostUrl2, hostmbUrl and HttpUrls.mbUrl. */
    public String url() {
        return state.base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The latest SMS / e-mail code made for a phone or e-mail (null if none was made). */
    public String lastCode(String account) {
        synchronized (state) {
            State.Code c = state.codes.get(account);
            return c == null ? null : c.code;
        }
    }

    /** The server's data, for tests; lock it (synchronized) while reading from another thread. */
    public State state() {
        return state;
    }

    public static void main(String[] a) {
        StubServer s = start(a.length > 0 ? Integer.parseInt(a[0]) : 8088);
        System.out.println("[stubserver] serving " + s.url());
    }
}
