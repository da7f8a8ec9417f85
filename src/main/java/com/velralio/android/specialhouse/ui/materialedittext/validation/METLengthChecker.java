/*
 * Subclasses define how the length of a given text is counted.
 */
package com.velralio.android.specialhouse.ui.materialedittext.validation;

public abstract class METLengthChecker {
    public abstract int getLength(CharSequence text);
}
