package com.velralio.infrastructure.adapter;

/**
 * A list adapter indexed by letter: the position of the first item of a letter, or -1.
 */
public interface LetterIndexAdapter {
    int getPositionForLetter(String letter);
}
