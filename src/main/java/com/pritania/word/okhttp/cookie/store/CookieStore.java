/*
 * Contract for saving cookies per URL, reading them back for one URL or all together, and removing
 * one cookie or every cookie, with the removal methods returning a boolean.
 */
package com.pritania.word.okhttp.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {

    void add(HttpUrl uri, List<Cookie> cookie);

    List<Cookie> get(HttpUrl uri);

    List<Cookie> getCookies();

    boolean remove(HttpUrl uri, Cookie cookie);

    boolean removeAll();

}
