/*
 * Converts a raw response string into an object of the requested class.
 */
package com.pritania.word.okhttp.callback;

public interface IGenericsSerializator {
    <T> T transform(String response, Class<T> classOfT);
}
