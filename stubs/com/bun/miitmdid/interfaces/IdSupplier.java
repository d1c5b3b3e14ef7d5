// Stand-in for the MSA OAID SDK's IdSupplier (com.bun.miitmdid): the ids the device reported.
package com.bun.miitmdid.interfaces;

/**
 * Only getOAID is declared here, unlike the MSA SDK's IdSupplier, which also offers isSupported,
 * getVAID and getAAID.
 */
public interface IdSupplier {

    /** The device's OAID, or null when the device gave none. */
    String getOAID();
}
