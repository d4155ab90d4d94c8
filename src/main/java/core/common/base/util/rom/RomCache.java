package core.common.base.util.rom;

/**
 * What the ROM checks found, null until checked.
 */
public class RomCache {
    /**
     * Boxed, so null can mean not checked yet, which is distinct from false.
     */
    public static Boolean isMiui;
    public static Boolean isMeizu;
}
