package app.reader.page;

import com.calsator.novel.db.CollBookDb;
import com.calsator.novel.ui.widget.page.PageView;
import com.calsator.novel.ui.widget.page.TxtChapter;

import java.io.File;
import java.nio.charset.StandardCharsets;

import app.config.CryptoConfig;
import app.util.ChapterListStore;
import app.util.CryptoUtils;
import kotlin.io.FilesKt;

/**
 * Reads chapters from the encrypted .nb cache that the reader fills from the server.
 */
public class OnlinePageLoader extends PageLoader {

    public OnlinePageLoader(PageView pageView, CollBookDb collBook) {
        super(pageView, collBook);
    }

    @Override
    public boolean hasChapterData(TxtChapter chapter) {
        return ChapterListStore.hasChapterFile(mCollBook.get_id(), String.valueOf(chapter.getChapterId()));
    }

    @Override
    public String getChapterText(TxtChapter chapter) {
        try {
            File file = ChapterListStore.getChapterFile(mCollBook.get_id(), String.valueOf(chapter.getChapterId()));
            String hex = FilesKt.readText(file, StandardCharsets.UTF_8);
            byte[] text = CryptoUtils.decryptHex(hex, CryptoConfig.secretKey, "AES/ECB/PKCS5Padding", null);
            return text == null ? null : new String(text, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
