/*
 * Final subclass of BaseControl with no members, which UaSDK's private constructor instantiates.
 */
package com.ixtania.sdk.useragreement;

public final class DefaultControl extends BaseControl {
}
