/*
 * Sends HTTP requests through one shared OkHttp client and keeps an auth token in a private file.
 * getInstance creates the singleton and the client on the first call. post, postFile and get then
 * check connectivity, build a request and enqueue it; post and postFile add an authortoken header
 * when getToken returns a token. Each request owns a Handler that carries the outcome from
 * OkHttp's worker thread back to the calling thread, where onHttpCallBack runs. The static token
 * methods are synchronized on the class, so their file reads and writes do not interleave.
 */
package com.torbelor.cusumers.network;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.torbelor.cusumers.TraceApplication;

import com.torbelor.cusumers.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpTool {


    /**
     * Used for the connectivity check and the offline toast. Because one instance is shared, this
     * holds the context from the most recent getInstance call.
     */
    private Context context = null;

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile HttpTool mInstance;
    private final static MediaType MEDIA_OBJECT_STREAM = MediaType
            .parse("application/json; charset=utf-8");
    private static OkHttpClient client;
    private static String HEADER_NAME = "Content-Type";

    //表单（普通key-value键值对）以及文件（非表单格式）的提交
    private static String HEADER = "application/x-www-form-urlencoded";

    /**
     * These are read only when getClient builds the client. Changing them later has no effect
     * until getClient runs again.
     */
    public static int CONNECT_TIMEOUT = 15;
    public static int READ_TIMEOUT = 20;
    public static int WRITE_TIMEOUT = 20;
    private static boolean isLogin;

    /**
     * The argument is ignored and the application context is stored. getInstance then overwrites
     * it with the caller's context.
     */
    private HttpTool(Context context) {
        this.context =TraceApplication.getAppContext();

    }

    /**
     * A null context falls back to the application context. The instance and the client are built
     * only once, inside the class lock. Every call, including the first, then sets context, so an
     * activity passed here replaces whatever an earlier caller stored.
     */
    public static HttpTool getInstance(Context context) {
        if (context==null){
            context=TraceApplication.getAppContext();
        }
        if (mInstance == null) {
            synchronized (HttpTool.class) {
                if (mInstance == null) {
                    mInstance = new HttpTool(TraceApplication.getAppContext());
                    getClient(context);
                }
            }
        }

        mInstance.context = context;

        return mInstance;
    }

    /**
     * Each call replaces the static client, and requests made afterwards use the new one.
     * NO_COOKIES means cookies are neither stored nor sent.
     */
    public static void getClient(Context context) {
        client = new OkHttpClient().newBuilder()
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .cookieJar(CookieJar.NO_COOKIES)//不保存cookie
                .build();
        isLogin = false;
    }

    /**
     * post请求
     *
     * @param requestMethod 请求地址
     * @param builder
     * @param callBack
     */
    public void post(final String requestMethod,  FormBody.Builder builder, final onHttpCallBack callBack) {
        // Handler(Callback) binds to the Looper of the calling thread, so post must run on a
        // thread that has one, and the callbacks run back on that thread. what 0 is a transport
        // IOException (onFailure with netState true), 1 is the response text (onSuccess), and 2 is
        // no network (onFailure with null and false).
        final Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        IOException e = (IOException) msg.obj;
                        if (callBack != null) {
                            callBack.onFailure(e, true);
                        }
                        break;
                    case 1:
                        String message = (String) msg.obj;
                        if (callBack != null) {
                            callBack.onSuccess(message);
                        }
                        break;
                    case 2:
                        if (callBack != null) {
                            callBack.onFailure(null, false);
                        }
                        break;
                }
                return false;
            }
        });

        // When offline, no request is made. The caller still gets onFailure(null, false),
        // delivered through the handler after this method has returned.
        if (!HttpUtil.isNetWork(context)) {
            ToastUtil.showToast(context, "当前无网络连接");
            handler.sendEmptyMessage(2);
            return;
        }

        FormBody body = null;
        Request request = null;
        // A null builder sends an empty form body, so the request is still a POST.
        if (null == builder) {
            body = new FormBody.Builder().build();
            // authortoken is attached only when the token file exists and can be read. header() replaces
            // Content-Type, while addHeader() appends.
            String token = getToken();
            if (token != null) {
                request = new Request.Builder()
                        .url(requestMethod)
                        .post(body)
                        .addHeader("authortoken", token)
                        .header(HEADER_NAME, HEADER)
                        .addHeader("User-Agent", getUserAgent())
                        .build();
            } else {
                request = new Request.Builder()
                        .url(requestMethod)
                        .post(body)
                        .header(HEADER_NAME, HEADER)
                        .addHeader("User-Agent", getUserAgent())
                        .build();
            }
        } else {
            //这里才是真正转成RequestBody的方法
            body = builder.build();
            String token = getToken();
            if (token != null) {
                request = new Request.Builder()
                        .url(requestMethod)
                        .post(body)
                        .header(HEADER_NAME, HEADER)
                        .addHeader("User-Agent", getUserAgent())
                        .addHeader("authortoken", token)
                        .build();
            } else {
                request = new Request.Builder()
                        .url(requestMethod)
                        .post(body)
                        .addHeader("User-Agent", getUserAgent())
                        .header(HEADER_NAME, HEADER)
                        .build();
            }
        }


        //建立请求
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The exception travels through the handler, so onFailure runs on the caller's
                // thread instead of OkHttp's worker thread.
                Message message = new Message();
                message.what = 0;
                message.obj = e;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response == null) {//返回空比较少
                    ToastUtil.showToast(context, "服务器请求失败");
                    return;
                }
                // The status code is not checked, so a 404 or 500 body also reaches onSuccess;
                // only an IOException takes the failure path. string() reads the whole body on
                // OkHttp's thread and closes it.
                Message message = new Message();
                message.what = 1;
                message.obj = response.body().string();
                handler.sendMessage(message);
            }
        });

    }


    /**
     * post请求file
     *
     * @param requestMethod
     * @param builder
     * @param callBack
     */
    public void postFile(final String requestMethod,  MultipartBody.Builder builder, final onHttpCallBack callBack) {
        // Uses the same message codes and the same calling-thread rule as the handler in post.
        final Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        IOException e = (IOException) msg.obj;
                        if (callBack != null) {
                            callBack.onFailure(e, true);
                        }
                        break;
                    case 1:
                        String message = (String) msg.obj;
                        if (callBack != null) {
                            callBack.onSuccess(message);
                        }
                        break;
                    case 2:
                        if (callBack != null) {
                            callBack.onFailure(null, false);
                        }
                        break;
                }
                return false;
            }
        });

        if (!HttpUtil.isNetWork(context)) {
            ToastUtil.showToast(context, "当前无网络连接");
            handler.sendEmptyMessage(2);
            return;
        }
        MultipartBody body = null;
        if (null == builder) {
            body = new MultipartBody.Builder().build();//转成RequestBody
        } else {
            //这里才是真正转成RequestBody的方法
            body = builder.build();
        }


        Request request = null;
        String token = getToken();
        if (token != null) {
            // enctype is sent as an ordinary header. The multipart body supplies its own
            // Content-Type, which includes the boundary.
            request = new Request.Builder()
                    .url(requestMethod)
                    .header("enctype", "multipart/form-data")
                    .post(body)
                    .addHeader("authortoken", token)
                    .addHeader("User-Agent", getUserAgent())
                    .build();
        } else {
            request = new Request.Builder()
                    .url(requestMethod)
                    .header("enctype", "multipart/form-data")
                    .addHeader("User-Agent", getUserAgent())
                    .post(body)
                    .build();
        }


        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = new Message();
                message.what = 0;
                message.obj = e;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // As in post, the body of any status code goes to onSuccess.
                Message message = new Message();
                message.what = 1;
                message.obj = response.body().string();
                handler.sendMessage(message);
            }
        });

    }

    /**
     * Unlike post, no authortoken or User-Agent header is sent. The JSON text is percent-encoded
     * and then appended to the URL, so "base?p=" plus {"a":1} gives "base?p=" and the encoded text.
     */
    public void get(String temp, JSONObject jsonObject, final onHttpCallBack callBack) {
        // Uses the same message codes and calling-thread rule as post.
        final Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        IOException e = (IOException) msg.obj;
                        if (callBack != null) {
                            callBack.onFailure(e, true);
                        }
                        break;
                    case 1:
                        String message = (String) msg.obj;

                        if (callBack != null) {
                            callBack.onSuccess(message);
                        }
                        break;
                    case 2:
                        if (callBack != null) {
                            callBack.onFailure(null, false);
                        }
                        break;
                }
                return false;
            }
        });

        if (!HttpUtil.isNetWork(context)) {
            // Shows the offline message with Toast and a long duration, not through ToastUtil as
            // post does.
            Toast.makeText(context, "当前无网络连接", Toast.LENGTH_LONG).show();
            handler.sendEmptyMessage(2);
            return;
        }

        // With a null jsonObject the URL is requested unchanged.
        if (jsonObject != null) {
            temp = temp + Uri.encode(jsonObject.toString());
        }

        Request request = new Request.Builder()
                .url(temp)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = new Message();
                message.what = 0;
                message.obj = e;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response == null) {//如果返回null通常是超时或者其他情况导致服务器主动断开响应
                    return;
                }
                Message message = new Message();
                message.what = 1;
                message.obj = response.body().string();
                handler.sendMessage(message);


            }
        });

    }
    //---------------------------Token相關--------------------------//

    /*
    * 读取token文件
    * */
    public static synchronized String getToken() {
        // Returns null when the file is missing or any exception occurs, and "" for an empty file.
        // The bytes are decoded with the platform default charset, the same one saveToken uses to
        // encode them.
        String te = null;
        try {
            File file = new File(getTokenFile(TraceApplication.getAppContext()));
            if (file.exists()) {
                FileInputStream in = new FileInputStream(file);
                byte[] data = new byte[512];
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int paramInt = 0;
                // read returns -1 at end of file, which ends the loop. Reading in 512-byte chunks
                // handles a token of any length: a 700-byte file arrives as 512 bytes and then
                // 188.
                while ((paramInt = in.read(data)) > 0) {
                    baos.write(data, 0, paramInt);
                }
                baos.close();
                in.close();
                te = baos.toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return te;
    }

    /**
     * A null or empty token is ignored, and any stored token stays in place.
     */
    public static synchronized void saveToken(String token) {
        if (TextUtils.isEmpty(token))
            return;
        try {
            File file = new File(getTokenFile(TraceApplication.getAppContext()));
            // An existing file is deleted and then recreated by FileOutputStream; a missing file
            // first gets its parent directories. In both cases the file ends up holding only the
            // new token.
            if (file.exists()) {
                file.delete();
            } else {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(token.getBytes());
            fos.flush();
            fos.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Afterwards getToken returns null and hasToken false, so post and postFile stop sending
     * authortoken.
     */
    public static synchronized void clearToken() {
        try {
            File file = new File(getTokenFile(TraceApplication.getAppContext()));
            if (file.exists()) {
                file.delete();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获得token文件保存路径
     *
     * @param context
     * @return
     */
    private static String getTokenFile(Context context) {
        // The token lives in the app's private files directory under the fixed name tokenbat.
        return context.getFilesDir().getPath() + File.separator + "tokenbat";
    }

    /**
     * Whether the file exists, not what it holds, decides the result. Any exception
     * counts as having no token.
     */
    public static boolean hasToken() {
        try {
            return new File(getTokenFile(TraceApplication.getAppContext())).exists();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    //----------------------------接口-------------------------------------//
    public interface onHttpCallBack {
        /**
         * Receives the raw body text for whatever status code the server returned.
         */
        void onSuccess(String response);

        /**
         * netState is true when the request was sent and failed with an IOException. It is false
         * when the request was skipped for lack of network, and then the exception is null.
         */
        void onFailure(IOException e, boolean netState);
    }

    /**
     * 获取userAgent，放在head请求头中
     *
     * @return
     */
    private String getUserAgent() {
        // http.agent holds the platform's default user-agent string.
        String userAgent = System.getProperty("http.agent");
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            // OkHttp rejects header values that contain control or non-ASCII characters, so each
            // such character is replaced by a backslash, u and four lowercase hex digits. For
            // example, U+00E9 is written as a backslash followed by u00e9.
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
