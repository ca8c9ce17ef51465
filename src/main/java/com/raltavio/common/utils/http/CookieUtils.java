package com.raltavio.common.utils.http;

public final class CookieUtils {
    public static String getNewCookies(String oldCookie, String cookies) {
        StringBuffer newCookie = new StringBuffer();
        if (cookies != null && cookies.length() > 0) {
            newCookie.append(cookies);
            if (oldCookie != null) {
                int pos1 = oldCookie.indexOf("rememberMe");
                int pos2 = oldCookie.lastIndexOf(";");
                if (pos1 >= 0)
                    if (pos2 > pos1)
                        newCookie.append("; " + oldCookie.substring(pos1, pos2));
                    else
                        newCookie.append("; " + oldCookie.substring(pos1));
            }
            return newCookie.toString();
        }
        return oldCookie;
    }

    public static String getValidCookies(String cookies) {
        StringBuffer validCookie = new StringBuffer();
        if (cookies != null) {
            String newCookies = cookies.replaceAll("rememberMe=deleteMe;", "");
            int pos1 = newCookies.indexOf("APPSESSIONID");
            if (pos1 >= 0) {
                int pos2 = newCookies.indexOf(";", pos1);
                if (pos2 > pos1)
                    validCookie.append(newCookies.substring(pos1, pos2));
                else
                    validCookie.append(newCookies.substring(pos1));
            }
            pos1 = newCookies.indexOf("rememberMe");
            if (pos1 >= 0) {
                int pos2 = newCookies.indexOf(";", pos1);
                if (pos2 > pos1)
                    validCookie.append("; " + newCookies.substring(pos1, pos2));
                else
                    validCookie.append("; " + newCookies.substring(pos1));
            }
        }
        return validCookie.toString();
    }
}
