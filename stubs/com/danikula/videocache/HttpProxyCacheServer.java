// Stand-in for AndroidVideoCache (com.danikula.videocache), written from the video code's callers: a
// local HTTP proxy on 127.0.0.1. A player (or a preload task) asks the proxy URL of a remote video; the
// proxy fetches the video and streams it on while writing it to <cache>/video-cache/<md5>.<ext>.download,
// resuming from what that file already holds. When the whole video is in, the file is renamed to the
// cache file, and the proxy URL of a cached video is the cache file's own file:// URI. Requests that
// start past byte 0 of a video not yet cached are passed through without caching.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpProxyCacheServer {
    private static final Pattern RANGE = Pattern.compile("[Rr]ange: *bytes=(\\d+)-");
    private static final Pattern EXTENSION = Pattern.compile("\\.([A-Za-z0-9]{1,4})$");

    private final File mCacheDir;
    private final ServerSocket mServerSocket;
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    /** Videos whose .download file a request is writing now. */
    private final Set<String> mDownloading = Collections.synchronizedSet(new HashSet<>());

    public HttpProxyCacheServer(Context context) {
        // This stub keeps the cache in the app's internal cache folder and never limits its size.
        // The library prefers the external cache folder and by default evicts the least recently
        // used files beyond 512 MB.
        mCacheDir = new File(context.getCacheDir(), "video-cache");
        mCacheDir.mkdirs();
        try {
            mServerSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException("Error starting the local video cache proxy", e);
        }
        Thread thread = new Thread(this::acceptLoop, "video-cache-proxy");
        thread.setDaemon(true);
        thread.start();
    }

    public String getProxyUrl(String url) {
        File cache = getCacheFile(url);
        if (cache.exists()) {
            return Uri.fromFile(cache).toString();
        }
        // This stub always returns the proxy URL for a video that is not cached. The library first
        // pings its proxy and returns the original URL if the proxy does not answer.
        try {
            return "http://127.0.0.1:" + mServerSocket.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isCached(String url) {
        return getCacheFile(url).exists();
    }

    /** The whole video, once fully fetched. */
    public File getCacheFile(String url) {
        String path = Uri.parse(url).getPath();
        Matcher extension = EXTENSION.matcher(path == null ? "" : path);
        return new File(mCacheDir, md5(url) + (extension.find() ? "." + extension.group(1) : ""));
    }

    /** The part of the video fetched so far. */
    public File getTempCacheFile(String url) {
        return new File(mCacheDir, getCacheFile(url).getName() + ".download");
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void acceptLoop() {
        while (!mServerSocket.isClosed()) {
            try {
                Socket socket = mServerSocket.accept();
                mExecutor.execute(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            String request = readHead(s.getInputStream());
            String path = request.split(" ", 3)[1];
            String url = URLDecoder.decode(path.substring(1), "UTF-8");
            Matcher range = RANGE.matcher(request);
            long start = range.find() ? Long.parseLong(range.group(1)) : 0;
            OutputStream out = s.getOutputStream();
            File cache = getCacheFile(url);
            if (cache.exists()) {
                serveFile(out, cache, start);
            } else if (start == 0 && mDownloading.add(url)) {
                try {
                    fetchAndCache(out, url);
                } finally {
                    mDownloading.remove(url);
                }
            } else {
                passThrough(out, url, start);
            }
        } catch (IOException | RuntimeException ignored) {
            // the player closed the connection or the source failed: the .download file keeps what came
        }
    }

    private static String readHead(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            head.append((char) c);
            if (head.length() >= 4 && head.lastIndexOf("\r\n\r\n") == head.length() - 4) {
                break;
            }
        }
        return head.toString();
    }

    private static void writeHead(OutputStream out, int code, String message, String type, long length, String extra)
            throws IOException {
        String head = "HTTP/1.1 " + code + " " + message + "\r\n"
                + "Content-Type: " + (type == null ? "video/mp4" : type) + "\r\n"
                + (length >= 0 ? "Content-Length: " + length + "\r\n" : "")
                + "Accept-Ranges: bytes\r\n" + extra + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
    }

    private static void serveFile(OutputStream out, File file, long start) throws IOException {
        long length = file.length();
        if (start > 0) {
            writeHead(out, 206, "Partial Content", null, length - start,
                    "Content-Range: bytes " + start + "-" + (length - 1) + "/" + length + "\r\n");
        } else {
            writeHead(out, 200, "OK", null, length, "");
        }
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            raf.seek(start);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = raf.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        out.flush();
    }

    private static HttpURLConnection open(String url, long start) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        if (start > 0) {
            connection.setRequestProperty("Range", "bytes=" + start + "-");
        }
        return connection;
    }

    private void fetchAndCache(OutputStream out, String url) throws IOException {
        File temp = getTempCacheFile(url);
        long have = temp.length();
        HttpURLConnection connection = open(url, have);
        try {
            int code = connection.getResponseCode();
            if (code == 416 && have > 0) {
                // the .download file already holds the whole video
                temp.renameTo(getCacheFile(url));
                serveFile(out, getCacheFile(url), 0);
                return;
            }
            if (code >= 400) {
                writeHead(out, code, "Error", null, 0, "");
                return;
            }
            boolean resumed = code == HttpURLConnection.HTTP_PARTIAL;
            if (!resumed) {
                have = 0;
            }
            long remote = connection.getContentLengthLong();
            long total = remote < 0 ? -1 : have + remote;
            writeHead(out, 200, "OK", connection.getContentType(), total, "");
            boolean complete;
            try (RandomAccessFile raf = new RandomAccessFile(temp, "rw"); InputStream in = connection.getInputStream()) {
                raf.setLength(have);
                byte[] buffer = new byte[8192];
                int read = 0;
                for (long sent = 0; sent < have; sent += read) {
                    raf.seek(sent);
                    read = raf.read(buffer, 0, (int) Math.min(buffer.length, have - sent));
                    out.write(buffer, 0, read);
                }
                raf.seek(have);
                try {
                    while ((read = in.read(buffer)) != -1) {
                        raf.write(buffer, 0, read);
                        out.write(buffer, 0, read);
                    }
                    out.flush();
                } catch (IOException clientGone) {
                    // the player stopped reading: keep what came
                }
                complete = read == -1 && (total < 0 || raf.length() == total);
            }
            if (complete) {
                temp.renameTo(getCacheFile(url));
            }
        } finally {
            connection.disconnect();
        }
    }

    private static void passThrough(OutputStream out, String url, long start) throws IOException {
        HttpURLConnection connection = open(url, start);
        try {
            int code = connection.getResponseCode();
            String range = connection.getHeaderField("Content-Range");
            writeHead(out, code, code == HttpURLConnection.HTTP_PARTIAL ? "Partial Content" : "OK",
                    connection.getContentType(), code >= 400 ? 0 : connection.getContentLengthLong(),
                    range == null ? "" : "Content-Range: " + range + "\r\n");
            if (code >= 400) {
                return;
            }
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            out.flush();
        } finally {
            connection.disconnect();
        }
    }
}
