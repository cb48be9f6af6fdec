/*
 * Serializable holder for one word pair, an id and a Fav value, all kept as public strings with no
 * checks.
 */
package com.zentavan.bangladictionary.model;

import java.io.Serializable;

public class DBModel implements Serializable {

    public String EnglishWord;
    public String BanglaWord;
    public String WordId;
    public String Fav;

    public DBModel() {
    }

    /**
     * Leaves Fav null; use the four-argument constructor when Fav is known.
     */
    public DBModel(String englishWord, String banglaWord, String wordId) {
        EnglishWord = englishWord;
        BanglaWord = banglaWord;
        WordId = wordId;
    }
    public DBModel(String englishWord, String banglaWord, String wordId,String fav) {
        EnglishWord = englishWord;
        BanglaWord = banglaWord;
        WordId = wordId;
        Fav = fav;
    }
}
