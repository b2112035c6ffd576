package app.reader.page;

import com.calsator.novel.db.CollBookDb;
import com.calsator.novel.ui.widget.page.PageView;
import com.calsator.novel.ui.widget.page.TxtChapter;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * Reads a local book: each chapter is the byte range start..end of the book file, whose path is
 * the book's id.
 */
public class LocalPageLoader extends PageLoader {

    public LocalPageLoader(PageView pageView, CollBookDb collBook) {
        super(pageView, collBook);
    }

    @Override
    public boolean hasChapterData(TxtChapter chapter) {
        return new File(mCollBook.get_id()).exists();
    }

    @Override
    public String getChapterText(TxtChapter chapter) {
        try (RandomAccessFile file = new RandomAccessFile(mCollBook.get_id(), "r")) {
            byte[] content = new byte[(int) (chapter.getEnd() - chapter.getStart())];
            file.seek(chapter.getStart());
            file.readFully(content);
            return new String(content, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
