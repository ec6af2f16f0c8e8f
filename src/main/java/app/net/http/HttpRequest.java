/*
 * A request is built by chaining addParam, addFile and sign, then toOkHttpRequest turns it into
 * the okhttp Request that HttpClient sends. params keeps insertion order for the wire, while sign
 * sorts a copy. Files are only used for POST. sign covers only the fields present when it is
 * called, so it must come after the last addParam.
 */
package app.net.http;

import java.io.File;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.config.ConfigUtils;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One call to the server: its URL (passed through {@link ConfigUtils#resolveUrl}), its method and
 * its form fields and files, in the order they were added. A POST goes out form-urlencoded, or as
 * multipart/form-data when it carries files; a GET carries its fields in the query string.
 */
public class HttpRequest {

    /**
     * Only METHOD_GET is tested; any other type value is sent as a POST.
     */
    public static final int METHOD_GET = 1;
    public static final int METHOD_POST = 2;

    public final String url;
    public final int type;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<FilePart> files = new ArrayList<>();

    public HttpRequest(String url, int type) {
        // The resolved URL is stored, so toString and toOkHttpRequest both use it.
        this.url = ConfigUtils.resolveUrl(url);
        this.type = type;
    }

    /** A POST request. */
    public static HttpRequest create(String url) {
        // Same as post: both pass METHOD_POST.
        return new HttpRequest(url, METHOD_POST);
    }

    public static HttpRequest post(String url) {
        return new HttpRequest(url, METHOD_POST);
    }

    /** Adds (or replaces) a form field; a null value is left out of the request. */
    public HttpRequest addParam(String name, String value) {
        // Replacing a field keeps its first position, as LinkedHashMap does, so the wire order
        // does not change.
        params.put(name, value);
        return this;
    }

    /** Adds a file part under the field name, sent with the given file name. */
    public HttpRequest addFile(String name, File file, String fileName) {
        // When fileName is null the file's own name is used, and that name later picks the MIME
        // type.
        files.add(new FilePart(name, file, fileName == null ? file.getName() : fileName));
        return this;
    }

    public Map<String, String> getParams() {
        // Returns the live map, so edits made through it change what is sent.
        return params;
    }

    /**
     * Puts the field "sign" over the fields added so far: the MD5 (hex) of the fields sorted by
     * name, joined as name=value&amp;name=value.
     */
    public HttpRequest sign() {
        // The old sign is removed first so it is not part of its own digest, which makes calling
        // sign twice give the same value.
        params.remove("sign");
        StringBuilder sb = new StringBuilder();
        // TreeMap uses String order, so upper-case names sort before lower-case ones; fields b=2,
        // a=1 and c=null give the text a=1&b=2.
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (e.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        // The sign is added last, so it goes out after the other fields.
        params.put("sign", md5(sb.toString()));
        return this;
    }

    /** The okhttp request for this call. */
    public Request toOkHttpRequest() {
        if (type == METHOD_GET) {
            // HttpUrl.get throws IllegalArgumentException for a URL that is not http or https.
            HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() != null) {
                    // Added after any query already in url, and encoded by HttpUrl.
                    builder.addQueryParameter(e.getKey(), e.getValue());
                }
            }
            return new Request.Builder().url(builder.build()).get().build();
        }
        RequestBody body;
        // Files decide the encoding: with none the body is form-urlencoded in UTF-8; with any it
        // is multipart, fields first and then files.
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder(StandardCharsets.UTF_8);
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() != null) {
                    form.add(e.getKey(), e.getValue());
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() != null) {
                    multipart.addFormDataPart(e.getKey(), e.getValue());
                }
            }
            for (FilePart part : files) {
                // The MIME type comes from the name's extension, e.g. a.jpg gives image/jpeg; an
                // unknown extension falls back to application/octet-stream.
                String mime = URLConnection.guessContentTypeFromName(part.fileName);
                MediaType mediaType = MediaType.parse(mime == null ? "application/octet-stream" : mime);
                // The file is read when okhttp writes the body, not here.
                multipart.addFormDataPart(part.name, part.fileName, RequestBody.create(mediaType, part.file));
            }
            body = multipart.build();
        }
        return new Request.Builder().url(url).post(body).build();
    }

    @Override
    public String toString() {
        // Shows every param value, sign included.
        return (type == METHOD_GET ? "GET " : "POST ") + url + " " + params;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff makes the byte unsigned so each byte prints as two hex digits; byte -1
                // gives ff.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Every Java platform must provide MD5, so only an unexpected failure lands here.
            throw new IllegalStateException(e);
        }
    }

    /**
     * One file field: the form field name, the file on disk, and the name sent in the part header.
     */
    private static final class FilePart {
        final String name;
        final File file;
        final String fileName;

        FilePart(String name, File file, String fileName) {
            this.name = name;
            this.file = file;
            this.fileName = fileName;
        }
    }
}
