package com.velralio.infrastructure.ui;

/**
 * A list indexed by letter: the position of a letter's section, or -1 when it has none.
 */
public interface LetterSelectedListener {
    int getPositionForSection(String letter);
}
