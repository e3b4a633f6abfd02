/*
 * Public mutable fields only, with no methods or checks.
 */
package ir.melsarex.noor.common.utils.helpers;

public final class VerseLocation {
    public int id;
    public String title;
    public int sura;
    public int aye;
    public int fromNumber;
    public int page;
}
