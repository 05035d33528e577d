package com.bun.miitmdid.interfaces;

/** Stand-in for the MSA OAID SDK's identifier answer. */
public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
