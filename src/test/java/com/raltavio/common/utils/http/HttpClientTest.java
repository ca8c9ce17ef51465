package com.raltavio.common.utils.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.raltavio.common.utils.http.entity.MyApiResult;
import com.raltavio.common.utils.http.parser.JsonResultParser;
import com.raltavio.keyguard.settings.activities.entity.UserInfoEntity;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;

/** HttpClient and RequestSender against a local server that echoes the method, content type and body. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private final HttpServer server;
    private final String[] answer = new String[1];

    public HttpClientTest() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                InputStream in = exchange.getRequestBody();
                for (int b = in.read(); b != -1; b = in.read()) {
                    body.write(b);
                }
                String path = exchange.getRequestURI().getPath();
                byte[] bytes = (path.equals("/user") ? "{\"ret\":1,\"data\":\"{\\\"n\\\":\\\"Li\\\",\\\"x\\\":2}\"}"
                        : exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Type")
                        + "\n" + body.toString("UTF-8")).getBytes("UTF-8");
                exchange.sendResponseHeaders(path.equals("/fail") ? 500 : 200, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private <T extends HttpRequest> T request(T request, String path, Object... postData) {
        request.setUrl("http://localhost:" + server.getAddress().getPort() + path);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        for (int i = 0; i < postData.length; i += 2) {
            data.put((String) postData[i], postData[i + 1]);
        }
        request.setPostData(data);
        request.setOnRequestListener(new HttpCallback() {
            public void onResponse(String response, int state, Object result, int httpCode) {
                boolean main = Looper.myLooper() == Looper.getMainLooper();
                answer[0] = state + " " + httpCode + " " + main + " " + (result instanceof MyApiResult
                        ? ((UserInfoEntity) ((MyApiResult) result).getData()).getN()
                        : result != null && result.equals(response) ? "=" : result) + " " + response;
            }
        });
        return request;
    }

    /** Waits for the answer: state, HTTP code, whether on the main thread, result ("=" for the body), body. */
    private String answer() throws InterruptedException {
        answer[0] = null;
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer[0];
    }

    @Test
    public void getPostAndFailure() throws Exception {
        HttpClient client = HttpClient.getInstance(RuntimeEnvironment.getApplication());
        HttpRequest get = request(new HttpRequest(null), "/user");
        get.setParser(new JsonResultParser(UserInfoEntity.class, false)); // "x" is unknown to it: JacksonUtils skips it
        client.doGet(get);
        assertEquals("1 200 true Li", answer().substring(0, 13));
        client.doPost(request(new HttpRequest(null), "/post", "a", 1, "q", "x y&z"));
        String form = "POST application/x-www-form-urlencoded; charset=UTF-8\na=1&q=x+y%26z";
        assertEquals("1 200 true = " + form, answer());
        client.doGet(request(new HttpRequest(null), "/fail"));
        assertEquals("0 500 true null GET null\n", answer());
    }

    @Test
    public void uploadAsMultipartOrEncodedForm() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.jpg");
        FileOutputStream out = new FileOutputStream(file);
        out.write("JPEG".getBytes("UTF-8"));
        out.close();
        UploadRequest upload = request(new UploadRequest(), "/up", "n", "Li");
        upload.setUploadFilePath(file.getPath());
        RequestSender.startUploadFile(RuntimeEnvironment.getApplication(), upload, null);
        String echo = answer();
        String b = "--" + echo.substring(echo.indexOf("boundary=") + 9, echo.indexOf('\n'));
        assertEquals("1 200 true = POST multipart/form-data; boundary=" + b.substring(2) + "\n" + b
                + "\r\nContent-Disposition: form-data; name=\"n\"\r\n\r\nLi\r\n" + b
                + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"head.jpg\"\r\n"
                + "Content-Type: application/octet-stream\r\n\r\nJPEG\r\n" + b + "--\r\n", echo);

        UploadRequest form = request(new UploadRequest(), "/form", "data", "%7B%22n%22%7D");
        form.setRequestType(UploadRequest.TYPE_FORM);
        RequestSender.startUploadFile(RuntimeEnvironment.getApplication(), form, null);
        assertEquals(true, answer().endsWith("\ndata=%7B%22n%22%7D"));

        upload.setUploadFilePath(file.getPath() + ".missing");
        RequestSender.startUploadFile(RuntimeEnvironment.getApplication(), upload, null);
        assertEquals("0 -1 true null null", answer());
    }
}
