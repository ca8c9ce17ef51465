/*
 * Builds the absolute endpoint URLs used by the request classes in this package, each by plain
 * string concatenation with no encoding or validation. Two ports are addressed: 8080 for weather,
 * user queries, reports and the background list, and 7234 for file upload and download.
 */
package com.raltavio.keyguard.cover.api;

public final class ApiUrls {
    /**
     * Float coordinates are appended in their default string form, so 31.2f becomes lat=31.2, and
     * nothing is URL-encoded.
     */
    public static String getHomeWeatherUrl(float lat, float lon) {
        return "http://api.example:8080/v1/weather/query?lat=" + lat + "&lon=" + lon;
    }

    public static String markPhoneNumber() {
        return "http://api.example:8080/v1/snr/mark?";
    }

    public static String getAnswerPhoneRequestUrl() {
        return "http://api.example:8080/v1/?";
    }

    /**
     * The imei argument is appended as given, so a null yields the literal text imei=null.
     */
    public static String queryUserInfo(String imei) {
        return "http://api.example:8080/v1/user/query?imei=" + imei;
    }

    public static String submitUserInfo() {
        return "http://api.example:8080/v1/user/reportinfo/";
    }

    public static String submitUserHead() {
        return "http://api.example:7234/v1/fileservice/upload/";
    }

    public static String getUserHead(String headId) {
        return "http://api.example:7234/v1/fileservice/files/customer" + headId;
    }

    public static String getVersionInfo() {
        return "http://api.example:7234/v1/fileservice/";
    }

    public static String getBackground() {
        return "http://api.example:8080/v1/queryservice/query_bg";
    }

    /**
     * isSmall picks the thumbnail folder over the full-size folder; n is appended unencoded as the
     * final path segment.
     */
    public static String getBgImg(String n, boolean isSmall) {
        return isSmall ? "http://api.example:7234/v1/fileservice/files/background/thumbnail/" + n : "http://api.example:7234/v1/fileservice/files/background/" + n;
    }
}
