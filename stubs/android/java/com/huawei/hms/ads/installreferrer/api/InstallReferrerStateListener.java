/*
 * Stand-in for the Huawei AppGallery install-referrer API, which is not served. The Branch SDK
 * names this listener in its Huawei code path; the JVM (unlike Android) must load it when Branch
 * starts a session. Without the client class Branch finds no AppGallery and never calls it.
 */
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
