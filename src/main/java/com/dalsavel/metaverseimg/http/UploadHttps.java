/*
 * Posts appeal and file uploads to the appeal save endpoint, building a new OkHttp client with
 * 10-second timeouts for every call. Results come back on OkHttp's callback thread through
 * UploadInterface or AppealInterface. upload signs its fields itself with SignatureEncodeUtil and
 * decrypts the reply when MetaL.IsEncrypt is set. The two uploadAppeal overloads instead route the
 * call through the interceptor that addLogInterceptor chooses from the same flag. Every request
 * carries the token from UserInfoManager in the X-Access-Token header.
 */
package com.dalsavel.metaverseimg.http;

import com.dalsavel.metaverseimg.base.BaseData;
import com.dalsavel.metaverseimg.http.md5.SignatureEncodeUtil;
import com.dalsavel.metaverseimg.model.UserInfoPhotoModel;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.utils.UserInfoManager;
import com.dalsavel.metaverseimg.utils.encrypt.AppEncryptUtils;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadHttps {

    /**
     * Key passed to SignatureEncodeUtil.generateSign in upload.
     */
    private static final String PUBLIC_KEY = "YOUR_SIGN_KEY";

    /**
     * Reports the reply's message field when code is 200, and an empty string for a network error,
     * a read error, a decrypt or parse failure, or any other code.
     */
    public static void upload(File file, int type, UploadInterface uploadInterface) {
        // No interceptor is added here, so nothing else signs this request and the signing below
        // is the only one.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .writeTimeout(10000, TimeUnit.MILLISECONDS)
                .build()
                .newBuilder()
                .build();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // The map holds exactly the fields fed to the signer, and sign is computed before it is
        // put, so it signs itself out.
        HashMap<String, String> map = new HashMap<>();
        map.put("fileType", String.valueOf(type));
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        int min = 1;
        int max = 1000;
        // rand ranges from 1 to 1000, so the nonce is the current millisecond value plus 1 to
        // 1000.
        int rand = (int) (Math.random() * max + min);
        map.put("nonce", String.valueOf(System.currentTimeMillis() + rand));
        String sign = SignatureEncodeUtil.generateSign(map, PUBLIC_KEY, false);
        map.put("sign", sign);
        builder.setType(MultipartBody.FORM)
                .addFormDataPart("fileType", String.valueOf(type))
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file))
                .build();


        // The extra parts are read back from the map, so the values sent equal the values that
        // were signed.
        builder
                .addFormDataPart("timestamp", map.get("timestamp"))//时间戳
                .addFormDataPart("nonce", map.get("nonce"))//随机数

                .addFormDataPart("sign", map.get("sign"))//签名字段
        ;
        MetaLogs.s("   uploadHead  " + map.toString());
        MultipartBody requestBody = builder.build();
        MetaLogs.s("   uploadHead  " + file.getName());
        MetaLogs.s("   fileType  " + type);
        Request request = new Request.Builder().addHeader("X-Access-Token", UserInfoManager.getInstance().getToken())
                .url(MetaL.BaseUrl + "feed/api/v4/appeal/save")
                .post(requestBody)
                .build();

        //异步请求，并传入回调接口
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Request request2 = call.request();
                RequestBody reqBody = request2.body();
                MetaLogs.s("   uploadHead  " + e.getMessage());
                // An empty string is the failure signal to the caller.
                uploadInterface.url("");
            }

            @Override
            public void onResponse(Call call, Response response) {
                String responseBody = null;
                try {
                    // string() reads and closes the body, so a read error ends here with an empty
                    // result.
                    responseBody = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                    uploadInterface.url("");
                    return;
                }
                MetaLogs.s("   uploadHead  " + responseBody);
                try {
                    // The same decrypt-and-trim as ReleaseLogInterceptorV2: text after the last
                    // "}" is dropped, and a reply with no "}" throws inside the try and yields "".
                    if (MetaL.IsEncrypt) {
                        Model model = AppEncryptUtils.appDecrypt(responseBody);
                        responseBody = model.ct;
                        int index = responseBody.lastIndexOf("}");
                        responseBody = responseBody.substring(0, index).trim() + "}".trim();
                    }
                    UserInfoPhotoModel userInfoPhotoModel = new Gson().fromJson(responseBody, UserInfoPhotoModel.class);
                    MetaLogs.s("   uploadHead  " + userInfoPhotoModel);
                    // A null model from an empty reply throws here and is caught, giving "".
                    if (userInfoPhotoModel.code == 200) {
                        uploadInterface.url(userInfoPhotoModel.message);
                    } else {
                        uploadInterface.url("");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    uploadInterface.url("");
                }
            }
        });

    }


    //多图
    public static void uploadAppeal(List<File> fileList, Map<String, Object> postParams, AppealInterface appealInterface) {
        String credential = (String) postParams.get("appealType");
        String credentialNo = (String) postParams.get("account");
        String phoneNo = (String) postParams.get("content");
        String email = (String) postParams.get("contact");

        Map<String, String> param = new HashMap<>();
        if ("noSpeak".equals(credential)) {
            param.put("appealType", credential);
            param.put("content", phoneNo);
            param.put("account", credentialNo);
        } else if ("disableAccount".equals(credential)) {
            param.put("appealType", credential);
            param.put("content", phoneNo);
            param.put("account", credentialNo);
            param.put("contact", email);
        }

        MetaLogs.s("   uploadAppeal image " + param);


        // The client is turned back into a builder so the interceptor can be added before the
        // final build.
        OkHttpClient.Builder builder1 = new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .writeTimeout(10000, TimeUnit.MILLISECONDS)
                .build()
                .newBuilder();

        //添加拦截器
        addLogInterceptor(builder1);

        OkHttpClient okHttpClient = builder1.build();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // HashMap iteration order decides the order of the parts.
        for (String key : param.keySet()) {
            builder.addFormDataPart(key, param.get(key));
        }
        // A null or empty list and null entries add no file part. Each file becomes a part named
        // multipartFile, the text ReleaseLogInterceptorV2 looks for to leave upload bodies
        // unsigned.
        if (fileList != null && fileList.size() > 0) {
            for (File file : fileList) {
                if (file != null) {
                    builder.addFormDataPart("multipartFile", file.getName(),
                            RequestBody.create(MediaType.get("image/jpg"), file));
                }
            }
        }


        MultipartBody requestBody = builder.build();

        Request request = new Request.Builder()
                .addHeader("X-Access-Token", UserInfoManager.getInstance().getToken())
                .url(MetaL.BaseUrl + "feed/api/v4/appeal/save")
                .post(requestBody)
                .build();

        //异步请求，并传入回调接口
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Request request2 = call.request();
                RequestBody reqBody = request2.body();
                // A network failure is reported as success(null), so callers must treat null as
                // failure.
                appealInterface.success(null);
                MetaLogs.s("   uploadAppeal image " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An IOException here leaves onResponse through its throws clause, and the
                // callback is never called.
                String responseBody = response.body().string();
                //属于子线程
                try {
                    // The reply is parsed without decrypting here; in encrypted mode
                    // ReleaseLogInterceptorV2 has already replaced the body with decrypted text. A
                    // parse failure is only printed, and no callback is made.
                    BaseData baseData = new Gson().fromJson(responseBody, BaseData.class);
                    MetaLogs.s("   uploadAppeal image " + baseData);


                    appealInterface.success(baseData);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }


    /**
     * Same field rules as the file overload, but sent as a FormBody. Its content type is exactly
     * application/x-www-form-urlencoded, which ReleaseLogInterceptorV2 matches and signs.
     */
    public static void uploadAppeal(Map<String, Object> postParams, AppealInterface appealInterface) {

        String credential = (String) postParams.get("appealType");
        String credentialNo = (String) postParams.get("account");
        String phoneNo = (String) postParams.get("content");
        String email = (String) postParams.get("contact");


        Map<String, String> param = new HashMap<>();
        if ("noSpeak".equals(credential)) {
            param.put("appealType", credential);
            param.put("content", phoneNo);
            param.put("account", credentialNo);
        } else if ("disableAccount".equals(credential)) {
            param.put("appealType", credential);
            param.put("content", phoneNo);
            param.put("account", credentialNo);
            param.put("contact", email);
        }

        MetaLogs.s("   uploadAppeal  " + param);


        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .writeTimeout(10000, TimeUnit.MILLISECONDS)
                .build()
                .newBuilder();

        //添加拦截器
        addLogInterceptor(okHttpClientBuilder);

        OkHttpClient okHttpClient = okHttpClientBuilder.build();
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        for (String key : param.keySet()) {
            formBodyBuilder.add(key, param.get(key));
        }
        FormBody formBody = formBodyBuilder.build();

        Request request = new Request.Builder()
                .addHeader("X-Access-Token", UserInfoManager.getInstance().getToken())
                .url(MetaL.BaseUrl + "feed/api/v4/appeal/save")
                .post(formBody)
                .build();

        //异步请求，并传入回调接口
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Request request2 = call.request();
                RequestBody reqBody = request2.body();
                // As in the file overload, null passed to success marks a network failure.
                appealInterface.success(null);
                MetaLogs.s("   uploadAppeal  " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //属于子线程
                String responseBody = response.body().string();
                try {
                    // A parse failure is only printed, and appealInterface gets no callback.
                    BaseData baseData = new Gson().fromJson(responseBody, BaseData.class);
                    MetaLogs.s("   uploadAppeal  " + baseData);


                    appealInterface.success(baseData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }


    /**
     * MetaL.IsEncrypt picks the interceptor. ReleaseLogInterceptorV2 signs requests and replaces
     * the reply with its decrypted text.
     */
    private static void addLogInterceptor(OkHttpClient.Builder okHttpClientBuilder) {

        if (MetaL.IsEncrypt) {
            //日志拦截器
            okHttpClientBuilder.addInterceptor(new ReleaseLogInterceptorV2());
        } else {

            //日志拦截器
            okHttpClientBuilder.addInterceptor(new DebugLogInterceptorV2());
        }
    }
}
