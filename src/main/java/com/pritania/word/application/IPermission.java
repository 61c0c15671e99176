package com.pritania.word.application;

import java.util.List;

/**
 * Result of a runtime permission request: onGranted when every permission asked for was given,
 * onDenied with the ones that were refused.
 */
public interface IPermission {
    void onGranted();

    void onDenied(List<String> deniedPermission);
}
