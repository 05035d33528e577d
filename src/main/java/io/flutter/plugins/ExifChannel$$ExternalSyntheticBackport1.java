/*
 * Declares an empty final class that holds no state and has no behavior.
 */
package io.flutter.plugins;

public final class ExifChannel$$ExternalSyntheticBackport1 {
}
