// Stand-in for the MSA OAID SDK's IIdentifierListener (com.bun.miitmdid): the SDK's answer to InitSdk.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    /** The SDK's answer; supplier is null when it has none. */
    void onSupport(IdSupplier supplier);
}
