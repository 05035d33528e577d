/*
 * An immutable lookup result built through success or fail; only fail is public, so code outside
 * the package can build failures only.
 */
package io.flutter.plugins.module.oaid;

/** The result of an OAID lookup: the identifier, or the code of the failure. */
public class Oaid {
    public final String oaid;
    public final OaidCode code;

    private Oaid(String oaid, OaidCode code) {
        this.oaid = oaid;
        this.code = code;
    }

    static Oaid success(String oaid) {
        return new Oaid(oaid, null);
    }

    public static Oaid fail(OaidCode code) {
        return new Oaid(null, code);
    }

    /**
     * success("") counts as a failure with a null code, so toString prints Oaid{failed null}.
     */
    public boolean isSuccess() {
        return oaid != null && !oaid.isEmpty();
    }

    @Override
    public String toString() {
        return isSuccess() ? "Oaid{" + oaid + "}" : "Oaid{failed " + code + "}";
    }
}
