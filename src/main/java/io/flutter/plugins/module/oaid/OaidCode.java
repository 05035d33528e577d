/*
 * Failure reasons a failed Oaid carries; OaidListener reports only NOT_SUPPORT.
 */
package io.flutter.plugins.module.oaid;

/** Why an OAID lookup failed (the MSA SDK's InitSdk codes 1008611, 1008612, 1008613, 1008615, 1008616). */
public enum OaidCode {
    MANUFACTURER_NOSUPPORT, NOT_SUPPORT, CONFIG_ERROR, SDK_ERROR, CERT_ERROR
}
