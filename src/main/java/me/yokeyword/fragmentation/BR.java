/*
 * Fixed integer identifiers, one per named property, kept as public constants.
 */
package me.yokeyword.fragmentation;

public class BR {

    public static final int onClickListener = 2;

    public static final int user = 3;

    public static final int _all = 0;

    public static final int data = 1;
}
