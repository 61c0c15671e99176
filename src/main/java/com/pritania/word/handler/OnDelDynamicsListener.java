/*
 * Single-method callback that hands its implementer one dynamic id string.
 */
package com.pritania.word.handler;

public interface OnDelDynamicsListener {
    void OnDelDynamics(String dynamicId);
}
