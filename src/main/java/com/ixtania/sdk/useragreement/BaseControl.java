/*
 * Empty abstract base type with no members; UaSDK keeps a DefaultControl instance typed as it.
 */
package com.ixtania.sdk.useragreement;

public abstract class BaseControl {
}
