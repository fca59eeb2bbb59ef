/*
 * Checks that the folder module's word lookup chooses its table from the language type, falls back
 * for types without words, and resolves type 0 from the default locale.
 */
package com.mitezo.common.language;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.mitezo.folder.language.LangKey;
import com.mitezo.folder.language.LangUtil_Folder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/**
 * The language type picks the table a word comes from (folder's tables, through LangUtil_Base).
 */
@RunWith(RobolectricTestRunner.class)
public class LangUtilTest {
    /**
     * Captured when the test instance is created, before the test changes the default locale.
     */
    private final Locale saved = Locale.getDefault();

    @After
    public void restoreLocale() {
        // Locale.setDefault is JVM-wide, so without this restore later tests would run under the
        // last locale set here.
        Locale.setDefault(saved);
    }

    @Test
    public void languageTypeChoosesTheTable() {
        Context context = RuntimeEnvironment.getApplication();
        LangUtil_Folder lang = LangUtil_Folder.getInstance();

        assertEquals("Record", lang.getWordStrByType(context, 1, LangKey.Fold_title));
        assertEquals("数据记录", lang.getWordStrByType(context, 10, LangKey.Fold_title));
        assertEquals("Cancel", lang.getWordStrByType(context, 1, LangKey.Fold_cancelBtn));
        // a type with no table of its own falls back to English; French has no words yet
        assertEquals("Record", lang.getWordStrByType(context, 9, LangKey.Fold_title));
        // Type 2 yields an empty string rather than the English word, unlike type 9, which falls
        // back.
        assertEquals("", lang.getWordStrByType(context, 2, LangKey.Fold_title));

        // 0 follows the phone's language
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        assertEquals(10, LangHelp.getLangType_Display(context, 0));
        assertEquals("数据记录", lang.getWordStrByType(context, 0, LangKey.Fold_title));
        Locale.setDefault(Locale.US);
        assertEquals(1, LangHelp.getLangType_Display(context, 0));
        assertEquals("Record", lang.getWordStrByType(context, 0, LangKey.Fold_title));
        // A French default locale still maps type 0 to 1, so the displayed language is English.
        Locale.setDefault(Locale.FRANCE);
        assertEquals(1, LangHelp.getLangType_Display(context, 0));
    }
}
