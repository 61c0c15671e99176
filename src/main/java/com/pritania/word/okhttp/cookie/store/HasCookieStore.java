/*
 * Marks an object that can hand out the CookieStore it uses.
 */
package com.pritania.word.okhttp.cookie.store;

public interface HasCookieStore {
    public CookieStore getCookieStore();
}
