/*
 * Holds three attribute IDs in attrs; instances cannot be made.
 */
package melvivo.jrspinner;

public final class R$styleable {
    private R$styleable() {
    }

    public static final int[] attrs = new int[]{
        2130903489,
        2130903490,
        2130903491
    };

}
