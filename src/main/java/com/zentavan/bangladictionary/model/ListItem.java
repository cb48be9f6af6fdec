package com.zentavan.bangladictionary.model;

import java.io.Serializable;

/**
 * Serializable, so items can be written and read back with Java object serialization.
 */
public class ListItem implements Serializable {

    public String EnglishWord;
    public String HindiWord;
    public String WordId;
    public String Fav;

    public ListItem() {
    }

    /**
     * Leaves Fav null, so code reading Fav must handle a missing value.
     */
    public ListItem(String englishWord, String hindiWord, String wordId) {
        EnglishWord = englishWord;
        HindiWord = hindiWord;
        WordId = wordId;
    }
    public ListItem(String englishWord, String hindiWord, String wordId,String fav) {
        EnglishWord = englishWord;
        HindiWord = hindiWord;
        WordId = wordId;
        Fav = fav;
    }
}
