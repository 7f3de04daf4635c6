/*
 * Uploads local images to an Alibaba Cloud OSS bucket and fetches remote images into Glide's cache
 * as files. A lazily created singleton holds the bucket name chosen from MetaApp.CURRENT_API and
 * an OSS client that is built on the first upload. Both operations are asynchronous and report
 * back through the listener interfaces declared here. MetaL.getMediaBaseUrl turns object keys and
 * paths into the remote URLs used in both directions. The constructor also makes a metaTemp folder
 * in internal storage, and getRootPath exposes its path to callers.
 */
package com.pet.cnn.util.download;

import androidx.annotation.Nullable;

import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class ImageUploadDownloadManager {

    private static ImageUploadDownloadManager instance = null;

    /**
     * Key pair passed to the STS credential provider when the client is first built.
     */
    private static final String ACCESS_KEY_ID = "YOUR_ACCESS_KEY_ID";
    private static final String ACCESS_SECRET = "YOUR_ACCESS_KEY_SECRET";

    private static final String mTestBucket = "cosmic-dalsavel-t";
    private static final String mReleaseBucket = "cosmic-dalsavel";
    /**
     * The endpoint can be overridden through this system property; otherwise the default host is
     * used.
     */
    private static final String mImgEndPoint = System.getProperty("metaverseimg.ossEndpoint", "oss-cn-beijing.aliyuncs.com");
    private static final String mSavePath = "image/user/";
    /**
     * Temp folder in internal storage, created by the constructor if absent; a failure to create
     * it is only logged.
     */
    private final String rootPath =
            MetaApp.mContext.getFilesDir().getAbsolutePath() + File.separator + "metaTemp";
    private final String mBucket;
    private OSSClient ossClient;

    private ImageUploadDownloadManager() {
        File root = new File(rootPath);
        if (!root.exists() && !root.mkdirs()) {
            MetaLogs.e("mkdirs failed");
        }
        // CURRENT_API equal to 1 selects the test bucket; any other value selects the release
        // bucket.
        mBucket = MetaApp.CURRENT_API == 1 ? mTestBucket : mReleaseBucket;
    }

    public static ImageUploadDownloadManager getInstance() {
        if (instance == null) {
            instance = new ImageUploadDownloadManager();
        }

        return instance;
    }

    /**
     * Builds the client from the constant key pair; it is called lazily from uploadImg2Oss.
     */
    private void initOssClient() {
        OSSStsTokenCredentialProvider credentialProvider =
                new OSSStsTokenCredentialProvider(ACCESS_KEY_ID, ACCESS_SECRET, "");
        ossClient =
                new OSSClient(MetaApp.mContext, mImgEndPoint, credentialProvider);
    }

    public void uploadImg2Oss(String sourceFile, OnUploadListener listener) {
        // Only the last path segment is kept, so /sdcard/x/a.jpg becomes key image/user/a.jpg, and
        // files with the same name map to the same key.
        String[] split = sourceFile.split(File.separator);
        // A path made only of separators, such as /, splits into an empty array and is rejected
        // with an exception before any request is sent.
        if (split.length < 1) {
            throw new RuntimeException("不合法文件路径");
        }
        String objectKey = mSavePath + split[split.length - 1];

        MetaLogs.debug(objectKey);

        PutObjectRequest put = new PutObjectRequest(mBucket, objectKey, sourceFile);

        // The client is created on the first upload and reused after that.
        if (ossClient == null) {
            initOssClient();
        }

        ossClient.asyncPutObject(
                put,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        MetaLogs.debug(result);
                        if (request != null) {
                            String mediaBaseUrl =
                                    MetaL.getMediaBaseUrl(request.getObjectKey());
                            MetaLogs.debug(mediaBaseUrl);
                            listener.onUploadSuccess(mediaBaseUrl);
                        }
                    }

                    @Override
                    public void onFailure(
                            PutObjectRequest request,
                            ClientException clientExcepion,
                            ServiceException serviceException) {
                        // 请求异常
                        if (clientExcepion != null) {
                            MetaLogs.debug(clientExcepion.getMessage());
                        }
                        // 服务异常
                        if (serviceException != null) {
                            MetaLogs.debug(serviceException.getMessage());
                        }
                        // Passes the client-side message first, then the service message, and null
                        // when neither exception is present.
                        listener.onUploadFailed(clientExcepion != null
                                ? clientExcepion.getMessage()
                                : serviceException != null ? serviceException.getMessage() : null);
                    }
                });

    }

    public String getRootPath() {
        return rootPath;
    }


    public interface OnUploadListener {
        void onUploadSuccess(String imgUrl);

        void onUploadFailed(String msg);
    }


    /**
     * Separate from DownloadUtil.OnDownloadListener; only the success case is reported through it.
     */
    public interface OnDownloadListener {
        void onResourceReady(
                File resource, Object model, Target<File> target, DataSource dataSource);
    }

    /**
     * Downloads the image at the URL built by getMediaBaseUrl into Glide's disk cache without
     * showing it; preload starts the request, and the File arrives through the listener.
     */
    public void downloadImgAndSaveToFile(String imgUrl, OnDownloadListener listener) {
        Glide.with(MetaApp.mContext)
                .downloadOnly()
                .load(MetaL.getMediaBaseUrl(imgUrl))
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        // Failures are only logged, and the caller's listener gets no call in this
                        // case.
                        MetaLogs.e("下载失败：" + imgUrl);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        MetaLogs.e("下载成功：" + resource.getAbsolutePath() + "---" + dataSource + "--" + isFirstResource);
                        listener.onResourceReady(resource, model, target, dataSource);
                        // Returning false lets Glide carry on with its normal handling of the
                        // result after the listener runs.
                        return false;
                    }

                })
                .preload();
    }
}
