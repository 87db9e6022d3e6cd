/*
 * Loads the panel's logo for a LogoView and keeps a copy in a file in the app cache directory.
 * Mode 0 does blocking network and file work, and it passes every view change to the view through
 * post. It first shows any cached bitmap, then asks the panel's logo API which URL to use. If the
 * API says there is no logo, it deletes the cache and posts mode 1. Otherwise it tries candidate
 * URLs in order, downloads the first one that decodes into a temporary file, moves that file over
 * the cache and posts the bitmap through BitmapUpdater. Any other mode only clears the view's
 * image.
 */
package app.startup;

import android.content.Context;
import android.graphics.Bitmap;

import app.catalog.CatalogCacheManager;

import com.cydetec.app.activities.LogoView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class LogoLoader implements Runnable {

    /**
     * Selects the action: 0 runs the whole load, and any other value only clears the image.
     */
    public final int mode;
    /**
     * Supplies the context (for the cache directory and panel URL), openConnection for each
     * request, and post for every UI change.
     */
    public final LogoView view;

    public LogoLoader(LogoView logoView, int i) {
        this.mode = i;
        this.view = logoView;
    }

    @Override
    public final void run() {
        LogoView logoView = this.view;
        switch (this.mode) {
            case 0: {
                ExecutorService executor = LogoView.executor;
                String cacheFileName = logoView.cacheFileName;
                // The cached file lives in the context's cache directory under the view's
                // cacheFileName. It is shown first, replaced after a good download, and shown
                // again if every download fails.
                File cachedLogoFile = new File(logoView.getContext().getCacheDir(), cacheFileName);
                if (cachedLogoFile.exists()) {
                    // A cached bitmap is posted at once, so the old logo is visible while the
                    // network calls below run. A file that fails to decode is ignored.
                    Bitmap cachedBitmap = LogoView.decodeBitmap(cachedLogoFile);
                    if (cachedBitmap != null) {
                        logoView.post(new BitmapUpdater(logoView, cachedBitmap, 0));
                    }
                }
                Context context = logoView.getContext();
                // The panel URL is trimmed of whitespace and trailing slashes. Without an http or
                // https scheme (checked without regard to case), nothing more happens and only the
                // cached logo, if any, stays shown.
                String baseUrl = StringsKt.trimEnd(StringsKt.trim(CatalogCacheManager.resolvePanelUrl(context)).toString(), '/');
                if (baseUrl.length() != 0
                        && (StringsKt.startsWith(baseUrl, "http://", true) || StringsKt.startsWith(baseUrl, "https://", true))) {
                    Context panelContext = logoView.getContext();
                    // The URL is resolved again untrimmed. The checks below repeat the ones above
                    // and, if they fail, give an empty list without the no-logo flag.
                    String panelUrl = StringsKt.trim(CatalogCacheManager.resolvePanelUrl(panelContext)).toString();
                    // The first value is the list of URLs to try. The second is true only when the
                    // API answered that the panel has no logo.
                    Pair logoUrlFromApi;
                    if (panelUrl.length() == 0) {
                        logoUrlFromApi = new Pair(EmptyList.INSTANCE, Boolean.FALSE);
                    } else {
                        String trimmedPanelUrl = StringsKt.trimEnd(panelUrl, '/');
                        if (!StringsKt.startsWith(trimmedPanelUrl, "http://", true)
                                && !StringsKt.startsWith(trimmedPanelUrl, "https://", true)) {
                            logoUrlFromApi = new Pair(EmptyList.INSTANCE, Boolean.FALSE);
                        } else {
                            ArrayList<String> logoUrlCandidates = new ArrayList<>();
                            boolean hasNoLogo = false;
                            boolean apiAnswered = false;
                            HttpURLConnection connection = null;
                            try {
                                connection = logoView.openConnection(StringsKt.trimEnd(panelUrl, '/')
                                        + "/api/get_logo_acmepanel.php");
                                connection.connect();
                                // Only a 200 response is read. Any other code leaves apiAnswered
                                // false, so the default image paths are tried instead.
                                if (connection.getResponseCode() == 200) {
                                    BufferedReader reader = new BufferedReader(
                                            new InputStreamReader(connection.getInputStream(), Charsets.UTF_8), 8192);
                                    try {
                                        StringWriter writer = new StringWriter();
                                        char[] buffer = new char[8192];
                                        // Reads the whole body in 8192-char chunks until read
                                        // returns -1.
                                        for (int read = reader.read(buffer); read >= 0; read = reader.read(buffer)) {
                                            writer.write(buffer, 0, read);
                                        }
                                        // A body that is not a JSON object throws here. The outer
                                        // catch handles it, and it counts as no answer.
                                        JSONObject object = new JSONObject(writer.toString());
                                        apiAnswered = true;
                                        // Only an explicit has_logo of false means there is no
                                        // logo. A missing key or a true value goes on to read url,
                                        // and an empty url adds nothing.
                                        if (object.has("has_logo") && !object.optBoolean("has_logo", false)) {
                                            hasNoLogo = true;
                                        } else {
                                            String logoUrl = StringsKt.trim(object.optString("url", "")).toString();
                                            if (logoUrl.length() > 0) {
                                                String uploadedAt = StringsKt.trim(object.optString("uploaded_at", "")).toString();
                                                // uploaded_at serves as the version, so the URL
                                                // changes only when the logo is uploaded again.
                                                // Without it, the current time is used, which makes
                                                // every request URL different.
                                                String version = uploadedAt.length() == 0
                                                        ? String.valueOf(System.currentTimeMillis()) : uploadedAt;
                                                logoUrlCandidates.add(logoUrl + (StringsKt.contains(logoUrl, '?', false) ? '&' : '?') + "v="
                                                        + URLEncoder.encode(version, Charsets.UTF_8.name()));
                                            }
                                        }
                                    } catch (Throwable th) {
                                        // closeFinally closes the reader while keeping the first
                                        // error, which is then rethrown to the outer catch.
                                        CloseableKt.closeFinally(reader, th);
                                        throw th;
                                    }
                                    reader.close();
                                }
                                connection.disconnect();
                            } catch (Exception e) {
                                // API unreachable or invalid: fall back to the default logo paths below
                                if (connection != null) {
                                    connection.disconnect();
                                }
                            }
                            // A no-logo answer takes priority over everything else, including the
                            // cached file.
                            if (hasNoLogo) {
                                logoUrlFromApi = new Pair(EmptyList.INSTANCE, Boolean.TRUE);
                            } else {
                                // When the API gave nothing usable, five paths are added:
                                // logo.png, .jpg, .jpeg, .gif and .webp under public/images. Each
                                // carries the same t= timestamp and they are tried in that order.
                                if (!apiAnswered || logoUrlCandidates.isEmpty()) {
                                    String timestamp = String.valueOf(System.currentTimeMillis());
                                    String[] extensions = {"png", "jpg", "jpeg", "gif", "webp"};
                                    for (int i = 0; i < 5; i++) {
                                        String extension = extensions[i];
                                        logoUrlCandidates.add(StringsKt.trimEnd(panelUrl, '/') + "/public/images/logo." + extension
                                                + "?t=" + timestamp);
                                    }
                                }
                                // toMutableSet drops duplicate URLs. Because it builds a linked
                                // set, the URLs keep the order in which they were first seen.
                                logoUrlFromApi = new Pair(CollectionsKt.toList(CollectionsKt.toMutableSet(logoUrlCandidates)),
                                        Boolean.FALSE);
                            }
                        }
                    }
                    List logoUrls = (List) logoUrlFromApi.getFirst();
                    if ((Boolean) logoUrlFromApi.getSecond()) {
                        // Deleting the cache stops the old logo from appearing on the next load.
                        // Clearing the image is posted because mode 1 touches the view.
                        cachedLogoFile.delete();
                        logoView.post(new LogoLoader(logoView, 1));
                    } else {
                        // Downloads go to a separate .downloading file, so a failed or partial
                        // transfer never overwrites the cached logo.
                        File tempFile = new File(logoView.getContext().getCacheDir(),
                                cacheFileName + ".downloading");
                        for (String logoUrl : (List<String>) logoUrls) {
                            HttpURLConnection urlConnection = null;
                            try {
                                urlConnection = logoView.openConnection(logoUrl);
                                urlConnection.connect();
                                // A candidate that answers with anything but 200 is disconnected
                                // and skipped.
                                if (urlConnection.getResponseCode() != 200) {
                                    urlConnection.disconnect();
                                    continue;
                                }
                                InputStream inputStream = urlConnection.getInputStream();
                                try {
                                    FileOutputStream outputStream = new FileOutputStream(tempFile);
                                    try {
                                        ByteStreamsKt.copyTo(inputStream, outputStream, 8192);
                                    } catch (Throwable th) {
                                        CloseableKt.closeFinally(outputStream, th);
                                        throw th;
                                    }
                                    outputStream.close();
                                } catch (Throwable th) {
                                    CloseableKt.closeFinally(inputStream, th);
                                    throw th;
                                }
                                inputStream.close();
                                urlConnection.disconnect();
                                // A download counts only if it decodes. If it does not, the loop
                                // moves to the next URL, and the finally block removes the
                                // temporary file.
                                Bitmap bitmap = LogoView.decodeBitmap(tempFile);
                                if (bitmap == null) {
                                    continue;
                                }
                                // The old cache file is deleted first so that renameTo can
                                // succeed. If the rename still fails, the bytes are copied with
                                // overwrite and the temporary file is deleted.
                                cachedLogoFile.delete();
                                if (!tempFile.renameTo(cachedLogoFile)) {
                                    FilesKt.copyTo(tempFile, cachedLogoFile, true, 8192);
                                    tempFile.delete();
                                }
                                // The first candidate that decodes ends the whole run. The finally
                                // block still runs, and after a rename it finds no temporary file.
                                logoView.post(new BitmapUpdater(logoView, bitmap, 1));
                                return;
                            } catch (Exception e) {
                                // try the next candidate URL
                                if (urlConnection != null) {
                                    urlConnection.disconnect();
                                }
                            } finally {
                                // Runs after every attempt, whether it succeeded, was skipped or
                                // threw, so no .downloading file is left behind.
                                if (tempFile.exists()) {
                                    tempFile.delete();
                                }
                            }
                        }
                        // When no candidate worked, the cached file, which may be the one shown at
                        // the start, is decoded and posted again.
                        if (cachedLogoFile.exists()) {
                            Bitmap fallbackBitmap = LogoView.decodeBitmap(cachedLogoFile);
                            if (fallbackBitmap != null) {
                                logoView.post(new BitmapUpdater(logoView, fallbackBitmap, 2));
                            }
                        }
                    }
                }
                return;
            }
            default: {
                ExecutorService executor = LogoView.executor;
                // Removes whatever logo the view was showing.
                logoView.setImageDrawable(null);
                return;
            }
        }
    }
}
