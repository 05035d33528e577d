package com.bun.miitmdid.interfaces;

/** Stand-in for the MSA OAID SDK's listener: the SDK hands it the device's identifiers. */
public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
