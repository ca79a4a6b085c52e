// Stand-in for the Vungle SDK: serves a plain placeholder video for any placement.
package com.vungle.publisher;

public interface VungleInitListener {
    void onSuccess();

    /**
     * Never called by the stub.
     */
    void onFailure(Throwable throwable);
}
