/*
 * Adapts the identifier SDK's callback: subclasses receive exactly one Oaid per onSupport call, a
 * NOT_SUPPORT failure when the supplier is null or unsupported.
 */
package io.flutter.plugins.module.oaid;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/** Gets an OAID lookup's result; as the SDK's listener it turns the SDK's answer into an Oaid. */
public abstract class OaidListener implements IIdentifierListener {
    protected abstract void onOaid(Oaid oaid);

    @Override
    public void onSupport(IdSupplier supplier) {
        if (supplier != null && supplier.isSupported()) {
            // A supported supplier with an empty OAID still yields an unsuccessful Oaid.
            onOaid(Oaid.success(supplier.getOAID()));
        } else {
            onOaid(Oaid.fail(OaidCode.NOT_SUPPORT));
        }
    }
}
