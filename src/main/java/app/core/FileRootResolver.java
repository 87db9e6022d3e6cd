/*
 * Maps a content Uri onto a file under one of the named roots in the roots map. getFileForUri
 * reads the first path segment as the root name and the rest as a relative path, then resolves
 * that path to a canonical file. It accepts the file only if isChildPath finds it equal to the
 * root or beneath it.
 */
package app.core;

import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public final class FileRootResolver {

    public static boolean isChildPath(String path, String rootPath) {
        String normalizedPath = FileProvider.a(path);
        String normalizedRoot = FileProvider.a(rootPath);

        // The added slash stops "/data/abc" from counting as inside "/data/ab".
        return normalizedPath.equals(normalizedRoot) || normalizedPath.startsWith(normalizedRoot + "/");
    }

    public final HashMap roots = new HashMap();
    public final String authority;

    public FileRootResolver(String authority) {
        this.authority = authority;
    }

    public final File getFileForUri(Uri uri) {
        String encodedPath = uri.getEncodedPath();
        // Expects a path shaped like /root/rest; with no second slash, indexOf gives -1 and the
        // substring call throws.
        int indexOf = encodedPath.indexOf('/', 1);

        File file = (File) roots.get(Uri.decode(encodedPath.substring(1, indexOf)));
        if (file == null) {
            throw new IllegalArgumentException("Unable to find configured root for " + uri);
        }

        File resolvedFile = new File(file, Uri.decode(encodedPath.substring(indexOf + 1)));

        try {
            // Canonicalising before the check resolves ".." segments, so a path like
            // /files/../../x is judged by where it really lands.
            resolvedFile = resolvedFile.getCanonicalFile();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + resolvedFile);
        }

        if (!isChildPath(resolvedFile.getPath(), file.getPath())) {
            throw new SecurityException("Resolved path jumped beyond configured root");
        }

        return resolvedFile;
    }

}
